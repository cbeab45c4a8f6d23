/*
 * Binds the horoscope result screen to an AppPreferences value: the two accuracy views and the
 * horoscope text are set from its premium flags. Only setHoroscope marks a dirty bit.
 * onFieldChange ignores everything, so changes inside the preferences object appear only after
 * another setHoroscope call or an invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.prefs.AppPreferences;
import pl.seltatix.R;
import pl.seltatix.data.SharedViewModel;
import pl.seltatix.ui.screens.horoscope.HoroscopeBindingAdapterKt;
import pl.seltatix.widgets.ListingWidget;

public class HoroscopeResultBindingImpl extends HoroscopeResultBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id take slots 4 and 5 and the four tagged views take slots 0 to 3, giving
        // the 6 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contHoroscopeListingWidget, 4);
        sViewsWithIds.put(R.id.horoscopeShareButton, 5);
    }

    public HoroscopeResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public HoroscopeResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ListingWidget) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        // accuracyTextView is given the tag "button" instead of having its tag cleared like the
        // other three views.
        this.accuracyTextView.setTag("button");
        this.accuracyPremiumTextView.setTag(null);
        this.horoscopeTextView.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 on its own is enough for a full pass, because both 0x5 checks include it.
            mDirtyFlags = 0x4L;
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
        // Variable id 4 is horoscope and id 5 is sharedViewModel; any other id returns false.
        if (4 == variableId) {

            setHoroscope((AppPreferences) variable);
        }
        else if (5 == variableId) {

            setSharedViewModel((SharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSharedViewModel(SharedViewModel SharedViewModel) {
        // Only stores the reference: there is no bit, no notifyPropertyChanged and no rebind
        // request.
        this.sharedViewModel = SharedViewModel;
    }
    public void setHoroscope(AppPreferences Horoscope) {
        this.horoscope = Horoscope;
        synchronized(this) {
            // Bit 0x1 falls inside both 0x5 checks, so a new horoscope re-reads its flags and
            // updates all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean horoscopeIsPremiumTrue = false;
        boolean horoscopeIsPremiumFalse = false;
        final AppPreferences horoscope = this.horoscope;
        boolean horoscopeIsAccuracyLevelPremium = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null horoscope both reads stay false, so the accuracy views receive false
                // and horoscopeTextView receives true.
                if (horoscope != null) {
                    // read horoscope.isPremium
                    horoscopeIsPremiumTrue = horoscope.isPremium();
                    // read horoscope.isAccuracyLevelPremium
                    horoscopeIsAccuracyLevelPremium = horoscope.isAccuracyLevelPremium();
                }


                // read !horoscope.isPremium
                horoscopeIsPremiumFalse = !horoscopeIsPremiumTrue;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            HoroscopeBindingAdapterKt.accuracyLevelPremiumBindingAdapter(this.accuracyTextView, horoscopeIsAccuracyLevelPremium);
            HoroscopeBindingAdapterKt.accuracyLevelPremiumBindingAdapter(this.accuracyPremiumTextView, horoscopeIsAccuracyLevelPremium);
            // bindEnabledText receives the negated premium flag: a premium value passes false and
            // a non-premium value passes true.
            HoroscopeBindingAdapterKt.bindEnabledText(this.horoscopeTextView, horoscopeIsPremiumFalse);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): horoscope
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
