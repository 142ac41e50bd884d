/*
 * Wraps the adapter_contents_image_list layout, a LinearLayout row with a thumbnail, a more-menu
 * button, and title and play-time text. Both inflate overloads funnel into bind. bind resolves the
 * four child views by id and reuses the root as llParent. A missing child aborts with a
 * NullPointerException carrying its resource name.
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

public final class AdapterContentsImageListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btMoreMenu;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final TextView tvPlayTime;

    @NonNull
    public final TextView tvTitle;

    private AdapterContentsImageListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btMoreMenu, @NonNull ImageView ivThumbnail,
            @NonNull LinearLayout llParent, @NonNull TextView tvPlayTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btMoreMenu = btMoreMenu;
        this.ivThumbnail = ivThumbnail;
        this.llParent = llParent;
        this.tvPlayTime = tvPlayTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterContentsImageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for an inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterContentsImageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so that inflate returns the row rather than the parent, which
        // is the view bind must receive. The parent only supplies layout params here.
        View root = inflater.inflate(R.layout.adapter_contents_image_list, parent, false);
        // When attaching, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterContentsImageListBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // Lookups run in field order, and the first null breaks out with id still set to that
        // view. For example, a row lacking tv_play_time fails after the button and thumbnail were
        // found, and the message names tv_play_time.
        missingId: {
            id = R.id.bt_more_menu;
            ImageButton btMoreMenu = rootView.findViewById(id);
            if (btMoreMenu == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = rootView.findViewById(id);
            if (ivThumbnail == null) {
                break missingId;
            }

            // The root doubles as llParent, so no findViewById call is made for it, and a root of
            // another type throws ClassCastException here.
            LinearLayout llParent = (LinearLayout) rootView;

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

            return new AdapterContentsImageListBinding((LinearLayout) rootView, btMoreMenu,
                    ivThumbnail, llParent, tvPlayTime, tvTitle);
        }
        // Turns the integer id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
