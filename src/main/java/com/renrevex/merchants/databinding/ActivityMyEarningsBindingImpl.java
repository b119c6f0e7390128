/*
 * Connects the earnings layout to its view model. Static tables map layout positions to indexes in
 * a bindings array, and the constructor unpacks views from that array. executeBindings attaches
 * five click listeners, and each forwards taps to the model's click method. Shared state is a bit
 * set of dirty flags guarded by synchronizing on the binding: setters and change callbacks OR bits
 * in, invalidateAll resets it to the listener bit, and executeBindings takes and clears it before
 * acting. The included title binding is invalidated, checked and executed alongside this one.
 */
package com.renrevex.merchants.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMyEarningsBindingImpl extends ActivityMyEarningsBinding implements com.renrevex.merchants.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1–5 are the five text views that get listeners, 6 is the
        // included title, and 7–10 are the views reached by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The title layout included under the root (slot 0) goes to index 6, so bindings[6] holds
        // its binding object rather than a View.
        sIncludes.setIncludes(0, 
            new String[] {"normal_layout_title"},
            new int[] {6},
            new int[] {com.renrevex.merchants.R.layout.normal_layout_title});
        // Views found by resource id alone; each number is that view's index in the bindings
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_my_earnings, 7);
        sViewsWithIds.put(com.renrevex.merchants.R.id.view_to_enter_account, 8);
        sViewsWithIds.put(com.renrevex.merchants.R.id.view_all_income, 9);
        sViewsWithIds.put(com.renrevex.merchants.R.id.rv_income, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each listener is built with its own id 1–5 so _internalCallbackOnClick can tell the sources
     * apart, though every id takes the same path.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    public ActivityMyEarningsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the 11-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMyEarningsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local field slots, matching onFieldChange: 0 for the included title binding and 1 for
        // the view model.
        super(bindingComponent, root, 2
            , (com.renrevex.merchants.databinding.NormalLayoutTitleBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            );
        // Registers the title binding as a child of this one, so its changes and rebinds are
        // driven from here.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags used to locate these views are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.tvWithdrawRule.setTag(null);
        this.tvWithdrawDetail.setTag(null);
        this.tvApplyWithdraw.setTag(null);
        this.tvToEnterAccount.setTag(null);
        this.tvAllIncome.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 5);
        // A full invalidation ends construction, so the first executeBindings attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, the bit executeBindings checks before attaching listeners;
                // the title binding gets its own full invalidation next.
                mDirtyFlags = 0x4L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any dirty bit is set here or the title binding still has
            // unfinished bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the myEarnings variable id is accepted; any other id returns false, telling the
        // caller the value was not applied.
        if (com.renrevex.merchants.BR.myEarnings == variableId) {
            setMyEarnings((com.renrevex.merchants.person.viewmodel.MyEarningListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyEarnings(@Nullable com.renrevex.merchants.person.viewmodel.MyEarningListViewModel MyEarnings) {
        // Slot 1 now observes the new model and drops the previous one, so later property changes
        // arrive in onChangeMyEarnings.
        updateRegistration(1, MyEarnings);
        this.mMyEarnings = MyEarnings;
        synchronized(this) {
            // Bit 0x2 marks the model dirty; no step in executeBindings keys on it, so a new model
            // takes effect when a click handler reads mMyEarnings.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that its own myEarnings property changed; this is
        // separate from scheduling the rebind that follows.
        notifyPropertyChanged(com.renrevex.merchants.BR.myEarnings);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same owner, so its lifecycle-aware data follows this screen.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is the title and 1 is the model; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.renrevex.merchants.databinding.NormalLayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeMyEarnings((com.renrevex.merchants.person.viewmodel.MyEarningListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.renrevex.merchants.databinding.NormalLayoutTitleBinding Include, int fieldId) {
        // Only a change of all properties (BR._all) dirties the title bit; a single-field change
        // returns false and schedules nothing.
        if (fieldId == com.renrevex.merchants.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyEarnings(com.renrevex.merchants.person.viewmodel.MyEarningListViewModel MyEarnings, int fieldId) {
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
        // Copying and zeroing the flags under the lock means a setter running meanwhile marks work
        // for the next pass rather than being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after a full invalidation. For example, setMyEarnings after
        // the first bind leaves the flags at 0x2, and 0x2 & 0x4 is 0, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvWithdrawRule.setOnClickListener(mCallback1);
            this.tvWithdrawDetail.setOnClickListener(mCallback2);
            this.tvApplyWithdraw.setOnClickListener(mCallback3);
            this.tvToEnterAccount.setOnClickListener(mCallback4);
            this.tvAllIncome.setOnClickListener(mCallback5);
        }
        // The title binding's pending work runs on every pass, whatever flags were set here.
        executeBindingsOn(include);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1–5 all come from the five listeners. Each reads the model once into a local and
        // calls click with the tapped view; when no model is set, the tap does nothing.
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                com.renrevex.merchants.person.viewmodel.MyEarningListViewModel myEarnings = mMyEarnings;
                if (myEarnings != null) {
                    myEarnings.click(callbackArg_0);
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
        flag 1 (0x2L): myEarnings
        flag 2 (0x4L): null
    flag mapping end*/
}
