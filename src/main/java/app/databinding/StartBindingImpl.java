/*
 * Binds the loading layout, which has no variables and no observed fields. The constructor maps
 * five views, stores the root layout and requests one pass, and executeBindings only clears the
 * dirty bits. hasPendingBindings is therefore true only from an invalidateAll until the next pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.seltatix.R;

public class StartBindingImpl extends StartBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four views found by id take slots 1 to 4 and the tagged root layout takes slot 0,
        // giving 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avi, 1);
        sViewsWithIds.put(R.id.progressOneView, 2);
        sViewsWithIds.put(R.id.progressTwoView, 3);
        sViewsWithIds.put(R.id.progressTreeView, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout loadingLayout;

    public StartBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public StartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 2, 4, 3, so the fourth argument is the view found as
        // progressTreeView and the fifth is the one found as progressTwoView; this must match the
        // superclass parameter order.
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.loadingLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Using the same lock as invalidateAll means an invalidation either lands before this and
        // is cleared, or lands after and stays pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
