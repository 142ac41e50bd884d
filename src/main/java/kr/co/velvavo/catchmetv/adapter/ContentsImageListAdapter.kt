/*
 * Shows a grid of content items in a RecyclerView, optionally preceded by two header rows for a
 * user's channel: a profile row and a menu row that serves as the sticky header. Whether the
 * headers exist depends only on channelUserID being non-null, and every position-based method then
 * shifts adapter positions by headerCount to reach contentsList indexes. Content enters through
 * initialize and addList, and binding a row near the end of the list asks the listener for another
 * page. The header holders are kept when created so that initializeHeader, setHeaderMenuEnable and
 * the sticky-header decoration can reach them, while the profile row loads user, following and
 * channel data from the server itself. Item clicks and the per-item menu are forwarded to the
 * listeners according to the current MenuType and the logged-in user.
 */
package kr.co.velvavo.catchmetv.adapter

import android.app.AlertDialog
import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.asynctask.request.ChannelListRequest
import kr.co.velvavo.catchmetv.asynctask.userService.ContentsLikeRequest
import kr.co.velvavo.catchmetv.asynctask.userService.FollowingCheckRequest
import kr.co.velvavo.catchmetv.asynctask.userService.FollowingUserRequest
import kr.co.velvavo.catchmetv.common.CommonConst
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.component.HorizontalTextMenu
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.channel.ChannelInfo
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.data.join.UserInfo
import kr.co.velvavo.catchmetv.listener.ActivitySwitchingListener
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.CommonRequest

/**
 * A null channelUserID means no header rows at all, so every content row sits at its own
 * contentsList index. The field is a var because initializeHeader can set it later, which switches
 * the adapter into header mode.
 */
