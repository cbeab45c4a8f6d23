/*
 * Concrete binding that resolves six ids into slots 1 to 6 of a seven-slot array. It casts those
 * slots into GarroDexBinding's constructor and untags the root FrameLayout at slot 0. There are no
 * expressions: invalidateAll flags a pass, executeBindings just clears the flag, and setViewModel
 * only stores the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.seltatix.R;
import pl.seltatix.ui.screens.dream_book.GarroDexViewModel;
import pl.seltatix.widgets.TitleWidget;

public class GarroDexBindingImpl extends GarroDexBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.garroDexConstraintLayout, 1);
        sViewsWithIds.put(R.id.garroDexTitleBarTitleWidget, 2);
        sViewsWithIds.put(R.id.garroDexSearchFrameLayout, 3);
        sViewsWithIds.put(R.id.garroDexSearchInputView, 4);
        sViewsWithIds.put(R.id.garroDexSearchCloseImageView, 5);
        sViewsWithIds.put(R.id.garroDexRecyclerView, 6);
    }

    public long mDirtyFlags = -1L;

    public GarroDexBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public GarroDexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows GarroDexBinding's parameters: slot 1 (the ConstraintLayout), slot 0 (the
        // root), then slots 6, 5, 3, 4 and 2.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[3]
            , (SearchView) bindings[4]
            , (TitleWidget) bindings[2]
            );
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class uses.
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
        // Only variable id 6 is accepted; other ids return false and leave the binding unchanged.
        if (6 == variableId) {
            setViewModel((GarroDexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GarroDexViewModel ViewModel) {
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
            // Nothing is bound, so clearing the flag completes the pass and hasPendingBindings
            // becomes false.
            mDirtyFlags = 0;
        }
    }
}
