/*
 * Implements the navigator layout binding. It collects the layout's views into a 29-slot array and
 * hands them to the base class. It then builds seventeen click listeners, each carrying its own
 * source number, and routes every click through _internalCallbackOnClick to a method on the
 * current NavigatorBaseFragment. Two dirty bits control rebinding: setFragmentNavigatorBase sets
 * 0x1 and invalidateAll sets 0x2. executeBindings attaches the listeners only when 0x2 is set,
 * which happens after construction or a full invalidate. Because listeners read the fragment at
 * click time, swapping the fragment never requires reattaching them.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.generated.callback.OnClickListener;

public class FragmentNavigatorBaseBindingImpl extends FragmentNavigatorBaseBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to array slots 18–28 for views that are only referenced. Slots 0–17 hold
        // views found by their tags, which the constructor later clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_search_address_parent, 18);
        sViewsWithIds.put(R.id.rl_search_parent, 19);
        sViewsWithIds.put(R.id.rl_search_input, 20);
        sViewsWithIds.put(R.id.et_search, 21);
        sViewsWithIds.put(R.id.actv_search_address, 22);
        sViewsWithIds.put(R.id.ll_title, 23);
        sViewsWithIds.put(R.id.iv_title, 24);
        sViewsWithIds.put(R.id.tv_title, 25);
        sViewsWithIds.put(R.id.tv_title_highlight, 26);
        sViewsWithIds.put(R.id.fl_delete, 27);
        sViewsWithIds.put(R.id.tv_delete_title, 28);
    }
    // views
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentNavigatorBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array, so valid indices run from 0 to 28, matching the
        // highest slot, 28, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentNavigatorBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 because this binding has no observable fields. The index order is fixed by
        // mapBindings; for example, bindings[0] is the root flParent and bindings[1] is
        // btSlideMenu.
        super(bindingComponent, root, 0
            , (AutoCompleteTextView) bindings[22]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[12]
            , (ImageButton) bindings[15]
            , (ImageButton) bindings[14]
            , (ImageButton) bindings[13]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[10]
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[7]
            , (EditText) bindings[21]
            , (FrameLayout) bindings[27]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[24]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[23]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[19]
            , (TextView) bindings[28]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            );
        // Clears the lookup tag on each tagged view so the tag is free for other use.
        this.btAdd.setTag(null);
        this.btBack.setTag(null);
        this.btClose.setTag(null);
        this.btCloseSearch.setTag(null);
        this.btComplete.setTag(null);
        this.btConfig.setTag(null);
        this.btDeleteCheck.setTag(null);
        this.btMoreMenu.setTag(null);
        this.btReply.setTag(null);
        this.btSearch.setTag(null);
        this.btSend.setTag(null);
        this.btSlideMenu.setTag(null);
        this.btUpload.setTag(null);
        this.flParent.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.tvKeyword.setTag(null);
        this.tvTagSeparator.setTag(null);
        // Attaches this binding to the root view so the library can retrieve it from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 17);
        mCallback15 = new OnClickListener(this, 15);
        mCallback13 = new OnClickListener(this, 13);
        mCallback11 = new OnClickListener(this, 11);
        mCallback8 = new OnClickListener(this, 8);
        mCallback6 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 16);
        mCallback14 = new OnClickListener(this, 14);
        mCallback12 = new OnClickListener(this, 12);
        mCallback10 = new OnClickListener(this, 10);
        mCallback9 = new OnClickListener(this, 9);
        mCallback7 = new OnClickListener(this, 7);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1; executeBindings only tests
                // 0x2, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 alone, even though executeBindings does
            // nothing for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted. A value of the wrong type throws ClassCastException, and
        // any other id returns false so the caller knows it was not handled.
        if (6 == variableId) {
            setFragmentNavigatorBase((kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragmentNavigatorBase(@Nullable kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment FragmentNavigatorBase) {
        // The field is written outside the lock and only the flag is set under it.
        // notifyPropertyChanged(6) then tells observers, and requestRebind schedules
        // executeBindings.
        this.mFragmentNavigatorBase = FragmentNavigatorBase;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so that any bits set during this pass stay
        // pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment fragmentNavigatorBase = mFragmentNavigatorBase;
        // Only a full rebind attaches listeners. A fragment change alone (0x1) needs no work here,
        // because the listeners look up the fragment on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btAdd.setOnClickListener(mCallback11);
            this.btBack.setOnClickListener(mCallback2);
            this.btClose.setOnClickListener(mCallback3);
            this.btCloseSearch.setOnClickListener(mCallback6);
            this.btComplete.setOnClickListener(mCallback9);
            this.btConfig.setOnClickListener(mCallback12);
            this.btDeleteCheck.setOnClickListener(mCallback15);
            this.btMoreMenu.setOnClickListener(mCallback14);
            this.btReply.setOnClickListener(mCallback13);
            this.btSearch.setOnClickListener(mCallback8);
            this.btSend.setOnClickListener(mCallback10);
            this.btSlideMenu.setOnClickListener(mCallback1);
            this.btUpload.setOnClickListener(mCallback7);
            this.mboundView16.setOnClickListener(mCallback16);
            this.mboundView17.setOnClickListener(mCallback17);
            this.tvKeyword.setOnClickListener(mCallback4);
            this.tvTagSeparator.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handlers != null
        boolean handlersJavaLangObjectNull = false;
        // fragmentNavigatorBase
        kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment fragmentNavigatorBase = mFragmentNavigatorBase;


        // The field is read once into a local, so the null check and the call use the same
        // reference. A click that arrives while the fragment is null is ignored.
        handlersJavaLangObjectNull = (fragmentNavigatorBase) != (null);
        // For example, a click on mboundView17 arrives as source 17 and calls onDeleteClick. Some
        // handlers receive the clicked view and others take no arguments.
        switch(sourceId) {
            case 17: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onDeleteClick();
                }
                break;
            }
            case 15: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onDeleteCheckClick();
                }
                break;
            }
            case 13: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onReplyClick(callbackArg_0);
                }
                break;
            }
            case 11: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onAddClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onSearchClick();
                }
                break;
            }
            case 6: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onCloseSearchClick();
                }
                break;
            }
            case 4: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onKeywordClick();
                }
                break;
            }
            case 2: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onBackClick(callbackArg_0);
                }
                break;
            }
            case 16: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onDeleteCancelClick();
                }
                break;
            }
            case 14: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onMoreMenuClick(callbackArg_0);
                }
                break;
            }
            case 12: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onConfigClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onSendClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onCompleteClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onUploadClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onTagSeparatorClick();
                }
                break;
            }
            case 3: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onCloseClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                if (handlersJavaLangObjectNull) {
                    fragmentNavigatorBase.onSlideMenuClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentNavigatorBase
        flag 1 (0x2L): full rebind, sets all click listeners
    flag mapping end*/
}
