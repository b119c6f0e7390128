/*
 * Stand-in for the androidx data-binding runtime (not served here): finds the binding class for an
 * inflated layout. The app's generated DataBinderMapperImpl implements it.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
