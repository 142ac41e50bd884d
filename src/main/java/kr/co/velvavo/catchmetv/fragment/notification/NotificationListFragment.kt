/*
 * Shows the user's notifications as a paged list with pull-to-refresh, loading more rows while
 * scrolling, and a multi-select delete mode. requestNotificationList works out the page number
 * from how many rows are loaded and calls NotificationRequest.executeList; its callback appends
 * the rows to the adapter or shows the empty-list text. While binding a row near the end, the
 * adapter calls requestNotificationList(false), and the mIsRequestingList flag keeps two page
 * loads from overlapping. A long press starts delete mode, clicks toggle row positions in
 * mDeleteIdxList, and the parent hears about the changes through NotificationListFragmentListener.
 * deleteRequest turns those positions into notification IDs, calls executeDelete, and on success
 * reloads from page 1.
 */
package kr.co.velvavo.catchmetv.fragment.notification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.ViewHolderClass
import kr.co.velvavo.catchmetv.asynctask.request.NotificationRequest
import kr.co.velvavo.catchmetv.common.BaseLayoutInflater
import kr.co.velvavo.catchmetv.common.CommonConst
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.data.notification.NotificationInfo
import kr.co.velvavo.catchmetv.fragment.BaseParentFragment
import kr.co.velvavo.catchmetv.listener.ConfigActivityParam
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

class NotificationListFragment : BaseParentFragment() {
    private var mNotificationListAdapter: NotificationListAdapter? = null
    private var mLvNotification: ListView? = null
    private var mTvNoNotification: TextView? = null
    private var pbLoading: ProgressBar? = null
    private var mSrlParent: SwipeRefreshLayout? = null
    private var mNotificationListFragmentListener: NotificationListFragmentListener? = null
    /**
     * Set to true once any non-empty page arrives. No code shown here sets it back to false.
     */
    var isInitializeNotificationList = false
    /**
     * Set when a page request starts and cleared only in the callback's finally block. Append
     * requests are ignored while it is set; forced reloads are not.
     */
    private var mIsRequestingList = false

    /**
     * The widgets and the adapter are created here, right after inflation, so they exist before
     * onViewCreated colors the refresh spinner and before any request runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_notification_list, container, false)
        initializeWidget(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolving the colors needs a Context, so nothing is styled when the fragment has no
        // activity.
        val activity = lifecycleActivity ?: return
        if(mSrlParent != null)
            mSrlParent?.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(activity, R.color.main_theme_red))
        if(mSrlParent != null)
            mSrlParent?.setColorSchemeColors(ContextCompat.getColor(activity, R.color.white))
    }

    fun setNotificationListFragmentListener(notificationListFragmentListener: NotificationListFragmentListener?) {
        mNotificationListFragmentListener = notificationListFragmentListener
    }

    /**
     * Implemented by the parent, which owns the delete toolbar. onShowDeleteLayout gets the
     * server's total count (listMaxCount) and the initial selection of 1. changeDeleteCount gets a
     * delta of +1 or -1.
     */
    interface NotificationListFragmentListener {
        fun onShowDeleteLayout(listCount: Int, selectedCount: Int)
        fun changeDeleteCount(incCount: Int)
        fun onHideDeleteLayout()
    }

    private fun initializeWidget(view: View) {
        mSrlParent = view.findViewById<SwipeRefreshLayout>(R.id.srl_parent)
        if(mSrlParent != null)
            // A pull gesture reloads from page 1, clearing the rows already shown.
            mSrlParent?.setOnRefreshListener { requestNotificationList(true) }

        mLvNotification = view.findViewById<ListView>(R.id.lv_notification)
        mTvNoNotification = view.findViewById<TextView>(R.id.tv_no_notification)

        pbLoading = view.findViewById<ProgressBar>(R.id.pb_contents_loading)

        // lifecycleActivity may be null at this point. The adapter passes it on only to
        // BaseLayoutInflater and to the date formatting.
        mNotificationListAdapter = NotificationListAdapter(lifecycleActivity)
        if(mLvNotification != null)
            mLvNotification?.setAdapter(mNotificationListAdapter)
    }

