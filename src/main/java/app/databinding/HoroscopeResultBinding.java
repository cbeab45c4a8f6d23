/*
 * Declares the horoscope result views and two bound variables, sharedViewModel and horoscope, for
 * code that holds the base type. The constructor stores the six views in the order given and
 * passes the local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.prefs.AppPreferences;
import pl.seltatix.data.SharedViewModel;
import pl.seltatix.widgets.ListingWidget;

public abstract class HoroscopeResultBinding extends ViewDataBinding {
    public final ListingWidget listingWidget;
    public final TextView shareButton;
    public final TextView accuracyTextView;
    public final TextView accuracyPremiumTextView;
    public final TextView horoscopeTextView;
    public final NestedScrollView scrollView;
    /**
     * The implementation stores this without a dirty bit and never reads it while binding.
     */
    public SharedViewModel sharedViewModel;
    /**
     * Read by the implementation for its premium and accuracy flags.
     */
    public AppPreferences horoscope;
    public HoroscopeResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListingWidget listingWidget
        , TextView shareButton
        , TextView accuracyTextView
        , TextView accuracyPremiumTextView
        , TextView horoscopeTextView
        , NestedScrollView scrollView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listingWidget = listingWidget;
        this.shareButton = shareButton;
        this.accuracyTextView = accuracyTextView;
        this.accuracyPremiumTextView = accuracyPremiumTextView;
        this.horoscopeTextView = horoscopeTextView;
        this.scrollView = scrollView;
    }
}
