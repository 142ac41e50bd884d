/*
 * Concrete binding for parent_fragment_home that turns five clicks into calls on
 * ParentFragmentHome. Three sort rows pick a CommonConst.ContentsSortType, one row toggles the
 * category menu, and the auto play button calls onClickAutoPlayButton. The constructor fills a
 * 17-slot array with mapBindings, passes the public views to the base class, keeps the untyped
 * rows as mboundView fields, builds five OnClickListener callbacks and calls invalidateAll. The
 * first executeBindings pass attaches the listeners. Each click then reads mParentFragmentHome at
 * that moment and branches on the callback's source id.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.common.CommonConst;
import kr.co.velvavo.catchmetv.generated.callback.OnClickListener;

public class ParentFragmentHomeBindingImpl extends ParentFragmentHomeBinding implements kr.co.velvavo.catchmetv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 16 come from view ids. Slots 0 to 5 are the views found by binding tag, whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_category_menu, 6);
        sViewsWithIds.put(R.id.iv_sort_new, 7);
        sViewsWithIds.put(R.id.tv_sort_new, 8);
        sViewsWithIds.put(R.id.iv_sort_popular, 9);
        sViewsWithIds.put(R.id.tv_sort_popular, 10);
        sViewsWithIds.put(R.id.iv_sort_date, 11);
        sViewsWithIds.put(R.id.tv_sort_date, 12);
        sViewsWithIds.put(R.id.tv_open_category, 13);
        sViewsWithIds.put(R.id.iv_open_category, 14);
        sViewsWithIds.put(R.id.hsm_category_menu, 15);
        sViewsWithIds.put(R.id.fl_contents_fragment_container, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public ParentFragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one past the highest slot used, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ParentFragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.FrameLayout) bindings[16]
            , (kr.co.velvavo.catchmetv.component.HorizontalScrollMenu) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.btAutoPlay.setTag(null);
        this.llOpenCategory.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 1 to 3 are the sort rows for new, popularity and shooting date. They have no
        // public field, so they are kept here for executeBindings to set listeners on.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Field numbers and source ids differ: mCallback22 to mCallback26 carry ids 1 to 5, and
        // each id is a case in _internalCallbackOnClick. For example, mCallback25 has id 4, is set
        // on llOpenCategory, and leads to onClickCategoryMenuToggle.
        mCallback25 = new OnClickListener(this, 4);
        mCallback26 = new OnClickListener(this, 5);
        mCallback23 = new OnClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 3);
        mCallback22 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests the full pass that attaches all five listeners.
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
        // Only id 13 is accepted, the same id setParentFragmentHome sends to
        // notifyPropertyChanged.
        if (13 == variableId) {
            setParentFragmentHome((kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentHome) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParentFragmentHome(@Nullable kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentHome ParentFragmentHome) {
        this.mParentFragmentHome = ParentFragmentHome;
        synchronized(this) {
            // Sets the variable bit. Because executeBindings wires listeners only on 0x2, the
            // resulting pass changes no views, which is enough since clicks read the field
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever needs
        // handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags together under the lock keeps a change made while
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentHome parentFragmentHome = mParentFragmentHome;
        // Listeners are attached only on the first pass or after invalidateAll, not on each
        // variable change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btAutoPlay.setOnClickListener(mCallback26);
            this.llOpenCategory.setOnClickListener(mCallback25);
            this.mboundView1.setOnClickListener(mCallback22);
            this.mboundView2.setOnClickListener(mCallback23);
            this.mboundView3.setOnClickListener(mCallback24);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentHome parentFragmentHome = mParentFragmentHome;
        // Checked once per click. With no handler set, each case reaches break without calling
        // anything.
        boolean parentJavaLangObjectNull = (parentFragmentHome) != (null);



        // Example: tapping mboundView2 fires mCallback23, whose id is 2, so the list is sorted by
        // stPopularity. Ids outside 1 to 5 match no case and are ignored.
        switch (sourceId) {
            case 1: {
                if (parentJavaLangObjectNull) {
                    parentFragmentHome.sortContentsList(CommonConst.ContentsSortType.stNew);
                }
                break;
            }
            case 2: {
                if (parentJavaLangObjectNull) {
                    parentFragmentHome.sortContentsList(CommonConst.ContentsSortType.stPopularity);
                }
                break;
            }
            case 3: {
                if (parentJavaLangObjectNull) {
                    parentFragmentHome.sortContentsList(CommonConst.ContentsSortType.stShootingDate);
                }
                break;
            }
            case 4: {
                if (parentJavaLangObjectNull) {
                    parentFragmentHome.onClickCategoryMenuToggle();
                }
                break;
            }
            case 5: {
                if (parentJavaLangObjectNull) {
                    parentFragmentHome.onClickAutoPlayButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
