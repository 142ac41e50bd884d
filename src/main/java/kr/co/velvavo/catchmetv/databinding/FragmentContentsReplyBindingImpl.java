/*
 * Connects the inflated reply layout to a ContentsReplyFragment. The constructor collects the
 * eleven mapped views, passes ten of them to the base class and keeps the inner LinearLayout
 * itself. It then creates three click callbacks with source ids 1, 2 and 3. The first
 * executeBindings after invalidateAll attaches them to the inner layout, the more button and the
 * send button. Clicks come back to _internalCallbackOnClick, which switches on the source id and
 * calls whichever fragment mContentsReplyFragment holds at that moment, doing nothing if it is
 * null.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.velvavo.catchmetv.R;

public class FragmentContentsReplyBindingImpl extends FragmentContentsReplyBinding implements kr.co.velvavo.catchmetv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 10 are found by id. Slots 0 to 3 (parent layout, inner layout, more button
        // and send button) are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.bt_expand_layout, 5);
        sViewsWithIds.put(R.id.srl_reply_list, 6);
        sViewsWithIds.put(R.id.rcv_reply, 7);
        sViewsWithIds.put(R.id.tv_no_reply, 8);
        sViewsWithIds.put(R.id.ll_input_reply, 9);
        sViewsWithIds.put(R.id.et_input_reply, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;

    public FragmentContentsReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 11 covers slot indices 0 through 10, which the constructor below uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentContentsReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor, and llParent takes slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (kr.co.velvavo.catchmetv.component.ScrollableEditText) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.btMoreReply.setTag(null);
        this.btSendReply.setTag(null);
        this.llParent.setTag(null);
        // The inner layout at slot 1 has no field in the base class, so it is kept here for the
        // listener that executeBindings attaches.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 3);
        mCallback54 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 1);
        mCallback55 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x2 schedules the listener wiring, and executeBindings never
                // consults flag 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 must match the id passed to notifyPropertyChanged in the setter, and any other id
        // returns false.
        if (5 == variableId) {
            setContentsReplyFragment((kr.co.velvavo.catchmetv.fragment.contents.ContentsReplyFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentsReplyFragment(@Nullable kr.co.velvavo.catchmetv.fragment.contents.ContentsReplyFragment ContentsReplyFragment) {
        this.mContentsReplyFragment = ContentsReplyFragment;
        synchronized(this) {
            // Flag 0x1 alone does not rewire the listeners. Each callback reads the field when
            // clicked, so the new fragment is still used.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a flag set during this pass survives for
            // the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.velvavo.catchmetv.fragment.contents.ContentsReplyFragment contentsReplyFragment = mContentsReplyFragment;
        // Example: flags of 0x3, after invalidateAll plus a fragment being set, pass this test and
        // wire all three views. Flags of 0x1 skip it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btMoreReply.setOnClickListener(mCallback55);
            this.btSendReply.setOnClickListener(mCallback56);
            this.mboundView1.setOnClickListener(mCallback54);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // contentsReplyFragment != null
        boolean contentsReplyFragmentJavaLangObjectNull = false;
        // contentsReplyFragment
        kr.co.velvavo.catchmetv.fragment.contents.ContentsReplyFragment contentsReplyFragment = mContentsReplyFragment;



        // An unknown source id matches no case, and the click is ignored.
        switch(sourceId) {
            case 1: {
                // Each case checks the local copy, so a fragment cleared to null turns the click
                // into a no-op.
                contentsReplyFragmentJavaLangObjectNull = (contentsReplyFragment) != (null);
                if (contentsReplyFragmentJavaLangObjectNull) {


                    contentsReplyFragment.onExpandButtonClick();
                }
                break;
            }
            case 2: {
                contentsReplyFragmentJavaLangObjectNull = (contentsReplyFragment) != (null);
                if (contentsReplyFragmentJavaLangObjectNull) {



                    contentsReplyFragment.onExpandButtonClick();
                }
                break;
            }
            // Source 3 comes only from the send button's callback.
            case 3: {
                contentsReplyFragmentJavaLangObjectNull = (contentsReplyFragment) != (null);
                if (contentsReplyFragmentJavaLangObjectNull) {


                    contentsReplyFragment.onClickReplySendButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentsReplyFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
