/*
 * Binds the adapter_contents_reply layout, whose root is a RelativeLayout exposed as rlParent. It
 * holds a profile photo, a more-menu button, a LinearLayout around the reply text, and text views
 * for nickname, date and reply text. The inflate overloads inflate the view detached and pass it
 * to bind. bind resolves six children by id and returns the holder only when all exist; the first
 * missing one raises a NullPointerException carrying its resource name.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

/**
 * Fields are final and set only through bind, so each public view is present once an instance
 * exists.
 */
public final class AdapterContentsReplyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btMoreMenu;

    @NonNull
    public final ImageView ivProfilePhoto;

    @NonNull
    public final LinearLayout llReplyText;

    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final TextView tvReplyDate;

    @NonNull
    public final TextView tvReplyText;

    @NonNull
    public final TextView tvReplyUserNickname;

    private AdapterContentsReplyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton btMoreMenu, @NonNull ImageView ivProfilePhoto,
            @NonNull LinearLayout llReplyText, @NonNull RelativeLayout rlParent,
            @NonNull TextView tvReplyDate, @NonNull TextView tvReplyText,
            @NonNull TextView tvReplyUserNickname) {
        this.rootView = rootView;
        this.btMoreMenu = btMoreMenu;
        this.ivProfilePhoto = ivProfilePhoto;
        this.llReplyText = llReplyText;
        this.rlParent = rlParent;
        this.tvReplyDate = tvReplyDate;
        this.tvReplyText = tvReplyText;
        this.tvReplyUserNickname = tvReplyUserNickname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterContentsReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the reply row standalone, with no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterContentsReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the reply row, not the parent; the parent only
        // lends layout params.
        View root = inflater.inflate(R.layout.adapter_contents_reply, parent, false);
        // attachToParent true with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterContentsReplyBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // The order is button, photo, text container, date, text, nickname. The first null breaks
        // out with id set to that view, so a row missing both tv_reply_date and tv_reply_text
        // reports tv_reply_date.
        missingId: {
            id = R.id.bt_more_menu;
            ImageButton btMoreMenu = rootView.findViewById(id);
            if (btMoreMenu == null) {
                break missingId;
            }

            id = R.id.iv_profile_photo;
            ImageView ivProfilePhoto = rootView.findViewById(id);
            if (ivProfilePhoto == null) {
                break missingId;
            }

            // Unlike the other LinearLayout names in these holders, llReplyText is a child found
            // by id, so it can be missing and fail bind.
            id = R.id.ll_reply_text;
            LinearLayout llReplyText = rootView.findViewById(id);
            if (llReplyText == null) {
                break missingId;
            }

            // The root itself serves as rlParent and needs no lookup; the cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout rlParent = (RelativeLayout) rootView;

            id = R.id.tv_reply_date;
            TextView tvReplyDate = rootView.findViewById(id);
            if (tvReplyDate == null) {
                break missingId;
            }

            id = R.id.tv_reply_text;
            TextView tvReplyText = rootView.findViewById(id);
            if (tvReplyText == null) {
                break missingId;
            }

            id = R.id.tv_reply_user_nickname;
            TextView tvReplyUserNickname = rootView.findViewById(id);
            if (tvReplyUserNickname == null) {
                break missingId;
            }

            return new AdapterContentsReplyBinding((RelativeLayout) rootView, btMoreMenu,
                    ivProfilePhoto, llReplyText, rlParent, tvReplyDate, tvReplyText,
                    tvReplyUserNickname);
        }
        // Converts the missing integer id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
