/*
 * Binds the cross-border order confirmation layout to a ConfirmOrderViewModel, on the same pattern
 * as the other binding implementations here. The constructor maps the view tree into a 42-slot
 * array and passes the typed views to the superclass. It creates six click listeners, and
 * invalidateAll makes the first executeBindings attach them to rlUserAddress, btAddAddress,
 * viewUsDiscount, tvConsumerNotice, tvAgreeRigjt and tvButtonRight. Every tap then lands in
 * _internalCallbackOnClick, which forwards the tapped View to the view model's click method when a
 * view model is set. Observed slot 0 is the included title binding and slot 1 the view model;
 * their change callbacks only set bits in mDirtyFlags, which executeBindings reads and clears
 * under the instance lock.
 */
package com.renrevex.merchants.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCrossBorderConfirmOrderBindingImpl extends ActivityCrossBorderConfirmOrderBinding implements com.renrevex.merchants.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root RelativeLayout, hosts the included normal_layout_title, whose binding
        // goes to slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        sIncludes.setIncludes(0, 
            new String[] {"normal_layout_title"},
            new int[] {7},
            new int[] {com.renrevex.merchants.R.layout.normal_layout_title});
        // Views listed here are found by resource id and fill slots 8 to 41; slots 1 to 6 are the
        // six views that later receive click listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrevex.merchants.R.id.iv_user_address, 8);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_user_default, 9);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_user_name, 10);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_user_phone, 11);
        sViewsWithIds.put(com.renrevex.merchants.R.id.iv_user_arrow, 12);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_user_address, 13);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_cross_border_title, 14);
        sViewsWithIds.put(com.renrevex.merchants.R.id.view_name, 15);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_name, 16);
        sViewsWithIds.put(com.renrevex.merchants.R.id.et_name, 17);
        sViewsWithIds.put(com.renrevex.merchants.R.id.view_bottom_name, 18);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_id_num, 19);
        sViewsWithIds.put(com.renrevex.merchants.R.id.et_id_num, 20);
        sViewsWithIds.put(com.renrevex.merchants.R.id.group_name, 21);
        sViewsWithIds.put(com.renrevex.merchants.R.id.rv_buy, 22);
        sViewsWithIds.put(com.renrevex.merchants.R.id.view_leave_msg, 23);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_leave_msg, 24);
        sViewsWithIds.put(com.renrevex.merchants.R.id.et_leave_msg, 25);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_discount_left, 26);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_discount_content, 27);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_discount_price, 28);
        sViewsWithIds.put(com.renrevex.merchants.R.id.rv_pay_messages, 29);
        sViewsWithIds.put(com.renrevex.merchants.R.id.view_my_earning, 30);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_my_earning, 31);
        sViewsWithIds.put(com.renrevex.merchants.R.id.et_my_earning, 32);
        sViewsWithIds.put(com.renrevex.merchants.R.id.view_earning, 33);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_user_real_pay_left, 34);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_user_real_pay, 35);
        sViewsWithIds.put(com.renrevex.merchants.R.id.group_earning, 36);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_agree_left, 37);
        sViewsWithIds.put(com.renrevex.merchants.R.id.rl_bottom, 38);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_real_pay_left, 39);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_real_pay_yuan, 40);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_real_pay, 41);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback1;

    public ActivityCrossBorderConfirmOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 42-entry array indexed by the two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityCrossBorderConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: for example
        // btAddAddress is slot 2, rlUserAddress slot 1, tvConsumerNotice slot 4 and viewUsDiscount
        // slot 3, the last argument.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (com.renrevex.merchants.databinding.NormalLayoutTitleBinding) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[3]
            );
        // Clears the locating tags of the six clickable views and the root once they are held in
        // fields.
        this.btAddAddress.setTag(null);
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlUserAddress.setTag(null);
        this.tvAgreeRigjt.setTag(null);
        this.tvButtonRight.setTag(null);
        this.tvConsumerNotice.setTag(null);
        this.viewUsDiscount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 6);
        mCallback1 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 so the first pass attaches the listeners; without it none of the six views
        // would respond to taps.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so any pending 0x1 or 0x2 bits are
                // replaced by 0x4, the only bit executeBindings checks.
                mDirtyFlags = 0x4L;
        }
        // The title binding keeps its own dirty state, so it is invalidated separately before the
        // rebind is requested.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included title counts, so
            // hasPendingBindings is false only when both are settled.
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
        // Any other id returns false and leaves the binding unchanged.
        if (com.renrevex.merchants.BR.confirmOrder == variableId) {
            setConfirmOrder((com.renrevex.merchants.pay.viewmodel.ConfirmOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfirmOrder(@Nullable com.renrevex.merchants.pay.viewmodel.ConfirmOrderViewModel ConfirmOrder) {
        // Moves the slot 1 change listener from the previous view model to ConfirmOrder, so
        // onChangeConfirmOrder hears only from the current one.
        updateRegistration(1, ConfirmOrder);
        this.mConfirmOrder = ConfirmOrder;
        synchronized(this) {
            // executeBindings never reads bit 0x2; a new view model still takes effect because
            // each tap reads mConfirmOrder afresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.renrevex.merchants.BR.confirmOrder);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title binding observes with the same lifecycle as
        // this one.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 or 1 returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.renrevex.merchants.databinding.NormalLayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeConfirmOrder((com.renrevex.merchants.pay.viewmodel.ConfirmOrderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.renrevex.merchants.databinding.NormalLayoutTitleBinding Include, int fieldId) {
        // Only a whole-object notification (BR._all) marks the binding dirty. Changes to single
        // properties return false and cause no rebind.
        if (fieldId == com.renrevex.merchants.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmOrder(com.renrevex.merchants.pay.viewmodel.ConfirmOrderViewModel ConfirmOrder, int fieldId) {
        // Same rule as for the title: only a whole-object notification sets bit 0x2 and asks for a
        // rebind.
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
        // Reading and resetting under the lock means a change arriving mid-pass sets a fresh bit
        // and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrevex.merchants.pay.viewmodel.ConfirmOrderViewModel confirmOrder = mConfirmOrder;
        // Bit 0x4 comes only from invalidateAll, so listeners are set on the first pass and after
        // full invalidations, not when the view model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btAddAddress.setOnClickListener(mCallback2);
            this.rlUserAddress.setOnClickListener(mCallback1);
            this.tvAgreeRigjt.setOnClickListener(mCallback5);
            this.tvButtonRight.setOnClickListener(mCallback6);
            this.tvConsumerNotice.setOnClickListener(mCallback4);
            this.viewUsDiscount.setOnClickListener(mCallback3);
        }
        // Runs the title binding's pending bindings in the same pass, after this binding's own.
        executeBindingsOn(include);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All six ids share one branch, and sourceId is not passed on. For example, a tap on
        // tvButtonRight arrives as id 6 and calls confirmOrder.click(tvButtonRight), so the view
        // model must tell taps apart by the View. With no view model set, the tap does nothing.
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {
                com.renrevex.merchants.pay.viewmodel.ConfirmOrderViewModel confirmOrder = mConfirmOrder;
                // confirmOrder != null
                boolean confirmOrderJavaLangObjectNull = false;
                confirmOrderJavaLangObjectNull = (confirmOrder) != (null);
                if (confirmOrderJavaLangObjectNull) {
                    confirmOrder.click(callbackArg_0);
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
        flag 1 (0x2L): confirmOrder
        flag 2 (0x4L): null
    flag mapping end*/
}
