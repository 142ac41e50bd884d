/*
 * Binds the adapter_contents_key_frame layout: a FrameLayout root, also exposed as flParent,
 * holding a key frame image and a time label. The inflate overloads create the view and hand it to
 * bind. bind finds the two children by id and throws if either is absent.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

/**
 * Three public views plus the root; flParent and rootView hold the same FrameLayout.
 */
public final class AdapterContentsKeyFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flParent;

    @NonNull
    public final ImageView ivKeyFrame;

    @NonNull
    public final TextView tvKeyframeTime;

    private AdapterContentsKeyFrameBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flParent, @NonNull ImageView ivKeyFrame,
            @NonNull TextView tvKeyframeTime) {
        this.rootView = rootView;
        this.flParent = flParent;
        this.ivKeyFrame = ivKeyFrame;
        this.tvKeyframeTime = tvKeyframeTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterContentsKeyFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterContentsKeyFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the frame itself, not the parent; attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.adapter_contents_key_frame, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterContentsKeyFrameBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException before a missing child could be reported.
            FrameLayout flParent = (FrameLayout) rootView;
            id = R.id.iv_key_frame;
            ImageView ivKeyFrame = rootView.findViewById(id);
            if (ivKeyFrame == null) {
                break missingId;
            }

            // Reached only after the image was found; if this lookup fails, id names
            // tv_keyframe_time in the message.
            id = R.id.tv_keyframe_time;
            TextView tvKeyframeTime = rootView.findViewById(id);
            if (tvKeyframeTime == null) {
                break missingId;
            }

            return new AdapterContentsKeyFrameBinding((FrameLayout) rootView, flParent, ivKeyFrame,
                    tvKeyframeTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
