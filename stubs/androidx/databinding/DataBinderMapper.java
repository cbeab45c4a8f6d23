// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime is not served): turns an
// inflated layout into the binding class generated for it. The app's mapper
// (app.databinding.DataBinderMapperImpl) extends it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** Returns the binding for root inflated from layoutId, or null when the layout has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId);
}
