/*
 * Implements the top channel binding. It maps the layout's views into an array, tracks pending
 * work with dirty bits, and on rebind attaches one click listener to ivAllChannel. The listener is
 * an OnClickListener created with this object and source id 1, and it routes clicks back to
 * _internalCallbackOnClick. That method calls onAllChannelClick on whichever fragment is current
 * at click time. Setting the fragment ORs in a dirty bit, notifies property 18 and requests a
 * rebind. executeBindings takes and clears the bits under the object lock.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.recommend.TopChannelFragment;
import kr.co.velvavo.catchmetv.generated.callback.OnClickListener;

public class FragmentTopChannelBindingImpl extends FragmentTopChannelBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an ID but no binding expression. ll_scrollview_parent goes to slot
        // 2 of the bindings array, while the root and ivAllChannel take slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_scrollview_parent, 2);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback58;

    public FragmentTopChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 slots, one for each view the base class stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTopChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            );
        // ivAllChannel and llParent are not in sViewsWithIds, so mapping finds them by their tags.
        // Those tags are cleared, and setRootTag records this binding on root.
        this.ivAllChannel.setTag(null);
        this.llParent.setTag(null);
        setRootTag(root);
        mCallback58 = new OnClickListener(this, 1);
        // invalidateAll sets bit 0x2, so the first executeBindings installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment replaces any bits already set rather than adding to them.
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
        // Only variable id 18 is accepted, the same id setTopChannelFragment notifies. Any other
        // id leaves the binding untouched and returns false.
        if (18 == variableId) {
            setTopChannelFragment((TopChannelFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopChannelFragment(@Nullable TopChannelFragment TopChannelFragment) {
        this.mTopChannelFragment = TopChannelFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
            // The flags are read and cleared together under the lock. A setter that runs meanwhile
            // therefore leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.velvavo.catchmetv.fragment.recommend.TopChannelFragment topChannelFragment = mTopChannelFragment;

        // Only bit 0x2 causes work here. The listener reads mTopChannelFragment when clicked, so a
        // later fragment change takes effect without reattaching it.
        if ((dirtyFlags & 0x2L) != 0) {
                this.ivAllChannel.setOnClickListener(mCallback58);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        kr.co.velvavo.catchmetv.fragment.recommend.TopChannelFragment topChannelFragment = mTopChannelFragment;
        boolean fragmentJavaLangObjectNull = false;

        // When no fragment has been set, a click does nothing.
        fragmentJavaLangObjectNull = (topChannelFragment) != (null);
        if (fragmentJavaLangObjectNull) {
            topChannelFragment.onAllChannelClick();
        }
    }
    // 0x1L: topChannelFragment changed, 0x2L: initial binding
    private  long mDirtyFlags = -1L;
}
