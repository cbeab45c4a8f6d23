/*
 * Concrete binding for a layout with eighteen id'd views. The static table puts them in slots 1 to
 * 18, mapBindings fills a nineteen-slot array with the root at slot 0, and the constructor casts
 * every slot into LoveMatchBinding's parameters. The layout has no expressions, so invalidateAll
 * flags one pass that executeBindings simply clears. setViewModel stores its argument without
 * requesting a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import pl.seltatix.R;
import pl.seltatix.ui.screens.garrorio.LoveMatchViewModel;
import pl.seltatix.widgets.ListingWidget;
import pl.seltatix.widgets.TitleWidget;

public class LoveMatchBindingImpl extends LoveMatchBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loveMatchConstraintLayout, 1);
        sViewsWithIds.put(R.id.titleBarTitleWidget, 2);
        sViewsWithIds.put(R.id.loveMatchImageView, 3);
        sViewsWithIds.put(R.id.loveMatchImageViewHoroscopeNameTextView, 4);
        sViewsWithIds.put(R.id.horoscopePeriodTextView, 5);
        sViewsWithIds.put(R.id.loveMatchPng, 6);
        sViewsWithIds.put(R.id.loveMatchPngTextView, 7);
        sViewsWithIds.put(R.id.loveMatchZodiacHelpImageView, 8);
        sViewsWithIds.put(R.id.loveMatchImageViewHoroscopeHelpNameTextView, 9);
        sViewsWithIds.put(R.id.horoscopePeriodHelpTextView, 10);
        sViewsWithIds.put(R.id.loveMatchChooseAnotherButton, 11);
        // Slot 12 comes from the id horoscopeLoveResultMaterialCardView and is cast to
        // ListingWidget as horoscopeLoveResult. If that view is another type, construction throws
        // ClassCastException.
        sViewsWithIds.put(R.id.horoscopeLoveResultMaterialCardView, 12);
        sViewsWithIds.put(R.id.loveContProListLinearLayout, 13);
        sViewsWithIds.put(R.id.loveMatchResultButton, 14);
        sViewsWithIds.put(R.id.loveMatchScrollConstraintLayout, 15);
        sViewsWithIds.put(R.id.loveMatchTitleScrollConstraintLayout, 16);
        sViewsWithIds.put(R.id.loveMatchZodiacIconsRecyclerView, 17);
        sViewsWithIds.put(R.id.loveMatchButton, 18);
    }

    public long mDirtyFlags = -1L;

    public LoveMatchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 is the root plus eighteen ids; with a smaller count, bindings[18] in the constructor
        // would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public LoveMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are listed in the base constructor's order. For example, the first three are 12,
        // 10 and 5, and slot 0 comes eighth as the root FrameLayout.
        super(bindingComponent, root, 0
            , (ListingWidget) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (ListingWidget) bindings[13]
            , (TextView) bindings[18]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[16]
            , (ImageView) bindings[8]
            , (RecyclerView) bindings[17]
            , (TitleWidget) bindings[2]
            );
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the sole flag bit used.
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
        // Only id 6 is accepted; other ids return false.
        if (6 == variableId) {
            setViewModel((LoveMatchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(LoveMatchViewModel ViewModel) {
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
            // Clearing the flag ends the pass, since no view reads the view model here.
            mDirtyFlags = 0;
        }
    }
}
