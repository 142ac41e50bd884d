/*
 * Concrete binding for adapter_recommend_title. It maps the root and three id-tagged children into
 * slots, casts them into the base class's fields, stores the pager-adapter variable, and tracks
 * pending work in a dirty-flag word under the instance lock. Construction marks everything dirty
 * and requests a rebind. executeBindings just clears the flags.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.RecommendContentsViewPager;

public class AdapterRecommendTitleBindingImpl extends AdapterRecommendTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0, then iv_thumbnail 1, tv_title 2 and tv_sub_title 3, so
        // mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.iv_thumbnail, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_sub_title, 3);
    }

    public AdapterRecommendTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterRecommendTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by view, not by position. tvSubTitle takes bindings[3] and tvTitle
        // takes bindings[2], matching the map above. Swapping them would put title text in the
        // subtitle view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's plain tag, then records this binding on the root view.
        this.llParent.setTag(null);
        setRootTag(root);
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
            // Reads the flags under the same lock that executeBindings and invalidateAll use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is handled. Any other id returns false so the caller knows it was
        // not applied.
        if (15 == variableId) {
            setRecommendContentsViewPagerAdapter((RecommendContentsViewPager.RecommendContentsViewPagerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendContentsViewPagerAdapter(@Nullable RecommendContentsViewPager.RecommendContentsViewPagerAdapter RecommendContentsViewPagerAdapter) {
        this.mRecommendContentsViewPagerAdapter = RecommendContentsViewPagerAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
