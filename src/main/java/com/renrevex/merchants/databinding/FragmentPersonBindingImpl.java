/*
 * Completes the person fragment binding: it finds the views, sets five click listeners and sends
 * each click to the current PersonViewModel. Two dirty bits sit under the instance lock, 0x1 for a
 * new or changed model and 0x2 for a full refresh. Listeners are attached only on a full refresh,
 * and each one reads mPerson when clicked, so swapping the model needs no view rebinding. A null
 * model makes clicks do nothing.
 */
package com.renrevex.merchants.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPersonBindingImpl extends FragmentPersonBinding implements com.renrevex.merchants.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the seven views without click handlers are found by id; slots 1 to 5 hold the
        // clickable views, located through their layout tags, and slot 0 is the root.
        sViewsWithIds.put(com.renrevex.merchants.R.id.smart_layout, 6);
        sViewsWithIds.put(com.renrevex.merchants.R.id.tv_month, 7);
        sViewsWithIds.put(com.renrevex.merchants.R.id.rv_person, 8);
        sViewsWithIds.put(com.renrevex.merchants.R.id.rv_person_address, 9);
        sViewsWithIds.put(com.renrevex.merchants.R.id.banner, 10);
        sViewsWithIds.put(com.renrevex.merchants.R.id.rv_person_common_fun, 11);
        sViewsWithIds.put(com.renrevex.merchants.R.id.rv_guess_you_like, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each listener carries a source id from 1 to 5 and calls back into _internalCallbackOnClick
     * with it; the fields are final, so the listeners are created once per binding.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    public FragmentPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local observer slot 0, which setPerson uses for the view model.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings matched on for the five clickable views.
        this.circlePerson.setTag(null);
        this.tvPersonName.setTag(null);
        this.ivSet.setTag(null);
        this.rlPersonVip.setTag(null);
        this.rlOrder.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 1);
        // Source ids map to views through executeBindings: 1 circlePerson, 2 tvPersonName, 3
        // ivSet, 4 rlPersonVip, 5 rlOrder.
        mCallback2 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.renrevex.merchants.generated.callback.OnClickListener(this, 5);
        // The initial full invalidate sets 0x2, so the first pass attaches all five listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit, so the next pass
                // re-attaches the listeners.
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
        // Only the person id is accepted; any other id returns false, telling the caller the value
        // was not applied.
        if (com.renrevex.merchants.BR.person == variableId) {
            setPerson((com.renrevex.merchants.person.viewmodel.PersonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPerson(@Nullable com.renrevex.merchants.person.viewmodel.PersonViewModel Person) {
        // Moves the observation in slot 0 to the new model and drops the old one, so later
        // property changes arrive through onFieldChange.
        updateRegistration(0, Person);
        this.mPerson = Person;
        synchronized(this) {
            // Sets only 0x1; executeBindings does nothing for that bit, because clicks look up
            // mPerson at the moment they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.renrevex.merchants.BR.person);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePerson((com.renrevex.merchants.person.viewmodel.PersonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePerson(com.renrevex.merchants.person.viewmodel.PersonViewModel Person, int fieldId) {
        // Only a catch-all _all notification marks the model dirty; other property ids return
        // false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only when the full-refresh bit 0x2 is present; a pass triggered by
        // setPerson alone (0x1) changes no views.
        if ((dirtyFlags & 0x2L) != 0) {
            this.circlePerson.setOnClickListener(mCallback1);
            this.tvPersonName.setOnClickListener(mCallback2);
            this.ivSet.setOnClickListener(mCallback3);
            this.rlPersonVip.setOnClickListener(mCallback4);
            this.rlOrder.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Reads the field into a local once, so the null check and the call see the same
                // model even if setPerson runs between them.
                com.renrevex.merchants.person.viewmodel.PersonViewModel person = mPerson;
                if (person != null) {
                    // Only the avatar click, source 1, calls selectImage.
                    person.selectImage();
                }
                break;
            }
            case 2:
            case 3:
            case 4:
            // Sources 2 to 5 share one handler and pass the clicked view along, leaving it to
            // click to distinguish them.
            case 5: {
                com.renrevex.merchants.person.viewmodel.PersonViewModel person = mPerson;
                if (person != null) {
                    person.click(callbackArg_0);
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
        flag 0 (0x1L): person
        flag 1 (0x2L): null
    flag mapping end*/
}
