/*
 * Abstract binding that keeps final references to a screen's title widget, date, name and period
 * texts, tab layout, loading indicator, ViewPager and zodiac icons widget. The root view is not
 * among them; a subclass holds it. The viewModel field is left null by the constructor for a
 * subclass to set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.wang.avi.AVLoadingIndicatorView;

import pl.seltatix.ui.screens.horoscope.HoroscopeViewModel;
import pl.seltatix.utils.TabLayoutEx;
import pl.seltatix.widgets.TitleWidget;
import pl.seltatix.widgets.ZodiacIconsWidget;

public abstract class HoroscopeHomeBinding extends ViewDataBinding {
    public final AVLoadingIndicatorView avi;
    public final TextView horoscopeNameTextView;
    public final TextView horoscopePeriodTextView;
    public final TabLayoutEx horoscopeTabLayout;
    public final TextView horoscopeTitleDateTextView;
    public final ViewPager horoscopeViewPager;
    public final ZodiacIconsWidget horoscopeZodiacIconsWidget;
    public final TitleWidget titleBarTitleWidget;
    public HoroscopeViewModel viewModel;

    public HoroscopeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AVLoadingIndicatorView avi, TextView horoscopeNameTextView, TextView horoscopePeriodTextView, TabLayoutEx horoscopeTabLayout, TextView horoscopeTitleDateTextView, ViewPager horoscopeViewPager, ZodiacIconsWidget horoscopeZodiacIconsWidget, TitleWidget titleBarTitleWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are assigned in parameter order, which is also the order a subclass must pass its
        // views.
        this.avi = avi;
        this.horoscopeNameTextView = horoscopeNameTextView;
        this.horoscopePeriodTextView = horoscopePeriodTextView;
        this.horoscopeTabLayout = horoscopeTabLayout;
        this.horoscopeTitleDateTextView = horoscopeTitleDateTextView;
        this.horoscopeViewPager = horoscopeViewPager;
        this.horoscopeZodiacIconsWidget = horoscopeZodiacIconsWidget;
        this.titleBarTitleWidget = titleBarTitleWidget;
    }
}
