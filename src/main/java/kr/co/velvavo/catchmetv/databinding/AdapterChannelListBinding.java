/*
 * Holds typed references to the views of the adapter_channel_list layout: a LinearLayout root with
 * a subscribe button, a profile image and three text views. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or pass an already inflated row to
 * bind directly. bind looks up each required child by id and builds the holder only when every
 * lookup succeeds. Otherwise it throws, naming the first missing id.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

/**
 * All fields are final and set once by the private constructor, so an instance exists only after
 * bind has found every view.
 */
public final class AdapterChannelListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btSubscribe;

    @NonNull
    public final ImageView ivProfilePhoto;

    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final TextView tvChannelDescription;

    @NonNull
    public final TextView tvChannelName;

    @NonNull
    public final TextView tvUserNickname;

    private AdapterChannelListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btSubscribe,
            @NonNull ImageView ivProfilePhoto, @NonNull LinearLayout llParent,
            @NonNull TextView tvChannelDescription, @NonNull TextView tvChannelName,
            @NonNull TextView tvUserNickname) {
        this.rootView = rootView;
        this.btSubscribe = btSubscribe;
        this.ivProfilePhoto = ivProfilePhoto;
        this.llParent = llParent;
        this.tvChannelDescription = tvChannelDescription;
        this.tvChannelName = tvChannelName;
        this.tvUserNickname = tvUserNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterChannelListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout attributes get no container to resolve
        // against; callers that add the view themselves later use this form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterChannelListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false, because with true LayoutInflater
        // returns the parent rather than the new row, and bind needs the row itself. Passing
        // parent still lets its layout params be applied.
        View root = inflater.inflate(R.layout.adapter_channel_list, parent, false);
        // Attaching happens by hand afterwards, so attachToParent true with a null parent fails
        // with a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterChannelListBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // Each step stores its id before searching, so a break leaves id naming the missing view.
        // A full pass returns from inside the block and never reaches the throw below.
        missingId: {
            id = R.id.bt_subscribe;
            ImageButton btSubscribe = rootView.findViewById(id);
            if (btSubscribe == null) {
                break missingId;
            }

            id = R.id.iv_profile_photo;
            ImageView ivProfilePhoto = rootView.findViewById(id);
            if (ivProfilePhoto == null) {
                break missingId;
            }

            // llParent is the root itself rather than a child, so no lookup is needed. The cast
            // throws ClassCastException if the layout's root is not a LinearLayout, and rootView
            // and llParent end up as the same object.
            LinearLayout llParent = (LinearLayout) rootView;

            id = R.id.tv_channel_description;
            TextView tvChannelDescription = rootView.findViewById(id);
            if (tvChannelDescription == null) {
                break missingId;
            }

            id = R.id.tv_channel_name;
            TextView tvChannelName = rootView.findViewById(id);
            if (tvChannelName == null) {
                break missingId;
            }

            id = R.id.tv_user_nickname;
            TextView tvUserNickname = rootView.findViewById(id);
            if (tvUserNickname == null) {
                break missingId;
            }

            return new AdapterChannelListBinding((LinearLayout) rootView, btSubscribe, ivProfilePhoto,
                    llParent, tvChannelDescription, tvChannelName, tvUserNickname);
        }
        // A missing view is reported with its resource name, for example
        // "kr.co.velvavo.catchmetv:id/tv_channel_name", so the failing layout is easy to find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
