/*
 * Builds the brand detail binding from an inflated view tree and sends taps on tvBack and tvSearch
 * to the bound BrandListViewModel. mapBindings fills a bindings array using the id table, and the
 * private constructor casts its slots into the base class fields. mDirtyFlags is shared state: 0x1
 * marks a brand change and 0x2 marks listener setup, and executeBindings takes both under the
 * object lock. Both click callbacks end in _internalCallbackOnClick, which reads mBrand at tap
 * time.
 */
package com.renrevex.merchants.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBrandDetailListBindingImpl extends ActivityBrandDetailListBinding implements com.renrevex.merchants.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slots 0, 1 and 2 are not in this
        // table; the constructor reads them as the root FrameLayout, tvBack and tvSearch.
        sViewsWithIds.put(com.renrevex.merchants.R.id.scroll, 3);
        sViewsWithIds.put(com.renrevex.merchants.R.id.iv_brand_picture, 4);
        sViewsWithIds.put(com.renrevex.merchants.R.id.view_logo_bg, 5);
        sViewsWithIds.put(com.renrevex.merchants.R.id.iv_brand_logo, 6);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_brand_name, 7);
        sViewsWithIds.put(com.renrevex.merchants.R.id.rv_goods, 8);
        sViewsWithIds.put(com.renrevex.merchants.R.id.ct_search, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityBrandDetailListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots: the highest index in the table, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBrandDetailListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the brand model once setBrand
        // registers it.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags on the looked-up views are cleared, then setRootTag tags the root with this
        // binding.
        this.mboundView0.setTag(null);
        this.tvBack.setTag(null);
        this.tvSearch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // mCallback1 on tvBack, 2 for this one on tvSearch.
        mCallback2 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x2 so the first executeBindings pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is dropped; executeBindings acts only
                // on 0x2, so nothing it would bind is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the brand id is accepted; any other id returns false and changes nothing, and a
        // value of another type fails the cast.
        if (com.renrevex.merchants.BR.brand == variableId) {
            setBrand((com.renrevex.merchants.classify.viewmodel.BrandListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrand(@Nullable com.renrevex.merchants.classify.viewmodel.BrandListViewModel Brand) {
        // Registering in slot 0 routes later change events from the model to onFieldChange.
        updateRegistration(0, Brand);
        this.mBrand = Brand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.renrevex.merchants.BR.brand);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBrand((com.renrevex.merchants.classify.viewmodel.BrandListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBrand(com.renrevex.merchants.classify.viewmodel.BrandListViewModel Brand, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true; a single-property change
        // returns false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so a change that arrives during the pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A brand change alone (0x1) binds nothing here, because taps read mBrand when they
        // happen.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvBack.setOnClickListener(mCallback1);
            this.tvSearch.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both ids share one branch: back and search taps both call brand.click, differing only in
        // the view passed in.
        switch (sourceId) {
            case 1:
            case 2: {
                // Reading mBrand once keeps the null check and the call on the same reference.
                com.renrevex.merchants.classify.viewmodel.BrandListViewModel brand = mBrand;
                if (brand != null) {
                    brand.click(callbackArg_0);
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
        flag 0 (0x1L): brand
        flag 1 (0x2L): null
    flag mapping end*/
}
