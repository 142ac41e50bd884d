/*
 * Concrete data binding for a keyframe layout of thirteen views. The constructor keeps the two
 * views without ids as private fields, passes the rest to the parent class and schedules a first
 * bind. Its one variable is a ContentsKeyFrameFragment; clicking the layout in slot 1 calls
 * onExpandButtonClick on whichever fragment is set at the moment of the click. Dirty flag 0x1
 * marks the fragment as changed and 0x2 a full rebind, which is the only case that attaches the
 * click listener.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.velvavo.catchmetv.R;

public class FragmentContentsKeyframeBindingImpl extends FragmentContentsKeyframeBinding implements kr.co.velvavo.catchmetv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 have no id and are
        // found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bt_expand_layout, 2);
        sViewsWithIds.put(R.id.ll_title_thumbnail, 3);
        sViewsWithIds.put(R.id.iv_title_thumbnail1, 4);
        sViewsWithIds.put(R.id.pb_loading_thumbnail1, 5);
        sViewsWithIds.put(R.id.iv_title_thumbnail2, 6);
        sViewsWithIds.put(R.id.pb_loading_thumbnail2, 7);
        sViewsWithIds.put(R.id.iv_title_thumbnail3, 8);
        sViewsWithIds.put(R.id.pb_loading_thumbnail3, 9);
        sViewsWithIds.put(R.id.fl_extand, 10);
        sViewsWithIds.put(R.id.rcv_key_frame, 11);
        sViewsWithIds.put(R.id.tv_no_keyframe, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public FragmentContentsKeyframeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of slots, 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentContentsKeyframeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; with none, onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind flag and requests a bind, which is when the click listener gets
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 2 is the id of the contentsKeyFrameFragment variable, the same id notified below; any
        // other id returns false, telling the caller that this layout lacks that variable.
        if (2 == variableId) {
            setContentsKeyFrameFragment((kr.co.velvavo.catchmetv.fragment.contents.ContentsKeyFrameFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentsKeyFrameFragment(@Nullable kr.co.velvavo.catchmetv.fragment.contents.ContentsKeyFrameFragment ContentsKeyFrameFragment) {
        // The field is written outside the lock, and the click handler reads it directly, so a new
        // fragment is used on the next click even before rebinding.
        this.mContentsKeyFrameFragment = ContentsKeyFrameFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // The flags are copied and cleared under the lock, so a change made during binding
            // leaves fresh flags for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.velvavo.catchmetv.fragment.contents.ContentsKeyFrameFragment contentsKeyFrameFragment = mContentsKeyFrameFragment;
        // Only a full rebind sets the listener; changing the fragment sets 0x1 alone and leaves
        // the existing listener in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // contentsKeyFrameFragment != null
        boolean contentsKeyFrameFragmentJavaLangObjectNull = false;
        // contentsKeyFrameFragment
        kr.co.velvavo.catchmetv.fragment.contents.ContentsKeyFrameFragment contentsKeyFrameFragment = mContentsKeyFrameFragment;

        // A click with no fragment set does nothing; the field is read once into a local, so one
        // click sees one fragment.
        contentsKeyFrameFragmentJavaLangObjectNull = (contentsKeyFrameFragment) != (null);
        if (contentsKeyFrameFragmentJavaLangObjectNull) {
            contentsKeyFrameFragment.onExpandButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentsKeyFrameFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
