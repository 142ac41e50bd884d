/*
 * Binds the adapter_contents_related layout, a LinearLayout row with a thumbnail and nickname,
 * play-time and title text. Both inflate overloads inflate the row detached and then call bind.
 * bind resolves the four children by id, reuses the root as llParent, and throws with the name of
 * the first child it cannot find.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

/**
 * The private constructor is reached only from bind, after every required view was found, so no
 * field is null.
 */
public final class AdapterContentsRelatedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPlayTime;

    @NonNull
    public final TextView tvTitle;

    private AdapterContentsRelatedBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivThumbnail, @NonNull LinearLayout llParent,
            @NonNull TextView tvNickname, @NonNull TextView tvPlayTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
        this.llParent = llParent;
        this.tvNickname = tvNickname;
        this.tvPlayTime = tvPlayTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterContentsRelatedBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterContentsRelatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the row itself; with true the inflater would
        // return the parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.adapter_contents_related, parent, false);
        // Requires a non-null parent when true, as addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterContentsRelatedBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // id is overwritten before each lookup, so after a break it holds exactly the view that
        // was missing. For example, a row without tv_nickname stops at the second lookup, and the
        // message names tv_nickname.
        missingId: {
            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = rootView.findViewById(id);
            if (ivThumbnail == null) {
                break missingId;
            }

            // llParent is the root cast to LinearLayout rather than a looked-up child, and
            // rootView and llParent end up as the same object.
            LinearLayout llParent = (LinearLayout) rootView;

            id = R.id.tv_nickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_play_time;
            TextView tvPlayTime = rootView.findViewById(id);
            if (tvPlayTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new AdapterContentsRelatedBinding((LinearLayout) rootView, ivThumbnail, llParent,
                    tvNickname, tvPlayTime, tvTitle);
        }
        // Resolves the id to its resource name so the message identifies the view by name, not by
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