class ContentsImageListAdapter(
    private val context: Context,
    private val spanCount: Int,
    private var channelUserID: String?,
    private val activitySwitchingListener: ActivitySwitchingListener?,
    val contentsImageListAdapterListener: ContentsImageListAdapterListener?,
    private val contentsImageListChannelInfoListener: ContentsImageListChannelInfoListener?,
    private val contentsImageListChannelMenuListener: ContentsImageListChannelMenuListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickHeaderItemDecoration.StickyHeaderInterface {

    /**
     * Number of header rows before the first content row when channelUserID is set: the channel
     * row at position 0 and the menu row at position 1.
     */
    val headerCount = 2
    private val viewTypeChannel = 0
    private val viewTypeMenu = 1
    val viewTypeContents = 2

    /**
     * Holds the most recently created channel row holder so initializeHeader can reload it; it
     * stays null until RecyclerView creates that row.
     */
    var channelInfoViewHolder: ViewHolderChannel? = null
    /**
     * Holds the most recently created menu row holder; getHeaderView returns its itemView and
     * setHeaderMenuEnable reaches its menu through it.
     */
    var headerMenuViewHolder: ViewHolderMenu? = null

    val contentsList:MutableList<ContentsListInfo> = ArrayList()
    /**
     * Stays null until the first addList call, and addList overwrites it on every call, so it
     * always reflects the last batch added.
     */
    private var menuType: MenuType? = null

    /**
     * The constant name is used as the key of a menu item and value as its visible label;
     * setHeaderMenuEnable and ViewHolderMenu.initialize must use the same names.
     */
    enum class MyUserMenu(val value: String) {
        MUMContents("콘텐츠"),
        MUMPoint("포인트"),
        MUMBookmark("북마크"),
        MUMHistory("즐겨찾기")
    }

    enum class MenuType { NONE, CONTENTS, FAVORITES, EVENT }

    /**
     * Only the menu row is a header. When channelUserID is null, getItemViewType never returns
     * viewTypeMenu, so no position is a header.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == viewTypeMenu
    }

    /**
     * Walks backward from itemPosition until it finds a header row. Example: with headers present,
     * item 5 checks 5, 4, 3, 2 and stops at 1. Without headers the loop reaches 0 without a match
     * and returns -1.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var itemPosition = itemPosition
        var headerPosition = -1
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition
                break
            }
            itemPosition -= 1
        } while (itemPosition >= 0)
        return headerPosition
    }

    /**
     * Returns null until the menu holder has been created.
     */
    override fun getHeaderView(headerPosition: Int): View? {
        return headerMenuViewHolder?.itemView
    }

    /**
     * Splits the header width into equal slots that match the items ViewHolderMenu.initialize
     * adds: four for the owner of the channel, two for anyone else. Example: width 400 and x 150
     * gives Point for the owner (150 is not below 100 but is below 200) and Contents for others
     * (150 is below 200).
     */
    override fun onHeaderClick(itemPosition: Int, width: Int, x: Int, y: Int) {
        val isVisit = MyInfo.getInstance().isVisit()
        val loginUserInfo = MyInfo.getInstance().getLoginUserInfo()
        // Uses the same owner test as ViewHolderMenu.initialize, so the number of slots agrees
        // with the number of menu items shown.
        if (!isVisit && loginUserInfo.getmUserID() == channelUserID) {
            if (x < width / 4) {
                setHeaderMenuEnable(MyUserMenu.MUMContents.name)
                contentsImageListChannelMenuListener?.onContentsListClick()
            } else if (x < (width * 2) / 4) {
                setHeaderMenuEnable(MyUserMenu.MUMPoint.name)
                contentsImageListChannelMenuListener?.onPointClick()
            } else if (x < (width * 3) / 4) {
                setHeaderMenuEnable(MyUserMenu.MUMBookmark.name)
                contentsImageListChannelMenuListener?.onBookmarkClick()
            } else if (x <= (width * 4) / 4) {
                setHeaderMenuEnable(MyUserMenu.MUMHistory.name)
                contentsImageListChannelMenuListener?.onHistoryContentsListClick()
            }
        } else {
            if (x < width / 2) {
                setHeaderMenuEnable(MyUserMenu.MUMContents.name)
                contentsImageListChannelMenuListener?.onContentsListClick()
            } else if (x <= (width * 2) / 2) {
                setHeaderMenuEnable(MyUserMenu.MUMPoint.name)
                contentsImageListChannelMenuListener?.onPointClick()
            }
        }
    }

    /**
     * Header types are returned only at positions 0 and 1, and only while channelUserID is
     * non-null; every other position is a content row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (channelUserID != null && position == 0) {
            viewTypeChannel
        } else if (channelUserID != null && position == 1){
            viewTypeMenu
        } else {
            viewTypeContents
        }
    }

    /**
     * Each header row gets its own constant id. A content row uses the hash code of its assetID,
     * or 0 when assetID is null. Example: with headers, position 4 reads contentsList[2].
     */
    override fun getItemId(position: Int): Long {
        return if (channelUserID != null) {
            if(getItemViewType(position) == viewTypeChannel) {
                1999410308L
            } else if (getItemViewType(position) == viewTypeMenu) {
                -973073026L
            } else {
                (contentsList.get(position-headerCount).assetID?.hashCode() ?: 0).toLong()
            }
        } else {
            (contentsList.get(position).assetID?.hashCode() ?: 0).toLong()
        }
    }

    /**
     * Example: 10 contents with a channel header give 12 rows; without one they give 10.
     */
    override fun getItemCount(): Int {
        return if (channelUserID != null) {
            contentsList.size + headerCount
        } else {
            contentsList.size
        }
    }
    /**
     * The header holders are stored as they are created, which gives initializeHeader and
     * getHeaderView their targets.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == viewTypeChannel) {
            channelInfoViewHolder = ViewHolderChannel(parent)
            channelInfoViewHolder as ViewHolderChannel
        } else if(viewType == viewTypeMenu) {
            headerMenuViewHolder  = ViewHolderMenu(parent)
            headerMenuViewHolder as ViewHolderMenu
        }else {
            ViewHolderContents(parent)
        }
    }

    /**
     * Header rows are not bound here: the channel row loads its own data in its init block and the
     * menu row builds itself in its own. Content positions are shifted back by headerCount, so
     * with headers position 3 binds contentsList[1].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderContents) {
            if (channelUserID != null) {
                bindViewHolder(holder, position - headerCount)
            } else {
                bindViewHolder(holder, position)
            }
        }
    }

    /**
     * channelUserID is set first because ViewHolderMenu.initialize reads it for the owner check.
     * If a holder does not exist yet, its call is skipped, and a holder created later reads the
     * new channelUserID in its init block.
     */
    fun initializeHeader(userID: String) {
        channelUserID = userID
        channelInfoViewHolder?.requestUserInfo(userID)
        headerMenuViewHolder?.initialize()
    }

    /**
     * key must be a MyUserMenu constant name, since those names are the keys the menu items are
     * added under.
     */
    fun setHeaderMenuEnable(key: String) {
        headerMenuViewHolder?.mMyPageMenu?.setMenuEnable(key)
    }

    /**
     * position here is already a contentsList index, not an adapter position.
     */
    private fun bindViewHolder(holder: ViewHolderContents, position: Int) {
        val info: ContentsListInfo = contentsList.get(position)

        // Transcoding is checked before error, so an item flagged as both shows the transcoding
        // image. Only items in neither state load their own thumbnail URI.
        if (info.isFileTranscoding()) {
            Glide.with(context)
                .load(R.drawable.image_transcoding)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .placeholder(R.color.transparent)
                .into(holder.ivVideoThumbnail)
        } else if (info.isFileError()) {
            Glide.with(context)
                .load(R.drawable.image_error)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .placeholder(R.color.transparent)
                .into(holder.ivVideoThumbnail)
        } else {
            Glide.with(context)
                .load(info.thumbnailFirstURI)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .placeholder(R.color.transparent)
                .into(holder.ivVideoThumbnail)
        }

        // The more button needs both a menu type other than NONE and EVENT and an item that is
        // normal, transcoding or in error. A null menuType, before the first addList, is not equal
        // to NONE and passes the first test.
        if (menuType != MenuType.NONE && this.menuType != MenuType.EVENT && (info.isNormalFile() || info.isFileTranscoding() || info.isFileError())) {
            holder.btMoreMenu.visibility = View.VISIBLE
        } else {
            holder.btMoreMenu.visibility = View.GONE
        }

        // Play time is shown only for normal files with a valid video URI and never in the EVENT
        // list.
        if (this.menuType != MenuType.EVENT && info.isValidVideoURI && info.isNormalFile()) {
            val playTime: String? = info.playTime
            holder.tvPlayTime.text = playTime
            holder.tvPlayTime.visibility = View.VISIBLE
        } else {
            holder.tvPlayTime.visibility = View.GONE
        }

        val title: String? = info.title
        holder.tvTitle.text = title

        // Pages in more items before the end is reached. The range check requires position + 1 <=
        // itemCount < listMaxCount, so it only fires while more items can still come from the
        // server. For example, 20 contents give lastItem = 20 - 6 - 1 = 13. The listener is then
        // called at position 13 with false and at position 19 with true.
        val itemCount = contentsList.size
        if (itemCount in (position + 1) until info.listMaxCount) {
            val lastItem = itemCount - (itemCount.toFloat() * 0.3f).toInt() - 1 //뒤에서 30% 위치
            val lastPosition: Boolean = position == itemCount - 1
            if (position == lastItem || lastPosition) { //맨 마지막이거나 30% 위치에서 호출 한다.
                contentsImageListAdapterListener?.onScrollLastPosition(lastPosition)
            }
        }

    }

    /**
     * Clearing happens even when the new list is null, which leaves the adapter empty. menuType is
     * updated only when a list is given.
     */
    fun initialize(contentsList: List<ContentsListInfo>?, menuType: MenuType) {
        clearContentsList() //화면 갱신으로 기존 데이터를 초기화 한다.
        if (contentsList != null) {
            addList(contentsList, menuType)
        }
    }

    /**
     * insertPosition is read before adding, and itemCount already includes the header rows, so the
     * inserted range is in adapter positions. Example: 2 headers and 10 contents insert 5 new
     * items at positions 12 to 16.
     */
    fun addList(_contentsList: List<ContentsListInfo>, _menuType: MenuType) {
        menuType = _menuType
        val insertPosition: Int = itemCount
        this.contentsList.addAll(_contentsList)
        notifyItemRangeInserted(insertPosition, _contentsList.size)
    }

    /**
     * position is a contentsList index. The removal is reported at the matching adapter position,
     * so index 0 is reported as position 2 when headers are present. The remaining content count
     * is returned.
     */
    fun deleteList(position: Int): Int {
        contentsList.removeAt(position)
        notifyItemRemoved(if (channelUserID != null) position + headerCount else position)
        return contentsList.size
    }

    /**
     * Takes a contentsList index, not an adapter position.
     */
    fun getItem(position: Int): ContentsListInfo {
        return contentsList[position]
    }

    /**
     * A full data-set change also rebinds the header rows, but onBindViewHolder does nothing for
     * them.
     */
    fun clearContentsList() {
        contentsList.clear()
        notifyDataSetChanged()
    }

    /**
     * Created whenever RecyclerView needs the channel row. It fetches its own data from the server
     * in init, using the adapter's channelUserID at that moment.
     */
    inner class ViewHolderChannel(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_channel_info, parent, false)
    ) {
         private val mLlParent: LinearLayout = itemView.findViewById(R.id.ll_parent)
         private val mTvChannelName: TextView = itemView.findViewById(R.id.tv_channel_name)
         private val mIvProfilePhoto: ImageView = itemView.findViewById(R.id.iv_profile_photo)
         private val mIvUserType: ImageView = itemView.findViewById(R.id.iv_user_type)
         private val mTvNickName: TextView = itemView.findViewById(R.id.tv_nickname)
         private val mTvChannelDescription: TextView = itemView.findViewById(R.id.tv_channel_description)
         private val mLlDescription: LinearLayout = itemView.findViewById(R.id.ll_description)
         private val mTvDescription: TextView = itemView.findViewById(R.id.tv_description)
         private val mLlMessageBox: LinearLayout = itemView.findViewById(R.id.ll_message_box)
         private val mTvMessageBox: TextView = itemView.findViewById(R.id.tv_message_box)
         private val mIvNewMessage: ImageView = itemView.findViewById(R.id.iv_new_message)
         private val mLlNotifications: LinearLayout = itemView.findViewById(R.id.ll_notifications)
         private val mLlConfig: LinearLayout = itemView.findViewById(R.id.ll_config)
         private val mBtFollowing: ImageButton = itemView.findViewById(R.id.bt_following)

        /**
         * Assigned in init before requestUserInfo is called at the end of init, because
         * requestUserInfo passes it to HttpRequestTask.
         */
        private lateinit var mUserInfoRequestTaskListener: HttpRequestTask.HttpRequestTaskListener

        init {
            DataManager.getInstance().setResizeViewFromDeviceScale(mLlParent)

            // A guest is sent to the join dialog and an uncertified user to the certification
            // dialog before any request is made. Otherwise the selected state decides between
            // unfollowing and following.
            mBtFollowing.setOnClickListener {
                if (MyInfo.getInstance().isVisit()) {
                    CommonMessageDialog.showJoinDialog(context, activitySwitchingListener, false)
                    return@setOnClickListener
                }

                if (!MyInfo.getInstance().getLoginUserInfo().isCertification) {
                    CommonMessageDialog.showCertificationDialog(context, activitySwitchingListener, false)
                    return@setOnClickListener
                }

                if (mBtFollowing.isSelected) {
                    val followingUserRequestInfo: FollowingUserRequest.FollowingUserRequestInfo =
                        FollowingUserRequest.FollowingUserRequestInfo()
                    followingUserRequestInfo.mMyID = MyInfo.getInstance().getLoginUserInfo().getmUserID()
                    followingUserRequestInfo.mFollowingUserID = channelUserID

                    FollowingUserRequest.executeUnfollowing(
                        followingUserRequestInfo
                    ){needSubscribeUpdate: Boolean ->
                        if (needSubscribeUpdate) {
                            // The selected state changes only after the server confirms, and the
                            // user info is reloaded so the subscriber count shown by
                            // setChannelInfo is fetched again.
                            mBtFollowing.isSelected = false
                            requestUserInfo(channelUserID)
                        } else {
                            val errMsg = context.getString(R.string.error_request)
                            CommonMessageDialog(context, errMsg).showMessage()
                        }
                    }
                } else {
                    val followingUserRequestInfo: FollowingUserRequest.FollowingUserRequestInfo = FollowingUserRequest.FollowingUserRequestInfo()
                    followingUserRequestInfo.mMyID = MyInfo.getInstance().getLoginUserInfo().getmUserID()
                    followingUserRequestInfo.mFollowingUserID = channelUserID

                    FollowingUserRequest.executeFollowing(
                        followingUserRequestInfo
                    ){needSubscribeUpdate: Boolean ->
                        if (needSubscribeUpdate) {
                            mBtFollowing.isSelected = true
                            requestUserInfo(channelUserID)
                        } else {
                            val errMsg = context.getString(R.string.error_request)
                            CommonMessageDialog(context, errMsg).showMessage()
                        }
                    }
                }
            }

            // Here result is treated as an error flag: it is combined with a failed request, so
            // either one shows the error dialog and skips parsing.
            mUserInfoRequestTaskListener = HttpRequestTask.HttpRequestTaskListener { result, isSuccess, xmlReceived, e ->
                var result = result
                result = result or !isSuccess

                try {
                    if (result) {
                        val errorMsg: String = context.getString(R.string.error_user_info)
                        CommonMessageDialog(context, errorMsg).showMessage()
                        return@HttpRequestTaskListener
                    }

                    // Any exception while parsing the reply or filling the views is caught below
                    // and ends in the same error dialog as a failed request.
                    val nodeRoot = CommonXmlLib.getXmlRootNodeFromString(xmlReceived)

                    val userInfo = UserInfo()
                    userInfo.loadFromXml(nodeRoot)

                    setChannelInfo(userInfo)
                } catch (e: Exception) {

                    val errorMsg: String = context.getString(R.string.error_user_info)
                    CommonMessageDialog(context, errorMsg).showMessage()
                }
            }

            mLlConfig.setOnClickListener {
                contentsImageListChannelInfoListener?.onConfigButtonClick()
            }

            mLlNotifications.setOnClickListener {
                contentsImageListChannelInfoListener?.onNotificationButtonCLick()
            }

            mLlDescription.setOnClickListener {
                contentsImageListChannelInfoListener?.onSubscribeButtonClick()
            }

            mLlMessageBox.setOnClickListener {
                contentsImageListChannelInfoListener?.onMessageButtonClick(mTvNickName.text.toString())
            }

            // Runs last in init, after every view and mUserInfoRequestTaskListener are set,
            // because the request uses that listener.
            requestUserInfo(channelUserID)
        }

        /**
         * Fills the row from a parsed UserInfo. The controls depend on whether the logged-in user,
         * not as a guest, owns this channel.
         */
        private fun setChannelInfo(userInfo: UserInfo) {
            val userType = userInfo.getUserTypeID()
            // The trim drops leading and trailing characters up to the space character, so an id
            // made only of blanks or control characters hides the icon.
            if (userType != null && userType.trim { it <= ' ' } != "") {
                mIvUserType.setImageResource(CommonConst.UserType.getType(userType).iconResID)
                mIvUserType.visibility = View.VISIBLE
            } else {
                mIvUserType.visibility = View.GONE
            }

            mTvNickName.text = userInfo.getmNickName()

            // 이미지 읽기
            Glide.with(context)
                .load(userInfo.getmUserImageURL())
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .error(R.drawable.mypage_profile)
                .circleCrop()
                .into(mIvProfilePhoto)

            // The subscriber count comes from getmFollowCNT, so a reload after a follow change
            // refreshes this text.
            mTvDescription.text = context.getString(R.string.subscribe_count, userInfo.getmFollowCNT())

            // 내 계정인 경우에만 설정(메시지 개수, 알림 아이콘, 설정) 메뉴를 보여준다.
            if (!MyInfo.getInstance().isVisit && MyInfo.getInstance().getLoginUserInfo().getmUserID() == channelUserID) {
                // Owner view: the message count and a new-message marker when newMessageCount is
                // above zero, with notifications and settings shown and the follow button hidden.
                // Everyone else gets the write-message text and the opposite visibility.
                val s = userInfo.messageCount.toString()
                mTvMessageBox.text = s
                if (userInfo.newMessageCount > 0) {
                    mIvNewMessage.visibility = View.VISIBLE
                } else {
                    mIvNewMessage.visibility = View.GONE
                }

                mLlNotifications.visibility = View.VISIBLE
                mLlConfig.visibility = View.VISIBLE
                mBtFollowing.visibility = View.GONE
            } else {
                mTvMessageBox.text = context.getString(R.string.message_title_write)
                mIvNewMessage.visibility = View.GONE

                mLlNotifications.visibility = View.GONE
                mLlConfig.visibility = View.GONE
                mBtFollowing.visibility = View.VISIBLE
            }

            val channelDescription: String? = userInfo.getmProfile()
            // A null or empty profile falls back to the default description string.
            if (channelDescription != null && channelDescription != "") {
                mTvChannelDescription.text = channelDescription
            } else {
                mTvChannelDescription.text = context.getString(R.string.default_channel_description)
            }
        }

        /**
         * Does nothing for a null id. Otherwise it sends the user info request on the thread pool,
         * then starts the following check and the channel info request without waiting for the
         * first reply, so the three replies can arrive in any order.
         */
        fun requestUserInfo(channelUserID: String?) {
            if (channelUserID == null) return

            val uri = CommonFilePath.getInstance().getUserInfoURI()

            val userInfo = LinkedHashMap<String, String?>()
            userInfo["user_id"] = channelUserID
            // The body is built as XML with root name User and a single user_id field.
            val httpRequestBody = CommonRequest.getRequestBodyToXML("User", userInfo)

            // request 전송
            HttpRequestTask(uri, httpRequestBody, mUserInfoRequestTaskListener).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR
            )

            requestFollowingCheck(channelUserID)
            requestChannelInfo(channelUserID)
        }

        /**
         * A guest always sees an unselected follow button, and the owner of the channel never sees
         * it. For other users the button keeps its previous state if the check fails.
         */
        private fun requestFollowingCheck(userID: String) {
            if (MyInfo.getInstance().isVisit) {
                mBtFollowing.isSelected = false
                mBtFollowing.visibility = View.VISIBLE
                return
            }

            val accountUserID = MyInfo.getInstance().getLoginUserInfo().getmUserID()

            // 내 채널인 경우 팔로우 버튼을 숨긴다.
            if (accountUserID == userID) {
                mBtFollowing.visibility = View.GONE
                return
            }

            val followingCheckRequestInfo: FollowingCheckRequest.FollowingCheckRequestInfo =
                FollowingCheckRequest.FollowingCheckRequestInfo()
            followingCheckRequestInfo.mMyID = accountUserID
            followingCheckRequestInfo.mFollowingUserID = userID

            // 팔로잉 여부 요청
            FollowingCheckRequest().execute(followingCheckRequestInfo) { isFollowing: Boolean, isSuccess: Boolean ->
                if (isSuccess) {
                    mBtFollowing.isSelected = isFollowing
                    mBtFollowing.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Shows the name of the first channel returned and hides the name when the list is empty
         * or that name is null or empty.
         */
        private fun requestChannelInfo(userID: String) {
            val requestChannelListInfo : ChannelListRequest.RequestChannelListInfo = ChannelListRequest.RequestChannelListInfo()
            requestChannelListInfo.mUserID = userID
            ChannelListRequest.execute(
                requestChannelListInfo
            ) { channelInfoList: List<ChannelInfo>, isSuccess: Boolean ->
                if (isSuccess) {
                    if (channelInfoList.isNotEmpty() && channelInfoList[0].channelName != null && channelInfoList[0].channelName != "") {
                        mTvChannelName.text = channelInfoList[0].channelName
                        mTvChannelName.visibility = View.VISIBLE
                    } else {
                        mTvChannelName.visibility = View.GONE
                    }

                    // onLoadChannelInfo is posted to the main looper, so the listener runs on the
                    // main thread whichever thread delivers this callback.
                    val thread = Looper.getMainLooper()
                    Handler(thread).post {
                        contentsImageListChannelInfoListener?.onLoadChannelInfo()
                    }
                } else {
                    // A failed channel request shows the list error instead of the user info
                    // error.
                    val errorMessage: String = context.getString(R.string.error_init_list)
                    CommonMessageDialog(context, errorMessage).showMessage()
                }
            }
        }
    }

    /**
     * Builds the menu row that isHeader and getHeaderView refer to.
     */
    inner class ViewHolderMenu(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_menu_mypage, parent, false)
    ) {
        /**
         * Assigned first in init because initialize uses it straight away.
         */
        lateinit var mMyPageMenu: HorizontalTextMenu

        init {
            mMyPageMenu = itemView.findViewById(R.id.component_my_menu)
            initialize()
        }

        /**
         * Existing items are cleared first, so calling this again from initializeHeader does not
         * duplicate entries. Contents is the only item added with the flag set. Bookmark and
         * History are added only for the owner of the channel, which gives the four or two slots
         * that onHeaderClick assumes.
         */
        fun initialize() {
            mMyPageMenu.clearMenuItems()
            mMyPageMenu.addMenuItem(MyUserMenu.MUMContents.name, MyUserMenu.MUMContents.value, true) {
                contentsImageListChannelMenuListener?.onContentsListClick()
            }
            mMyPageMenu.addMenuItem(MyUserMenu.MUMPoint.name, MyUserMenu.MUMPoint.value, false) {
                contentsImageListChannelMenuListener?.onPointClick()
            }
            if (!MyInfo.getInstance().isVisit() && MyInfo.getInstance().getLoginUserInfo().getmUserID() == channelUserID) {
                mMyPageMenu.addMenuItem(MyUserMenu.MUMBookmark.name, MyUserMenu.MUMBookmark.value, false) {
                    contentsImageListChannelMenuListener?.onBookmarkClick()
                }
                mMyPageMenu.addMenuItem(MyUserMenu.MUMHistory.name, MyUserMenu.MUMHistory.value, false) {
                    contentsImageListChannelMenuListener?.onHistoryContentsListClick()
                }
            }
        }
    }

    /**
     * One grid cell. Its click handlers convert the adapter position to a contentsList index
     * through itemPosition.
     */
    inner class ViewHolderContents(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_contents_image_list, parent, false)
    ) {
        private val llParent: LinearLayout = itemView.findViewById(R.id.ll_parent)
        val ivVideoThumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        val btMoreMenu: ImageButton = itemView.findViewById(R.id.bt_more_menu)
        val tvPlayTime: TextView = itemView.findViewById(R.id.tv_play_time)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

        /**
         * Computed on each read from the current adapterPosition. Example: adapter position 5 with
         * headers gives contentsList index 3.
         */
        val itemPosition: Int
            get() = if(channelUserID != null) {
                adapterPosition - headerCount
            } else {
                adapterPosition
            }

        init {
            DataManager.getInstance().setResizeViewFromDeviceScale(llParent)
            btMoreMenu.isFocusable = false

            // 화면 폭과 열 수로 썸네일 높이(16:9)를 계산한다.
            val horizontalPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2.0f,
                context.resources.displayMetrics
            ).toInt()
            // Example: a 1080 px short side, spanCount 3 and 2dp at density 3 (6 px) give a gap of
            // 12, a width of 356 after integer division and a 16:9 height of 200. The shorter
            // screen side is used, so the result does not change with orientation.
            val gap = horizontalPadding * (spanCount - 1)
            val size = Math.min(
                context.resources.displayMetrics.widthPixels,
                context.resources.displayMetrics.heightPixels
            )
            val thumbnailWidth = ((size - gap) / spanCount).toFloat()
            // A zero or negative width, for example when the gap exceeds the screen, leaves the
            // layout height unchanged.
            if (thumbnailWidth > 0) {
                ivVideoThumbnail.layoutParams.height = (thumbnailWidth * 9 / 16).toInt()
            }

            llParent.setOnClickListener {
                // NO_POSITION means the holder is being removed or is not yet laid out, so there
                // is no item to report.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                contentsImageListAdapterListener?.onContentsItemClick(contentsList[itemPosition])
            }

            // The item is read at click time, but itemPosition in the dialog callbacks below is
            // read again when a choice is made and uses the adapter position at that moment.
            btMoreMenu.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val builder: AlertDialog.Builder
                val info = contentsList[itemPosition]

                // Guests and uncertified users get the same dialogs as on the follow button, so no
                // menu appears for them.
                if (MyInfo.getInstance().isVisit()) {
                    CommonMessageDialog.showJoinDialog(context, activitySwitchingListener, false)
                    return@setOnClickListener
                }

                if (!MyInfo.getInstance().getLoginUserInfo().isCertification) {
                    CommonMessageDialog.showCertificationDialog(context, activitySwitchingListener, false)
                    return@setOnClickListener
                }

                builder = AlertDialog.Builder(context)
                // The modify and delete menu needs both the CONTENTS list and content owned by the
                // logged-in user. Crew members see "delete" and must confirm; other users see
                // "delete request", which is sent without confirmation.
                if (menuType == MenuType.CONTENTS && MyInfo.getInstance().getLoginUserInfo()
                        .isMyContents(info.userID)
                ) {
                    if (info.isNormalFile()) {
                        var deleteText = context.getString(R.string.delete_request)
                        if (MyInfo.getInstance().getLoginUserInfo().isCrew) {
                            deleteText = context.getString(R.string.delete)
                        }
                        val items = arrayOf(context.getString(R.string.modify), deleteText)
                        builder.setItems(items) { _, which ->
                            when (which) {
                                0 -> contentsImageListAdapterListener?.onContentsModifyClick(info)
                                1 -> {
                                    if (MyInfo.getInstance().getLoginUserInfo().isCrew) {
                                        val deleteConfirmText = context.getString(R.string.delete_contents_confirm)
                                        val confirmBtnText = context.getString(R.string.delete)
                                        val cancelBtnText = context.getString(R.string.menu_cancel)
                                        CommonMessageDialog(
                                            context,
                                            deleteConfirmText,
                                            confirmBtnText, null, cancelBtnText,
                                            object : CommonMessageDialog.CommonMessageDialogListener {
                                                override fun onConfirmButton1Click() {
                                                    contentsImageListAdapterListener?.onContentsDeleteClick(info,itemPosition)
                                                }

                                                override fun onCancelButtonClick() {}
                                                override fun onConfirmButton2Click() {}
                                            }
                                        ).showMessage()
                                    } else {
                                        contentsImageListAdapterListener?.onContentsDeleteClick(info,itemPosition)
                                    }
                                }
                            }
                        }
                    } else {
                        var deleteText = context.getString(R.string.delete_request)
                        if (MyInfo.getInstance().getLoginUserInfo().isCrew) {
                            deleteText = context.getString(R.string.delete)
                        }
                        val items = arrayOf(deleteText)
                        builder.setItems(items) { _, _ ->
                            contentsImageListAdapterListener?.onContentsDeleteClick(info,itemPosition)
                        }
                    }
                } else {
                    // Someone else's content in the CONTENTS list goes straight to the protest
                    // listener and returns before any dialog is built.
                    if (menuType == MenuType.CONTENTS) {
                        contentsImageListAdapterListener?.onContentsProtestClick(info)
                        return@setOnClickListener
                    } else if (menuType == MenuType.FAVORITES) {
                        val items = arrayOf(
                            context.getString(R.string.menu_delete_list),
                            context.getString(R.string.menu_add_bookmark_list)
                        )
                        // In the FAVORITES list the first choice removes the item through the
                        // listener. The second registers a bookmark on the server here, using the
                        // item's asset and material ids, and reports the outcome in a message
                        // dialog.
                        builder.setItems(items) { _, which ->
                            when (which) {
                                0 -> contentsImageListAdapterListener?.onDeleteFavoritesList(info,itemPosition)
                                1 -> {
                                    val contentsLikeRequestInfo: ContentsLikeRequest.ContentsLikeRequestInfo =
                                        ContentsLikeRequest.ContentsLikeRequestInfo()
                                    contentsLikeRequestInfo.mContentsAssetID = info.assetID
                                    contentsLikeRequestInfo.mContentsMaterialID = info.materialID
                                    contentsLikeRequestInfo.mMyID =
                                        MyInfo.getInstance().loginUserInfo.getmUserID()
                                    contentsLikeRequestInfo.mTypeLike =
                                        ContentsLikeRequest.TypeLike.tlBookMark

                                    // 북마크 등록 요청
                                    ContentsLikeRequest.executeRegistration(
                                        contentsLikeRequestInfo
                                    ) { isSuccess: Boolean, _: Int ->
                                        if (!isSuccess) {
                                            val errMsg = context.getString(R.string.error_request)
                                            CommonMessageDialog(
                                                context,
                                                errMsg
                                            ).showMessage()
                                        } else {
                                            val msg = context.getString(R.string.complete_request_bookmark)
                                            CommonMessageDialog(
                                                context,
                                                msg
                                            ).showMessage()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Shown for every branch that did not return earlier.
                builder.create().show()
            }
        }
    }
}
