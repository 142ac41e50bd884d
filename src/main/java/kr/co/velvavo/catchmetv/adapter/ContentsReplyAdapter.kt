/*
 * Shows a RecyclerView of replies, each with a circular profile photo, nickname, date and HTML
 * reply text, and forwards taps, long presses, profile taps and near-end scrolling to an optional
 * listener. Callers fill the single backing list through initialize or addList, which append and
 * report insertions, and clearReplyList empties it. Preview mode caps the visible rows at
 * previewReplyCount and blocks reply, long-press and menu actions, while profile taps still work.
 * The menu button and the long-press callback are offered only for replies whose userID passes
 * isMyContents for the logged-in user.
 */
package kr.co.velvavo.catchmetv.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.common.CommonLibBitmap
import kr.co.velvavo.catchmetv.common.CommonLibString
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.contents.ContentsReplyInfo
import kr.co.velvavo.catchmetv.data.join.MyInfo

class ContentsReplyAdapter(context: Context, adapterListener: ContentsReplyAdapterListener?) : RecyclerView.Adapter<ContentsReplyAdapter.ViewHolder>() {
    private val mContext = context
    private val mContentsReplyAdapterListener = adapterListener

    /**
     * Row cap used only while isPreviewMode is true.
     */
    val previewReplyCount = 5

    private val mContentsReplyList = mutableListOf<ContentsReplyInfo>()

    var isPreviewMode = false

    override fun getItemCount(): Int {
        // With 12 replies in preview mode this returns 5; with 3 replies it returns 3 either way.
        if (isPreviewMode && mContentsReplyList.size > previewReplyCount) {
            return previewReplyCount
        }
        return mContentsReplyList.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contentsReply = mContentsReplyList[position]
        //프로필 사진
        Glide.with(mContext)
                .load(contentsReply.profilePhotoFileName)
                .placeholder(R.color.transparent)
                .error(R.drawable.mypage_profile)
                .circleCrop()
                .into(holder.mIvProfilePhoto)
        //댓글 텍스트
        val replyText = contentsReply.replyText
        // The raw reply first goes through getWebLinkFromHtmlString, and the result is rendered as
        // HTML by setHtmlText.
        CommonLibString.getWebLinkFromHtmlString(replyText).apply {
            setHtmlText(holder.mTvReplyText, this)
        }
        //닉네임
        holder.mTvUserNickname.text = contentsReply.userNickname
        //등록일
        holder.mTvReplyDate.text = contentsReply.getReplyDateYYYYMMDD(mContext)
        //My 컨텐츠만 메뉴 버튼 보이게(컨텐츠 관리)
        if (isPreviewMode || !MyInfo.getInstance().loginUserInfo.isMyContents(contentsReply.userID)) {
            // Visibility is set on both branches because holders are recycled and could otherwise
            // keep the previous row's state.
            holder.mBtMoreMenu.visibility = View.GONE
        } else {
            holder.mBtMoreMenu.visibility = View.VISIBLE
        }

        //리스트의 30% 남은 위치 또는 마지막 위치에서 데이터 호출
        if (mContentsReplyAdapterListener != null &&
            itemCount > position &&
            itemCount < contentsReply.listMaxCount &&
            (position == itemCount - ((itemCount) * 0.3f).toInt() - 1
                    || position == itemCount - 1)) {
            // This asks for the next page once 30% of rows remain or at the last row, and only
            // while fewer than listMaxCount rows are loaded. For example, with 20 rows it fires at
            // position 20 - 6 - 1 = 13 and at position 19.
            mContentsReplyAdapterListener.onScrollLastPosition()
        }
    }

