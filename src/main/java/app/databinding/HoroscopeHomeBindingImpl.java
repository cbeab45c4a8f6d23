/*
 * Concrete binding that resolves eight ids into slots 1 to 8 and hands them to
 * HoroscopeHomeBinding's constructor. It keeps the root ConstraintLayout from slot 0 in its own
 * mboundView0 field. With no binding expressions, invalidateAll only flags a pass, executeBindings
 * clears the flag and setViewModel just stores the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.wang.avi.AVLoadingIndicatorView;

import pl.seltatix.R;
import pl.seltatix.ui.screens.horoscope.HoroscopeViewModel;
import pl.seltatix.utils.TabLayoutEx;
import pl.seltatix.widgets.TitleWidget;
import pl.seltatix.widgets.ZodiacIconsWidget;

public class HoroscopeHomeBindingImpl extends HoroscopeHomeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBarTitleWidget, 1);
        sViewsWithIds.put(R.id.horoscopeTitleDateTextView, 2);
        sViewsWithIds.put(R.id.horoscopeTabLayout, 3);
        sViewsWithIds.put(R.id.horoscopeNameTextView, 4);
        sViewsWithIds.put(R.id.horoscopePeriodTextView, 5);
        sViewsWithIds.put(R.id.avi, 6);
        sViewsWithIds.put(R.id.horoscopeViewPager, 7);
        // Slot 8 comes from the id horoscopeZodiacIconsWidjet and becomes
        // horoscopeZodiacIconsWidget in the base class.
        sViewsWithIds.put(R.id.horoscopeZodiacIconsWidjet, 8);
    }

    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView0;

    public HoroscopeHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root and the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public HoroscopeHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in base-constructor order, for example slot 6 first as the loading indicator
        // and slot 1 last as the title widget.
        super(bindingComponent, root, 0
            , (AVLoadingIndicatorView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TabLayoutEx) bindings[3]
            , (TextView) bindings[2]
            , (ViewPager) bindings[7]
            , (ZodiacIconsWidget) bindings[8]
            , (TitleWidget) bindings[1]
            );
        // Assigned after super, because Java allows no field of this class to be set before the
        // base constructor returns.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the single pending-pass bit.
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
            setViewModel((HoroscopeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(HoroscopeViewModel ViewModel) {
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
            mDirtyFlags = 0;
        }
    }
}
