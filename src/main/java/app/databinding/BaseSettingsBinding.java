/*
 * Holds the views of the settings layout as public final fields, so code can reach each view
 * without a lookup by id. The concrete binding collects the views and hands each one to the
 * constructor, which stores it once. After that, only mViewModel can change. The class adds no
 * binding logic of its own, so dirty flags, rebinding and executeBindings come from
 * ViewDataBinding and the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import pl.seltatix.ui.screens.settings.SettingsViewModel;

/**
 * Views of the settings screen. birthdayValueTextView shows the reminder time next to
 * dailyNotificationsSwitch; zodiacTextView and profileNameEditText show the profile. mViewModel
 * stays null until SettingsBinding.setViewModel assigns it.
 */
public abstract class BaseSettingsBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor, so a null passed in for a
     * view stays null for the object's whole life.
     */
    public final ImageView backSettingsImageView;
    public final LinearLayout contLinksSettingLinearLayout;
    public final AppCompatTextView birthdayValueTextView;
    public final SwitchCompat dailyNotificationsSwitch;
    public final TextView dailyNotificationsTitleTextView;
    public final ImageView settingsBirthdayCalenderImageView;
    public final View settingsBirthdayCalenderView;
    public final TextView settingsBirthdayTextView;
    public final ConstraintLayout settingsConstraintLayout;
    public final AppCompatTextView zodiacTextView;
    public final AppCompatEditText profileNameEditText;
    /**
     * Unlike HoroscopeHomeBinding, this binding keeps the root FrameLayout in the base class
     * rather than in the subclass.
     */
    public final FrameLayout mboundView0;
    public final TextView settingsGenderTextView;
    public final TextView settingsGenderValueTextView;
    public final NestedScrollView settingsNestedScrollView;
    public final TextView settingsTextView;
    public final TextView settingsTitleTextView;
    /**
     * The field is not final and can be reassigned at any time. Nothing in this class reacts when
     * it changes.
     */
    public SettingsViewModel mViewModel;

    /**
     * The views are positional, so the caller must pass them in exactly this order. Six parameters
     * are TextView and two pairs share ImageView and AppCompatTextView, so a swap would still
     * compile but store views in the wrong fields. _localFieldCount goes straight to
     * ViewDataBinding as the number of observable fields it tracks.
     */
    public BaseSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backSettingsImageView, LinearLayout contLinksSettingLinearLayout, AppCompatTextView birthdayValueTextView, SwitchCompat dailyNotificationsSwitch, TextView dailyNotificationsTitleTextView, ImageView settingsBirthdayCalenderImageView, View settingsBirthdayCalenderView, TextView settingsBirthdayTextView, ConstraintLayout settingsConstraintLayout, AppCompatTextView zodiacTextView, AppCompatEditText profileNameEditText, FrameLayout mboundView0, TextView settingsGenderTextView, TextView settingsGenderValueTextView, NestedScrollView settingsNestedScrollView, TextView settingsTextView, TextView settingsTitleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backSettingsImageView = backSettingsImageView;
        this.contLinksSettingLinearLayout = contLinksSettingLinearLayout;
        this.birthdayValueTextView = birthdayValueTextView;
        this.dailyNotificationsSwitch = dailyNotificationsSwitch;
        this.dailyNotificationsTitleTextView = dailyNotificationsTitleTextView;
        this.settingsBirthdayCalenderImageView = settingsBirthdayCalenderImageView;
        this.settingsBirthdayCalenderView = settingsBirthdayCalenderView;
        this.settingsBirthdayTextView = settingsBirthdayTextView;
        this.settingsConstraintLayout = settingsConstraintLayout;
        this.zodiacTextView = zodiacTextView;
        this.profileNameEditText = profileNameEditText;
        this.mboundView0 = mboundView0;
        this.settingsGenderTextView = settingsGenderTextView;
        this.settingsGenderValueTextView = settingsGenderValueTextView;
        this.settingsNestedScrollView = settingsNestedScrollView;
        this.settingsTextView = settingsTextView;
        this.settingsTitleTextView = settingsTitleTextView;
    }
}
