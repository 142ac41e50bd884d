/*
 * Lets the user pick a video or photo from the gallery, or edit existing contents passed in the
 * intent, fill in its details through several fragments, validate them, and hand a filled
 * ContentsUploadRequest to ContentsUploadService before closing. onCreate either loads the
 * existing contents (modify mode) or opens the picker. onActivityResult re-runs initialize each
 * time media is picked, so the video or photo layout follows the picked MIME type. The single
 * request object is filled in stages: location comes from the media's GPS tags, the map picker or
 * the existing contents; video size comes from the key-frame extraction callback; the remaining
 * fields are written by setRequestData at upload time. Overlay panels for the map, recommended
 * tags, weather and follow lists sit over the form, and onBackPressed closes them one at a time
 * before asking to leave.
 */
package kr.co.velvavo.catchmetv.activity

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import com.google.android.gms.maps.model.LatLng
import java.io.File
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.request.RecommandCategoryRequest
import kr.co.velvavo.catchmetv.common.CommonAnimation
import kr.co.velvavo.catchmetv.common.CommonConst
import kr.co.velvavo.catchmetv.common.CommonLib
import kr.co.velvavo.catchmetv.common.CommonLibDevice
import kr.co.velvavo.catchmetv.common.CommonLibGPS
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.contents.ContentsInfo
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.data.join.RecommandCategoryInfo
import kr.co.velvavo.catchmetv.data.media.MediaFileInfo
import kr.co.velvavo.catchmetv.fragment.community.FollowListFragment
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment
import kr.co.velvavo.catchmetv.fragment.recommend.RecommandTagSelectFragment
import kr.co.velvavo.catchmetv.fragment.upload.UploadDataFragment
import kr.co.velvavo.catchmetv.fragment.upload.UploadGPSFragment
import kr.co.velvavo.catchmetv.fragment.upload.UploadPhotoFragment
import kr.co.velvavo.catchmetv.fragment.video.VideoKeyFrameListFragment
import kr.co.velvavo.catchmetv.fragment.video.VideoPlayerFragment
import kr.co.velvavo.catchmetv.fragment.weather.WeatherSelectFragment
import kr.co.velvavo.catchmetv.listener.SubscribeMode
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.ContentsUploadRequest
import kr.co.velvavo.catchmetv.service.ContentsUploadService

class ContentsUploadActivity : BaseActivity() {
    /**
     * Set by initialize: true for a picked video, or for modified contents whose video URI is
     * valid. It selects the player or photo view, the title texts, the validation path and the
     * fixed category "V01" in setRequestData.
     */
    private var mIsVideoUploadMode = false
    /**
     * True only when onCreate receives a CONTENTS_INFO extra. In that mode the request keeps its
     * existing user ID, video title, size and duration, and the local-file checks are skipped.
     */
    private var mIsModifyMode = false
    /**
     * Read from the IS_EVENT_MODE extra. Together with mIsSinglePhotoMode it picks the event
     * titles and point type, and the relaxed validation in checkValidDefaultUploadData.
     */
    private var mIsEventMode = false
    private var mIsSinglePhotoMode = false
    /**
     * The EVENT_TAG extra with every space removed, copied into the request at upload.
     */
    private var mEventTag: String? = null

    /**
     * Null until the picker returns media. In modify mode it stays null unless new media is
     * picked, which is why the file checks and the cancel-exit in onActivityResult also test
     * mIsModifyMode.
     */
    private var mMediaFileInfo: MediaFileInfo? = null

    private var mBtSelectMovie: ImageButton? = null
    private var mNavigatorFragment: NavigatorBaseFragment? = null
    private var mFlUploadData: FrameLayout? = null
    private var mLlUploadGPS: LinearLayout? = null
    private var mLlSubscribe: LinearLayout? = null

    private var mVideoPlayerFragment: VideoPlayerFragment? = null
    private var mUploadPhotoFragment: UploadPhotoFragment? = null
    private var mVideoKeyframeListFragment: VideoKeyFrameListFragment? = null
    private var mUploadDataFragment: UploadDataFragment? = null
    private var mUploadGPSFragment: UploadGPSFragment? = null
    private var mRecommandTagSelectFragment: RecommandTagSelectFragment? = null
    private var mWeatherSelectFragment: WeatherSelectFragment? = null
    private var mSubscribeListFragment: FollowListFragment? = null

    private var mBtCancelPoint: Button? = null
    private var mBtSelectPoint: Button? = null
    private var mBtSaveSubscribe: Button? = null
    private var mBtCancelSubscribe: Button? = null
    private var mBtUpload: Button? = null
    private var mBtCancel: Button? = null

    /**
     * Created once in onCreate and filled step by step. Geometry comes from media, the map or the
     * existing contents, video size from the key-frame callback, and everything else from
     * setRequestData just before it is sent to the service.
     */
    private var mContentsUploadRequest: ContentsUploadRequest? = null


