/*
 * Shows a list of talk entries, each with a thumbnail, a relative date, a title, a description,
 * and an author avatar and nickname that are fetched over HTTP each time a row is bound. Callers
 * replace the list through initialize or append a page through addList. Binding rows near the end
 * of the list tells the listener to load and append more. Taps on a row or on an avatar hand the
 * item or its user ID to the optional listener. Each view holder keeps its latest user-info task
 * so that rebinding cancels the earlier request.
 */
package kr.co.velvavo.catchmetv.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonLib
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo
import kr.co.velvavo.catchmetv.data.join.UserInfo
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.CommonRequest

class TalkListAdapter(private val mContext: Context, private val mTalkListAdapterListener: TalkListAdapterListener?) : RecyclerView.Adapter<TalkListAdapter.ViewHolder>() {

    /**
     * Changed only through clearContentsList and addList, so every change is matched by an adapter
     * notification.
     */
    private val contentsList = ArrayList<ContentsListInfo>()

    override fun getItemCount(): Int {
        return contentsList.size
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_talk_list, parent, false)) {
        val llParent: LinearLayout = itemView.findViewById(R.id.ll_parent)
        val ivVideoThumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        val ivUserProfile: ImageView = itemView.findViewById(R.id.iv_user_profile)
        val tvUserNickname: TextView = itemView.findViewById(R.id.tv_nickname)
        val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        /**
         * Holds the last request started for this holder, so a rebind can cancel it before it
         * writes another row's avatar into this recycled view.
         */
        var userInfoRequestTask: HttpRequestTask? = null

        init {
            DataManager.getInstance().setResizeViewFromDeviceScale(llParent)
            // A tap can arrive while the holder has no adapter position, and indexing the list
            // with NO_POSITION would throw.
            llParent.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) mTalkListAdapterListener?.onContentsItemClick(contentsList[adapterPosition]) }
            ivUserProfile.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) mTalkListAdapterListener?.onUserProfileClick(contentsList[adapterPosition].userID) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holderTalk: ViewHolder, position: Int) {
        val emotionInfo = contentsList[position]
        Glide.with(mContext).load(emotionInfo.thumbnailFirstURI)
                .placeholder(R.color.transparent)
                .override(Target.SIZE_ORIGINAL)
                .into(holderTalk.ivVideoThumbnail)
        val diffDate = CommonLib.getDiffDateFromNow(emotionInfo.getRegDate())
        holderTalk.tvDate.text = diffDate
        holderTalk.tvTitle.text = emotionInfo.title
        holderTalk.tvContent.text = emotionInfo.geometryInfo.description
        requestUserInfo(holderTalk, emotionInfo.userID)
        // Paging applies only while the loaded count is below the bound item's listMaxCount.
        if (itemCount > position && itemCount < emotionInfo.listMaxCount) {
            // Ask for more items once the list is scrolled to about 70% or to its last item
            val changePosition: Int = itemCount - (0.3f * itemCount).toInt()
            // With 10 items, changePosition is 10 - 3 = 7 and selectPosition is 6, so the listener
            // fires with false when row 6 is bound and with true when row 9 is bound.
            val selectPosition: Int = changePosition - 1
            val lastPosition: Boolean = position == itemCount - 1
            if (position == selectPosition || lastPosition) {
                mTalkListAdapterListener?.onScrollLastPosition(lastPosition)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initialize(_contentsList: List<ContentsListInfo>?) {
        clearContentsList()
        _contentsList?.let {
            addList(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearContentsList() {
        contentsList.clear()
        notifyDataSetChanged()
    }

    fun addList(_contentsList: List<ContentsListInfo>) {
        // The size is taken before addAll, so the inserted range starts at the old end; 20
        // existing items plus 10 new ones report positions 20 to 29.
        val startPosition: Int = itemCount

        contentsList.addAll(_contentsList)

        notifyItemRangeInserted(startPosition, _contentsList.size)
    }

    private fun requestUserInfo(holderTalk: ViewHolder, userId: String?) {
        holderTalk.userInfoRequestTask?.let {
            it.cancel(true)
        }
        val url = CommonFilePath.getInstance().userInfoURI
        val param = LinkedHashMap<String, String>()
        // When userId is null, the request goes out with no user_id parameter.
        userId?.let {
            param["user_id"] = it
        }
        val requestUserInfoBody = CommonRequest.getRequestBodyToXML("User", param)
        holderTalk.userInfoRequestTask = HttpRequestTask(url, requestUserInfoBody,
                object : HttpRequestTask.AsyncResponseListener {
                    override fun onTaskComplete(isNotResponseServer: Boolean, bSuccess: Boolean, result: String, message: String) {
                        // On a failed request or no server response, the avatar and nickname keep
                        // whatever the view already shows.
                        if (isNotResponseServer || !bSuccess) return
                        try {
                            // If the XML fails to parse or load, the catch below shows an error
                            // dialog instead of filling the row.
                            val xmlRootNode = CommonXmlLib.getXmlRootNodeFromString(result)
                            val userInfo = UserInfo()
                            userInfo.loadFromXml(xmlRootNode)

                            Glide.with(mContext).load(userInfo.getmUserImageURL())
                                    .placeholder(R.color.transparent).error(R.drawable.mypage_profile)
                                    .circleCrop().into(holderTalk.ivUserProfile)
                            holderTalk.tvUserNickname.text = userInfo.getmNickName()
                        } catch (e: Exception) {
                            CommonMessageDialog(mContext, mContext.getString(R.string.error_user_info)).showMessage()
                        }
                    }
                })
        // The thread pool executor lets requests from several rows run in parallel rather than one
        // after another.
        holderTalk.userInfoRequestTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
