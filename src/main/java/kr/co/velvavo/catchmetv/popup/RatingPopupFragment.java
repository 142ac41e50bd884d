/*
 * Runs a borderless dialog where the user picks a one-to-five star rating and saves it or cancels.
 * setRatingPopupFragmentListener stores the listener, the starting score and the new-or-modify
 * mode. initializeWidget reads these when the view is built, so calling the setter before the
 * dialog is shown is what sets the starting stars. A star tap redraws the row and updates
 * mRatingScore, which Save passes to the listener before dismissing; Cancel dismisses without a
 * callback.
 */
package kr.co.velvavo.catchmetv.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.data.DataManager;

public class RatingPopupFragment extends DialogFragment {
    /**
     * Fixes both the number of stars drawn and the size of mIvWriteRating, so the child index of
     * each star stays within the array.
     */
    private final int MAX_RATING = 5;
    private RatingPopupFragmentListener mRatingPopupFragmentListener;

    private LinearLayout mLlWriteRating;
    private TextView mTvRatingTitle;

    private ImageView[] mIvWriteRating;
    private TextView mTvSaveRating;
    private TextView mTvCancelRating;
    private boolean mIsModify;
    /**
     * A star count from 1 to 5; it is never zero because the setter replaces non-positive values
     * and taps store index + 1.
     */
    private int mRatingScore;

    public interface RatingPopupFragmentListener{
        public void onRatingButtonClick(int ratingScore);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_fragment_rating, container, false);
        // Removes the dialog's title bar, and the transparent background lets the layout's own
        // shape show instead of the default dialog frame.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initializeWidget(view);

        return view;
    }

    /**
     * A score of 0 or below becomes 5, so a new rating starts with all stars on. If the view
     * already exists, only the title is refreshed and the stars keep their current state.
     */
    public void setRatingPopupFragmentListener(RatingPopupFragmentListener ratingPopupFragmentListener, boolean isModify, int ratingScore){
        mRatingPopupFragmentListener = ratingPopupFragmentListener;

        mRatingScore = ratingScore;
        if(mRatingScore <= 0)
            mRatingScore = 5;

        mIsModify = isModify;

        if(mTvRatingTitle != null) {
            if (isModify) {
                mTvRatingTitle.setText(getString(R.string.rating_modify_popup_title));
            } else {
                mTvRatingTitle.setText(getString(R.string.rating_new_popup_title));
            }
        }
    }

    private void initializeWidget(View view){
        mTvRatingTitle = view.findViewById(R.id.tv_rating_title);
        if(mTvRatingTitle != null){
            if(mIsModify){
                mTvRatingTitle.setText(getString(R.string.rating_modify_popup_title));
            }else{
                mTvRatingTitle.setText(getString(R.string.rating_new_popup_title));
            }
        }
        mLlWriteRating = view.findViewById(R.id.ll_write_rating);
        // Replaces whatever the layout placed in the row with MAX_RATING fresh stars; example:
        // score 3 turns on stars 0, 1 and 2.
        setRatingImage(mLlWriteRating, mRatingScore);

        mIvWriteRating = new ImageView[MAX_RATING];
        for(int i=0;i<mLlWriteRating.getChildCount();i++){
            if(mLlWriteRating.getChildAt(i) instanceof ImageView){
                mIvWriteRating[i] = (ImageView) mLlWriteRating.getChildAt(i);
                // The star's index is stored as its id so the click handler knows which one was tapped
                mIvWriteRating[i].setId(i);
                mIvWriteRating[i].setOnClickListener(v -> {
                    int ratingScore = v.getId();

                    for(int j=0;j<MAX_RATING;j++){
                        if(j <= ratingScore){
                            mIvWriteRating[j].setImageResource(R.drawable.icon_grade_on);
                        }else{
                            mIvWriteRating[j].setImageResource(R.drawable.icon_grade_off);
                        }
                    }
                    mRatingScore = ratingScore + 1;
                });
            }
        }

        mTvSaveRating = view.findViewById(R.id.tv_save_rating);
        mTvSaveRating.setOnClickListener(v -> {
            if(mRatingPopupFragmentListener != null){
                mRatingPopupFragmentListener.onRatingButtonClick(mRatingScore);
            }
            // Dismisses after notifying, so the listener receives the score while the dialog is
            // still attached.
            dismiss();
        });

        mTvCancelRating = view.findViewById(R.id.tv_cancel_rating);
        mTvCancelRating.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void setRatingImage(final LinearLayout llRating, final int averageRating){
        llRating.removeAllViews();
        for (int j = 0; j < MAX_RATING; j++) {
            ImageView imageView = new ImageView(getActivity());
            // A star is on when its index is below the count; a count of 5 or more turns all stars
            // on.
            if ((averageRating) > j)
                imageView.setImageResource(R.drawable.icon_grade_on);
            else
                imageView.setImageResource(R.drawable.icon_grade_off);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            int padding = (int) DataManager.getInstance().getResizeValueFromDeviceScale(2, getResources().getDisplayMetrics());
            imageView.setPadding(padding, padding, padding, padding);
            llRating.addView(imageView);
        }
    }
}
