/*
 * Binds the palmistry start layout. The constructor maps the root and eleven id'd views into a
 * 12-slot array through sViewsWithIds, hands them to the PalmitryBinding base in that class's own
 * argument order, and then marks the binding dirty. executeBindings only clears mDirtyFlags, so a
 * rebind pass after invalidateAll leaves every view as inflated, and setViewModel just stores the
 * model in the inherited viewModel field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.seltatix.R;
import pl.seltatix.ui.screens.palmitry.PalmitryViewModel;
import pl.seltatix.widgets.TitleWidget;

/**
 * The palmistry start layout has no binding expressions. Setting the view model schedules no view
 * updates.
 */
public class PalmitryBindingImpl extends PalmitryBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 follow this table, and slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.palmitryConstraintLayout, 1);
        sViewsWithIds.put(R.id.titleBarTitleWidget, 2);
        sViewsWithIds.put(R.id.palmitryImageView, 3);
        sViewsWithIds.put(R.id.palmitryTitleTextView, 4);
        sViewsWithIds.put(R.id.palmitryDescriptionTextView, 5);
        sViewsWithIds.put(R.id.palmitryTextView, 6);
        sViewsWithIds.put(R.id.palmitryLabelTextView, 7);
        sViewsWithIds.put(R.id.palmitryHandImageView, 8);
        sViewsWithIds.put(R.id.palmitryInfoTextView, 9);
        sViewsWithIds.put(R.id.palmitryResultTextView, 10);
        // The layout id is continueButton. It fills palmitryButtonTextView through slot 11.
        sViewsWithIds.put(R.id.continueButton, 11);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings pass clears the flags.
     */
    public long mDirtyFlags = -1L;

    public PalmitryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size is 12: the root plus eleven id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public PalmitryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views in its field order, not slot order. For example, slot 11
        // (continueButton) goes fifth, and a wrong index here hands a field the wrong view or
        // fails the cast.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TitleWidget) bindings[2]
            );
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.palmitryFrameLayout.setTag(null);
        setRootTag(root);
        // This runs last, after every view field is set, because requestRebind can lead to
        // executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings resets the
                // flags to 0.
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
        // Only variable id 6 is handled. Other ids return false.
        if (6 == variableId) {
            setViewModel((PalmitryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PalmitryViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declares zero local fields, so every change notification returns false.
        switch (localFieldId) {
            default :
            return false;
        }
    }

    @Override
    public void executeBindings() {
        // This takes the same lock as invalidateAll and hasPendingBindings, so the flag reset
        // never interleaves with their reads or writes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
