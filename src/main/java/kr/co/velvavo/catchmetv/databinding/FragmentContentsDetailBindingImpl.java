/*
 * Fills the detail layout's binding from the inflated hierarchy and wires its four click targets
 * to the fragment. The constructor maps the layout into a 44-slot array and hands the id-bearing
 * views to the parent constructor. It also keeps the unnamed layouts at slots 0 and 1 and creates
 * four click callbacks numbered 1 to 4 that route back into _internalCallbackOnClick. State is
 * shared through mDirtyFlags under this object's lock: invalidateAll and setContentsDetailFragment
 * set bits and request a rebind. executeBindings later reads and clears those bits, and it
 * attaches the listeners only when bit 0x2 is set. Each click reads mContentsDetailFragment at
 * that moment, so the fragment may be set before or after binding.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.velvavo.catchmetv.R;

/**
 * Implements the callback Listener interface so each numbered OnClickListener created below can
 * call _internalCallbackOnClick with its own id.
 */
public class FragmentContentsDetailBindingImpl extends FragmentContentsDetailBinding implements kr.co.velvavo.catchmetv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so mapBindings gets no include table.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 to 4 are absent because
        // those views are found through their binding tags instead, which is why their tags are
        // cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.bt_expand_layout, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.ll_like, 8);
        sViewsWithIds.put(R.id.iv_like_count, 9);
        sViewsWithIds.put(R.id.tv_like_count, 10);
        sViewsWithIds.put(R.id.ll_reply, 11);
        sViewsWithIds.put(R.id.iv_reply_count, 12);
        sViewsWithIds.put(R.id.tv_reply_count, 13);
        sViewsWithIds.put(R.id.ll_bookmark, 14);
        sViewsWithIds.put(R.id.iv_bookmark, 15);
        sViewsWithIds.put(R.id.iv_close_share, 16);
        sViewsWithIds.put(R.id.ll_share, 17);
        sViewsWithIds.put(R.id.iv_share, 18);
        sViewsWithIds.put(R.id.ll_expand, 19);
        sViewsWithIds.put(R.id.ll_fish, 20);
        sViewsWithIds.put(R.id.tv_fish, 21);
        sViewsWithIds.put(R.id.tv_title_point, 22);
        sViewsWithIds.put(R.id.tv_point, 23);
        sViewsWithIds.put(R.id.ll_arrangements, 24);
        sViewsWithIds.put(R.id.tv_arrangements, 25);
        sViewsWithIds.put(R.id.ll_fishing, 26);
        sViewsWithIds.put(R.id.tv_fishing_date, 27);
        sViewsWithIds.put(R.id.iv_fishing_weather, 28);
        sViewsWithIds.put(R.id.tv_fishing_weather, 29);
        sViewsWithIds.put(R.id.ll_angler_parent, 30);
        sViewsWithIds.put(R.id.ll_angler, 31);
        sViewsWithIds.put(R.id.tv_contents_text, 32);
        sViewsWithIds.put(R.id.tv_tag, 33);
        sViewsWithIds.put(R.id.ll_average_rating_parent, 34);
        sViewsWithIds.put(R.id.ll_average_rating, 35);
        sViewsWithIds.put(R.id.tv_rating, 36);
        sViewsWithIds.put(R.id.ll_channel_parent, 37);
        sViewsWithIds.put(R.id.iv_profile, 38);
        sViewsWithIds.put(R.id.iv_user_type, 39);
        sViewsWithIds.put(R.id.tv_nickname, 40);
        sViewsWithIds.put(R.id.tv_channel_name, 41);
        sViewsWithIds.put(R.id.bt_subscribe, 42);
        sViewsWithIds.put(R.id.bt_kakao_login, 43);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The layout at slot 1 has no id field in the parent class, so it is held privately here; it
     * receives the click that calls onExpandButtonClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback18;

    public FragmentContentsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 44-slot array; 44 is one past 43, the
        // highest slot in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentContentsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observable fields, since nothing here observes an Observable.
        // Each cast takes the slot the id table assigned; for example, btExpandLayout is slot 6,
        // from R.id.bt_expand_layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.kakao.usermgmt.LoginButton) bindings[43]
            , (android.widget.ImageButton) bindings[42]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[13]
            , (kr.co.velvavo.catchmetv.component.SplitTextView) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            );
        // Clearing the binding tags on these views and on the two layouts frees the tags for other
        // use; setRootTag then stores this binding on the root so DataBindingUtil.getBinding on
        // the root can find it.
        this.ivShareFacebook.setTag(null);
        this.ivShareKakaostory.setTag(null);
        this.ivShareKakaotalk.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 4);
        mCallback19 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 2);
        mCallback20 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 3);
        mCallback18 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x2, so the first executeBindings attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; nothing is lost
                // because executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings; the flags are written under the lock first so that pass sees
        // them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including 0x1 from setting the fragment, even
            // though that bit triggers no view change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id this layout uses for contentsDetailFragment; the cast throws
        // ClassCastException if an object of another type is passed for it.
        if (1 == variableId) {
            setContentsDetailFragment((kr.co.velvavo.catchmetv.fragment.contents.ContentsDetailFragment) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id, instead
            // of throwing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentsDetailFragment(@Nullable kr.co.velvavo.catchmetv.fragment.contents.ContentsDetailFragment ContentsDetailFragment) {
        // Click handlers read this field directly at click time, so a fragment set after the
        // listeners are attached still receives clicks.
        this.mContentsDetailFragment = ContentsDetailFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets property listeners on this binding learn that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to apply.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means a setter running during this pass
        // marks work for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.velvavo.catchmetv.fragment.contents.ContentsDetailFragment contentsDetailFragment = mContentsDetailFragment;
        // Only the 0x2 bit from invalidateAll attaches listeners; setting the fragment alone,
        // which sets 0x1, never reaches this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivShareFacebook.setOnClickListener(mCallback21);
            this.ivShareKakaostory.setOnClickListener(mCallback20);
            this.ivShareKakaotalk.setOnClickListener(mCallback19);
            this.mboundView1.setOnClickListener(mCallback18);
        }
    }

    /**
     * Called by each callback with its id; callbackArg_0, the clicked view, is not used. For
     * example, a tap on ivShareFacebook goes through mCallback21 with id 4 to case 4, which calls
     * exportFacebook if a fragment is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads the field once into a local so the null check and the call see the same
                // value; with no fragment set, the click does nothing.
                kr.co.velvavo.catchmetv.fragment.contents.ContentsDetailFragment contentsDetailFragment = mContentsDetailFragment;
                // contentsDetailFragment != null
                boolean contentsDetailFragmentJavaLangObjectNull = false;



                contentsDetailFragmentJavaLangObjectNull = (contentsDetailFragment) != (null);
                if (contentsDetailFragmentJavaLangObjectNull) {




                    contentsDetailFragment.onExpandButtonClick();
                }
                break;
            }
            // Same null-guarded pattern; id 2 comes from mCallback19 on ivShareKakaotalk.
            case 2: {
                kr.co.velvavo.catchmetv.fragment.contents.ContentsDetailFragment contentsDetailFragment = mContentsDetailFragment;
                // contentsDetailFragment != null
                boolean contentsDetailFragmentJavaLangObjectNull = false;



                contentsDetailFragmentJavaLangObjectNull = (contentsDetailFragment) != (null);
                if (contentsDetailFragmentJavaLangObjectNull) {




                    contentsDetailFragment.exportKakaoTalk();
                }
                break;
            }
            // Id 3 comes from mCallback20 on ivShareKakaostory.
            case 3: {
                kr.co.velvavo.catchmetv.fragment.contents.ContentsDetailFragment contentsDetailFragment = mContentsDetailFragment;
                // contentsDetailFragment != null
                boolean contentsDetailFragmentJavaLangObjectNull = false;



                contentsDetailFragmentJavaLangObjectNull = (contentsDetailFragment) != (null);
                if (contentsDetailFragmentJavaLangObjectNull) {




                    contentsDetailFragment.exportKakaoStory();
                }
                break;
            }
            case 4: {
                kr.co.velvavo.catchmetv.fragment.contents.ContentsDetailFragment contentsDetailFragment = mContentsDetailFragment;
                // contentsDetailFragment != null
                boolean contentsDetailFragmentJavaLangObjectNull = false;



                contentsDetailFragmentJavaLangObjectNull = (contentsDetailFragment) != (null);
                if (contentsDetailFragmentJavaLangObjectNull) {




                    contentsDetailFragment.exportFacebook();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentsDetailFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
