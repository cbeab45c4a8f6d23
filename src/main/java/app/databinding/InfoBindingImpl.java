/*
 * Concrete binding that resolves four ids into slots 1 to 4 of a five-slot array and passes them
 * to InfoBinding. It keeps the root ConstraintLayout from slot 0 in mboundView0. No expressions
 * exist, so executeBindings only clears the flag set by invalidateAll, and setInfoViewModel only
 * stores its argument.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.seltatix.R;
import pl.seltatix.ui.screens.info.InfoViewModel;

public class InfoBindingImpl extends InfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.athInfoTitle, 1);
        sViewsWithIds.put(R.id.authInfoContainer, 2);
        sViewsWithIds.put(R.id.authPercentValueTextView, 3);
        // The value text sits in slot 3 and the label in slot 4. The constructor passes slot 4
        // before slot 3 because InfoBinding takes authPercentTextView first.
        sViewsWithIds.put(R.id.authPercentTextView, 4);
    }

    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView0;

    public InfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public InfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Set after super, since the base class has no root field.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the one pending pass.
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
        // Id 6 maps to the info view model here; other ids return false.
        if (6 == variableId) {
            setInfoViewModel((InfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfoViewModel(InfoViewModel InfoViewModel) {
        this.infoViewModel = InfoViewModel;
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
            mDirtyFlags = 0;
        }
    }
}
