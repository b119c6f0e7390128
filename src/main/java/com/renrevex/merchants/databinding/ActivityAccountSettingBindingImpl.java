/*
 * Binds the account-settings screen. It maps the inflated view tree into the declared fields and
 * routes five rows and the logout button through one click handler to the view model. It also
 * forwards lifecycle and rebinding to the included title. Dirty bits, guarded by
 * synchronized(this), are 0x1 for the include, 0x2 for accountSet and 0x4 for the one-time
 * listener setup. executeBindings takes and clears them in one step, attaches listeners only when
 * 0x4 is set, then runs the include's bindings.
 */
package com.renrevex.merchants.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAccountSettingBindingImpl extends ActivityAccountSettingBinding implements com.renrevex.merchants.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: slot 0 is the root, and it includes normal_layout_title, whose binding
        // goes into slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"normal_layout_title"},
            new int[] {7},
            new int[] {com.renrevex.merchants.R.layout.normal_layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no tag are placed in slots 8 and 9, after the tagged slots 0 to
        // 7.
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_version, 8);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_clear_catch, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    public ActivityAccountSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a 10-slot array laid out as in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, 0 for the include and 1 for accountSet,
        // matching onFieldChange. The slots are passed in the order the base constructor expects,
        // not in slot order.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (com.renrevex.merchants.databinding.NormalLayoutTitleBinding) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Makes the include a child binding so it is rebound along with this one.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that were used to find the bound views, now that the fields hold them.
        this.mboundView0.setTag(null);
        this.rlSafeCenter.setTag(null);
        this.rlUserProtocol.setTag(null);
        this.rlUserPrivacy.setTag(null);
        this.rlReback.setTag(null);
        this.rlClearCatch.setTag(null);
        this.btLogout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 6);
        // Marks all bindings dirty so that the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, not an OR: it resets the flags to just the listener-setup bit,
                // and the include is invalidated on its own below.
                mDirtyFlags = 0x4L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, because executeBindings runs it too.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the accountSet variable is recognised; any other id returns false to show the
        // variable was not applied.
        if (com.renrevex.merchants.BR.accountSet == variableId) {
            setAccountSet((com.renrevex.merchants.person.viewmodel.AccountSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountSet(@Nullable com.renrevex.merchants.person.viewmodel.AccountSettingViewModel AccountSet) {
        // Observes the new model as local field 1, so its change notifications reach
        // onChangeAccountSet.
        updateRegistration(1, AccountSet);
        this.mAccountSet = AccountSet;
        synchronized(this) {
            // Sets bit 0x2, but executeBindings reads no value from the model; clicks read
            // mAccountSet only at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.renrevex.merchants.BR.accountSet);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same owner so its observables follow this screen's lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the registration index, 0 for the include and 1 for accountSet; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.renrevex.merchants.databinding.NormalLayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeAccountSet((com.renrevex.merchants.person.viewmodel.AccountSettingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.renrevex.merchants.databinding.NormalLayoutTitleBinding Include, int fieldId) {
        // Only a BR._all change sets the include bit. A change to a single property returns false
        // and schedules no rebind.
        if (fieldId == com.renrevex.merchants.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountSet(com.renrevex.merchants.person.viewmodel.AccountSettingViewModel AccountSet, int fieldId) {
        if (fieldId == com.renrevex.merchants.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x4 is set only by invalidateAll, so the listeners are attached on the first bind
        // and after a full invalidation, not on every model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rlSafeCenter.setOnClickListener(mCallback1);
            this.rlUserProtocol.setOnClickListener(mCallback2);
            this.rlUserPrivacy.setOnClickListener(mCallback3);
            this.rlReback.setOnClickListener(mCallback4);
            this.rlClearCatch.setOnClickListener(mCallback5);
            this.btLogout.setOnClickListener(mCallback6);
        }
        // Runs the included title's bindings after this one's, whatever flags were set.
        executeBindingsOn(include);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All six ids behave the same way: the tapped view is passed to the model's click method.
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {
                // Read once into a local, so a setAccountSet between the null check and the call
                // cannot make it null. If no model is set, the tap does nothing.
                com.renrevex.merchants.person.viewmodel.AccountSettingViewModel accountSet = mAccountSet;
                if (accountSet != null) {
                    accountSet.click(callbackArg_0);
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): accountSet
        flag 2 (0x4L): null
    flag mapping end*/
}