    /**
     * Called from the list callback's finally block, so both the swipe spinner and the bottom
     * loading bar stop after success, failure or an exception.
     */
    private fun hideRefreshingIcon() {
        if(mSrlParent != null)
            mSrlParent?.setRefreshing(false)

        if(pbLoading != null)
            pbLoading?.setVisibility(View.GONE)
    }

    /**
     * With isInitialize true, the current rows are cleared and page 1 is fetched even if another
     * load is pending. With false, the next page is appended and the call is dropped while a load
     * is in flight.
     */
    fun requestNotificationList(isInitialize: Boolean) {
        if(!isInitialize && mIsRequestingList)
            return
        mIsRequestingList = true

        if(mTvNoNotification != null)
            mTvNoNotification?.setVisibility(View.GONE)

        // Page 1 is the default, used both for reloads and when the ListView is missing.
        val requestInfo = NotificationRequest.NotificationListRequestInfo()
        var pageNumber = 1
        if(!isInitialize) {
            if(mLvNotification != null) {
                // The next 1-based page of 50 after the rows loaded: 50 rows give page 2.
                pageNumber = mLvNotification?.count!! / 50 + 1
            }
        } else {
            if(mNotificationListAdapter != null)
                mNotificationListAdapter?.mNotificationInfoList?.clear()

            if(mNotificationListAdapter != null)
                mNotificationListAdapter?.notifyDataSetChanged()

            // Delete mode ends too: the selection is kept as row positions, which the reload
            // changes.
            disableDeleteMode()
            // The parent hides its delete toolbar to match the adapter leaving delete mode.
            mNotificationListFragmentListener?.onHideDeleteLayout()
        }
        requestInfo.mPageNumber = pageNumber
        // Fifty rows per page, the same divisor used above to work out the next page number.
        requestInfo.mListCount = 50
        requestInfo.mUserID = MyInfo.getInstance().loginUserInfo.getmUserID()

        // On failure, an error dialog is shown and nothing changes. A non-empty result is
        // appended. An empty result shows the no-notification text only when no rows are loaded,
        // so an empty later page leaves the existing rows in place.
        NotificationRequest.executeList(requestInfo, object: NotificationRequest.NotificationListRequestListener {
            override fun onPostExecute(infoList: MutableList<NotificationInfo>, isSuccess: Boolean) {
                try {
                    if(!isSuccess) {
                        if(lifecycleActivity != null)
                            CommonMessageDialog(lifecycleActivity!!, getString(R.string.error_init_list)).showMessage()

                        // The finally block still runs after this return, so the flag is cleared
                        // and the spinners are hidden.
                        return
                    }

                    if(!infoList.isEmpty()) {
                        if(mNotificationListAdapter != null)
                            mNotificationListAdapter?.addList(infoList)

                        isInitializeNotificationList = true
                    } else {
                        // Elvis binds tighter than <=, so a missing ListView counts as zero rows
                        // and the empty text is shown.
                        if(mLvNotification?.count ?: 0 <= 0) {
                            if(mTvNoNotification != null)
                                mTvNoNotification?.visibility = View.VISIBLE
                        }
                    }
                } catch(e: Exception) {
                    if(lifecycleActivity != null)
                        CommonMessageDialog(lifecycleActivity!!, getString(R.string.error_init_list)).showMessage()

                    return
                } finally {
                    mIsRequestingList = false
                    hideRefreshingIcon()
                }
            }
        })
    }
    
    /**
     * Public so the parent can cancel delete mode. This clears the selection and hides the
     * checkboxes.
     */
    fun disableDeleteMode() {
        if(mNotificationListAdapter != null)
            mNotificationListAdapter?.disableDeleteMode()
    }
    
    /**
     * Switching modes clears the index list, because its meaning flips: in all-check mode it holds
     * the rows the user unchecked.
     */
    fun setAllCheckMode(isAllCheck: Boolean) {
        if(mNotificationListAdapter != null)
            mNotificationListAdapter?.setAllCheckMode(isAllCheck)
    }

