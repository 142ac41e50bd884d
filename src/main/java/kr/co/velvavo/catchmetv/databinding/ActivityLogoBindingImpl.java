/*
 * Connects the logo screen's seven clickable views to LogoActivity. The constructor collects 13
 * views into an index array, hands them to the base class, creates seven click listeners that each
 * carry a source id, and requests a full rebind. On the first binding pass the listeners are
 * attached. A click then enters _internalCallbackOnClick, which reads the current activity and
 * calls its matching handler. A long of dirty bits, guarded by synchronized(this), records what a
 * rebind must redo: 0x1 for a new activity, 0x2 for a full invalidation.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.velvavo.catchmetv.R;

public class ActivityLogoBindingImpl extends ActivityLogoBinding implements kr.co.velvavo.catchmetv.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the five id-addressed views to array slots 8 to 12; slots 0 to 7 hold the root and
        // the seven views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.kakao_login, 8);
        sViewsWithIds.put(R.id.facebook_login, 9);
        sViewsWithIds.put(R.id.ll_account, 10);
        sViewsWithIds.put(R.id.vp_tutorial, 11);
        sViewsWithIds.put(R.id.pb_loading, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Field suffixes do not match source ids: mCallback47 carries id 1, and mCallback49 carries id
     * 3, the Facebook image.
     */
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback53;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback51;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLogoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLogoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the declared view type, so a layout whose view types differ fails
        // here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.facebook.login.widget.LoginButton) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.kakao.usermgmt.LoginButton) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (kr.co.velvavo.catchmetv.component.TutorialViewPager) bindings[11]
            );
        this.ivLoginFacebook.setTag(null);
        this.ivLoginGoogle.setTag(null);
        this.ivLoginKakao.setTag(null);
        this.ivLoginNaver.setTag(null);
        this.llCatchmeJoin.setTag(null);
        this.llCatchmeLogin.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLoginVisit.setTag(null);
        // Clears the root's tag like the child views' tags just above it.
        setRootTag(root);
        // listeners
        mCallback49 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 3);
        mCallback47 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 1);
        mCallback48 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 2);
        mCallback52 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 6);
        mCallback53 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 7);
        mCallback50 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 4);
        mCallback51 = new kr.co.velvavo.catchmetv.generated.callback.OnClickListener(this, 5);
        // Runs last, after every listener exists, because the pass it schedules attaches those
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1, which is harmless because the
                // 0x2 pass covers all work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether for the activity or a full invalidation, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false so the caller knows the value
        // was not used. A non-LogoActivity value throws ClassCastException.
        if (9 == variableId) {
            setLogoActivity((kr.co.velvavo.catchmetv.activity.LogoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogoActivity(@Nullable kr.co.velvavo.catchmetv.activity.LogoActivity LogoActivity) {
        // The field is written before the flag so that a pass triggered by the flag sees the new
        // activity.
        this.mLogoActivity = LogoActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 9 are told first; then a rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so field changes never cause a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits set while this pass runs stay
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.velvavo.catchmetv.activity.LogoActivity logoActivity = mLogoActivity;
        // land data bind
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivLoginFacebook.setOnClickListener(mCallback49);
            this.ivLoginGoogle.setOnClickListener(mCallback52);
            this.ivLoginKakao.setOnClickListener(mCallback50);
            this.ivLoginNaver.setOnClickListener(mCallback51);
            this.llCatchmeJoin.setOnClickListener(mCallback48);
            this.llCatchmeLogin.setOnClickListener(mCallback47);
            this.tvLoginVisit.setOnClickListener(mCallback53);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A source id outside 1 to 7 falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // logoActivity != null
                boolean logoActivityJavaLangObjectNull = false;
                // logoActivity
                kr.co.velvavo.catchmetv.activity.LogoActivity logoActivity = mLogoActivity;



                logoActivityJavaLangObjectNull = (logoActivity) != (null);
                // While no activity is set, a click on the Catchme login view is ignored.
                if (logoActivityJavaLangObjectNull) {




                    logoActivity.onClickCatchmeLogin();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // logoActivity != null
                boolean logoActivityJavaLangObjectNull = false;
                // logoActivity
                kr.co.velvavo.catchmetv.activity.LogoActivity logoActivity = mLogoActivity;



                logoActivityJavaLangObjectNull = (logoActivity) != (null);
                // With a null activity the join click is dropped.
                if (logoActivityJavaLangObjectNull) {




                    logoActivity.onClickCatchmeJoin();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // logoActivity != null
                boolean logoActivityJavaLangObjectNull = false;
                // logoActivity
                kr.co.velvavo.catchmetv.activity.LogoActivity logoActivity = mLogoActivity;



                logoActivityJavaLangObjectNull = (logoActivity) != (null);
                // With a null activity the Facebook image click is dropped.
                if (logoActivityJavaLangObjectNull) {




                    logoActivity.onClickFacebookLogin();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // logoActivity != null
                boolean logoActivityJavaLangObjectNull = false;
                // logoActivity
                kr.co.velvavo.catchmetv.activity.LogoActivity logoActivity = mLogoActivity;



                logoActivityJavaLangObjectNull = (logoActivity) != (null);
                // With a null activity the Kakao image click is dropped.
                if (logoActivityJavaLangObjectNull) {




                    logoActivity.onClickKakaoLogin();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // logoActivity != null
                boolean logoActivityJavaLangObjectNull = false;
                // logoActivity
                kr.co.velvavo.catchmetv.activity.LogoActivity logoActivity = mLogoActivity;



                logoActivityJavaLangObjectNull = (logoActivity) != (null);
                // With a null activity the Naver image click is dropped.
                if (logoActivityJavaLangObjectNull) {




                    logoActivity.onClickNaverLogin();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // logoActivity != null
                boolean logoActivityJavaLangObjectNull = false;
                // logoActivity
                kr.co.velvavo.catchmetv.activity.LogoActivity logoActivity = mLogoActivity;



                logoActivityJavaLangObjectNull = (logoActivity) != (null);
                // With a null activity the Google image click is dropped.
                if (logoActivityJavaLangObjectNull) {




                    logoActivity.onClickGoogleLogin();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // logoActivity != null
                boolean logoActivityJavaLangObjectNull = false;
                // logoActivity
                kr.co.velvavo.catchmetv.activity.LogoActivity logoActivity = mLogoActivity;



                logoActivityJavaLangObjectNull = (logoActivity) != (null);
                // With a null activity the visit text click is dropped.
                if (logoActivityJavaLangObjectNull) {




                    logoActivity.onClickVisitLogin();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): logoActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
