/*
 * Draws the header of the section that owns the top visible row over a RecyclerView and turns taps
 * on that pinned header into a click callback. Each onDrawOver asks StickyHeaderInterface for the
 * header position and view, finds the row touching the header's bottom edge, and either draws the
 * header at the top or lets the next header push it up. Drawing records isHeaderSticking and the
 * header height, which the touch listener added in init reads, so taps work only after a frame has
 * drawn a header.
 */
package kr.co.velvavo.catchmetv.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StickHeaderItemDecoration(recyclerView: RecyclerView, private val mListener: StickyHeaderInterface) : RecyclerView.ItemDecoration() {

    /**
     * A negative result from getHeaderPositionForItem or a null view from getHeaderView stops the
     * header from being drawn for that frame.
     */
    interface StickyHeaderInterface {
        fun getHeaderPositionForItem(itemPosition: Int): Int
        fun getHeaderView(headerPosition: Int): View?
        fun isHeader(itemPosition: Int): Boolean
        fun onHeaderClick(itemPosition: Int, width: Int, x: Int, y: Int)
    }

    /**
     * Reset at the start of every onDrawOver; a release counts as a header click only while this
     * is true.
     */
    private var isHeaderSticking = false
    /**
     * Set in getChildInContact; touches with y at or below this count as header touches, so it
     * stays 0 until a header is drawn.
     */
    private var mStickyHeaderHeight = 0

    /**
     * Last ACTION_DOWN inside the header band, or -1 when no press is pending.
     */
    private var headerTouchX = -1
    private var headerTouchY = -1

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.y <= mStickyHeaderHeight) {
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        headerTouchX = e.x.toInt()
                        headerTouchY = e.y.toInt()
                    } else if (e.action == MotionEvent.ACTION_UP) {
                        val mainpos = rv.getChildAdapterPosition(rv.getChildAt(0))
                        val headpos = mListener.getHeaderPositionForItem(mainpos)
                        // Down at (100, 30) accepts a release at x 80 to 119 and y 10 to 49; a
                        // release anywhere else is treated as a drag.
                        val rect = Rect(headerTouchX - 20, headerTouchY - 20, headerTouchX + 20, headerTouchY + 20)
                        if (isHeaderSticking && headerTouchX >= 0 && headerTouchY >= 0 && rect.contains(e.x.toInt(), e.y.toInt())) {
                            val x = headerTouchX
                            val y = headerTouchY
                            try {
                                // Scrolling, the 1 px nudge and the callback are posted in turn,
                                // so onHeaderClick runs two main-looper turns after the release
                                // with the position and coordinates captured beforehand.
                                rv.scrollToPosition(1)
                                Handler(Looper.getMainLooper()).post {
                                    rv.scrollBy(0, -1)
                                    Handler(Looper.getMainLooper()).post {
                                        mListener.onHeaderClick(headpos, rv.width, x, y)
                                    }
                                }
                            } finally {
                                headerTouchX = -1
                                headerTouchY = -1
                            }
                            // Returning true intercepts the gesture, so the row underneath does
                            // not also get the tap.
                            return true
                        }

                        headerTouchX = -1
                        headerTouchY = -1
                    }
                }
                return false
            }
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Cleared first, so every early return below leaves taps disabled for this frame.
        isHeaderSticking = false
        val topChild = parent.getChildAt(0) ?: return

        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        val headerPos = mListener.getHeaderPositionForItem(topChildPosition)
        if (headerPos < 0) return

        val currentHeader = mListener.getHeaderView(headerPos)?:return
        isHeaderSticking = true

        val childInContact = getChildInContact(parent, currentHeader.bottom, headerPos)
        if (childInContact != null && mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, currentHeader, childInContact)
        } else // 접촉한 다음 header가 없는 경우 현재 header를 고정 위치에 그림
            drawHeader(c, currentHeader)
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0f, 0f)
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // Puts the header's bottom on the next header's top; with height 100 and next top 60 it is
        // drawn 40 px above the edge.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    /**
     * Returns the first child whose top is at or above contactPoint and whose adjusted bottom is
     * below it. A header child below the top edge, at an index other than currentHeaderPos, has
     * its bottom extended by header height minus its own height: with header height 100, top 60
     * and height 80, it reaches 160 and touches contactPoint 100.
     */
    private fun getChildInContact(parent: RecyclerView, contactPoint: Int, currentHeaderPos: Int): View? {
        var childInContact: View? = null

        mStickyHeaderHeight = mListener.getHeaderView(currentHeaderPos)?.height ?: 0
        val childCount = parent.childCount
        if (childCount > 0) {
            var i = 0
            while (i < childCount) {
                val child = parent.getChildAt(i)
                val adjust = mStickyHeaderHeight - child.height
                var heightTolerance : Int
                heightTolerance = if (currentHeaderPos != i && mListener.isHeader(parent.getChildAdapterPosition(child))) { // 현재 헤더가 아니고 화면내 표시되는 위 영역의 아이템들이 header인경우 header영역높이 계산
                    adjust
                } else {
                    0
                }
                // Heights tolerance for overlap and no overlap matching
                if (child.top > 0) {
                    heightTolerance = child.bottom + heightTolerance
                } else {
                    heightTolerance = child.bottom
                }

                if (heightTolerance > contactPoint && child.top <= contactPoint) {
                    childInContact = child

                    break
                }
                i++
            }

        }
        // contactPoint 위치에 걸친 첫 번째 child를 반환
        return childInContact
    }
}
