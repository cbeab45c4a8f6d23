package app.horoscope.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.seltatix.ui.screens.subscriptions.PremiumSubscriptionViewModel;

/**
 * Binds the premium subscription screen. The layout has no binding expressions; the fragment
 * reaches premiumSubscriptionView by id.
 */
public class PremiumSubscriptionBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout mboundView0;
    /**
     * Only stored. No view in this binding reads it.
     */
    public PremiumSubscriptionViewModel viewModel;

    public PremiumSubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        // The size is 1: the root in slot 0 plus the id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public PremiumSubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 6, the view model, is handled. Other ids return false.
        if (6 == variableId) {
            setViewModel((PremiumSubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PremiumSubscriptionViewModel ViewModel) {
        // No rebind follows, since nothing depends on this value.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The layout has no binding expressions, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
