/*
 * Wires the shop-cart layout's twelve clickable views to one ShopCartViewModel. Each view gets its
 * own click listener carrying a source id from 1 to 12, and every click, whatever its id, ends in
 * the model's click(View) with the clicked view. The constructor finds 26 views, hands the typed
 * ones to the parent, builds the listeners and calls invalidateAll. State lives in a bit mask: the
 * model setter sets 0x1 and invalidateAll sets 0x2. executeBindings attaches listeners only for
 * 0x2, so setting a model never re-attaches them.
 */
package com.renrevex.merchants.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentShopCartBindingImpl extends FragmentShopCartBinding implements com.renrevex.merchants.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to bindings slots 13 to 25 for the views found by id; slot 0 holds the root
     * and slots 1 to 12 the clickable views, whose tags the constructor later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrevex.merchants.R.id.iv_common, 13);
        sViewsWithIds.put(com.renrevex.merchants.R.id.iv_cross, 14);
        sViewsWithIds.put(com.renrevex.merchants.R.id.iv_direct, 15);
        sViewsWithIds.put(com.renrevex.merchants.R.id.group, 16);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_have_coupon, 17);
        sViewsWithIds.put(com.renrevex.merchants.R.id.rv_cart_order, 18);
        sViewsWithIds.put(com.renrevex.merchants.R.id.group_invalid, 19);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_num, 20);
        sViewsWithIds.put(com.renrevex.merchants.R.id.rv_cart_order_invalid, 21);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_total_price, 22);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_include_tax, 23);
        sViewsWithIds.put(com.renrevex.merchants.R.id.group_shop, 24);
        sViewsWithIds.put(com.renrevex.merchants.R.id.group_delete, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallbackN carries source id N and is attached to the view in bindings slot N, e.g.
     * mCallback5 to ivAddress at slot 5; each is built once in the constructor.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;

    /**
     * 26 is the bindings array size: slot 0 for the root, 1 to 12 for the clickable views, 13 to
     * 25 from sViewsWithIds.
     */
    public FragmentShopCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentShopCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects, the model registered at slot 0 by setShopCart; the
        // casts pick slots in the order the parent constructor takes them, e.g. slot 16 is group
        // and slot 25 groupDelete.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the tag of the root and of each clickable view to null; setRootTag then records
        // this binding on the root.
        this.mboundView0.setTag(null);
        this.tvEdit.setTag(null);
        this.tvCommon.setTag(null);
        this.tvCross.setTag(null);
        this.tvDirect.setTag(null);
        this.ivAddress.setTag(null);
        this.tvAddress.setTag(null);
        this.viewCheckCoupon.setTag(null);
        this.tvClear.setTag(null);
        this.tvSelectAll.setTag(null);
        this.tvShop.setTag(null);
        this.tvDeleteGoods.setTag(null);
        this.tvJoinCollect.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 10);
        mCallback11 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 11);
        mCallback12 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 12);
        // Runs after the listeners exist: it sets flag 0x2 and asks for a rebind, and that pass
        // attaches them.
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x2 rather than OR-ing it, so a pending 0x1 is dropped;
     * executeBindings does nothing for 0x1 alone, so nothing is lost.
     */
    @Override
    public void invalidateAll() {
        // Every change to mDirtyFlags happens under this object's lock, so the read-and-clear in
        // executeBindings cannot lose a bit set at the same time.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any flag is set, that is, from a setter or invalidateAll until the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the shopCart id is accepted; its value is cast, so an object of another type throws
     * ClassCastException, and any other id returns false with nothing changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.renrevex.merchants.BR.shopCart == variableId) {
            setShopCart((com.renrevex.merchants.home.viewmodel.ShopCartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration at slot 0 moves change listening from the old model to the new one, or to
     * none for null. Only then is the field stored, flag 0x1 set, the change announced and a
     * rebind requested.
     */
    @Override
    public void setShopCart(@Nullable com.renrevex.merchants.home.viewmodel.ShopCartViewModel ShopCart) {
        updateRegistration(0, ShopCart);
        this.mShopCart = ShopCart;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.renrevex.merchants.BR.shopCart);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShopCart((com.renrevex.merchants.home.viewmodel.ShopCartViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all marks the model dirty and returns true; a single-property
     * change returns false, as no view reads the model's properties.
     */
    private boolean onChangeShopCart(com.renrevex.merchants.home.viewmodel.ShopCartViewModel ShopCart, int fieldId) {
        if (fieldId == com.renrevex.merchants.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask in one locked step and works from the copy; with only 0x1 set,
        // as after setShopCart, the pass changes nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Attaching once is enough: each click reads mShopCart when it happens, so a later model
        // is reached without rebinding.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvEdit.setOnClickListener(mCallback1);
            this.tvCommon.setOnClickListener(mCallback2);
            this.tvCross.setOnClickListener(mCallback3);
            this.tvDirect.setOnClickListener(mCallback4);
            this.ivAddress.setOnClickListener(mCallback5);
            this.tvAddress.setOnClickListener(mCallback6);
            this.viewCheckCoupon.setOnClickListener(mCallback7);
            this.tvClear.setOnClickListener(mCallback8);
            this.tvSelectAll.setOnClickListener(mCallback9);
            this.tvShop.setOnClickListener(mCallback10);
            this.tvDeleteGoods.setOnClickListener(mCallback11);
            this.tvJoinCollect.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12: {
                com.renrevex.merchants.home.viewmodel.ShopCartViewModel shopCart = mShopCart;
                // Clicks before a model is set, or after it is set to null, are dropped.
                if (shopCart != null) {
                    shopCart.click(callbackArg_0);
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
        flag 0 (0x1L): shopCart
        flag 1 (0x2L): null
    flag mapping end*/
}
