/*
 * Binds the adapter_contents_preview_list layout, a LinearLayout row with a thumbnail and six text
 * views for title, tag, details, address, distance and play time. The inflate overloads create the
 * row without attaching it through the inflater and pass it to bind. bind finds each child by id
 * in a fixed order and reuses the root as llParent. It returns the holder only if all seven
 * lookups succeed, and otherwise throws on the first missing id.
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
 * Instances come only from bind, so every public field is a found, non-null view once construction
 * returns.
 */
public final class AdapterContentsPreviewListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDetails;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvPlayTime;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTitle;

    private AdapterContentsPreviewListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivThumbnail, @NonNull LinearLayout llParent,
            @NonNull TextView tvAddress, @NonNull TextView tvDetails, @NonNull TextView tvDistance,
            @NonNull TextView tvPlayTime, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
        this.llParent = llParent;
        this.tvAddress = tvAddress;
        this.tvDetails = tvDetails;
        this.tvDistance = tvDistance;
        this.tvPlayTime = tvPlayTime;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterContentsPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a standalone row: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterContentsPreviewListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row rather than the parent, which is what bind
        // needs to search. The parent, when given, only contributes layout params.
        View root = inflater.inflate(R.layout.adapter_contents_preview_list, parent, false);
        // Manual attach; attachToParent true with a null parent throws a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterContentsPreviewListBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // Lookups run thumbnail, address, details, distance, play time, tag, title. A layout
        // missing both tv_tag and tv_title therefore reports tv_tag, the earlier one.
        missingId: {
            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = rootView.findViewById(id);
            if (ivThumbnail == null) {
                break missingId;
            }

            // The root is used as llParent with no lookup, so the two names refer to one object.
            // The cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout llParent = (LinearLayout) rootView;

            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_details;
            TextView tvDetails = rootView.findViewById(id);
            if (tvDetails == null) {
                break missingId;
            }

            // Each lookup searches the whole tree under the root, so a child found here may sit at
            // any depth, not only directly under llParent.
            id = R.id.tv_distance;
            TextView tvDistance = rootView.findViewById(id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_play_time;
            TextView tvPlayTime = rootView.findViewById(id);
            if (tvPlayTime == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new AdapterContentsPreviewListBinding((LinearLayout) rootView, ivThumbnail,
                    llParent, tvAddress, tvDetails, tvDistance, tvPlayTime, tvTag, tvTitle);
        }
        // The resource name, not the raw integer, goes into the message, for example
        // "kr.co.velvavo.catchmetv:id/tv_distance".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
