/*
 * Shows tide calendars for a chosen area on one screen, switching between an area list and a
 * calendar by changing view visibility under a shared navigator bar. Creation builds the widgets
 * first, then wires the search button and requests the area list, whose result fills the list
 * fragment. Picking an area puts its name in the bar's title, shows the search menu, initializes
 * the calendar with the area key and hides the list; the search button reverses this. Vertical
 * drags on the calendar move the navigator container with the finger. Back returns from a reopened
 * list to the last calendar and otherwise closes the screen.
 */
package kr.co.velvavo.catchmetv.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.FrameTranslateLayout;
import kr.co.velvavo.catchmetv.fragment.gps.AreaListFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.fragment.tideCalendar.TideCalendarFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.tide.ListTideAreaRequest;

public class TideCalendarActivity extends BaseActivity {
    /**
     * Top bar fragment; its title and search menu change as the user moves between the list and
     * the calendar.
     */
    private NavigatorBaseFragment mNavigatorFragment;
    private FrameTranslateLayout mFlNavigatorFragmentContainer;

    private AreaListFragment mAreaListFragment;
    private TideCalendarFragment mTideCalendarFragment;

    /**
     * Name of the last area picked; it is shown again as the title when back leaves a reopened
     * list.
     */
    private String mSelectedAreaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_tide_calendar);
        // Widgets must be set up first, because the next step registers listeners on the navigator
        // fragment created there.
        initializeWidget();
        initializeTideCalendarActivity();
    }

    private void initializeWidget() {
        initializeNavigatorWidget();

        FragmentManager fragmentManager = getSupportFragmentManager();
        mTideCalendarFragment = (TideCalendarFragment) fragmentManager.findFragmentById(R.id.fragment_tide_calendar);
        mTideCalendarFragment.setTideCalendarFragmentListener(new TideCalendarFragment.TideCalendarFragmentListener() {
            @Override
            public void onTouchStart() {

            }

            @Override
            public void onTouchMove(float touchY) {
                // Moves the navigator container with the calendar touch by its y value; onTouchEnd
                // then passes the final position to the layout.
                mFlNavigatorFragmentContainer.translate(FrameTranslateLayout.VerticalTranslateSet.VtsTop, touchY);
            }

            @Override
            public void onTouchEnd() {
                mFlNavigatorFragmentContainer.translateWithLayout(FrameTranslateLayout.VerticalTranslateSet.VtsTop);
            }
        });
        // The calendar stays hidden until an area is picked; getView is null if the fragment has
        // no view yet.
        if (mTideCalendarFragment.getView() != null) {
            mTideCalendarFragment.getView().setVisibility(View.GONE);
        }

        mAreaListFragment = (AreaListFragment) fragmentManager.findFragmentById(R.id.fragment_tide_area);
        mAreaListFragment.setAreaListFragmentListener((AreaListFragment.AreaListFragmentListener) (areaListInfo) -> {
            mSelectedAreaName = areaListInfo.mAreaName;
            mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, mSelectedAreaName);
            mNavigatorFragment.showMenu(NavigatorBaseFragment.NavigatorMenu.SEARCH);
            // The calendar gets the area key and name before it becomes visible, and the list is
            // hidden so only one of the two shows.
            mTideCalendarFragment.initialize(areaListInfo.mAreaKey, areaListInfo.mAreaName);
            mTideCalendarFragment.getView().setVisibility(View.VISIBLE);
            if (mAreaListFragment.getView() != null) {
                mAreaListFragment.getView().setVisibility(View.GONE);
            }
        });
    }

    private void initializeNavigatorWidget() {
        mFlNavigatorFragmentContainer = (FrameTranslateLayout) findViewById(R.id.fl_navigator_fragment_container);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The navigator fragment is created once and placed in the translate container, and later
        // steps call into this same instance.
        if (mNavigatorFragment == null) {
            mNavigatorFragment = new NavigatorBaseFragment();
        }
        fragmentTransaction.replace(R.id.fl_navigator_fragment_container, mNavigatorFragment);
        fragmentTransaction.commit();
    }

    private void initializeTideCalendarActivity() {
        mNavigatorFragment.setOnSearchButtonClickListener(new NavigatorBaseFragment.OnSearchButtonClickListener() {
            @Override
            public void onSearchButtonClick(String keyword) {
                // Search goes back to the area list: the title becomes the search title, the
                // search menu is hidden, the calendar is hidden and the list is shown.
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.title_search_tide_area));
                mNavigatorFragment.hideMenu(NavigatorBaseFragment.NavigatorMenu.SEARCH);
                if (mTideCalendarFragment.getView() != null) {
                    mTideCalendarFragment.getView().setVisibility(View.GONE);
                }
                if (mAreaListFragment.getView() != null) {
                    mAreaListFragment.getView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAddressSearchButtonClick(String keyword, LatLng latLng) {
            }
        }, NavigatorBaseFragment.SearchType.NONE);
        // The search menu stays hidden until an area is picked, when the list listener shows it.
        mNavigatorFragment.hideMenu(NavigatorBaseFragment.NavigatorMenu.SEARCH);

        //조위/조류 공통 {장소명(위치Array)}불러오기
        ListTideAreaRequest.execute(getString(R.string.khoa_app_key), (areaList, isSuccess) -> {
            mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.title_search_tide_area));
            // The title and the back listener are set once the area request answers, whether it
            // succeeded or not; on failure only a message is shown and the list is not filled.
            mNavigatorFragment.setOnBackButtonClickListener(view -> onBackPressed());
            if (!isSuccess) {
                new CommonMessageDialog(this, getString(R.string.error_init_list)).showMessage();
            }
            else {
                mAreaListFragment.initializeList(areaList);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back after reopening the list through search (calendar already set up, list on screen)
        // returns to that area's calendar instead of closing; in any other state the activity
        // finishes with the same fade used on entry.
        if (mTideCalendarFragment.isInitialized() && mAreaListFragment.isVisible()) {
            mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, mSelectedAreaName);
            mNavigatorFragment.showMenu(NavigatorBaseFragment.NavigatorMenu.SEARCH);
            if (mAreaListFragment.getView() != null) {
                mAreaListFragment.getView().setVisibility(View.GONE);
            }
            if (mTideCalendarFragment.getView() != null) {
                mTideCalendarFragment.getView().setVisibility(View.VISIBLE);
            }
        } else {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    }

}