    /**
     * The order matters here. initializeWidget must run before the extras are handled because
     * initialize and setModifyMode call the fragment references it fills. initialize must run
     * before setDefaultMedia because setDefaultMedia reads mIsVideoUploadMode, which initialize
     * sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIsChseckAccount = true
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        setContentView(R.layout.activity_contents_upload)

        mContentsUploadRequest = ContentsUploadRequest()
        initializeWidget()

        val isSinglePhotoMode = intent.getBooleanExtra("IS_SINGLE_PHOTO_MODE", false)
        val isEventMode = intent.getBooleanExtra("IS_EVENT_MODE", false)

        val eventTag = intent.getStringExtra( "EVENT_TAG")
        // Every single space is stripped, so "spring event" becomes "springevent". A missing extra
        // stays null.
        mEventTag = eventTag?.replace(" ".toRegex(), "")


        // as? gives null both for a missing extra and for one of another type. Either case goes to
        // the else branch, which opens the picker with request code 0 instead of loading contents.
        val contentsInfo = intent.getSerializableExtra("CONTENTS_INFO") as? ContentsInfo
        if (contentsInfo != null) {
            val isVideoContents = contentsInfo.isValidVideoURI
            mIsModifyMode = true
            initialize(contentsInfo, isVideoContents,isEventMode, isSinglePhotoMode)
            setModifyMode(contentsInfo, isVideoContents)
            setDefaultMedia(contentsInfo)
        } else
            showGallery(0, "video/*, image/*")
    }

    /**
     * Copies the existing contents into the form and into the request, so that an unchanged
     * location and the asset and material IDs go back with the modification.
     */
    private fun setModifyMode(contentsInfo: ContentsInfo, isVideoContents: Boolean) {
        mIsModifyMode = true
        mUploadDataFragment?.setDefaultData(contentsInfo)

        // For photo contents the user tags are set now, with no category list. For video contents
        // they are set later, in the recommended-tag callback, once the category list has arrived.
        if (!isVideoContents) {
            mUploadDataFragment?.setUserTagData(null, contentsInfo, false)
        }

        val geometryInfo = contentsInfo.geometryInfo
        // The !! requires that contents being modified carry geometry info. A null value throws
        // here, before any ID is copied.
        mContentsUploadRequest?.mGeometryInfo?.mLatitude = geometryInfo!!.latitude
        mContentsUploadRequest?.mGeometryInfo?.mLongitude = geometryInfo.longitude
        mContentsUploadRequest?.mGeometryInfo?.mAddress = geometryInfo.address

        mContentsUploadRequest?.mAssetID     = contentsInfo.assetID
        mContentsUploadRequest?.mMaterialID  = contentsInfo.materialID
    }

    /**
     * Shows the starting media. In modify mode this is the existing video or photo thumbnail; a
     * new video in video mode gets the placeholder image with the play button hidden.
     */
    private fun setDefaultMedia(contentsInfo: ContentsInfo) {
        if (mIsVideoUploadMode) {
            if (mIsModifyMode) {
                initializeModifyVideoPlayer(contentsInfo)
            } else {
                mVideoPlayerFragment?.setThumbnailImage(R.drawable.noimg_video)
                mVideoPlayerFragment?.setPlayButtonVisible(false)
                mVideoPlayerFragment?.hideShadowTop()
            }
        } else if (mIsModifyMode) {
            val geometryType = contentsInfo.geometryInfo?.geometryType
            // The stored geometry type string is mapped back to a GeoInfoType, so the point-type
            // menu reopens on the type the contents was saved with.
            val pointType = DataManager.GeoInfoType.getType(geometryType)
            // As a click on the type's button does: a point other than a used-sale item shows the
            // place fields (date, weather).
            if (pointType != DataManager.GeoInfoType.gtUsedSale) mUploadDataFragment?.setPOIInputMode()
            mUploadDataFragment?.setPointTypeMenuEnable(pointType)
            mUploadPhotoFragment?.setPhotoImage(contentsInfo.thumbnailFirstURI, true)
        }
    }

    /**
     * Points the player at the stored remote video, with its play time and thumbnail, and turns
     * contents history off.
     */
    private fun initializeModifyVideoPlayer(contentsInfo: ContentsInfo) {
        mVideoPlayerFragment?.setVideoMode()
        mVideoPlayerFragment?.setPlayTime(contentsInfo.playTime)
        mVideoPlayerFragment?.setContentsHistoryEnabled(false)
        mVideoPlayerFragment?.setVideoFileName(contentsInfo.videoURI,
                contentsInfo.videoFileName, contentsInfo.title,
                contentsInfo.assetID, contentsInfo.materialID, contentsInfo.userNickname, contentsInfo as ContentsListInfo?)
        // Hiding the select button means an existing video cannot be swapped for a new file while
        // it is being modified.
        mBtSelectMovie?.visibility = View.GONE
        mVideoPlayerFragment?.setThumbnailImage(contentsInfo.thumbnailFirstURI, R.drawable.noimg_video)
    }

