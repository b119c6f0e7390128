/*
 * Binds the coupon screen layout to a CouponListViewModel. The constructor maps the inflated view
 * tree into an 11-slot array, keeps typed references, creates three click listeners and calls
 * invalidateAll. The first executeBindings pass then attaches those listeners to outDate, unUse
 * and used. While a coupon is set, each tap on one of them reaches the view model's click method
 * with the tapped View. Two observed slots exist, 0 for the included title binding and 1 for the
 * coupon; their change callbacks only set bits in mDirtyFlags, which executeBindings reads and
 * clears under the instance lock.
 */
package com.renrevex.merchants.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCouponBindingImpl extends ActivityCouponBinding implements com.renrevex.merchants.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 of the 11-slot binding array hosts an included normal_layout_title, whose binding
        // lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"normal_layout_title"},
            new int[] {5},
            new int[] {com.renrevex.merchants.R.layout.normal_layout_title});
        // Views located only by resource id fill slots 6 to 10; slots 0 to 5 are the root, the
        // tagged views and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrevex.merchants.R.id.rl_use, 6);
        sViewsWithIds.put(com.renrevex.merchants.R.id.iv_un_use, 7);
        sViewsWithIds.put(com.renrevex.merchants.R.id.iv_used, 8);
        sViewsWithIds.put(com.renrevex.merchants.R.id.iv_out_state, 9);
        sViewsWithIds.put(com.renrevex.merchants.R.id.rv_use, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an 11-entry array of views and nested bindings
        // using the two tables above; the private constructor then picks its fields out of that
        // array by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: 0 for include and 1 for the coupon,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.renrevex.merchants.databinding.NormalLayoutTitleBinding) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.cons.setTag(null);
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.outDate.setTag(null);
        this.unUse.setTag(null);
        this.used.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x4 so that the first executeBindings attaches the listeners; without this call
        // the three views would never get click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending include or coupon bits are replaced
                // by 0x4, the only bit executeBindings acts on.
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
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the coupon variable is accepted. A value of another type fails the cast with
        // ClassCastException, while null passes and clears the view model.
        if (com.renrevex.merchants.BR.coupon == variableId) {
            setCoupon((com.renrevex.merchants.person.viewmodel.CouponListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoupon(@Nullable com.renrevex.merchants.person.viewmodel.CouponListViewModel Coupon) {
        // Moves the slot 1 change listener from the previous view model to Coupon, so
        // onChangeCoupon hears only from the current one.
        updateRegistration(1, Coupon);
        this.mCoupon = Coupon;
        synchronized(this) {
            // executeBindings never reads bit 0x2; a new coupon still takes effect because the
            // click callback reads mCoupon on every tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.renrevex.merchants.BR.coupon);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.renrevex.merchants.databinding.NormalLayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeCoupon((com.renrevex.merchants.person.viewmodel.CouponListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.renrevex.merchants.databinding.NormalLayoutTitleBinding Include, int fieldId) {
        // A change to one named property returns false here; only BR._all sets bit 0x1.
        if (fieldId == com.renrevex.merchants.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoupon(com.renrevex.merchants.person.viewmodel.CouponListViewModel Coupon, int fieldId) {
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
        // Reading and resetting together under the lock means a change arriving during the pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrevex.merchants.person.viewmodel.CouponListViewModel coupon = mCoupon;
        // Bit 0x4 comes only from invalidateAll, so listeners are attached on the first pass and
        // after full invalidations, not on coupon changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.outDate.setOnClickListener(mCallback3);
            this.unUse.setOnClickListener(mCallback1);
            this.used.setOnClickListener(mCallback2);
        }
        executeBindingsOn(include);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1, 2 and 3 share one branch. For example, a tap on outDate arrives as id 3 and calls
        // coupon.click(outDate), so the view model must tell the views apart. With no coupon set,
        // the tap does nothing.
        switch (sourceId) {
            case 1:
            case 2:
            case 3: {
                com.renrevex.merchants.person.viewmodel.CouponListViewModel coupon = mCoupon;
                // coupon != null
                boolean couponJavaLangObjectNull = false;
                couponJavaLangObjectNull = (coupon) != (null);
                if (couponJavaLangObjectNull) {
                    coupon.click(callbackArg_0);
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
        flag 1 (0x2L): coupon
        flag 2 (0x4L): null
    flag mapping end*/
}
