/*
 * Maps a layout resource id to the binding class that wraps an inflated view of that layout.
 * getDataBinder checks the id against each known layout in turn. It builds the matching binding
 * from the root view, and that binding maps its views and schedules its first rebind in its
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.databinding.ActivityRootBinding;
import app.horoscope.databinding.PremiumSubscriptionBinding;
import pl.seltatix.R;

/**
 * The layout-to-binding table that the data binding build generates: DataBindingUtil asks it for
 * the binding of each layout it inflates. Layouts without a binding give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        // Each id matches at most one line, so the order of the checks does not change the result.
        // A new layout needs its own line here, or getDataBinder returns null for it.
        if (layoutId == R.layout.activity_start) return new StartBindingImpl(bindingComponent, root);
        if (layoutId == R.layout.activity_root) return new ActivityRootBinding(bindingComponent, root);
        if (layoutId == R.layout.fragment_auth) return new AuthBinding(bindingComponent, root);
        if (layoutId == R.layout.fragment_auth_name) return new AuthNameBindingImpl(bindingComponent, root);
        if (layoutId == R.layout.fragment_auth_gender) return new AuthGenderBindingImpl(bindingComponent, root);
        if (layoutId == R.layout.fragment_auth_birthday) return new AuthBirthdayBinding(bindingComponent, root);
        if (layoutId == R.layout.fragment_auth_info) return new InfoBindingImpl(bindingComponent, root);
        if (layoutId == R.layout.fragment_home) return new HoroscopeHomeBindingImpl(bindingComponent, root);
        // The binding constructors cast the found views to fixed types. If a layout's view types
        // change, building its binding here throws ClassCastException.
        if (layoutId == R.layout.raw_horoscope_result) return new HoroscopeResultBindingImpl(bindingComponent, root);
        if (layoutId == R.layout.fragment_love_math) return new LoveMatchBindingImpl(bindingComponent, root);
        if (layoutId == R.layout.fragment_dream_book) return new GarroDexBindingImpl(bindingComponent, root);
        if (layoutId == R.layout.fragment_result_dream_book) return new GarroDexResultBinding(bindingComponent, root);
        if (layoutId == R.layout.fragment_palmitry) return new PalmitryBindingImpl(bindingComponent, root);
        if (layoutId == R.layout.fragment_pfoto_palm) return new PhotoPalmBinding(bindingComponent, root);
        if (layoutId == R.layout.fragment_premium_subscription) return new PremiumSubscriptionBinding(bindingComponent, root);
        if (layoutId == R.layout.fragment_settings) return new SettingsBinding(bindingComponent, root);
        if (layoutId == R.layout.activity_offer) return new ActivityOfferBinding(bindingComponent, root);
        return null;
    }
}