    /**
     * Applies the mode flags and switches the form between the video and photo layouts. It runs
     * once from onCreate in modify mode, and again from onActivityResult after every pick, so
     * picking a photo after a video rebuilds the photo layout.
     */
    private fun initialize(contentsInfo: ContentsInfo?, isVideoUploadMode: Boolean, isEventMode: Boolean, isSinglePhotoMode: Boolean) {
        mIsVideoUploadMode = isVideoUploadMode
        mIsEventMode = isEventMode
        mIsSinglePhotoMode = isSinglePhotoMode

        // Title priority is modify, then event, then plain upload. Both branches hide the search
        // menu, which only showGPSPointLayout shows.
        if (mIsVideoUploadMode) {
            when {
                mIsModifyMode -> mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.upload_title_video_modify))
                isEventMode -> mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.upload_title_event_video))
                else -> mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.upload_title_video))
            }
            mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.SEARCH)
        } else {
            when {
                mIsModifyMode -> mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.upload_title_poi_modify))
                isEventMode -> mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.upload_title_event_poi))
                else -> mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.upload_title_poi))
            }
            mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.SEARCH)
        }

        if (mIsVideoUploadMode) {
            initializeVideoUploadContents(contentsInfo, mIsEventMode)
        } else {
            initializePOIUploadContents(mIsEventMode)
        }
    }

    /**
     * Fetches the recommended category list asynchronously; only the video layout calls this. On
     * success it fills the tag picker, and in modify mode it restores the saved tags and user tags
     * from the contents. On failure it shows an error dialog and leaves the picker empty.
     */
    private fun initializeRecommendTagList(contentsInfo: ContentsInfo?) {
        RecommandCategoryRequest.executeList(RecommandCategoryRequest.RequestRecommandCategoryListInfo()) { recommandCategoryInfoList, isSuccess ->
            try {
                if (!isSuccess) {
                    CommonMessageDialog(this, getString(R.string.error_request)).showMessage()
                    return@executeList
                }
                mRecommandTagSelectFragment?.initialize(recommandCategoryInfoList)
                // The picker is cleared first, so only the tags saved with the contents remain
                // selected.
                if (mIsModifyMode && contentsInfo != null) {
                    mRecommandTagSelectFragment?.deSelectAllTags()

                    val recommandTagInfoList = contentsInfo.getRecommandTagInfoList(recommandCategoryInfoList)
                    var recommandMainCategoryTagInfo: RecommandCategoryInfo? = null

                    // Example: saved tags [M (single, id equals group ID), S (single), X (multi)]
                    // select S and X but not M. Saved tags [M, X] select X in the loop and M after
                    // it, because no other single tag turned isSingleInfo false.
                    var isSingleInfo = true
                    for (recommandCategoryInfo in recommandTagInfoList) {
                        if (!recommandCategoryInfo.isMultiSelect) {
                            // The group's main tag is selected after the loop, only when no other single tag was found
                            if (recommandCategoryInfo.categoryId == recommandCategoryInfo.categoryGroupID) {
                                recommandMainCategoryTagInfo = recommandCategoryInfo
                                continue
                            }
                            isSingleInfo = false
                        }

                        mRecommandTagSelectFragment?.selectTag(recommandCategoryInfo.categoryId)
                    }

                    if (isSingleInfo && recommandMainCategoryTagInfo != null)
                        mRecommandTagSelectFragment?.selectTag(recommandMainCategoryTagInfo.categoryId)

                    mUploadDataFragment?.setRecommandTagData(recommandTagInfoList, true)
                    mUploadDataFragment?.setUserTagData(recommandCategoryInfoList, contentsInfo, mIsVideoUploadMode)
                }
            } catch (e: Exception) {
                // Any exception while the list is being applied shows the same error as a failed
                // request, and the picker keeps whatever state it reached.
                CommonMessageDialog(this, getString(R.string.error_request)).showMessage()
            }
        }
    }

    /**
     * Looks up every view and fragment and wires their listeners. No mode is known yet; initialize
     * later adjusts visibility and titles.
     */
    private fun initializeWidget() {
        mBtSelectMovie = findViewById(R.id.bt_select_movie)
        // Playback is stopped before the picker opens, so the video does not keep playing behind
        // it.
        mBtSelectMovie?.setOnClickListener {
            if (mIsVideoUploadMode)
                mVideoPlayerFragment?.stopVideo(false, true)
            showGallery(0, "video/*, image/*")
        }

        mNavigatorFragment = supportFragmentManager.findFragmentById(R.id.fragment_navigator) as NavigatorBaseFragment?
        mNavigatorFragment?.setOnSearchButtonClickListener(object : NavigatorBaseFragment.OnSearchButtonClickListener {
            override fun onSearchButtonClick(searchText: String) {
                // Geocodes the typed text. A result of exactly (0, 0) is treated as "not found"
                // and shows a message instead of moving the marker.
                val latLng = CommonLibGPS.getLatLngFromAddress(this@ContentsUploadActivity, searchText)
                if (latLng.latitude != 0.0 || latLng.longitude != 0.0) {
                    mUploadGPSFragment?.setMarker(latLng)
                } else {
                    CommonMessageDialog(this@ContentsUploadActivity, getString(R.string.error_not_found_address)).showMessage()
                }
            }

            // The address search already supplies coordinates, so the marker is moved without
            // geocoding.
            override fun onAddressSearchButtonClick(searchText: String, latLng: LatLng) {
                mUploadGPSFragment?.setMarker(latLng)
            }
        }, NavigatorBaseFragment.SearchType.ADDRESS)

        mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.menu_upload))

        mFlUploadData = findViewById(R.id.fl_upload_data)
        mBtCancelPoint = findViewById(R.id.bt_cancel_point)
        mBtCancelPoint?.setOnClickListener { onBackPressed() }
        mBtSelectPoint = findViewById(R.id.bt_select_point)
        // Commits the map selection to the request's geometry and to the form's address field.
        // With no point selected, the map stays open and a hint is shown.
        mBtSelectPoint?.setOnClickListener {
            val gpsPointInfo = mUploadGPSFragment?.selectedGPSPointInfo
            if (gpsPointInfo != null) {
                mContentsUploadRequest?.mGeometryInfo?.mLatitude = gpsPointInfo.mLatitude
                mContentsUploadRequest?.mGeometryInfo?.mLongitude = gpsPointInfo.mLongitude
                mContentsUploadRequest?.mGeometryInfo?.mAddress = gpsPointInfo.mPointAddress
                mUploadDataFragment?.setPointAddress(gpsPointInfo.mPointAddress)
                hideGPSPointLayout()
            } else {
                CommonMessageDialog(this@ContentsUploadActivity, getString(R.string.hint_input_address)).showMessage()
            }
        }
        mLlUploadGPS = findViewById(R.id.ll_upload_gps)
        // The map panel starts detached from the frame. showGPSPointLayout re-adds it as the last
        // child, which draws it above the form.
        mFlUploadData?.removeView(mLlUploadGPS)

        mLlSubscribe = findViewById(R.id.ll_subsucribe)
        mBtSaveSubscribe = findViewById(R.id.bt_cancel_subscribe)
        mBtSaveSubscribe?.setOnClickListener { onBackPressed() }
        mBtCancelSubscribe = findViewById(R.id.bt_save_subscribe)
        // Passes the follow entries selected in the list to the data fragment as anglers. It then
        // goes back one step, which closes the follow list when it is the topmost open panel.
        mBtCancelSubscribe?.setOnClickListener {
            mSubscribeListFragment?.getSelectedFollowInfoList()?.values?.toTypedArray()?.let {
                mUploadDataFragment?.addAnglerInfo(it)
            }
            onBackPressed()
        }

        mBtUpload = findViewById(R.id.bt_upload_contents)
        // Starts at once when allowed by the Wi-Fi rule. Otherwise checkWIFIStatus shows a dialog,
        // and the upload starts only from that dialog's confirm button.
        mBtUpload?.setOnClickListener {
            if (checkWIFIStatus()) {
                startContentsUpload()
            }
        }
        mBtCancel = findViewById(R.id.bt_upload_cancel)
        mBtCancel?.setOnClickListener { onBackPressed() }
        mVideoPlayerFragment = supportFragmentManager.findFragmentById(R.id.fragment_local_video_player) as VideoPlayerFragment?

        mUploadPhotoFragment = supportFragmentManager.findFragmentById(R.id.fragment_poi_photo) as UploadPhotoFragment?
        mUploadPhotoFragment?.setUploadPhotoFragmentListener { showGallery(0, "video/*, image/*") }

        mVideoKeyframeListFragment = supportFragmentManager.findFragmentById(R.id.fragment_video_keyframe_list) as VideoKeyFrameListFragment?
        mVideoKeyframeListFragment?.view?.visibility = View.GONE
        mVideoKeyframeListFragment?.setVideoKeyFrameListFragmentListener(object : VideoKeyFrameListFragment.VideoKeyFrameListFragmentListener {
            // Called when extractionThumbnail, started in onActivityResult, finishes. It fills the
            // player from the freshly picked mMediaFileInfo and stores the video dimensions and
            // orientation in the request.
            override fun onExtractionKeyFrameComplete(thumbnailBitmap: Bitmap?, videoWidth: Int, videoHeight: Int, isVerticalVideo: Boolean, isEnablekeyFrame: Boolean) {
                if (mVideoPlayerFragment != null) {
                    mVideoPlayerFragment?.setThumbnailImage(thumbnailBitmap)
                    mVideoPlayerFragment?.setPlayTime(mMediaFileInfo?.playTime)
                    mVideoPlayerFragment?.setContentsHistoryEnabled(false)
                    mVideoPlayerFragment?.setVideoFileName(mMediaFileInfo?.filePath)
                }

                mContentsUploadRequest?.setVideoSize(videoWidth, videoHeight, isVerticalVideo)
            }

            override fun onKeyFrameItemClick(frameMillisecond: Long) {

            }
        })

        // The data fragment does not open panels itself; each click is routed here to the matching
        // show method.
        mUploadDataFragment = supportFragmentManager.findFragmentById(R.id.fragment_upload_data) as UploadDataFragment?
        mUploadDataFragment?.setUploadDataFragmentListener(object : UploadDataFragment.UploadDataFragmentListener {
            override fun onSelectPointType(geoInfoType: DataManager.GeoInfoType) {

            }

            override fun onRecommandTagClick() {
                showRecommandTagLayout()
            }

            override fun onPointClick() {
                showGPSPointLayout()
            }

            override fun onWeatherClick() {
                showWeatherLayout()
            }

            override fun onClickFollowing() {
                showFollowList(true)
            }

            override fun onClickFollower() {
                showFollowList(false)
            }

        })
        mUploadGPSFragment = supportFragmentManager.findFragmentById(R.id.fragment_upload_gps) as UploadGPSFragment?
        mRecommandTagSelectFragment = supportFragmentManager.findFragmentById(R.id.fragment_recommand_tag_select) as RecommandTagSelectFragment?
        mRecommandTagSelectFragment?.setFullScreenPopupMode()
        mRecommandTagSelectFragment?.view?.visibility = View.INVISIBLE
        mRecommandTagSelectFragment?.setRecommandTagSelectFragmentListener(object : RecommandTagSelectFragment.RecommandTagSelectFragmentListener {
            // Selected tags are copied in the LinkedHashMap's insertion order and replace the
            // form's tags. The picker then closes.
            override fun onSelectRecommandTags(selectedMenuItemList: LinkedHashMap<String, CommonConst.RecommandTagMenuItem>) {
                val recommandTagInfoList = ArrayList<RecommandCategoryInfo>()
                for (menuItem in selectedMenuItemList.values) {
                    recommandTagInfoList.add(menuItem.mRecommandCategoryInfo)
                }
                mUploadDataFragment?.setRecommandTagData(recommandTagInfoList, false)
                hideRecommandTagLayout()
            }

            // Closing without confirming discards the picker's pending changes. It clears all tags
            // and reselects the ones the form currently holds, using the same main-tag rule as
            // initializeRecommendTagList, so the next opening shows the last confirmed set.
            override fun onClose() {
                hideRecommandTagLayout()
                mRecommandTagSelectFragment?.deSelectAllTags()

                val inputData = mUploadDataFragment?.getInputData()
                if (inputData != null) {
                    val recommandTagList = inputData.recommandTagList
                    if (recommandTagList != null) {
                        var categoryMainCategoryTagInfo: RecommandCategoryInfo? = null

                        var isSingleInfo = true
                        for (recommandCategoryInfo in recommandTagList) {
                            if (!recommandCategoryInfo.isMultiSelect) {
                                if (recommandCategoryInfo.categoryId == recommandCategoryInfo.categoryGroupID) {
                                    categoryMainCategoryTagInfo = recommandCategoryInfo
                                    continue
                                }
                                isSingleInfo = false
                            }

                            mRecommandTagSelectFragment?.selectTag(recommandCategoryInfo.categoryId)
                        }

                        if (isSingleInfo && categoryMainCategoryTagInfo != null) {
                            mRecommandTagSelectFragment?.selectTag(categoryMainCategoryTagInfo.categoryId)
                        }
                    }
                }
            }
        })
        mWeatherSelectFragment = supportFragmentManager.findFragmentById(R.id.fragment_select_weather) as WeatherSelectFragment?
        mWeatherSelectFragment?.view?.visibility = View.INVISIBLE
        mWeatherSelectFragment?.setWeatherSelectFragmentListener(object : WeatherSelectFragment.WeatherSelectFragmentListener {
            // The chosen weather goes straight into the form, and the picker closes.
            override fun onSelectWeather(weatherType: WeatherSelectFragment.WeatherType) {
                mUploadDataFragment?.setWeather(weatherType)
                hideWeatherLayout()
            }

            override fun onClose() {
                hideWeatherLayout()
            }
        })

        mSubscribeListFragment = supportFragmentManager.findFragmentById(R.id.fragment_subscribe) as FollowListFragment?
        mSubscribeListFragment?.setFollowListFragmentListener(ContentsUploadActivityFollowListListener())
    }

    /**
     * Shows the player in place of the photo view. A non-event video keeps the currently selected
     * point type; an event video is limited to gtEvent.
     */
    private fun initializeVideoUploadContents(contentsInfo: ContentsInfo?, isEvent: Boolean) {
        mUploadPhotoFragment?.view?.visibility = View.GONE
        mVideoPlayerFragment?.view?.visibility = View.VISIBLE
        if(!isEvent){
            mUploadDataFragment?.setPointTypeButtons(mUploadDataFragment?.getSelectedPointType())
        } else {
            mUploadDataFragment?.setPointTypeButtons(DataManager.GeoInfoType.gtEvent)
        }
        mBtSelectMovie?.visibility = View.VISIBLE

        if(!isEvent)
            mUploadDataFragment?.setVideoInputMode()
        else
            mUploadDataFragment?.setEventPhotoMode(mIsSinglePhotoMode)

        // The recommended-tag list is requested only for videos, and the video validation requires
        // at least one tag.
        initializeRecommendTagList(contentsInfo)
    }

    /**
     * Shows the photo view in place of the player and offers the place point types.
     */
    private fun initializePOIUploadContents(isEvent: Boolean) {
        mVideoPlayerFragment?.view?.visibility = View.GONE
        mUploadPhotoFragment?.view?.visibility = View.VISIBLE
        // A single-photo event offers only gtEvent. Every other photo upload gets the full list,
        // with the current selection as the first argument: no selection or gtNone becomes
        // gtUsedSale, so a first-time upload starts on gtUsedSale.
        if (isEvent && mIsSinglePhotoMode)
            mUploadDataFragment?.setPointTypeButtons(DataManager.GeoInfoType.gtEvent)
        else
            mUploadDataFragment?.setPointTypeButtons(
                    mUploadDataFragment?.getSelectedPointType()?.let { if(it == DataManager.GeoInfoType.gtNone) DataManager.GeoInfoType.gtUsedSale else it }
                            ?: DataManager.GeoInfoType.gtUsedSale,
                    DataManager.GeoInfoType.gtFishingPoint,
                    DataManager.GeoInfoType.gtFishingShop,
                    DataManager.GeoInfoType.gtRestaurant,
                    DataManager.GeoInfoType.gtLodge,
                    DataManager.GeoInfoType.gtEquip,
                    DataManager.GeoInfoType.gtPerformance,
                    DataManager.GeoInfoType.gtEtc
            )
        mBtSelectMovie?.visibility = View.GONE

        // Non-event photos use the used-sale input mode; event photos use the event mode with the
        // single-photo flag.
        if(!isEvent)
            mUploadDataFragment?.setUsedSaleInputMode()
        else
            mUploadDataFragment?.setEventPhotoMode(mIsSinglePhotoMode)
    }


    /**
     * Wifi Connected Status에 따라서 계속 할건치 체크 한다
     * 계속할 경우 true 를 리턴
     */
    private fun checkWIFIStatus(): Boolean {
        // Returns true without a dialog when Wi-Fi is connected, or when the user has turned off
        // the upload-on-Wi-Fi setting.
        if (CommonLibDevice.isWifiConnected(this) || !MyInfo.getInstance().userConfigInfo.uploadWifi) {
            return true
        }

        // On mobile data with that setting on, the user is asked to confirm. Confirming calls
        // startContentsUpload directly, without checking again, and the false return keeps the
        // caller from starting a second upload.
        CommonMessageDialog(this, getString(R.string.upload_confirm), getString(R.string.upload_confirm_ok), null, getString(R.string.menu_cancel), object : CommonMessageDialog.CommonMessageDialogListener {
            override fun onConfirmButton1Click() {
                startContentsUpload()
            }

            override fun onConfirmButton2Click() {}

            override fun onCancelButtonClick() {}
        }).showMessage()
        return false
    }

    private fun startContentsUpload() {
        // The angler text field is resolved first, and everything else runs in its completion
        // callback. The tag text field is committed before setRequestData reads the form, so typed
        // but uncommitted tags are included.
        mUploadDataFragment?.setAnglerFromEditText(object : UploadDataFragment.AnglerCheckListener {
            override fun onComplete() {
                mUploadDataFragment?.setTagFromEditText()

                // A failed validation has already shown its own dialog; the activity stays open so
                // the user can correct the input.
                if (!setRequestData())
                    return
                if (mVideoPlayerFragment?.isPlaying == true)
                    mVideoPlayerFragment?.stopVideo(true, true)
                mUploadDataFragment?.hideKeyboard()

                // Service Content 업로드 요청
                val serviceIntent = Intent(this@ContentsUploadActivity, ContentsUploadService::class.java)
                // Mode and file fields are written here rather than in setRequestData.
                // mLocalFilePath is null in modify mode when no new media was picked.
                mContentsUploadRequest?.mIsVideoUpload = mIsVideoUploadMode
                mContentsUploadRequest?.mLocalFilePath = mMediaFileInfo?.filePath
                // The POI material type is sent only for photo uploads, because video uploads use
                // the fixed category "V01".
                if (!mIsVideoUploadMode) {
                    mContentsUploadRequest?.mPoiMaterialType = mUploadDataFragment?.getSelectedPointType()?.value
                }
                mContentsUploadRequest?.mIsModify = mIsModifyMode
                mContentsUploadRequest?.mIsEvent = mIsEventMode
                mContentsUploadRequest?.mEventTag = mEventTag

                serviceIntent.putExtra("UPLOAD_REQUEST_INFO", mContentsUploadRequest)

                // From Android 8.0 a background start must use startForegroundService, and the
                // service then has to call startForeground promptly or the system stops it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    startForegroundService(serviceIntent)
                else
                    startService(serviceIntent)

                mUploadDataFragment?.saveAutoCompleteTextString()

                if (mIsModifyMode)
                    CommonMessageDialog.showToastMessage(this@ContentsUploadActivity, getString(R.string.complete_request_contents_modify))
                else
                    CommonMessageDialog.showToastMessage(this@ContentsUploadActivity, getString(R.string.complete_request_contents_upload))
                // The activity closes right after the service is started, so the upload continues
                // in the service without this screen.
                finish()
            }
        })
    }

    /**
     * Validates the form and copies it into mContentsUploadRequest. It returns false after showing
     * a message when a check fails, in which case none of the fields below are written.
     */
    private fun setRequestData(): Boolean {
        val pointType: DataManager.GeoInfoType? = mUploadDataFragment?.getSelectedPointType()
        var categoryID = pointType?.value
        var pointTypeText: String? = pointType?.typeText

        val uploadData = mUploadDataFragment?.getInputData()

        if (mIsVideoUploadMode) {
            if (!checkValidVideoUploadData(uploadData))
                return false
        } else {
            if (!checkValidDefaultUploadData(uploadData))
                return false
        }

        val myLoginUserInfo = MyInfo.getInstance().loginUserInfo
        var tagString: String? = ""
        // Video uploads use the recommended-tag string and the fixed category "V01" with an empty
        // category name. Photo uploads keep the selected point type's value and text and start
        // with an empty tag string.
        if (mIsVideoUploadMode) {
            tagString = uploadData?.recommandTagString
            categoryID = "V01"
            pointTypeText = ""

            val selectedSingleTagInfo = mRecommandTagSelectFragment?.selectedSingleTagGroupInfo
            if (selectedSingleTagInfo != null) {
                val tag = selectedSingleTagInfo.mRecommandCategoryInfo.categoryNm
                if (tag != null && tag != "")
                    // Example: a single-group tag named "Night" and a recommended string T give
                    // the separator string, then "Night,", then T, so the single-group tag always
                    // comes first.
                    tagString = getString(R.string.tag_separator) + tag + "," + tagString
            }
        }

        mContentsUploadRequest?.mCategoryID = categoryID
        mContentsUploadRequest?.mTitle = uploadData?.title
        // The user ID is sent only for new uploads; a modification leaves the request's user ID
        // unset.
        if(!mIsModifyMode)
            mContentsUploadRequest?.mUserID = myLoginUserInfo.getmUserID()
        // The start and end dates are both set to the current time-zone date string at the moment
        // of upload.
        mContentsUploadRequest?.mStartDate = CommonLib.getInstance().timeZoneDateFromString
        mContentsUploadRequest?.mEndDate = mContentsUploadRequest?.mStartDate
        mContentsUploadRequest?.mDescription = uploadData?.description
        mContentsUploadRequest?.mWorkgroupID = myLoginUserInfo.getmMainWorkGroupId()
        if(!mIsModifyMode) {
            mContentsUploadRequest?.mVideoTitle = mMediaFileInfo?.title
            mContentsUploadRequest?.mFileSize = mMediaFileInfo?.size ?: 0L
            mContentsUploadRequest?.mDuration = mMediaFileInfo?.durationByHHMMSS00
        }

        val userTag: String? = uploadData?.userTagString
        // A comma is added only when both parts are non-empty. For example, "" with "u" gives "u",
        // "t" with "u" gives "t,u", and "t" with "" gives "t".
        mContentsUploadRequest?.mTag = if (userTag != null) {
            tagString + (if (tagString != "" && userTag != "") "," else "") + userTag
        } else {
            tagString
        }

        mContentsUploadRequest?.mAnglerIDs = uploadData?.anglerIDs
        // An absent or empty angler list is sent as a single space, never as an empty string.
        if (mContentsUploadRequest?.mAnglerIDs == null || mContentsUploadRequest?.mAnglerIDs == "") {
            mContentsUploadRequest?.mAnglerIDs = " "
        }
        // The geometry type is always the selected point type, even in video mode where the
        // category is "V01".
        mContentsUploadRequest?.mGeometryInfo?.mGeometryType = pointType?.value
        mContentsUploadRequest?.mFishingInfo?.mCategoryID = categoryID
        mContentsUploadRequest?.mFishingInfo?.mCategoryName = pointTypeText
        mContentsUploadRequest?.mFishingInfo?.mFishingDate = uploadData?.date
        mContentsUploadRequest?.mFishingInfo?.mFishingWeather = uploadData?.weatherCode
        mContentsUploadRequest?.mFishingInfo?.mFishingArrangements = uploadData?.arrangements
        mContentsUploadRequest?.mFishingInfo?.mFishName = uploadData?.fish
        return true
    }

    /**
     * Video checks run first in a fixed order: the local file (new uploads only), at least one
     * recommended tag, fish, then arrangements. The shared checks follow. The first failure shows
     * its message and stops.
     */
    private fun checkValidVideoUploadData(uploadData: UploadDataFragment.UploadData?): Boolean {
        if (!mIsModifyMode) {
            if (mMediaFileInfo == null || !File(mMediaFileInfo?.filePath ?: "").exists()) {
                CommonMessageDialog(this, getString(R.string.upload_need_movie)).showMessage()
                return false
            }
        }

        // The !! requires getInputData to return data in video mode; a null value throws here
        // instead of showing a message.
        val recommandTagCount = uploadData!!.recommandTagCount
        if (recommandTagCount <= 0) {
            CommonMessageDialog(this, getString(R.string.upload_invalid_tag)).showMessage()
            return false
        }
        if (uploadData.fish == null || uploadData.fish == "") {
            CommonMessageDialog(this, getString(R.string.upload_invalid_fish)).showMessage()
            return false
        }
        if (uploadData.arrangements == null || uploadData.arrangements == "") {
            CommonMessageDialog(this, getString(R.string.upload_invalid_arrangements)).showMessage()
            return false
        }
        return checkValidDefaultUploadData(uploadData)
    }

    /**
     * New uploads need an existing local file, and every upload needs a title. Only the first
     * failing check shows a message.
     */
    private fun checkValidDefaultUploadData(uploadData: UploadDataFragment.UploadData?): Boolean {
        if (!mIsModifyMode) {
            if (mMediaFileInfo == null || !File(mMediaFileInfo?.filePath ?: "").exists()) {
                CommonMessageDialog(this, getString(R.string.upload_need_image)).showMessage()
                return false
            }
        }

        if (uploadData == null || uploadData.title == null || uploadData.title == "") {
            CommonMessageDialog(this, getString(R.string.input_check_title)).showMessage()
            return false
        }

        // The remaining fields are skipped only for an event photo in single-photo mode. An event
        // video, or an event photo not in single-photo mode, is still checked in full.
        if(!mIsEventMode || mIsVideoUploadMode || !mIsSinglePhotoMode)
        {
            if (uploadData.point == null || uploadData.point == "")
            {
                CommonMessageDialog(this, getString(R.string.upload_invalid_pont)).showMessage()
                return false
            }
            // An empty date or weather is accepted only when the selected point type is
            // gtUsedSale. The point and description are required for every type.
            if (uploadData.date == null || uploadData.date == "")
            {
                val pointType: DataManager.GeoInfoType? = mUploadDataFragment?.getSelectedPointType()
                if(pointType != DataManager.GeoInfoType.gtUsedSale) {
                    CommonMessageDialog(this, getString(R.string.upload_invalid_date)).showMessage()
                    return false
                }
            }
            if (uploadData.weatherCode == null || uploadData.weatherCode == "") {
                val pointType: DataManager.GeoInfoType? = mUploadDataFragment?.getSelectedPointType()
                if(pointType != DataManager.GeoInfoType.gtUsedSale) {
                    CommonMessageDialog(this, getString(R.string.upload_invalid_weather)).showMessage()
                    return false
                }
            }

            if (uploadData.description == null || uploadData.description == "") {
                CommonMessageDialog(this, getString(R.string.input_check_description)).showMessage()
                return false
            }
        }
        return true
    }

    /**
     * Loads and shows the following list (true) or the follower list (false). getAnglerInfo runs
     * first with the current selection, and the panel work happens in its callback.
     */
    private fun showFollowList(isFollowing: Boolean) {
        mUploadDataFragment?.getAnglerInfo(mSubscribeListFragment?.getSelectedFollowInfoList()) {
            // The list is cleared and requested again from the server only when mIsInitFollowing
            // differs from the requested kind; otherwise the loaded list is redrawn as it is.
            if (mSubscribeListFragment?.mIsInitFollowing != isFollowing) {
                mSubscribeListFragment?.mIsFollowingList = isFollowing

                val myUserID = MyInfo.getInstance().loginUserInfo.getmUserID()

                mSubscribeListFragment?.setSelectMode(SubscribeMode.SM_SELECT)
                mSubscribeListFragment?.clearFollowList()
                if (mSubscribeListFragment?.mIsFollowingList == true) {
                    mSubscribeListFragment?.requestFollowingList(myUserID)
                } else {
                    mSubscribeListFragment?.requestFollowerList(myUserID)
                }
            } else {
                mSubscribeListFragment?.notifyDataSetChanged()
            }

            if (mSubscribeListFragment?.mIsFollowingList == true) {
                mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.folowing_title))
            } else {
                mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.folower_title))
            }
            // The title follows mIsFollowingList after any switch, and the panel fades in over the
            // form.
            CommonAnimation.fadeInAnimation(this@ContentsUploadActivity, mLlSubscribe, true)
        }
    }

    /**
     * Fades the follow panel out and puts back the upload title for the current video, modify or
     * photo mode.
     */
    private fun hideFollowList() {
        CommonAnimation.fadeInAnimation(this@ContentsUploadActivity, mLlSubscribe, false)
        if (mIsVideoUploadMode) {
            if (mIsModifyMode)
                mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.upload_title_video_modify))
            else
                mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.upload_title_video))
        } else
            mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.upload_title_poi))
        mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.SEARCH)
    }

    /**
     * Opens the map panel for choosing the upload location. Video playback is stopped first, and
     * video uploads always use gtVideoPoint as the marker type.
     */
    private fun showGPSPointLayout() {
        if (mIsVideoUploadMode)
            mVideoPlayerFragment?.stopVideo(false, true)

        val pointType = if(mIsVideoUploadMode) DataManager.GeoInfoType.gtVideoPoint
                        else mUploadDataFragment?.getSelectedPointType()

        mUploadGPSFragment?.setGeoInfoType(pointType)

        // The start position is the request's current point when both coordinates are non-zero,
        // otherwise the picked media's GPS position, otherwise (0, 0). For example, latitude 37.5
        // with longitude 0.0 falls through to the media position.
        if (mContentsUploadRequest?.mGeometryInfo?.mLatitude != 0.0 && mContentsUploadRequest?.mGeometryInfo?.mLongitude != 0.0) {
            mUploadGPSFragment?.initializeUploadGPSFragment(mContentsUploadRequest!!.mGeometryInfo.mLatitude, mContentsUploadRequest!!.mGeometryInfo.mLongitude)
        } else if (mMediaFileInfo != null) {
            mUploadGPSFragment?.initializeUploadGPSFragment(mMediaFileInfo!!.latitude, mMediaFileInfo!!.longitude)
        } else {
            mUploadGPSFragment?.initializeUploadGPSFragment(0.0, 0.0)
        }

        // addView throws when a view already has a parent, so the panel is removed first.
        // Re-adding it also makes it the last child, drawn on top of the form.
        mFlUploadData?.removeView(mLlUploadGPS)
        mFlUploadData?.addView(mLlUploadGPS)
        mLlUploadGPS?.visibility = View.VISIBLE
        // The search menu appears only while the map is open, so typed addresses can move the
        // marker.
        mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.upload_title_gps_point))
        mNavigatorFragment?.showMenu(NavigatorBaseFragment.NavigatorMenu.SEARCH)
    }

    /**
     * Detaches the map panel again, restores the mode title and hides the search menu. The chosen
     * point was already saved by the select button.
     */
    private fun hideGPSPointLayout() {
        mLlUploadGPS?.visibility = View.GONE
        mFlUploadData?.removeView(mLlUploadGPS)
        if (mIsVideoUploadMode) {
            if (mIsModifyMode)
                mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.upload_title_video_modify))
            else
                mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.upload_title_video))
        } else
            mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.upload_title_poi))
        mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.SEARCH)
    }

    /**
     * The keyboard is hidden so it does not cover the full-screen tag picker.
     */
    private fun showRecommandTagLayout() {
        CommonAnimation.fadeInAnimation(this, mRecommandTagSelectFragment?.view, true)
        mUploadDataFragment?.hideKeyboard()
    }

    private fun hideRecommandTagLayout() {
        CommonAnimation.fadeInAnimation(this, mRecommandTagSelectFragment?.view, false)
    }

    /**
     * The keyboard is hidden so it does not cover the weather picker.
     */
    private fun showWeatherLayout() {
        CommonAnimation.fadeInAnimation(this, mWeatherSelectFragment?.view, true)
        mUploadDataFragment?.hideKeyboard()
    }

    private fun hideWeatherLayout() {
        CommonAnimation.fadeInAnimation(this, mWeatherSelectFragment?.view, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request code 0 is the one every showGallery call in this activity uses. A cancelled pick
        // keeps the current screen if media was already chosen or existing contents are being
        // modified, but otherwise closes the activity if nothing was ever picked, because the
        // screen has nothing to upload.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            var uri = intent?.data
            // The MIME type comes from the content resolver. A null URI or an unknown type leaves
            // both flags false.
            val mimeType = uri?.let { contentResolver.getType(it) }

            val isVideoMimeType = mimeType?.contains("video") == true
            val isImageMimeType = mimeType?.contains("image") == true
            // Re-running initialize with the new MIME type switches the layout. A photo picked
            // after a video, or the reverse, therefore rebuilds the form for the new media.
            initialize(null, isVideoMimeType, mIsEventMode, mIsSinglePhotoMode)
            if (isVideoMimeType) {
                if (uri?.scheme == "file") {
                    val uriString = uri.toString()
                    val path = Uri.parse(uriString).path

                    contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                            "_data = ?", arrayOf(path.toString()), null)?.use { cursor ->
                        if (cursor.moveToNext()) {
                            // The first matching row's _id is used to build the content URI. With
                            // no matching row the original URI is kept.
                            val id = cursor.getInt(cursor.getColumnIndex("_id"))
                            uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id.toLong())
                        }
                    }
                }

                val videoFileInfo = MediaFileInfo()
                videoFileInfo.setFileInfoFromVideo(this, uri)
                // The new media replaces mMediaFileInfo. Thumbnail extraction runs asynchronously,
                // and its completion callback finishes setting up the player.
                mVideoPlayerFragment?.setPlayButtonVisible(true)
                mMediaFileInfo = videoFileInfo
                if (videoFileInfo.filePath != null)
                    mVideoKeyframeListFragment?.extractionThumbnail(videoFileInfo.filePath)
                if (mMediaFileInfo != null) {
                    val latitude = mMediaFileInfo!!.latitude
                    val longitude = mMediaFileInfo!!.longitude
                    // GPS tags are used only when both coordinates are non-zero. They are
                    // reverse-geocoded and written to both the request and the form, replacing any
                    // earlier point.
                    if (latitude != 0.0 && longitude != 0.0) {
                        mContentsUploadRequest?.mGeometryInfo?.mLatitude = latitude
                        mContentsUploadRequest?.mGeometryInfo?.mLongitude = longitude
                        val address = CommonLibGPS.getAddress(this, latitude, longitude)
                        mContentsUploadRequest?.mGeometryInfo?.mAddress = address
                        mUploadDataFragment?.setPointAddress(address)
                    }
                }
                // The shooting date is applied only when the media has one.
                mMediaFileInfo?.shootingDate?.let { mUploadDataFragment?.setDate(it) }
            } else if (isImageMimeType) {
                val photoFileInfo = MediaFileInfo()
                if (uri?.scheme == "file")
                    photoFileInfo.setFileInfoFromFilePath(uri?.path)
                else
                    photoFileInfo.setFileInfoFromPhoto(this, uri)
                mUploadPhotoFragment?.setPhotoImage(uri, false)
                mMediaFileInfo = photoFileInfo
                photoFileInfo.shootingDate?.let { mUploadDataFragment?.setDate(it) }
                val latitude = photoFileInfo.latitude
                val longitude = photoFileInfo.longitude
                if (latitude != 0.0 && longitude != 0.0) {
                    mContentsUploadRequest?.mGeometryInfo?.mLatitude = latitude
                    mContentsUploadRequest?.mGeometryInfo?.mLongitude = longitude
                    val address = CommonLibGPS.getAddress(this, latitude, longitude)
                    mContentsUploadRequest?.mGeometryInfo?.mAddress = address
                    mUploadDataFragment?.setPointAddress(address)
                }
            }
        } else if (mMediaFileInfo == null && !mIsModifyMode) {
            finish()
            return
        }
        // Runs after every pick, and after a cancelled pick that does not close the activity, to
        // move input focus to the next field.
        mUploadDataFragment?.setNextFocus()
    }

    /**
     * Video playback is stopped whenever the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (mIsVideoUploadMode)
            mVideoPlayerFragment?.stopVideo(false, true)
    }

    /**
     * Errors while dismissing the player controller are ignored, so super.onDestroy is always
     * reached.
     */
    override fun onDestroy() {
        try{
            if(mVideoPlayerFragment != null)
                mVideoPlayerFragment!!.dismissController()
        }catch (e: Exception){}
        super.onDestroy()
    }

    /**
     * Closes only the topmost overlay, in this order: full-screen video, map, tag picker, weather
     * picker, follow list. With none open, it asks before leaving, using modify or upload wording;
     * only the confirm button finishes the activity.
     */
    override fun onBackPressed() {
        if(mVideoPlayerFragment?.isFullScreen == true) {
            mVideoPlayerFragment?.setFullScreen(false)
        } else if(mLlUploadGPS?.visibility == View.VISIBLE) {
            hideGPSPointLayout()
        } else if(mRecommandTagSelectFragment != null && mRecommandTagSelectFragment!!.view != null
                && mRecommandTagSelectFragment!!.view!!.visibility == View.VISIBLE) {
            hideRecommandTagLayout()
        } else if(mWeatherSelectFragment != null && mWeatherSelectFragment!!.view != null
                && mWeatherSelectFragment!!.view!!.visibility == View.VISIBLE) {
            hideWeatherLayout()
        } else if(mSubscribeListFragment != null && mSubscribeListFragment!!.view != null
                && mLlSubscribe?.visibility == View.VISIBLE) {
            hideFollowList()
        } else {
            var msgId = R.string.upload_finish_confirm
            var btnText = R.string.upload_finish_confirm_ok
            if(mIsModifyMode) {
                msgId = R.string.modify_finish_confirm
                btnText = R.string.modify_finish_confirm_ok
            }
            CommonMessageDialog(this, getString(msgId), getString(btnText), null, getString(R.string.close), object : CommonMessageDialog.CommonMessageDialogListener {
                override fun onConfirmButton1Click() {
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    finish()
                }

                override fun onConfirmButton2Click() {}

                override fun onCancelButtonClick() {}
            }).showMessage()
        }
    }

}