    /**
     * The holder is an inner class so its listeners can read mContentsReplyList and isPreviewMode
     * at tap time rather than at bind time.
     */
    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_contents_reply, parent, false)) {
        private val mRlParent = itemView.findViewById<RelativeLayout>(R.id.rl_parent)
        private val mLlReplyText = itemView.findViewById<LinearLayout>(R.id.ll_reply_text)
        val mIvProfilePhoto = itemView.findViewById<ImageView>(R.id.iv_profile_photo)
        val mTvUserNickname = itemView.findViewById<TextView>(R.id.tv_reply_user_nickname)
        val mTvReplyDate = itemView.findViewById<TextView>(R.id.tv_reply_date)
        val mTvReplyText = itemView.findViewById<TextView>(R.id.tv_reply_text)
        val mBtMoreMenu = itemView.findViewById<ImageButton>(R.id.bt_more_menu)
        init {
            // The row root is rescaled once per holder, when it is created, not on each bind.
            DataManager.getInstance().setResizeViewFromDeviceScale(mRlParent)

            //댓글 텍스트를 클릭하면 대댓글 달기
            mLlReplyText.setOnClickListener {
                if (!isPreviewMode) {
                    // adapterPosition can be NO_POSITION (-1) while a layout is pending; such a
                    // tap is ignored.
                    mContentsReplyList.getOrNull(adapterPosition)?.let {
                        val myID = MyInfo.getInstance().loginUserInfo.getmUserID()
                        val replyID = it.userID
                        // A tap starts a reply only on someone else's reply, judged by comparing
                        // user IDs.
                        if (mContentsReplyAdapterListener != null && replyID != myID) {
                            mContentsReplyAdapterListener.onReplyClick(it.userID, it.userNickname)
                        }
                    }
                }
            }

            //댓글 텍스트를 길게 누르면 메뉴 리스트 표시
            mLlReplyText.setOnLongClickListener {
                if (!isPreviewMode) {
                    mContentsReplyList.getOrNull(adapterPosition)?.let {
                        if (MyInfo.getInstance().loginUserInfo.isMyContents(it.userID)) {
                            // The adapter position is passed as replyIdx, which the caller can
                            // later give to modifyReplyText.
                            mContentsReplyAdapterListener?.onReplyLongClick(it.replyText, adapterPosition)
                        }
                    }
                }
                // Returning false leaves the long press unconsumed, so lifting the finger can also
                // run the click listener. The two handlers act on disjoint replies, own versus
                // others.
                return@setOnLongClickListener false
            }

            //프로필 사진 클릭하면 프로필 표시
            mIvProfilePhoto.setOnClickListener {
                // Unlike the other actions, this one is not blocked in preview mode.
                mContentsReplyList.getOrNull(adapterPosition)?.let {
                    mContentsReplyAdapterListener?.onProfileClick(it.userID)
                }
            }

            //메뉴 버튼 클릭하면 메뉴 버튼 리스트 표시
            mBtMoreMenu.setOnClickListener {
                if (!isPreviewMode) {
                    mContentsReplyList.getOrNull(adapterPosition)?.let {
                        if (MyInfo.getInstance().loginUserInfo.isMyContents(it.userID)) {
                            // The menu button raises the same callback as a long press on one's
                            // own reply.
                            mContentsReplyAdapterListener?.onReplyLongClick(it.replyText, adapterPosition)
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole contents. A null list leaves the adapter empty.
     */
    fun initialize(replyList: List<ContentsReplyInfo>?) {
        clearReplyList()
        replyList?.let {
            addList(it)
        }
    }

    //댓글 노출 추가
    fun addList(replyList: List<ContentsReplyInfo>?) {
        replyList?.let {
            // The insert range is the change in itemCount, so 10 rows plus 5 new replies notify
            // positions 10 to 14. In preview mode with five rows already shown, the range is
            // empty.
            val viewTypeSize = itemCount
            mContentsReplyList.addAll(it)
            notifyItemRangeInserted(viewTypeSize, itemCount - viewTypeSize)
        }
    }

    //댓글 리스트 초기화
    fun clearReplyList() {
        mContentsReplyList.clear()
        // Every row is removed, so a full refresh is issued.
        notifyDataSetChanged()
    }

    //기존 댓글 수정
    fun modifyReplyText(replyIdx: Int, replyText: String?) {
        // replyIdx is a position in the backing list, as reported by onReplyLongClick.
        mContentsReplyList[replyIdx].mReplyText = replyText
        notifyItemChanged(replyIdx)
    }

    //댓글 정보 반환
    fun getContentsReplyInfo(position: Int): ContentsReplyInfo? {
        // Returns null only when the list is empty. Otherwise the position indexes the list
        // directly.
        return if (mContentsReplyList.size > 0) mContentsReplyList[position] else null
    }

    //Html -> TextView 설정
    private fun setHtmlText(textView: TextView?, reply: String) {
        // Each img src value is turned into a bitmap by getBitmapFromString, using size 14 and
        // black. The drawable bounds are set to the bitmap's size because Html lays out images by
        // those bounds.
        val imageGetter = Html.ImageGetter { v ->
            val bitmap = CommonLibBitmap.getBitmapFromString(mContext, v, 14, Color.BLACK)
            val cannotImageFind = BitmapDrawable(mContext.resources, bitmap)
            cannotImageFind.setBounds(0, 0, bitmap.width, bitmap.height)
            cannotImageFind
        }
        // Doubled quotes around src values are collapsed, so `<img src=""x"">` becomes `<img
        // src="x">` before parsing.
        val spannable = Regex("\"\">").replace(Regex("<img src=\"\"").replace(reply, "<img src=\""), "\">")
        textView?.text = Html.fromHtml(spannable, imageGetter, null)
    }
}
