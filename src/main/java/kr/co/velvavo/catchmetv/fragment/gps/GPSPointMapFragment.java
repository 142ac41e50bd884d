/*
 * Shows server-supplied geographic points on a Google map, groups them into clusters, and lists
 * the contents behind a tapped cluster or a chosen region in a resizable panel.
 * requestGeometryList loads every point worldwide into mGeometryInfoList, keyed by type.
 * showSelectedGeometryTypeList then feeds the cluster manager only the types whose toggle buttons
 * are selected. A cluster or marker tap, or a city picked in the area list, posts a content
 * request through requestContentsList, whose results fill mContentsPreviewListAdapter; scrolling
 * to the end pages in ten more. Whether mClusterGeometryInfoList is empty decides which of the two
 * paging requests is used. Anything that touches mGoogleMap or mClusterManager depends on the
 * asynchronous map callback having run first.
 */
package kr.co.velvavo.catchmetv.fragment.gps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.adapter.ContentsPreviewListAdapter;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonAnimation;
import kr.co.velvavo.catchmetv.common.CommonConst;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonLibGPS;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.data.config.ConfigGpsInfo;
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo;
import kr.co.velvavo.catchmetv.data.contents.GeometryInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Fragment hosting the map, the point-type menu, the contents preview panel and two child
 * AreaListFragment panels. Collections are created in onCreateView, while map objects only exist
 * once getMapAsync has delivered the map.
 */
public class GPSPointMapFragment extends BaseFragment
{
    /**
     * Assigned only inside the getMapAsync callback and null until then; movePoint,
     * initializeKoreaLocation and the current-location button check for that, other callers do
     * not.
     */
    private GoogleMap mGoogleMap;
    private SupportMapFragment mSupportMapFragment;

    /**
     * The selected state of each category button is the filter flag read by
     * showSelectedGeometryTypeList; all start selected, so every type is shown at first.
     */
    private ImageButton mBvCurrentLocation, mBtPointDropDown, mBtPointVideo, mBtPointUsedSale, mBtPointFish, mBtPointShop,
            mBtPointRestaurant, mBtPointLodge, mBtPointEquip, mBtPointPerformance, mBtPointEtc, mBtContentsListResize;

    private LinearLayout mLlLocation, mLlPointKind, mLlPointMenuParent, mLlPointMenu;
    private View mVBlank;

    /**
     * mLlContentsParent's weightSum is split between the white space above and the contents list,
     * which is how the panel is opened, halved, filled or closed.
     */
    private LinearLayout mLlContentsParent, mLlContentsList;
    private RelativeLayout mRlContentsListWhiteSpace;

    private ListView mLvContentsList;
    private ContentsPreviewListAdapter mContentsPreviewListAdapter;

    private TextView mTvCurrentAddress, mTvMapType, mTvInterestLocation, mTvLocationContents;

    /**
     * Both are child fragments declared in the layout: one lists the user's saved interest areas,
     * the other lists provinces and cities that have contents.
     */
    private AreaListFragment mInterestListFragment;
    private AreaListFragment mAreaContentsListFragment;

    /**
     * Items of the last tapped cluster, or the single tapped item. When non-empty, paging asks for
     * materials by asset and material ID from this list; when empty, paging asks for the region
     * list by page number.
     */
    private List<GeometryInfo> mClusterGeometryInfoList;
    /**
     * Parameters of the region contents request: addr_province and addr_city set when a city is
     * picked, plus pg and size rewritten on every page request.
     */
    private LinkedHashMap<String, String> mContentsListRequestPair;
    /**
     * Page size for both paging paths; a cluster of 23 items is fetched as 10, 10 and 3.
     */
    private final int REQUEST_LIST_COUNT_AT_ONCE = 10;

    /**
     * Province name mapped to its list items; LinkedHashMap keeps provinces in the order the
     * server returned them.
     */
    private LinkedHashMap<String, List<AreaListFragment.AreaListItem>> mAddressGroupList;

    /**
     * Created in the map callback; a renderer built from it needs both mGoogleMap and this manager
     * to exist.
     */
    private ClusterManager<GeometryInfo> mClusterManager;
    /**
     * Kept so that a geometry request still in flight can be cancelled when requestGeometryList is
     * called again.
     */
    private HttpRequestTask mGeometryListRequestTask;
    /**
     * When non-empty, requestGeometryList adds it as reg_user_id so only that user's points are
     * loaded.
     */
    private String mUserID;

    private GPSPointMapFragmentListener mGPSPointMapFragmentListener;

    // 지도 렙밸값 설정값
    private float mZoomLevel;

    // 메인 지도랙벨 설정값
    private final float MAP_DEFAULT_LEVEL_MAIN = 7;

    // 나의지도 지도레벨 설정값
    private final float MAP_DEFAULT_LEVEL_MYPAGE = 6.4f;

    // 지도레벨 확대된 상태 레벨값, 영상콘텐츠 보여줄때 사용
    private final float MAP_DETAIL_LEVEL = 14;

    // 지역 콘텐츠 출력시 지도 레벨값, 지역 콘텐츠 선택할때 사용
    private final float MAP_AREA_LEVEL = 9;

    /**
     * True while a geometry list request is running; the finally blocks of both request callbacks
     * set it back to false.
     */
    private boolean mIsSearchingPoint = false;

    // 포인트 메뉴가 단순하게 설정된 값
    private boolean mIsSimpleMenu = false;

    /**
     * Panel states: ceClose means hidden, ceDetail a single wrap-content entry, and ceHalf or
     * ceFull are the two sizes expandContentsList swaps between.
     */
    private enum ContentsExpand { ceClose, ceDetail, ceHalf, ceFull };
    private ContentsExpand mContentsListExpand = ContentsExpand.ceClose;

