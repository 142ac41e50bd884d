/*
 * Binds the slide menu layout and routes fourteen click targets to a SlideMenuFragment. The
 * constructor takes nineteen view slots from mapBindings, keeps the clickable views in fields, and
 * creates fourteen OnClickListener objects with source ids 1 to 14. executeBindings attaches them
 * on the first pass, and _internalCallbackOnClick turns a source id back into one fragment method.
 * The fragment is read at click time, so setFragmentSlideMeu can set or replace it at any point;
 * until then clicks are ignored. Flag 0x2L drives the one-time listener setup, and 0x1L records
 * fragment changes.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.velvavo.catchmetv.R;

public class FragmentSlideMenuBindingImpl extends FragmentSlideMenuBinding implements kr.co.velvavo.catchmetv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the four id-only views in slots 15 to 18 are listed. Slots 1 to 14 hold the
        // clickable views, and slot 0 holds the root FrameLayout.
        sViewsWithIds.put(R.id.ll_menu_parent, 15);
        sViewsWithIds.put(R.id.iv_profile, 16);
        sViewsWithIds.put(R.id.iv_user_type, 17);
        sViewsWithIds.put(R.id.tv_user_nickname, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    public FragmentSlideMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: the root in 0, clickable views in 1 to 14, and id-only views in 15 to
        // 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSlideMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed in the parent's parameter order, not slot order, starting with the
        // two ImageButtons in slots 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[1]
            );
        // Tags are cleared on the root and the fourteen clickable views; the four id-only views
        // are left as they are.
        this.btAlarm.setTag(null);
        this.btConfig.setTag(null);
        this.llUserProfile.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.vBlack.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 1);
        mCallback34 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 2);
        mCallback35 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 3);
        mCallback36 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 4);
        mCallback37 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 5);
        mCallback38 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 6);
        mCallback39 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 7);
        mCallback40 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 8);
        mCallback41 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 9);
        mCallback42 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 10);
        mCallback43 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 11);
        mCallback44 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 12);
        mCallback45 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 13);
        mCallback46 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 14);
        // Sets 0x2L so the first pass attaches all fourteen listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2L covers everything, because executeBindings checks
                // no other bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x1L set by setFragmentSlideMeu.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is also the id passed to notifyPropertyChanged for this variable. Any other id returns
        // false and stores nothing.
        if (7 == variableId) {
            setFragmentSlideMeu((kr.co.velvavo.catchmetv.fragment.menu.SlideMenuFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragmentSlideMeu(@Nullable kr.co.velvavo.catchmetv.fragment.menu.SlideMenuFragment FragmentSlideMeu) {
        // Stores the fragment without touching any view. Clicks read this field directly, so the
        // new value takes effect on the next tap, even before the rebind runs.
        this.mFragmentSlideMeu = FragmentSlideMeu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // Schedules executeBindings rather than running it. With only 0x1L set, that pass changes
        // no view.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a bit set while the pass runs stays for the next
            // pass.
            mDirtyFlags = 0;
        }
        kr.co.velvavo.catchmetv.fragment.menu.SlideMenuFragment fragmentSlideMeu = mFragmentSlideMeu;
        // Only invalidateAll sets this bit, so listeners are attached once per full invalidation
        // and not on each fragment change.
        if ((dirtyFlags & 0x2L) != 0) {
            // btAlarm gets id 3 (onAlarmClick), btConfig gets 4 (onConfigClick) and llUserProfile
            // gets 2 (onProfileClick).
            this.btAlarm.setOnClickListener(mCallback35);
            this.btConfig.setOnClickListener(mCallback36);
            this.llUserProfile.setOnClickListener(mCallback34);
            // For the text views, the source id equals the slot number: mboundView5 from slot 5
            // gets id 5 (onHomeClick), and mboundView14 gets 14 (onVideoUploadClick).
            this.mboundView5.setOnClickListener(mCallback37);
            this.mboundView6.setOnClickListener(mCallback38);
            this.mboundView7.setOnClickListener(mCallback39);
            this.mboundView8.setOnClickListener(mCallback40);
            this.mboundView9.setOnClickListener(mCallback41);
            this.mboundView10.setOnClickListener(mCallback42);
            this.mboundView11.setOnClickListener(mCallback43);
            this.mboundView12.setOnClickListener(mCallback44);
            this.mboundView13.setOnClickListener(mCallback45);
            this.mboundView14.setOnClickListener(mCallback46);
            // vBlack gets id 1, so tapping it calls onBlackBackgroundClick.
            this.vBlack.setOnClickListener(mCallback33);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragmentSlideMeu != null
        boolean fragmentSlideMeuJavaLangObjectNull = false;
        // fragmentSlideMeu
        kr.co.velvavo.catchmetv.fragment.menu.SlideMenuFragment fragmentSlideMeu = mFragmentSlideMeu;

        // The fragment is read once into a local, so the null check and the call use the same
        // reference even if setFragmentSlideMeu runs in between. A null fragment, or an id outside
        // 1 to 14, does nothing.
        switch(sourceId) {
            // Arrives from mCallback33 on vBlack.
            case 1: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onBlackBackgroundClick();
                }
                break;
            }
            // Arrives from mCallback34 on llUserProfile.
            case 2: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onProfileClick();
                }
                break;
            }
            // Arrives from mCallback35 on btAlarm.
            case 3: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onAlarmClick();
                }
                break;
            }
            // Arrives from mCallback36 on btConfig.
            case 4: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onConfigClick();
                }
                break;
            }
            // Arrives from mCallback37 on mboundView5.
            case 5: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onHomeClick();
                }
                break;
            }
            // Arrives from mCallback38 on mboundView6.
            case 6: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onSubscribeClick();
                }
                break;
            }
            // Arrives from mCallback39 on mboundView7.
            case 7: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onTalkClick();
                }
                break;
            }
            // Arrives from mCallback40 on mboundView8.
            case 8: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onShoppingClick();
                }
                break;
            }
            // Arrives from mCallback41 on mboundView9.
            case 9: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onUsedSaleClick();
                }
                break;
            }
            // Arrives from mCallback42 on mboundView10.
            case 10: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onMypageClick();
                }
                break;
            }
            // Arrives from mCallback43 on mboundView11.
            case 11: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onPointMapClick();
                }
                break;
            }
            // Arrives from mCallback44 on mboundView12.
            case 12: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onChannelListClick();
                }
                break;
            }
            // Arrives from mCallback45 on mboundView13.
            case 13: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onWaterCalendarClick();
                }
                break;
            }
            // Arrives from mCallback46 on mboundView14, the last of the text views.
            case 14: {
                fragmentSlideMeuJavaLangObjectNull = (fragmentSlideMeu) != (null);
                if (fragmentSlideMeuJavaLangObjectNull) {
                    fragmentSlideMeu.onVideoUploadClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentSlideMeu
        flag 1 (0x2L): null
    flag mapping end*/
}
