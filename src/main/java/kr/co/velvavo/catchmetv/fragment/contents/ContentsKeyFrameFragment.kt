/*
 * Shows a content item's three title thumbnails and an expandable grid of its key frames, and lets
 * the user drag a key frame onto a thumbnail slot to upload it as that slot's new thumbnail. The
 * host supplies the item through setContentsListInfo and a listener through
 * setContentsKeyFrameFragmentListener; that listener reports the parent layout's height and scroll
 * position and receives frame clicks and resize events. Expanding the panel loads key frames from
 * the server 40 at a time as XML, and scrolling to the end of the grid asks for the next page.
 * Paging depends on the adapter's current item count, so setContentsListInfo clears the adapter
 * before anything else runs.
 */
package kr.co.velvavo.catchmetv.fragment.contents

import android.content.ClipData
import android.content.ClipDescription
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.TypedValue
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.ContentsKeyFrameAdapter
import kr.co.velvavo.catchmetv.adapter.ContentsKeyFrameAdapterListener
import kr.co.velvavo.catchmetv.adapter.DecorationListVertical
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.asynctask.contentsService.InsertThumbnailRequest
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.data.contents.ContentsKeyFrameListInfo
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.databinding.FragmentContentsKeyframeBinding
import kr.co.velvavo.catchmetv.fragment.BaseFragment
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.CommonRequest

import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

import kotlin.math.ceil

class ContentsKeyFrameFragment: BaseFragment() {

    /**
     * Null until onCreateView inflates the layout; every access uses safe calls, so methods called
     * before that do nothing to the views.
     */
    var bindingData: FragmentContentsKeyframeBinding? = null

    // adapter
    private var mContentsKeyFrameAdapter: ContentsKeyFrameAdapter? = null

    /**
     * Host callback, set from outside; when it is null, frame clicks and resize events are dropped
     * and the parent height and scroll position are read as 0.
     */
    private var mContentsKeyFrameFragmentListener: ContentsKeyFrameFragmentListener? = null

    // List Info
    var mContentsListInfo: ContentsListInfo? = null

    // parent layout scroll position saved while expanded
    private var parentScrollY: Int? = null

    /**
     * Built once in setEventListener and reused by every key frame page request, so each response
     * goes through the same parse-and-append path.
     */
    private var mContentsRelatedListRequestTaskListener: HttpRequestTask.HttpRequestTaskListener? = null

    // edit title thumbnail start drag
    private var mIsEditTitleThumbnail = false

    // start drag of view image view
    private var mOnDragListener: View.OnDragListener? = null


    /**
     * Implemented by the host that contains this fragment, which lays out and scrolls the
     * surrounding screen.
     */
    interface ContentsKeyFrameFragmentListener    {
        /**
         * Read when the panel expands to size the key frame area so that it fills the rest of the
         * parent.
         */
        val parentLayoutHeight: Int?
        val parentLayoutScrollY: Int?
        fun onKeyFrameItemClick(frameMillisecond: Long)
        /**
         * The second argument is null on expand and is the scroll position saved at expand time on
         * collapse, so the host can go back to where it was.
         */
        fun onLayotResize(isExpand: Boolean, scrollY: Int?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingData = DataBindingUtil.inflate<FragmentContentsKeyframeBinding>(inflater, R.layout.fragment_contents_keyframe, container, false)
        // Registers this fragment as a variable of the binding under the generated id shown.
        bindingData?.setVariable(2, this)

        // Runs before onViewCreated, so the adapter, the response listener and the drag listeners
        // are in place once the view exists.
        setEventListener()

        return bindingData?.root
    }

