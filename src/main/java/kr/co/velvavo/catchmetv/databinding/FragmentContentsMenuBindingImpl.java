/*
 * Binds fragment_contents_menu and sends four click targets to a ContentsMenuFragment. The
 * constructor reads nine view slots from mapBindings and creates four OnClickListener objects,
 * each holding this binding and a source id from 1 to 4. executeBindings attaches them on the
 * first pass. _internalCallbackOnClick maps the source id back to a fragment method and reads the
 * fragment at click time, so the fragment may be set after the listeners are in place. Flag 0x2L
 * drives the listener setup, and 0x1L marks a fragment change.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.velvavo.catchmetv.R;

public class FragmentContentsMenuBindingImpl extends FragmentContentsMenuBinding implements kr.co.velvavo.catchmetv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Lists only the id-bearing views without click handlers, in slots 5 to 8. Slots 1 to 4
        // hold the clickable views, whose tags the constructor clears.
        sViewsWithIds.put(R.id.tv_reply, 5);
        sViewsWithIds.put(R.id.tv_reply_count, 6);
        sViewsWithIds.put(R.id.divider_related_contents, 7);
        sViewsWithIds.put(R.id.divider_keyframe, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public FragmentContentsMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root LinearLayout in 0, the clickable views in 1 to 4, and the id-only
        // views in 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentContentsMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: dividerKeyframe is slot
        // 8, tvKeyframe is slot 4, and tvReply is slot 5.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvKeyframe.setTag(null);
        this.tvMap.setTag(null);
        this.tvRelatedContents.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 3);
        mCallback30 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 4);
        mCallback27 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 1);
        mCallback28 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2L alone is enough, since executeBindings acts only
                // on that bit.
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
        // 3 is also the id passed to notifyPropertyChanged for this variable. Any other id returns
        // false and stores nothing.
        if (3 == variableId) {
            setContentsMenuFragment((kr.co.velvavo.catchmetv.fragment.menu.ContentsMenuFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentsMenuFragment(@Nullable kr.co.velvavo.catchmetv.fragment.menu.ContentsMenuFragment ContentsMenuFragment) {
        // executeBindings reads nothing from the fragment for display, so the only visible effect
        // of a new value is where later clicks go.
        this.mContentsMenuFragment = ContentsMenuFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Schedules a pass rather than running one now.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means bits set during the pass stay for the next
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        kr.co.velvavo.catchmetv.fragment.menu.ContentsMenuFragment contentsMenuFragment = mContentsMenuFragment;
        // Only invalidateAll sets this bit, so listeners are attached on the first pass and after
        // a full invalidation, not on a fragment change alone.
        if ((dirtyFlags & 0x2L) != 0) {
            // The container in slot 1 gets source id 1 (reply), tvRelatedContents gets 2, tvMap
            // gets 3 and tvKeyframe gets 4.
            this.mboundView1.setOnClickListener(mCallback27);
            this.tvKeyframe.setOnClickListener(mCallback30);
            this.tvMap.setOnClickListener(mCallback29);
            this.tvRelatedContents.setOnClickListener(mCallback28);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // contentsMenuFragment != null
        boolean contentsMenuFragmentJavaLangObjectNull = false;
        // contentsMenuFragment
        kr.co.velvavo.catchmetv.fragment.menu.ContentsMenuFragment contentsMenuFragment = mContentsMenuFragment;

        // The fragment is read once into a local, so the null check and the call use the same
        // reference. A null fragment, or an id outside 1 to 4, does nothing.
        switch(sourceId) {
            // Arrives from mCallback27 on the slot-1 container.
            case 1: {
                contentsMenuFragmentJavaLangObjectNull = (contentsMenuFragment) != (null);
                if (contentsMenuFragmentJavaLangObjectNull) {
                    contentsMenuFragment.onReplyClick();
                }
                break;
            }
            // Arrives from mCallback28 on tvRelatedContents.
            case 2: {
                contentsMenuFragmentJavaLangObjectNull = (contentsMenuFragment) != (null);
                if (contentsMenuFragmentJavaLangObjectNull) {
                    contentsMenuFragment.onRelatedContentsClick();
                }
                break;
            }
            // Arrives from mCallback29 on tvMap.
            case 3: {
                contentsMenuFragmentJavaLangObjectNull = (contentsMenuFragment) != (null);
                if (contentsMenuFragmentJavaLangObjectNull) {
                    contentsMenuFragment.onMapClick();
                }
                break;
            }
            // Arrives from mCallback30 on tvKeyframe.
            case 4: {
                contentsMenuFragmentJavaLangObjectNull = (contentsMenuFragment) != (null);
                if (contentsMenuFragmentJavaLangObjectNull) {
                    contentsMenuFragment.onKeyframeClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentsMenuFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