    /**
     * There is a selection if all-check mode is on or at least one position is listed. Otherwise
     * the choose-an-item dialog at the end is shown.
     */
    fun deleteRequest() {
        if((mNotificationListAdapter?.mIsDeleteAllCheck!!) ||
                (mNotificationListAdapter?.mDeleteIdxList?.size != 0)) {
            // In all-check mode the index list holds the unchecked items; all unchecked means nothing is selected
            if((mNotificationListAdapter?.mIsDeleteAllCheck!!) &&
                    (mNotificationListAdapter?.mDeleteIdxList?.size == mNotificationListAdapter?.mNotificationInfoList!![0].listMaxCount)) {
                CommonMessageDialog(lifecycleActivity!!, getString(R.string.delete_item_choice)).showMessage()
                return
            }

            // The request carries the all-check flag together with IDs. In all-check mode the IDs
            // are the excluded rows; otherwise they are the chosen rows.
            val requestInfo = NotificationRequest.NotificationDeleteRequestInfo()
            requestInfo.mIsAllCheck = mNotificationListAdapter?.mIsDeleteAllCheck!!
            val alarmIDList: MutableList<String> = ArrayList()
            // Positions are turned into IDs through the currently loaded list, so each position
            // must still point at the row that was selected.
            for(deleteIdx in mNotificationListAdapter?.mDeleteIdxList!!) {
                val alarmID = mNotificationListAdapter?.mNotificationInfoList!![deleteIdx].notificationID
                alarmIDList.add(alarmID!!)
            }

            requestInfo.mAlarmIDList = alarmIDList
            requestInfo.mUserID = MyInfo.getInstance().loginUserInfo.getmUserID()

            // After a successful delete, the fragment leaves delete mode, hides the toolbar and
            // reloads with isInitialize true, which runs even if a page load is pending.
            NotificationRequest.executeDelete(requestInfo, object: NotificationRequest.NotificationDeleteRequestListener {
                override fun onPostExecute(isSuccess: Boolean) {
                    try {
                        if(isSuccess) {
                            if(lifecycleActivity != null)
                                CommonMessageDialog(lifecycleActivity!!, getString(R.string.complete_delete)).showMessage()
                            if(mNotificationListAdapter != null)
                                mNotificationListAdapter?.disableDeleteMode()

                            if(mNotificationListFragmentListener != null) {
                                mNotificationListFragmentListener?.onHideDeleteLayout()
                            }

                            // The reload also calls disableDeleteMode and onHideDeleteLayout
                            // again. Repeating them has no further effect.
                            requestNotificationList(true)
                        } else {
                            if(lifecycleActivity != null)
                                CommonMessageDialog(lifecycleActivity!!, getString(R.string.error_request)).showMessage()
                        }
                    } catch (e: Exception) {
                        if(lifecycleActivity != null)
                            CommonMessageDialog(lifecycleActivity!!, getString(R.string.error_request)).showMessage()
                    }
                }
            })
        } else {
            CommonMessageDialog(lifecycleActivity!!, getString(R.string.delete_item_choice)).showMessage()
        }
    }