    /**
     * Sets each thumbnail slot to a third of the screen width, scaled to the ratio in the comment
     * below; integer math on a 1080 px wide screen gives 1080/3=360, 360*9=3240, 3240/16=202 px.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 비율이 9:16 이므로
        val thumnailHeight = resources.displayMetrics.widthPixels/3*9/16

        bindingData?.ivTitleThumbnail1?.layoutParams?.height = thumnailHeight
        bindingData?.ivTitleThumbnail2?.layoutParams?.height = thumnailHeight
        bindingData?.ivTitleThumbnail3?.layoutParams?.height = thumnailHeight
    }

    // set content info
    fun setContentsListInfo(contentsListInfo: ContentsListInfo?) {
        // Replaces the current item; the steps below reset state that belonged to the previous
        // one.
        this.mContentsListInfo = contentsListInfo

        // Emptying the adapter sets the page number back to 1 and lets the next expand fetch
        // again.
        mContentsKeyFrameAdapter?.clearContentsList()
        // Cleared first, so the collapse below reports a null scroll position to the host.
        parentScrollY = null

        // collapse layout
        setVisivilityExpandLayout(false)

        // Also turns on mIsEditTitleThumbnail, which key frame drags need.
        showTitleThumbnailView()
    }

    // set listener of fragment
    fun setContentsKeyFrameFragmentListener(contentsKeyFrameFragmentListener: ContentsKeyFrameFragmentListener?) {
        this.mContentsKeyFrameFragmentListener = contentsKeyFrameFragmentListener
    }

    // set event listener
    private fun setEventListener() {
        // margin size of list item
        val horizontalMarginSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                resources.displayMetrics
            ).toInt()
        val verticalMarginSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                resources.displayMetrics
            ).toInt()
        // Adds 2 dp margins around grid items; the last argument is the same 4 used as the grid's
        // column count below.
        bindingData?.rcvKeyFrame?.addItemDecoration(
            DecorationListVertical(
                horizontalMarginSize,
                verticalMarginSize,
                4
            )
        )
        // Throws if the fragment is not attached to an activity when the view is created.
        val context = lifecycleActivity!!
        mContentsKeyFrameAdapter = ContentsKeyFrameAdapter(context,
            object: ContentsKeyFrameAdapterListener{
                override fun onScrollLastPosition() {
                    // Fetches the next page for the current item; the page number comes from how
                    // many items the adapter already holds.
                    requestContentsKeyFrameList(mContentsListInfo?.assetID, mContentsListInfo?.videoFileName)
                }
                override fun onItemClick(
                    contentsKeyFrameListInfo: ContentsKeyFrameListInfo
                ) {
                    val frameMillisecond = contentsKeyFrameListInfo.frameMillisecond
                    // Passes the frame's position in milliseconds to the host.
                    mContentsKeyFrameFragmentListener?.onKeyFrameItemClick(frameMillisecond)
                }

                // A long press starts a drag only after a thumbnail edit view has been shown;
                // before that it does nothing.
                override fun onItemLongClick(imageView: ImageView) {
                    // start drag of item
                    if(!mIsEditTitleThumbnail) return

                    // The clip carries only the view id as plain text; the drop handler uses the
                    // ImageView passed as local state instead.
                    val item = ClipData.Item(imageView.id.toString())

                    val dragData = ClipData(
                        imageView.id.toString(),
                        arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                        item
                    )

                    val shadowBuilder = View.DragShadowBuilder(imageView)

                    // Passes the ImageView as local state so the drop handler can get the image
                    // source from its parent's tag.
                    imageView.startDrag(dragData, shadowBuilder, imageView, 0)
                }

        })
        // Four columns, so each page of 40 fills ten rows.
        bindingData?.rcvKeyFrame?.layoutManager = GridLayoutManager(context,4)
        bindingData?.rcvKeyFrame?.adapter = mContentsKeyFrameAdapter

        // Handles each key frame page response, whether it came from the first expand or from
        // scrolling to the end.
        mContentsRelatedListRequestTaskListener = HttpRequestTask.HttpRequestTaskListener { isTimeOut, isSuccess, resultObject, errorCode ->
            try {
                // A failed or timed-out request shows an error dialog and leaves the list
                // unchanged.
                if (!isSuccess || isTimeOut){
                    lifecycleActivity?.also { context->
                        CommonMessageDialog(context, getString(R.string.error_init_list)).showMessage()
                    }
                    return@HttpRequestTaskListener
                }

                val contentsKeyFrameListInfoList = loadContentsKeyFrameListFromXml(resultObject)

                // An empty page shows the no-key-frame text only when the list has nothing yet, so
                // the end of a long list shows no message.
                if(contentsKeyFrameListInfoList.isEmpty()){
                    if((bindingData?.rcvKeyFrame?.adapter?.itemCount ?: 0) <= 0){
                        bindingData?.tvNoKeyframe?.visibility = View.VISIBLE
                    }
                    return@HttpRequestTaskListener
                }

                // Appends to the items already loaded, because later pages are added below earlier
                // ones.
                mContentsKeyFrameAdapter?.addList(contentsKeyFrameListInfoList)
            } catch (e: Exception) {
                lifecycleActivity?.also { context->
                    CommonMessageDialog(context, getString(R.string.error_init_list)).showMessage()
                }
            }
        }

        // Uploads one bitmap for the slot it was dropped on; the request sets only that slot's
        // bitmap field, so each drop sends a single thumbnail.
        fun getImageForThumbnail(resource: Bitmap, view: View) {
            InsertThumbnailRequest.execute(
                InsertThumbnailRequest.InsertThumbnailRequestInfo().also {
                    it.mAssetID = mContentsListInfo?.assetID
                    it.mUserID = MyInfo.getInstance().loginUserInfo.getmUserID()

                    // Any view other than slots 1 and 2 is treated as slot 3.
                    when (view) {
                        bindingData?.ivTitleThumbnail1 -> {
                            it.mThumbnailBitmap1 = resource
                        }
                        bindingData?.ivTitleThumbnail2 -> {
                            it.mThumbnailBitmap2 = resource
                        }
                        else -> {
                            it.mThumbnailBitmap3 = resource
                        }
                    }
                }
            ) { isSuccess, thumbnailSize, thumbnailCreateDate ->
                if (!isSuccess) {
                    lifecycleActivity?.also { context ->
                        CommonMessageDialog(context, getString(R.string.error_request)).showMessage()
                    }
                    return@execute
                }

                (view as ImageView).setImageBitmap(resource)
                // Each slot stores the size of the thumbnail it was dropped on.
                when (view) {
                    bindingData?.ivTitleThumbnail1 -> {
                        mContentsListInfo?.thumbnailFirstSize = thumbnailSize.toString()
                        bindingData?.pbLoadingThumbnail1?.visibility = View.INVISIBLE
                    }
                    bindingData?.ivTitleThumbnail2 -> {
                        mContentsListInfo?.thumbnailSecondSize = thumbnailSize.toString()
                        bindingData?.pbLoadingThumbnail2?.visibility = View.INVISIBLE
                    }
                    else -> {
                        mContentsListInfo?.thumbnailThirdSize = thumbnailSize.toString()
                        bindingData?.pbLoadingThumbnail3?.visibility = View.INVISIBLE
                    }
                }

                // One creation date is shared by all three slots, so it is overwritten on every
                // successful upload.
                mContentsListInfo?.thumbnailCreateDate = thumbnailCreateDate
            }
        }

        // One listener serves all three slots; the view it receives tells which slot is involved.
        mOnDragListener = View.OnDragListener { view, dragEvent ->
            when (dragEvent.action) {
                // Highlights the slot while a dragged frame is over it.
                DragEvent.ACTION_DRAG_ENTERED -> {
                    view.setBackgroundResource(R.drawable.drop_view_background)
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    // Clears the highlight and any padding the background resource may have added.
                    view.setBackgroundResource(0)

                    view.setPadding(0,0,0,0)
                }
                DragEvent.ACTION_DROP -> {
                    // Drops onto anything that is not an ImageView are refused.
                    view as? ImageView ?: return@OnDragListener false

                    when(view){
                        bindingData?.ivTitleThumbnail1 -> {
                            // The progress bar for the target slot stays visible until the upload
                            // succeeds.
                            bindingData?.pbLoadingThumbnail1?.visibility = View.VISIBLE
                        }
                        bindingData?.ivTitleThumbnail2 -> {
                            bindingData?.pbLoadingThumbnail2?.visibility = View.VISIBLE
                        }
                        else -> {
                            bindingData?.pbLoadingThumbnail3?.visibility = View.VISIBLE
                        }
                    }

                    view.setBackgroundResource(0)

                    view.setPadding(0,0,0,0)

                    // the dragged item's parent holds the source of the frame image
                    val draggedImageView = dragEvent.localState as? ImageView ?: return@OnDragListener false
                    // The frame's image source is stored as the tag of the dragged view's parent,
                    // not on the ImageView itself.
                    val draggedParent = draggedImageView.parent as? ViewGroup ?: return@OnDragListener false

                    // Loads that source again as a full Bitmap, because the upload needs pixel
                    // data rather than what the grid cell currently shows.
                    Glide.with(this)
                        .asBitmap()
                        .load(draggedParent.tag)
                        .into(object : CustomTarget<Bitmap>(){
                            // Nothing is held outside the callback, so there is nothing to release
                            // when the load is cleared.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                getImageForThumbnail(resource, view)
                            }
                        })
                }
            }
            // Returning true for every other event, including the drag start, keeps the slot
            // receiving the rest of the drag's events.
            true
        }
        bindingData?.ivTitleThumbnail1?.setOnDragListener(mOnDragListener)
        bindingData?.ivTitleThumbnail2?.setOnDragListener(mOnDragListener)
        bindingData?.ivTitleThumbnail3?.setOnDragListener(mOnDragListener)
    }

    // show title thumbnail of movie
    private fun showTitleThumbnailView(){
        // Enables dragging key frames onto the slots; nothing in this class turns it off again.
        mIsEditTitleThumbnail = true
        bindingData?.llTitleThumbnail?.visibility = View.VISIBLE

        // Each slot loads its own URI from the current item; a null item or URI leaves the
        // transparent placeholder.
        setTitleThumbnailView(bindingData?.ivTitleThumbnail1, mContentsListInfo?.thumbnailFirstURI)
        setTitleThumbnailView(bindingData?.ivTitleThumbnail2, mContentsListInfo?.thumbnailSecondURI)
        setTitleThumbnailView(bindingData?.ivTitleThumbnail3, mContentsListInfo?.thumbnailThirdURI)
    }

    // set thumbnail
    private fun setTitleThumbnailView(ivThumbnail: ImageView?, thumbnailURI: String?){
        ivThumbnail?.also{
            // Tied to this fragment's lifecycle, so loads stop when the fragment goes away.
            Glide.with(this)
                .load(thumbnailURI)
                .placeholder(R.color.transparent)
                .into(it)
        }
    }

    // request keyframe list
    private fun requestContentsKeyFrameList(assetID: String?, movieFileName: String?) {

        // Hidden before each request; the response listener shows it again only if the list is
        // still empty.
        bindingData?.tvNoKeyframe?.visibility = View.GONE

        // Uses a LinkedHashMap, so the parameters keep the order in which they are added here.
        val params: MutableMap<String, String> = LinkedHashMap()

        // 페이지 번호
        val pageNumber: Int = ceil(
            (bindingData?.rcvKeyFrame?.adapter?.itemCount ?: 0) / 40.0
        ).toInt() + 1
        params["pg"] = pageNumber.toString()

        // 한페이지에 표시할 개수
        params["size"] = "40"

        // AssetId : 에셋 ID
        assetID?.also { params["asset_id"] = it }

        // 영상 파일명 (확장자 포함)
        movieFileName?.also { params["file_nm"] = it }

        // Image의 URL 즉 URI값을 요청시 YES/NO로 요청하는 값이다..
        params["with_url_yn"] = "Y"

        // http request
        HttpRequestTask(CommonFilePath.getInstance().getContentsKeyFrameURI(),
            CommonRequest.getRequestBodyToXML("KeyFrame", params),
            mContentsRelatedListRequestTaskListener
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    // xml -> ContentsKeyFrameListInfo
    private fun loadContentsKeyFrameListFromXml(xmlString: String): MutableList<ContentsKeyFrameListInfo> {
        // Returns an empty list when there are no keyframe elements; the caller treats that as the
        // end of the data.
        val contentsKeyFrameListInfoList = mutableListOf<ContentsKeyFrameListInfo>()

        // xml to xml document
        val rootNode: Element = CommonXmlLib.getXmlRootNodeFromString(xmlString)

        // total count
        val total: Int = CommonXmlLib.getElementsTextContentByInteger(rootNode, "total")

        // keyframe node list
        val keyFrameNodeList: NodeList = rootNode.getElementsByTagName("keyframe")
        val keyFrameNodeCount = keyFrameNodeList.length

        if (keyFrameNodeCount > 0) {
            var index = 0
            // index is increased before use, so item(index - 1) reads positions 0 to count-1 in
            // document order; with 3 nodes, the loop stops after the pass that sets index to 3.
            while (true) {
                index ++
                val contentsKeyFrameListInfo = ContentsKeyFrameListInfo()
                val keyFrameNode: Node = keyFrameNodeList.item(index - 1)
                contentsKeyFrameListInfo.loadFromXml(keyFrameNode, total)
                contentsKeyFrameListInfoList.add(contentsKeyFrameListInfo)

                if (index >= keyFrameNodeCount) break
            }
        }

        return contentsKeyFrameListInfoList
    }

    // button of expand layout
    fun onExpandButtonClick() {
        // Toggles based on whether the key frame area is visible now.
        setVisivilityExpandLayout(isExpand().not())
    }

    // expand state of layout
    fun isExpand(): Boolean{
        // The key frame area's visibility is the only record of the expanded state.
        return bindingData?.flExtand?.visibility == View.VISIBLE
    }

    // expand layout
    fun setVisivilityExpandLayout(isExpand: Boolean) {
        // Expanding fetches only when the list is empty, so collapsing and expanding again keeps
        // the pages already loaded.
        if(isExpand){
            // 객첵이 하나라도 있을 경우는 요청하지 않음.
            if((mContentsKeyFrameAdapter?.itemCount?:0) <= 0){
                // request of keyframe
                requestContentsKeyFrameList(mContentsListInfo?.assetID, mContentsListInfo?.videoFileName)
            }

            // remember the parent layout position
            parentScrollY = mContentsKeyFrameFragmentListener?.parentLayoutScrollY ?: 0

            bindingData?.btExpandLayout?.setImageResource(R.drawable.btn_open)
            bindingData?.flExtand?.visibility = View.VISIBLE

            val parentLayoutHeight = mContentsKeyFrameFragmentListener?.parentLayoutHeight ?: 0
            val titleLayoutTop = bindingData?.llTitleThumbnail?.top ?: 0
            val titleLayoutHeight = bindingData?.llTitleThumbnail?.height ?: 0
            // Fills the rest of the parent under the thumbnail row; a parent of 1600 px with the
            // row at top 200 and height 300 gives 1100 px, but before layout the top and height
            // read as 0.
            bindingData?.flExtand?.layoutParams?.height =
                parentLayoutHeight - titleLayoutTop - titleLayoutHeight

            // Sent after the height is set, so the host resizes against the new size.
            mContentsKeyFrameFragmentListener?.onLayotResize(isExpand, null)
        }else{
            bindingData?.btExpandLayout?.setImageResource(R.drawable.btn_close)
            bindingData?.flExtand?.visibility = View.GONE

            // Hands back the position saved when the panel expanded, then clears it so a later
            // collapse without an expand sends null.
            mContentsKeyFrameFragmentListener?.onLayotResize(isExpand, parentScrollY)
            parentScrollY = null
        }
    }
}