    /**
     * Set to true on the first tap of the point kind header and never reset in this class.
     */
    public boolean mIsInitializedPointMenu = false;
    /**
     * Becomes true after the first geometry list has been parsed and shown.
     */
    public boolean isInitializeGeometryList = false;
    /**
     * Reverse-geocodes the centre of the visible map region off the main thread and writes the
     * address into mTvCurrentAddress; a new one starts on every camera change.
     */
    public class MapAddressOutputTask extends AsyncTask<String, Void, String>
    {
        /**
         * Captured in onPreExecute because GoogleMap must be read on the main thread, while
         * doInBackground runs on a pool thread.
         */
        private LatLng mMapLatLng;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            try
            {
                // If this throws, mMapLatLng stays null, doInBackground then fails on it and
                // returns null.
                mMapLatLng = mGoogleMap.getProjection().getVisibleRegion().latLngBounds.getCenter();
            }
            catch(Exception e) { }
        }

        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                // Any failure, including a missing activity or no geocoding result, yields null
                // rather than an exception.
                return CommonLibGPS.getAddress(getLifecycleActivity(), mMapLatLng.latitude, mMapLatLng.longitude);
            }
            catch(Exception e)
            {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String mapAddress)
        {
            super.onPostExecute(mapAddress);

            try
            {
                // A null address from doInBackground is passed to setText as it is.
                mTvCurrentAddress.setText(mapAddress);
            }
            catch(Exception e)
            {
                mTvCurrentAddress.setText("");
            }
        }
    }

    /**
     * Host callbacks: the show and hide pairs report when the contents panel or an area list opens
     * or closes, and onMapReady reports that the map object has arrived.
     */
    public interface GPSPointMapFragmentListener
    {
        void onShowContentsList();
        void onHideContentsList();
        void onShowAreaList();
        void onHideAreaList();
        void onMapReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Widgets and listeners are wired before the collections below exist; the collections are
        // used only from later taps and network callbacks, which cannot run before this method
        // returns.
        View view = inflater.inflate(R.layout.fragment_gps_point_map, container, false);
        initializeWidget(view);

        mContentsListRequestPair = new LinkedHashMap<>();
        mAddressGroupList = new LinkedHashMap<>();
        mClusterGeometryInfoList = new ArrayList<>();

        return view;
    }

    public void setGPSPointMapFragmentListener(GPSPointMapFragmentListener listener)
    {
        mGPSPointMapFragmentListener = listener;
    }

    /**
     * The map is initialised last because its callback uses mContentsPreviewListAdapter and other
     * views that the first two steps create.
     */
    private void initializeWidget(View view)
    {
        initializeGPSMenuWidget(view);
        initializeContentsWidget(view);
        initializeGoogleMapWidget();
    }

    private void initializeGPSMenuWidget(View view)
    {
        mTvCurrentAddress = view.findViewById(R.id.tv_current_address);
        mLlLocation = view.findViewById(R.id.ll_location);

        mBvCurrentLocation = view.findViewById(R.id.bt_current_location);
        // Prefers the map's own my-location fix and falls back to CommonLibGPS.getMyLocation. If
        // neither gives a position, an error dialog is shown. Otherwise the camera moves without
        // changing zoom and the button turns red.
        mBvCurrentLocation.setOnClickListener(v-> {
            Location currentLocation = mGoogleMap != null ? mGoogleMap.getMyLocation() : null;

            LatLng currentLatLng = null;
            if(currentLocation != null)
                currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            else
                currentLatLng = CommonLibGPS.getMyLocation(getLifecycleActivity());

            if(currentLatLng != null)
            {
                if (mGoogleMap != null)
                {
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(currentLatLng));
                    mBvCurrentLocation.setBackgroundResource(R.drawable.round_rect_red);
                }
            }
            else new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request_current_position)).showMessage();
        });

        mTvMapType = view.findViewById(R.id.tv_map_type);
        mTvMapType.setOnClickListener(v-> {
            // Any map type other than normal switches back to normal, so the button cycles between
            // normal and satellite only.
            if(mGoogleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL)
            {
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                mTvMapType.setText(getString(R.string.map_type_satellite));
            }
            else
            {
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mTvMapType.setText(getString(R.string.map_type_normal));
            }
        });

        mLlPointKind = view.findViewById(R.id.ll_point_kind);
        // Marks the menu as touched, then opens or closes the category list.
        mLlPointKind.setOnClickListener(v->{
            mIsInitializedPointMenu = true;

            togglePointKindMenu();
        });

        mBtPointDropDown = view.findViewById(R.id.bt_point_dropdown);
        // The dropdown's selected state records whether the category menu is open;
        // togglePointKindMenu flips it.
        mBtPointDropDown.setSelected(true);

        mVBlank = view.findViewById(R.id.v_blank);

        mLlPointMenuParent = view.findViewById(R.id.ll_point_menu_parent);
        mLlPointMenu = view.findViewById(R.id.ll_point_menu);

        mBtPointVideo = view.findViewById(R.id.bt_point_video);
        mBtPointVideo.setSelected(true);
        // Each category button only flips its own flag and rebuilds the shown points from the
        // already loaded mGeometryInfoList; no new request is sent.
        mBtPointVideo.setOnClickListener(v-> togglePointMenu(mBtPointVideo));

        mBtPointUsedSale = view.findViewById(R.id.bt_point_used);
        mBtPointUsedSale.setSelected(true);
        mBtPointUsedSale.setOnClickListener(v-> togglePointMenu(mBtPointUsedSale));

        mBtPointFish = view.findViewById(R.id.bt_point_fish);
        mBtPointFish.setSelected(true);
        mBtPointFish.setOnClickListener(v->togglePointMenu(mBtPointFish));

        mBtPointShop = view.findViewById(R.id.bt_point_shop);
        mBtPointShop.setSelected(true);
        mBtPointShop.setOnClickListener(v->togglePointMenu(mBtPointShop));

        mBtPointRestaurant = view.findViewById(R.id.bt_point_restaurant);
        mBtPointRestaurant.setSelected(true);
        mBtPointRestaurant.setOnClickListener(v->togglePointMenu(mBtPointRestaurant));

        mBtPointLodge = view.findViewById(R.id.bt_point_lodge);
        mBtPointLodge.setSelected(true);
        mBtPointLodge.setOnClickListener(v->togglePointMenu(mBtPointLodge));

        mBtPointEquip = view.findViewById(R.id.bt_point_equip);
        mBtPointEquip.setSelected(true);
        mBtPointEquip.setOnClickListener(v->togglePointMenu(mBtPointEquip));

        mBtPointPerformance = view.findViewById(R.id.bt_point_performance);
        mBtPointPerformance.setSelected(true);
        mBtPointPerformance.setOnClickListener(v->togglePointMenu(mBtPointPerformance));

        mBtPointEtc = view.findViewById(R.id.bt_point_etc);
        mBtPointEtc.setSelected(true);
        mBtPointEtc.setOnClickListener(v->togglePointMenu(mBtPointEtc));

        mTvInterestLocation = view.findViewById(R.id.tv_interest_location);
        mTvInterestLocation.setOnClickListener(v-> {
            // Visitors, for whom isVisit is true, get the join dialog instead of the interest
            // list.
            if (MyInfo.getInstance().isVisit() == false)
                showInterestList();
            else
                CommonMessageDialog.showJoinDialog(getLifecycleActivity(), getActivitySwitchingListener(), false);
        });

        mTvLocationContents = view.findViewById(R.id.tv_location_contents);
        mTvLocationContents.setOnClickListener(v->showAreaContentsList());
    }


    // 포인트 유형 버튼 클릭시 호출
    private void togglePointKindMenu()
    {
        // Flips the dropdown's selected state and runs the matching animation, passing false when
        // going from selected to unselected and true the other way; the simple menu animates from
        // the left, the normal one from the top.
        if (mBtPointDropDown.isSelected())
        {
            mBtPointDropDown.setSelected(false);

            if (mIsSimpleMenu) CommonAnimation.expandInLeftAnimation(getLifecycleActivity(), mLlPointMenu, false);
            else CommonAnimation.expandInTopAnimation(getLifecycleActivity(), mLlPointMenu, false);
        }
        else
        {
            mBtPointDropDown.setSelected(true);

            if (mIsSimpleMenu) CommonAnimation.expandInLeftAnimation(getLifecycleActivity(), mLlPointMenu, true);
            else CommonAnimation.expandInTopAnimation(getLifecycleActivity(), mLlPointMenu, true);
        }
    }
    private void initializeContentsWidget(View view)
    {
        mLlContentsParent = view.findViewById(R.id.ll_contents_parent);
        mLlContentsList = view.findViewById(R.id.ll_contents);

        mRlContentsListWhiteSpace = view.findViewById(R.id.rl_white_space);

        mLvContentsList = view.findViewById(R.id.lv_contents);
        mContentsPreviewListAdapter = new ContentsPreviewListAdapter(getLifecycleActivity());
        mLvContentsList.setAdapter(mContentsPreviewListAdapter);
        // The adapter reports reaching the last row, and this listener decides how to fetch the
        // next page.
        mContentsPreviewListAdapter.setContentsDetailFragmentListener(new ContentsPreviewListAdapter.ContentsPreviewListAdapterListener() {
            @Override
            public void onScrollLastPosition()
            {
                // For a cluster the next slice is cut from the stored item list. Example: 23 items
                // with 10 shown requests items 10 to 19, then 20 to 22, and at 23 shown the size
                // check returns without a request.
                int totalCount = mClusterGeometryInfoList.size();
                if (totalCount > 0)
                {
                    int currentCount = mContentsPreviewListAdapter.getCount();
                    if (totalCount <= currentCount) return;

                    // 클러스트 목록을 클릭한 경우
                    String requestURI = CommonFilePath.getInstance().getMaterialMapListURI();
                    List<LinkedHashMap<String, String>> nestRequestDataList = new ArrayList<LinkedHashMap<String, String>>();
                    for (int i = currentCount; i < Math.min(currentCount + REQUEST_LIST_COUNT_AT_ONCE, totalCount); i++)
                    {
                        GeometryInfo geometryInfo = mClusterGeometryInfoList.get(i);
                        LinkedHashMap<String, String> nestRequestData = new LinkedHashMap<>();
                        nestRequestData.put("asset_id", geometryInfo.getAssetID());
                        nestRequestData.put("mtrl_id", geometryInfo.getMaterialID());

                        nestRequestDataList.add(nestRequestData);
                    }
                    String requestBody = CommonRequest.getListRequestBodyToXML("Root", "material", nestRequestDataList);
                    // isInitialize is false, so the result is appended to the adapter instead of
                    // replacing it, and the panel layout is left as is.
                    requestContentsList(requestURI, requestBody, false, false);
                }
                else
                {
                    // 지역 콘텐츠 목록을 요청한 경우
                    String requestURI = CommonFilePath.getInstance().getGeometryListURI();
                    // Region path: the page number is worked out from the adapter count inside
                    // requestContentsList.
                    requestContentsList(requestURI, false, false);
                }
            }

            @Override
            public void onItemClick(ContentsListInfo contentsListInfo)
            {
                showMainActivityForContents(contentsListInfo, 0L, false);
            }
        });

        mBtContentsListResize = view.findViewById(R.id.bt_contents_resize);
        mBtContentsListResize.setOnClickListener(v-> expandContentsList());

        // The interest list starts hidden; picking an area moves the camera to that area at zoom 9
        // without animation and hides the list again.
        mInterestListFragment = (AreaListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_interest_area);
        if (mInterestListFragment != null)
        {
            if (mInterestListFragment.getView() != null) mInterestListFragment.getView().setVisibility(View.GONE);

            mInterestListFragment.setAreaListFragmentListener((AreaListFragment.AreaListFragmentListener) areaListItem ->
            {
                LatLng target = new LatLng(areaListItem.mLatitude, areaListItem.mLongtitude);
                movePoint(target, MAP_AREA_LEVEL, false);
                hideInterestList();
            });
        }

        // Picking a city starts a fresh region request; picking a province on the left loads its
        // cities through the second listener.
        mAreaContentsListFragment = (AreaListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_area_contents);
        if (mAreaContentsListFragment != null) mAreaContentsListFragment.getView().setVisibility(View.GONE);
        mAreaContentsListFragment.setAreaListFragmentListener((AreaListFragment.AreaListFragmentListener) areaListItem->
        {
            // 요청 URI 설정
            String requestURI = CommonFilePath.getInstance().getGeometryListURI();

            // 요청 수행하기 전에 기존 값을 초기화 시킨다.
            mContentsPreviewListAdapter.clearList();
            // Emptying the cluster list switches onScrollLastPosition to the region paging path
            // for this new list.
            mClusterGeometryInfoList.clear();
            mContentsListRequestPair.clear();

            // 목록 요청을 위한 파라메터 설정하고 요청 수행
            mContentsListRequestPair.put("addr_province", areaListItem.mAreaKey);
            mContentsListRequestPair.put("addr_city", areaListItem.mAreaName);
            // isInitialize and isMoveMap are both true, so the panel is reset and the map moves to
            // the first result.
            requestContentsList(requestURI, true, true);
        });
        // A second listener of a different type, called when a province is tapped in the left
        // list.
        mAreaContentsListFragment.setAreaListFragmentListener(new AreaListFragment.AreaListFragmentLeftListClickListener()
        {
            @Override
            public void onListClick(String listName)
            {
                setAreaContentsCityList(listName);
            }
        });
    }

    // 콘텐츠 목록 요청
    private void requestContentsList(String requestURI, String requestXmlBody, final boolean isInitialize, final boolean isMoveMap)
    {
        // Shared by all content requests. On success the response is parsed. An initial request
        // then moves the map if asked, opens the panel and resets the adapter; a paging request
        // appends instead. The area list is hidden either way. Failures show a dialog only while
        // the fragment has an activity, and finally always clears mIsSearchingPoint.
        new HttpRequestTask(requestURI, requestXmlBody, (isError, isSucess, response, byPassData) ->
        {
            try
            {
                if (!isError && isSucess)
                {
                    // 요청 성공시 응답 받은 목록 파싱하여 리스트 생성
                    List<ContentsListInfo> contentListResultData = DataManager.getInstance().createContentsList(response);

                    if (isInitialize)
                    {
                        // 좌측 리스트에서 서브리스트를 클릭하여 데이터를 요청하는 경우 지도 이동
                        if (isMoveMap)
                        {
                            // An empty result makes get(0) throw here, and the catch turns that
                            // into the area-contents error dialog.
                            GeometryInfo geometryInfo = contentListResultData.get(0).getGeometryInfo();
                            LatLng target = new LatLng(contentListResultData.get(0).getGeometryInfo().getLatitude(), geometryInfo.getLongitude());
                            movePoint(target, MAP_AREA_LEVEL, false);
                        }

                        // 리스트 요청시 하나인 경우 바로 상세 요청을 호출하기 위한 코드
                        if (contentListResultData.size() >= 2)
                            showContentsList();
                        else
                            showContentsDetail();

                        // 리스트 초기화
                        int geometryInfoListSize = mClusterGeometryInfoList.size();
                        if (geometryInfoListSize > 0)
                            mContentsPreviewListAdapter.initialize(contentListResultData, REQUEST_LIST_COUNT_AT_ONCE, geometryInfoListSize);
                        else
                            mContentsPreviewListAdapter.initialize(contentListResultData, REQUEST_LIST_COUNT_AT_ONCE);
                    }
                    else
                    {
                        // 리스트 추가
                        mContentsPreviewListAdapter.addList(contentListResultData);
                    }

                    // 지역별 콘텐츠를 호출한 경우 나타나는 지역 목록을 감춤
                    hideAreaContentsList();
                }
                else if (getLifecycleActivity() != null)
                {
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request_area_contents)).showMessage();
                }
            }
            catch (Exception e)
            {
                if (getLifecycleActivity() != null)
                {
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request_area_contents)).showMessage();
                }
            }
            finally
            {
                mIsSearchingPoint = false;
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void requestContentsList(String requestURI, boolean isInitialize, boolean isMoveMap)
    {
        // The division is between ints, so the page number is the count divided by 10, truncated,
        // plus one. Example: 0 rows gives page 1, 10 rows gives page 2, 15 rows also gives page 2.
        int nextCount = (int)Math.ceil(mContentsPreviewListAdapter.getCount() / REQUEST_LIST_COUNT_AT_ONCE) + 1;
        mContentsListRequestPair.put("pg", Integer.toString(nextCount));
        mContentsListRequestPair.put("size", Integer.toString(REQUEST_LIST_COUNT_AT_ONCE));

        String body = CommonRequest.getRequestBodyToXML("Geometry", mContentsListRequestPair);
        requestContentsList(requestURI, body, isInitialize, isMoveMap);
    }

    private void initializeGoogleMapWidget()
    {
        MapsInitializer.initialize(getLifecycleActivity());

        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        api.isGooglePlayServicesAvailable(getLifecycleActivity());
        mSupportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        // All map-dependent setup happens in this callback; until it runs, mGoogleMap and
        // mClusterManager are null.
        mSupportMapFragment.getMapAsync(googleMap ->
        {
            mGoogleMap = googleMap;
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            int currentPermissionCheckFine = ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            int currentPermissionCheckCoarse = ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
            // The my-location layer is enabled only when both fine and coarse location are
            // granted. Otherwise permissions are requested with code 100, and this callback leaves
            // the layer off.
            if (currentPermissionCheckFine == PackageManager.PERMISSION_GRANTED && currentPermissionCheckCoarse == PackageManager.PERMISSION_GRANTED)
                mGoogleMap.setMyLocationEnabled(true);
            else
                ActivityCompat.requestPermissions(getLifecycleActivity(), CommonConst.REQUIRED_PERMISSIONS, 100);

            // The built-in compass and my-location button are hidden because the fragment has its
            // own current-location button.
            mGoogleMap.getUiSettings().setCompassEnabled(false);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);

            // The host is told before the cluster manager and the click listeners below exist.
            if (mGPSPointMapFragmentListener != null)
                mGPSPointMapFragmentListener.onMapReady();

            mClusterManager = new ClusterManager<GeometryInfo>(getLifecycleActivity(), mGoogleMap);
            // The renderer's constructor reads mClusterManager, so it must be built after the line
            // above.
            mClusterManager.setRenderer(new GeometryInfoRenderer());

            // Tapping empty map closes the contents panel and clears its list.
            mGoogleMap.setOnMapClickListener(latLng -> {
                hideContentsList();
            });

            // Marker taps go to the cluster manager, which dispatches them to the cluster and item
            // listeners set below.
            mGoogleMap.setOnMarkerClickListener(mClusterManager);
            mClusterManager.setOnClusterClickListener(cluster->{
                // A copy of the cluster's items replaces the whole list, and the scroll-paging
                // listener then reads from this list.
                mClusterGeometryInfoList = new ArrayList<>(cluster.getItems());
                int totalCount = mClusterGeometryInfoList.size();

                LatLng target = new LatLng(mClusterGeometryInfoList.get(0).getLatitude(), mClusterGeometryInfoList.get(0).getLongitude());
                // Animates to the first item's position at the current zoom, so the tap centres
                // the view without zooming.
                movePoint(target, mGoogleMap.getCameraPosition().zoom, true);

                // 클러스트 목록을 클릭한 경우
                String requestURI = CommonFilePath.getInstance().getMaterialMapListURI();
                mContentsPreviewListAdapter.clearList();
                List<LinkedHashMap<String, String>> nestRequestDataList = new ArrayList<LinkedHashMap<String, String>>();
                for (int i = 0; i < Math.min(REQUEST_LIST_COUNT_AT_ONCE, totalCount); i++)
                {
                    GeometryInfo geometryInfo = mClusterGeometryInfoList.get(i);
                    LinkedHashMap<String, String> nestRequestData = new LinkedHashMap<>();
                    nestRequestData.put("asset_id", geometryInfo.getAssetID());
                    nestRequestData.put("mtrl_id", geometryInfo.getMaterialID());

                    nestRequestDataList.add(nestRequestData);
                }

                String requestBody = CommonRequest.getListRequestBodyToXML("Root", "material", nestRequestDataList);
                // Initial request for the first page of at most 10 items; returning true consumes
                // the tap.
                requestContentsList(requestURI, requestBody, true, false);

                return true;
            });
            // A single point replaces the cluster list, so paging sees exactly one item and never
            // asks for more.
            mClusterManager.setOnClusterItemClickListener(geometryInfo->{
                mClusterGeometryInfoList.clear();
                mClusterGeometryInfoList.add(geometryInfo);

                String requestURI = CommonFilePath.getInstance().getMaterialMapListURI();

                mContentsPreviewListAdapter.clearList();

                List<LinkedHashMap<String, String>> nestRequestDataList = new ArrayList<LinkedHashMap<String, String>>();
                LinkedHashMap<String, String> nestRequestData = new LinkedHashMap<>();
                nestRequestData.put("asset_id", geometryInfo.getAssetID());
                nestRequestData.put("mtrl_id", geometryInfo.getMaterialID());

                nestRequestDataList.add(nestRequestData);

                String requestBody = CommonRequest.getListRequestBodyToXML("Root", "material", nestRequestDataList);
                requestContentsList(requestURI, requestBody, true, false);

                // Returning false lets the default marker-click handling proceed after the request
                // starts.
                return false;
            });
            // Each camera change re-clusters for the new view and starts a new address lookup, so
            // fast panning can start several lookups at once.
            googleMap.setOnCameraChangeListener(cameraPosition->{
                // 지도 이동시 렌더링 범위에 맞게 Cluster를 업데이트 한다.
                mClusterManager.cluster();

                // 맵을 이동한후 주소 출력
                MapAddressOutputTask task = new MapAddressOutputTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            });
        });
    }

    /**
     * Draws each item with the marker bitmap for its geometry type, using one ImageView inside an
     * IconGenerator, and groups any cluster larger than one item.
     */
    private class GeometryInfoRenderer extends DefaultClusterRenderer<GeometryInfo>
    {
        private HashMap<String, Bitmap> mDefaultGeoInfoBitmapList;

        /**
         * A field initializer, so it runs before the constructor body that gives the generator its
         * content view.
         */
        private final IconGenerator mIconGenerator = new IconGenerator(getLifecycleActivity());
        private final ImageView mImageView;
        private final int mDimension;

        public GeometryInfoRenderer()
        {
            // The superclass needs the map and the cluster manager, both of which are already set
            // when this renderer is built in the map callback.
            super(getLifecycleActivity(), mGoogleMap, mClusterManager);

            // 마커 이미지 리스트 가져온다
            initializeDefaultGeoInfoBitmapList();

            // Marker view size is 46 units scaled to the device display metrics, used for both
            // width and height.
            mDimension = DataManager.getInstance().getResizeValueFromDeviceScale(46, getResources().getDisplayMetrics());
            mImageView = new ImageView(getLifecycleActivity());
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(mDimension, mDimension));

            mIconGenerator.setContentView(mImageView);
        }

        // 엔진에서 좌표별 이미지를 표시하기 위해 이미지 파일을 로딩
        private void initializeDefaultGeoInfoBitmapList()
        {
            // Each type's bitmap is decoded once and keyed by the type's value, so rendering looks
            // bitmaps up instead of decoding again.
            mDefaultGeoInfoBitmapList = new HashMap<>();

            for (DataManager.GeoInfoType type : DataManager.GeoInfoType.values())
            {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), type.getMapMarkerIconResID());
                mDefaultGeoInfoBitmapList.put(type.getValue(), bitmap);
            }
        }

        @Override
        protected void onBeforeClusterItemRendered(GeometryInfo item, MarkerOptions markerOptions)
        {
            // An item whose type has no entry gets a null bitmap, and its icon is drawn from an
            // empty ImageView.
            Bitmap bitmap = mDefaultGeoInfoBitmapList.get(item.getGeometryType());
            // The single shared ImageView is changed and turned into an icon right away; the icon
            // copies whatever image is set at the moment makeIcon runs.
            mImageView.setImageBitmap(bitmap);

            try
            {
                // On failure the marker keeps the icon markerOptions already had.
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon()));
            }
            catch(Exception e)
            {
            }
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster<GeometryInfo> cluster)
        {
            // Two or more items become a cluster bubble; a lone item is always drawn as its own
            // marker.
            return cluster.getSize() > 1;
        }
    }
    
    private void togglePointMenu(ImageButton btPointMenu)
    {
        // Flips this category's filter and redraws at once from the loaded points.
        btPointMenu.setSelected(!btPointMenu.isSelected());
        showSelectedGeometryTypeList();
    }

    public void initializeKoreaLocation(float level)
    {
        // 디폴트 위치로 이동
        if (mGoogleMap != null)
        {
            mZoomLevel = level; //기본레벨
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CommonLibGPS.getKoreaCenterLocation(), mZoomLevel));
        }
    }

    public void initializeUserPoint(String userID)
    {
        // Must be set before requestGeometryList so the request carries reg_user_id.
        mUserID = userID;

        requestGeometryList();

        // The interest and region buttons are hidden in this per-user view, and the map starts at
        // zoom 6.4 over the country centre.
        mTvInterestLocation.setVisibility(View.GONE);
        mTvLocationContents.setVisibility(View.GONE);

        initializeKoreaLocation(MAP_DEFAULT_LEVEL_MYPAGE);
    }

    public void initializeContentsLocation(ContentsListInfo contentsInfo)
    {
        // Shows one content's location: the region buttons and the point menu are hidden, and the
        // camera goes to zoom 14 on the content's coordinates.
        mTvInterestLocation.setVisibility(View.GONE);
        mTvLocationContents.setVisibility(View.GONE);

        // 지점 설정 감추고 한개짜리 지오메트리 표시
        mLlPointMenuParent.setVisibility(View.GONE);

        GeometryInfo geometryInfo = contentsInfo.getGeometryInfo();
        LatLng center = new LatLng(geometryInfo.getLatitude(), geometryInfo.getLongitude());

        // Stored even before the map is ready, but the camera only moves if mGoogleMap exists.
        mZoomLevel = MAP_DETAIL_LEVEL;
        if (mGoogleMap != null)
        {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, MAP_DETAIL_LEVEL));
        }
    }

    private void setSimpleMenu()
    {
        // Returns before touching resources when the fragment has no activity.
        if (getLifecycleActivity() == null) return;

        mIsSimpleMenu = true;

        mBvCurrentLocation.setVisibility(View.GONE);
        mTvMapType.setVisibility(View.GONE);
        mTvInterestLocation.setVisibility(View.GONE);
        mTvLocationContents.setVisibility(View.GONE);

        // Horizontal padding is 8 units, the menu's left margin 2 units and the location block's
        // left margin 6 units, each scaled to the device.
        int margin = DataManager.getInstance().getResizeValueFromDeviceScale(8, getResources().getDisplayMetrics());
        int pointMenuMargin = DataManager.getInstance().getResizeValueFromDeviceScale(2, getResources().getDisplayMetrics());
        mLlPointMenu.setPadding(margin, 0, margin, 0);

        mBtPointDropDown.setImageResource(R.drawable.icon_up_down_horizontal);

        LinearLayout.LayoutParams locationParams = (LinearLayout.LayoutParams)mLlLocation.getLayoutParams();
        locationParams.leftMargin = DataManager.getInstance().getResizeValueFromDeviceScale(6, getResources().getDisplayMetrics());
        mLlLocation.setLayoutParams(locationParams);

        // Lays the point menu out in one horizontal row aligned to the start, in line with the
        // left-expanding animation chosen through mIsSimpleMenu.
        mLlPointMenuParent.setOrientation(LinearLayout.HORIZONTAL);
        mLlPointMenuParent.setGravity(Gravity.CENTER_VERTICAL);

        mLlPointMenu.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams pointMenuParams = (LinearLayout.LayoutParams)mLlPointMenu.getLayoutParams();
        pointMenuParams.leftMargin = pointMenuMargin;
        mLlPointMenu.setLayoutParams(pointMenuParams);

        mVBlank.setVisibility(View.GONE);

        LinearLayout.LayoutParams pointMenuParentParams = (LinearLayout.LayoutParams)mLlPointMenuParent.getLayoutParams();
        pointMenuParentParams.gravity = Gravity.START;
        mLlPointMenuParent.setLayoutParams(pointMenuParentParams);
    }

    public void setTouchEnable(boolean isEnable)
    {
        // Requires the map callback to have run, since mGoogleMap is used here without a null
        // check.
        mGoogleMap.getUiSettings().setAllGesturesEnabled(isEnable);
    }

    // Geometry 전체 목록을 요청한다.
    public void requestGeometryList()
    {
        // A request still in flight is cancelled first, so only the latest response updates
        // mGeometryInfoList.
        if (mIsSearchingPoint)
            mGeometryListRequestTask.cancel(true);

        mIsSearchingPoint = true;

        // 화면에 출력할 Geometry 목록을 서버에 요청
        StringBuilder geoTypeStr = new StringBuilder(DataManager.GeoInfoType.values().length * 16);
        // Joins every type value with a comma and space, giving "A, B, C" for three types, so
        // every type is always requested and filtering happens locally.
        for (DataManager.GeoInfoType type : DataManager.GeoInfoType.values())
        {
            if (geoTypeStr.length() > 0)
                geoTypeStr.append(", ");
            geoTypeStr.append(type.getValue());
        }

        String requestURI = CommonFilePath.getInstance().getGeometryMapListURI();
        LinkedHashMap<String, String> requestPair = new LinkedHashMap<>();
        requestPair.put("geo_info_tp", geoTypeStr.toString());

        // 전체 좌표 범위를 요청 범위로 사용
        requestPair.put("left_top_latitude", "90");
        requestPair.put("left_top_longitude", "-180");
        requestPair.put("right_bottom_latitude", "-90");
        requestPair.put("right_bottom_longitude", "180");

        // 마이페이지 요청시 유저정보 추가
        if (mUserID != null && !mUserID.equals(""))
            requestPair.put("reg_user_id", mUserID);

        String requestBody = CommonRequest.getRequestBodyToXML("Geometry", requestPair);

        // 요청이 끝나면 바로 목록 화면 갱신하도록 요청
        mGeometryListRequestTask = new HttpRequestTask(requestURI, requestBody, new HttpRequestTask.HttpRequestTaskListener()
        {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String response, String byPassData)
            {
                try
                {
                    if (!isError && isSucess)
                    {
                        // 요청 성공시 응답 받은 목록 파싱하여 리스트 생성
                        mGeometryInfoList = DataManager.getInstance().createGeometryList(response);

                        // Redraws with the current button filters before marking the list as
                        // loaded.
                        showSelectedGeometryTypeList();
                        isInitializeGeometryList = true;
                    }
                    else if (getLifecycleActivity() != null)
                    {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request_screen_contents)).showMessage();
                    }
                }
                catch (Exception e)
                {
                    if (getLifecycleActivity() != null)
                    {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request_screen_contents)).showMessage();
                    }
                }
                finally
                {
                    mIsSearchingPoint = false;
                }
            }
        });
        mGeometryListRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Points grouped by type value; null until the first successful geometry response.
     */
    private Map<String, List<GeometryInfo>> mGeometryInfoList;
    // 메뉴 버튼이 스위치 되도록 클릭되었를때 혹은 포인트 리스트 데이터 전체 수신되었을때 호출
    private void showSelectedGeometryTypeList()
    {
        // Returns early until the first geometry list arrives. Otherwise it joins the lists of the
        // selected types in fixed button order; with only video and fish selected, the video
        // points come first, then the fish points. The result replaces every cluster item.
        if (mGeometryInfoList == null) return;

        List<GeometryInfo> geometryInfoList = new ArrayList<>();

        // 선택된 목록만 출력하기 위해 리스트 결합
        if (mBtPointVideo.isSelected())
        {
            List<GeometryInfo> selectedGeometryInfoList = mGeometryInfoList.get(DataManager.GeoInfoType.gtVideoPoint.getValue());
            if (selectedGeometryInfoList != null && selectedGeometryInfoList.size() > 0)
                geometryInfoList.addAll(selectedGeometryInfoList);
        }
        if (mBtPointUsedSale.isSelected())
        {
            List<GeometryInfo> selectedGeometryInfoList = mGeometryInfoList.get(DataManager.GeoInfoType.gtUsedSale.getValue());
            if (selectedGeometryInfoList != null && selectedGeometryInfoList.size() > 0)
                geometryInfoList.addAll(selectedGeometryInfoList);
        }
        if (mBtPointFish.isSelected())
        {
            List<GeometryInfo> selectedGeometryInfoList = mGeometryInfoList.get(DataManager.GeoInfoType.gtFishingPoint.getValue());
            if (selectedGeometryInfoList != null && selectedGeometryInfoList.size() > 0)
                geometryInfoList.addAll(selectedGeometryInfoList);
        }
        if (mBtPointShop.isSelected())
        {
            List<GeometryInfo> selectedGeometryInfoList = mGeometryInfoList.get(DataManager.GeoInfoType.gtFishingShop.getValue());
            if (selectedGeometryInfoList != null && selectedGeometryInfoList.size() > 0)
                geometryInfoList.addAll(selectedGeometryInfoList);
        }
        if  (mBtPointRestaurant.isSelected())
        {
            List<GeometryInfo> selecteGGeometryInfoList = mGeometryInfoList.get(DataManager.GeoInfoType.gtRestaurant.getValue());
            if (selecteGGeometryInfoList != null && selecteGGeometryInfoList.size() > 0)
                geometryInfoList.addAll(selecteGGeometryInfoList);
        }
        if (mBtPointLodge.isSelected())
        {
            List<GeometryInfo> selecteGGeometryInfoList = mGeometryInfoList.get(DataManager.GeoInfoType.gtLodge.getValue());
            if (selecteGGeometryInfoList != null && selecteGGeometryInfoList.size() > 0)
                geometryInfoList.addAll(selecteGGeometryInfoList);
        }
        if (mBtPointEquip.isSelected())
        {
            List<GeometryInfo> selecteGGeometryInfoList = mGeometryInfoList.get(DataManager.GeoInfoType.gtEquip.getValue());
            if (selecteGGeometryInfoList != null && selecteGGeometryInfoList.size() > 0)
                geometryInfoList.addAll(selecteGGeometryInfoList);
        }
        if (mBtPointPerformance.isSelected())
        {
            List<GeometryInfo> selecteGGeometryInfoList = mGeometryInfoList.get(DataManager.GeoInfoType.gtPerformance.getValue());
            if (selecteGGeometryInfoList != null && selecteGGeometryInfoList.size() > 0)
                geometryInfoList.addAll(selecteGGeometryInfoList);
        }
        if (mBtPointEtc.isSelected())
        {
            List<GeometryInfo> selecteGGeometryInfoList = mGeometryInfoList.get(DataManager.GeoInfoType.gtEtc.getValue());
            if (selecteGGeometryInfoList != null && selecteGGeometryInfoList.size() > 0)
                geometryInfoList.addAll(selecteGGeometryInfoList);
        }

        // 선택된 목록이 없는 경우에는 목록을 전체 감추기 위해 기존 목록 제거후 설정
        mClusterManager.clearItems();

        // 선택된 목록이 있는 경우에만 추가 (없는 경우는 위에서 remove 호출만있고 add 호출은 없음)
        if (geometryInfoList.size() > 0)
            mClusterManager.addItems(geometryInfoList);

        // 렌더링 범위에 맞게 Cluster를 업데이트 한다.
        mClusterManager.cluster();
    }

    private void showContentsList()
    {
        // The panel opens at half size: state is set to ceFull, and expandContentsList then turns
        // it into ceHalf with weights 5 and 5 out of a weight sum of 10.
        if (mGPSPointMapFragmentListener != null) mGPSPointMapFragmentListener.onShowContentsList();

        mLlContentsParent.setWeightSum(10);
        mLlContentsList.setPadding(0, 0, 0, 0);
        mContentsListExpand = ContentsExpand.ceFull;
        expandContentsList();

        // The resize button shows only in list mode; detail mode hides it.
        mBtContentsListResize.setVisibility(View.VISIBLE);
    }

    /*
    // 컨텐츠를 클릭했을때 바로 상세 내용 출력
     */
    private void showContentsDetail()
    {
        // With weight sum 0 and weight 0, the list keeps its own height, wrap-content with 12
        // scaled units of top padding. State ceDetail makes expandContentsList do nothing.
        if (mGPSPointMapFragmentListener != null) mGPSPointMapFragmentListener.onShowContentsList();

        mLlContentsParent.setWeightSum(0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlContentsList.getLayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.weight = 0;
        mLlContentsList.setLayoutParams(params);
        mLlContentsList.setPadding(0, DataManager.getInstance().getResizeValueFromDeviceScale(12, getResources().getDisplayMetrics()), 0, 0);

        mBtContentsListResize.setVisibility(View.GONE);

        mContentsListExpand = ContentsExpand.ceDetail;
    }

    // 맵의 포인트 초기화를 위해 모든 지오메트리 감춤
    public void removeClearItemsAll()
    {
        // The contents panel is closed first. The cluster step runs only once the map has created
        // mClusterManager.
        hideContentsList();

        if (mClusterManager != null)
        {
            mClusterManager.clearItems();

            // Geometry 에서 전체 아이템을 감추는 부분은 CLusterItem을 Empty로 만들고 Refresh를 호출시켜야 happy ending을....
            mClusterManager.cluster();
        }
    }

    public void hideContentsList()
    {
        // The host is notified before the list is cleared and the panel shrinks.
        if (mGPSPointMapFragmentListener != null) mGPSPointMapFragmentListener.onHideContentsList();

        mContentsPreviewListAdapter.clearList();

        // The white space takes a weight of 5 and the list 0, so the list has no height; the white
        // space's weight is set again whenever the panel opens.
        int maxWeightCount = 5;
        setLinearLayoutWeight(mRlContentsListWhiteSpace, maxWeightCount);
        setLinearLayoutWeight(mLlContentsList, 0);

        mContentsListExpand = ContentsExpand.ceClose;
    }

    // 우측 컨텐츠 이동, 축소 기능 구현
    private void expandContentsList()
    {
        // Weights come from the parent's weight sum. With 10, the half state is 5 and 5, and the
        // full state is 0 white space and 10 for the list; with 9, the half state would be 4 and
        // 4. In ceClose or ceDetail nothing changes.
        int maxWeightCount = (int)mLlContentsParent.getWeightSum();

        if (mContentsListExpand.equals(ContentsExpand.ceFull))
        {
            setLinearLayoutWeight(mRlContentsListWhiteSpace, maxWeightCount / 2);
            setLinearLayoutWeight(mLlContentsList, maxWeightCount / 2);

            mBtContentsListResize.setImageResource(R.drawable.icon_expand_black);

            mContentsListExpand = ContentsExpand.ceHalf;
        }
        else if (mContentsListExpand.equals(ContentsExpand.ceHalf))
        {
            setLinearLayoutWeight(mRlContentsListWhiteSpace, 0);
            setLinearLayoutWeight(mLlContentsList, maxWeightCount);

            mBtContentsListResize.setImageResource(R.drawable.icon_less_black);

            mContentsListExpand = ContentsExpand.ceFull;
        }
    }

    public void movePoint(LatLng target)
    {
        // An open panel is closed first; then the camera jumps to zoom 14 without animation.
        if (isOpenContentsListView()) hideContentsList();

        movePoint(target, MAP_DETAIL_LEVEL, false);
    }

    public void movePoint(LatLng target, float zoomLevel, boolean isAnimated)
    {
        // A call before the map is ready is ignored, including the zoom level.
        if (mGoogleMap == null) return;

        mZoomLevel = zoomLevel;

        CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(target, zoomLevel);
        // Animated moves take 300 ms and report no completion callback.
        if (isAnimated)
            mGoogleMap.animateCamera(camera, 300, null);
        else
            mGoogleMap.moveCamera(camera);
    }

    private void setLinearLayoutWeight(View view, int weightCount)
    {
        // The view must sit in a LinearLayout. Height 0 lets the weight alone decide the height in
        // the vertical layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = 0;
        params.weight = weightCount;
        view.setLayoutParams(params);
    }

    public void showInterestList()
    {
        // Loads the user's saved point-type areas grouped by key and gives them to the interest
        // list before showing it.
        LinkedHashMap<String, List<AreaListFragment.AreaListItem>> areaListGroup = MyInfo.getInstance().getUserConfigInfo().getGPSAreaGroupList(ConfigGpsInfo.LocationType.POINT);

        mInterestListFragment.initializeList(areaListGroup);

        if (mInterestListFragment.getView() != null) mInterestListFragment.getView().setVisibility(View.VISIBLE);

        if (mGPSPointMapFragmentListener != null) mGPSPointMapFragmentListener.onShowAreaList();
    }

    public void hideInterestList()
    {
        // Notifies the host even when the list was already hidden.
        if (mInterestListFragment.getView() != null) mInterestListFragment.getView().setVisibility(View.GONE);

        if (mGPSPointMapFragmentListener != null) mGPSPointMapFragmentListener.onHideAreaList();
    }

    private void showAreaContentsList()
    {
        // The first request has no parameters and returns one node per province with its count in
        // total.
        String requestURI = CommonFilePath.getInstance().getAddressGroupListURI();
        LinkedHashMap<String, String> requestPair = new LinkedHashMap<>();

        String requestBody = CommonRequest.getRequestBodyToXML("Geometry", requestPair);
        new HttpRequestTask(requestURI, requestBody, (isError, isSuccess, response, byPassData)->
        {
            try
            {
                if (!isError && isSuccess)
                {
                    // Each geometry node gives a province and a total. The province gets that many
                    // entries named after it, and later nodes with the same province append more.
                    // Example: nodes for province A with 3 and B with 1 give A three entries and B
                    // one, and cities for A are then loaded.
                    Node rootNode = CommonXmlLib.getXmlRootNodeFromString(response);

                    NodeList rootNodeList = ((Element) rootNode).getElementsByTagName("geometry");
                    if (rootNodeList.getLength() > 0)
                    {
                        // Cleared only when the response has nodes, so an empty response leaves
                        // the earlier groups and shows the no-contents dialog.
                        mAddressGroupList.clear();

                        String firstKey = "";
                        for (int i = 0; i < rootNodeList.getLength(); i++)
                        {
                            Node node = rootNodeList.item(i);
                            String province = CommonXmlLib.getElementsTextContentByString(node, "addr_province");
                            int totalCount = CommonXmlLib.getElementsTextContentByInteger(node, "total");

                            if (i == 0) firstKey = province;

                            List<AreaListFragment.AreaListItem> itemList;
                            if (mAddressGroupList.get(province) == null)
                            {
                                itemList = new ArrayList<>();
                                mAddressGroupList.put(province, itemList);
                            }
                            else itemList = mAddressGroupList.get(province);

                            for (int j = 0; j < totalCount; j++)
                            {
                                AreaListFragment.AreaListItem areaListItem = new AreaListFragment.AreaListItem();
                                areaListItem.mAreaName = province;
                                itemList.add(areaListItem);
                            }
                        }

                        // The first province in response order is opened at once, so the area list
                        // never shows an empty right side.
                        setAreaContentsCityList(firstKey);
                    }
                    else
                    {
                        if (getLifecycleActivity() != null)
                            new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_nothing_contents)).showMessage();
                    }
                }
                else
                {
                    if (getLifecycleActivity() != null)
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request_area_contents)).showMessage();
                }
            }
            catch (Exception e)
            {
                if (getLifecycleActivity() != null)
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request_area_contents)).showMessage();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setAreaContentsCityList(final String departKey)
    {
        String requestURI = CommonFilePath.getInstance().getAddressGroupListURI();
        LinkedHashMap<String, String> requestPair = new LinkedHashMap<>();
        requestPair.put("addr_province", departKey);

        String requestBody = CommonRequest.getRequestBodyToXML("Geometry", requestPair);
        new HttpRequestTask(requestURI, requestBody, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSuccess, String response, String byPassData) {
                try
                {
                    View contentsListView = mAreaContentsListFragment.getView();

                    // Shown only when hidden, so onShowAreaList fires once per opening rather than
                    // on every province tap.
                    if (contentsListView != null && contentsListView.getVisibility() != View.VISIBLE)
                    {
                        mAreaContentsListFragment.initializeList(mAddressGroupList);
                        mAreaContentsListFragment.getView().setVisibility(View.VISIBLE);
                        if (mGPSPointMapFragmentListener != null) mGPSPointMapFragmentListener.onShowAreaList();
                    }

                    if (!isError && isSuccess)
                    {
                        Node rootNode = CommonXmlLib.getXmlRootNodeFromString(response);

                        NodeList rootNodeList = ((Element) rootNode).getElementsByTagName("geometry");
                        if (rootNodeList.getLength() > 0)
                        {
                            // A province key missing from mAddressGroupList makes get return null,
                            // and the resulting exception ends in the catch's error dialog.
                            mAddressGroupList.get(departKey).clear();

                            for (int i = 0; i < rootNodeList.getLength(); i++)
                            {
                                Node node = rootNodeList.item(i);
                                String provinceKey = CommonXmlLib.getElementsTextContentByString(node, "addr_province");
                                String cityKey = CommonXmlLib.getElementsTextContentByString(node, "addr_city");
                                int totalCount = CommonXmlLib.getElementsTextContentByInteger(node, "total");

                                AreaListFragment.AreaListItem areaListItem = new AreaListFragment.AreaListItem();
                                areaListItem.mAreaKey = provinceKey;
                                areaListItem.mAreaName = cityKey;
                                areaListItem.mCount = totalCount;

                                // Entries are filed under the province named in each node, not
                                // under departKey.
                                mAddressGroupList.get(provinceKey).add(areaListItem);
                            }
                        }

                        mAreaContentsListFragment.setRightAreaList(departKey);
                    }
                    else
                    {
                        if (getLifecycleActivity() != null)
                            new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request_area_contents)).showMessage();
                    }
                }
                catch (Exception e)
                {
                    if (getLifecycleActivity() != null)
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request_area_contents)).showMessage();
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void hideAreaContentsList()
    {
        View contentsListView = mAreaContentsListFragment.getView();

        // Returns when the list is already hidden, so onHideAreaList is only sent for a real
        // change.
        if (contentsListView == null || contentsListView.getVisibility() != View.VISIBLE)
            return;

        mAreaContentsListFragment.getView().setVisibility(View.GONE);

        if (mGPSPointMapFragmentListener != null)
            mGPSPointMapFragmentListener.onHideAreaList();

    }

    public boolean isOpenContentsListView()
    {
        // Detail mode counts as open, as do the half and full states; only ceClose is closed.
        return (mContentsListExpand != ContentsExpand.ceClose);
    }

    public boolean isOpenInterestListView()
    {
        View interestListView = mInterestListFragment.getView();

        // Visibility of the child fragment's view is the only state kept for this list.
        return (interestListView != null && interestListView.getVisibility() == View.VISIBLE);
    }

    public boolean isOpenAreaContentsListView()
    {
        View interestListView = mAreaContentsListFragment.getView();

        // Same check for the region contents list; a view not yet created counts as closed.
        return (interestListView != null && interestListView.getVisibility() == View.VISIBLE);
    }
}