    /**
     * An inner class, so it can reach the fragment's loading bar, its listener and
     * requestNotificationList. mIsDeleteMode is turned on only by a long press and turned off by
     * disableDeleteMode.
     */
    private inner class NotificationListAdapter(private val mContext: Context?) : BaseAdapter() {
        private var mIsDeleteMode = false
        /**
         * When true, every row counts as selected except the positions in mDeleteIdxList.
         */
        var mIsDeleteAllCheck = false
        val mNotificationInfoList: MutableList<NotificationInfo> = ArrayList()
        /**
         * Holds row positions, not notification IDs. Their meaning (selected or excluded) depends
         * on mIsDeleteAllCheck.
         */
        val mDeleteIdxList: MutableList<Int> = ArrayList()

        /**
         * Appends a page, redraws, and hides the bottom loading bar that was shown when the last
         * row was reached.
         */
        fun addList(notificationList: List<NotificationInfo>) {
            mNotificationInfoList.addAll(notificationList)
            notifyDataSetChanged()

            if(pbLoading != null)
                pbLoading?.setVisibility(View.GONE)
        }

        /**
         * Resets all three pieces of selection state together, so the next redraw hides every
         * checkbox.
         */
        fun disableDeleteMode() {
            mDeleteIdxList.clear()
            mIsDeleteMode = false
            mIsDeleteAllCheck = false
            notifyDataSetChanged()
        }

        /**
         * Only the all-check flag changes here. Delete mode itself is left as it is.
         */
        fun setAllCheckMode(isAllCheck: Boolean) {
            mDeleteIdxList.clear()
            mIsDeleteAllCheck = isAllCheck
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return mNotificationInfoList.size
        }

        override fun getItem(position: Int): Any {
            return mNotificationInfoList[position]
        }

        override fun getItemId(position: Int): Long {
            // The row position serves as the ID, so IDs are not stable across reloads.
            return position.toLong()
        }

        /**
         * A recycled row keeps its ViewHolder in its tag, so the child views are looked up only
         * when a row is first inflated.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val holder: ViewHolder
            if (convertView == null) {
                view = BaseLayoutInflater(mContext).inflate(R.layout.adapter_notification_list, parent, false)
                holder = createViewHolder(view)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            setViewHolderItems(holder, position)
            return view
        }

        private fun createViewHolder(convertView: View): ViewHolder {
            val holder = ViewHolder()
            holder.mLlParent = convertView.findViewById(R.id.ll_parent)
            holder.mBtCheckbox = convertView.findViewById(R.id.bt_checkbox)
            holder.mTvNotificationDate = convertView.findViewById(R.id.tv_notification_date)
            holder.mTvNotificationMessage = convertView.findViewById(R.id.tv_notification_message)
            holder.mIvNotificationIcon = convertView.findViewById(R.id.iv_notification_icon)
            // The device-scale resize is applied once per inflated row, not again when the row is
            // reused.
            DataManager.getInstance().setResizeViewFromDeviceScale(holder.mLlParent)
            return holder
        }

        /**
         * The listeners are set again on every bind and capture the current position, so a
         * recycled row acts on the row it now shows.
         */
        private fun setViewHolderItems(holder: ViewHolder, position: Int) {
            holder.mPosition = position
            val notificationInfo = mNotificationInfoList[position]
            if(holder.mLlParent != null)
                holder.mLlParent?.setOnClickListener {
                    if (mIsDeleteMode) {
                        // This flips the checkbox. With no checkbox, the result is false.
                        val isChecked = !(holder.mBtCheckbox == null || holder.mBtCheckbox?.isSelected()!!)
                        if(holder.mBtCheckbox != null)
                            holder.mBtCheckbox?.isSelected = isChecked

                        // remove here takes the value, not the index. In all-check mode, taking a
                        // position out of the list selects that row again, so the count goes up by
                        // 1 and adding a position lowers it. In normal mode the deltas are the
                        // reverse.
                        if(mDeleteIdxList.contains(position)) {
                            mDeleteIdxList.remove(position)
                            if(mNotificationListFragmentListener != null) {
                                if(mIsDeleteAllCheck) {
                                    if(mNotificationListFragmentListener != null)
                                        mNotificationListFragmentListener?.changeDeleteCount(1)
                                } else {
                                    if(mNotificationListFragmentListener != null)
                                        mNotificationListFragmentListener?.changeDeleteCount(-1)
                                }
                            }
                        } else {
                            mDeleteIdxList.add(position)
                            if(mNotificationListFragmentListener != null) {
                                if(mIsDeleteAllCheck) {
                                    if(mNotificationListFragmentListener != null)
                                        mNotificationListFragmentListener?.changeDeleteCount(-1)
                                } else {
                                    if(mNotificationListFragmentListener != null)
                                        mNotificationListFragmentListener?.changeDeleteCount(1)
                                }
                            }
                        }
                    } else {
                        // Outside delete mode, a click opens the screen for the notification's
                        // type.
                        showAlarmContentsView(notificationInfo)
                    }
                }

            if(holder.mLlParent != null)
                holder.mLlParent?.setOnLongClickListener {
                    // The first long press starts delete mode with the pressed row selected and
                    // reports 1 of listMaxCount to the parent. Long presses made while already in
                    // delete mode change nothing.
                    if(!mIsDeleteMode) {
                        mIsDeleteMode = true
                        mDeleteIdxList.add(position)
                        notifyDataSetChanged()

                        if(mNotificationListFragmentListener != null)
                            mNotificationListFragmentListener?.onShowDeleteLayout(mNotificationInfoList[0].listMaxCount, 1)
                    }
                    // Returning true consumes the long press, so the normal click handling does
                    // not run after it.
                    true
                }

            // A row is checked when it is absent from the list in all-check mode, or present in it
            // otherwise. For example, in all-check mode with list [2], row 2 is unchecked and row
            // 3 is checked.
            if(mIsDeleteMode) {
                if(holder.mBtCheckbox != null)
                    holder.mBtCheckbox?.visibility = View.VISIBLE
                var isSelected = false
                if (mIsDeleteAllCheck && !mDeleteIdxList.contains(position)
                        || !mIsDeleteAllCheck && mDeleteIdxList.contains(position)) {
                    isSelected = true
                }

                if(holder.mBtCheckbox != null)
                    holder.mBtCheckbox?.isSelected = isSelected
            } else {
                if(holder.mBtCheckbox != null)
                    holder.mBtCheckbox?.visibility = View.GONE
            }
            if(holder.mIvNotificationIcon != null)
                // Each notification type supplies its own icon resource.
                holder.mIvNotificationIcon?.setImageResource(notificationInfo.notificationType.iconResID)

            if(holder.mTvNotificationMessage != null)
                holder.mTvNotificationMessage?.text = notificationInfo.notificationMessage

            if(holder.mTvNotificationDate != null)
                holder.mTvNotificationDate?.text = notificationInfo.getNotificationDateYYYYMMDDHHmm(mContext)

            // Request the next page once the list is scrolled past about 70% or reaches the last item
            if(mNotificationListFragmentListener != null) {
                var isFullScroll = false
                val listCount = count
                if (position == listCount - 1) {
                    isFullScroll = true
                }
                // More pages are fetched only while fewer rows are loaded than the total reported
                // on this row (listMaxCount).
                if (listCount > position && listCount < notificationInfo.listMaxCount) {
                    // The trigger row is 30% from the end. For example, with 50 rows loaded, (50 *
                    // 0.3).toInt() = 15, so binding position 34 or position 49 asks for more.
                    // Rebinding the same row sends the request again only after the previous one
                    // has returned.
                    if (position == listCount - (listCount * 0.3f).toInt() - 1
                            || position == listCount - 1) {
                        requestNotificationList(false)

                        // The bottom loading bar appears only at the very last row. addList or
                        // hideRefreshingIcon hides it again.
                        if (isFullScroll) {
                            if(pbLoading != null)
                                pbLoading?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        /**
         * Reply notifications open the contents with the fourth argument true, while likes,
         * followed contents and area contents pass false. Follows open the user's channel. Notices
         * and inquiries open configuration pages, and messages open the message screen. Any other
         * type does nothing.
         */
        private fun showAlarmContentsView(notificationInfo: NotificationInfo) {
            when(notificationInfo.notificationType) {
                CommonConst.NotificationType.ntContentsReply -> {
                    showMainActivityForContents(notificationInfo.assetID, notificationInfo.materialID, 0, true, null)
                }
                CommonConst.NotificationType.ntContentsLike, CommonConst.NotificationType.ntFollowContents, CommonConst.NotificationType.ntAreaContents -> {
                    showMainActivityForContents(notificationInfo.assetID, notificationInfo.materialID, 0, false, null)
                }
                CommonConst.NotificationType.ntNewFollow -> {
                    showMainActivityForChannel(notificationInfo.userID)
                }
                CommonConst.NotificationType.ntNotice -> {
                    showConfigActivity(ConfigActivityParam.CAP_NOTICE)
                }
                CommonConst.NotificationType.ntMessage -> {
                    showMessageActivity(null)
                }
                CommonConst.NotificationType.ntInquiry -> {
                    showConfigActivity(ConfigActivityParam.CAP_QNA)
                }
                else -> {}
            }
        }

        /**
         * Every view field is nullable and checked before use, so a layout without one of these
         * IDs still binds its other views.
         */
        private inner class ViewHolder : ViewHolderClass() {
            var mLlParent: LinearLayout? = null
            var mBtCheckbox: ImageButton? = null
            var mTvNotificationDate: TextView? = null
            var mTvNotificationMessage: TextView? = null
            var mIvNotificationIcon: ImageView? = null
        }
    }
}
