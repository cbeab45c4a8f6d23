/*
 * Connects the settings layout to a SettingsViewModel. Three LiveData values drive the reminder
 * time text, its alpha and the notifications switch, two plain getters fill the birthday and
 * profile name texts, and a click on the reminder view calls requestReminderTime. Each LiveData is
 * registered under its own local field and, when it changes, sets its bit through onFieldChange.
 * Setting a new view model makes every step re-read its source from that model, and
 * executeBindings clears the bits and runs each step whose mask they hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.generated.callback.ClickCallback;
import pl.seltatix.R;

/**
 * Binds the settings layout to a SettingsViewModel. Bits 0x1, 0x2 and 0x4 follow the reminderTime,
 * reminderTimeAlpha and notificationsEnabled LiveData. Bit 0x8 is the view model and bit 0x10 is a full
 * refresh.
 */
public class SettingsBinding extends BaseSettingsBinding implements ClickCallback.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve views found by id fill slots 5 to 16 and the five tagged views fill slots 0 to 4,
        // so mapBindings is asked for 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingsNestedScrollView, 5);
        sViewsWithIds.put(R.id.settingsConstraintLayout, 6);
        sViewsWithIds.put(R.id.backSettingsImageView, 7);
        sViewsWithIds.put(R.id.settingsTitleTextView, 8);
        sViewsWithIds.put(R.id.settingsTextView, 9);
        sViewsWithIds.put(R.id.settingsBirthdayTextView, 10);
        sViewsWithIds.put(R.id.settingsBirthdayCalenderImageView, 11);
        sViewsWithIds.put(R.id.settingsBirthdayCalenderView, 12);
        sViewsWithIds.put(R.id.settingsGenderTextView, 13);
        sViewsWithIds.put(R.id.settingsGenderValueTextView, 14);
        sViewsWithIds.put(R.id.dailyNotificationsTitleTextView, 15);
        sViewsWithIds.put(R.id.contLinksSettingLinearLayout, 16);
    }
    // listeners
    public final android.view.View.OnClickListener mCallback2;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one slot for each LiveData registered with ids 0, 1 and
        // 2 in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags of the five views mapBindings located by tag.
        this.birthdayValueTextView.setTag(null);
        this.dailyNotificationsSwitch.setTag(null);
        this.zodiacTextView.setTag(null);
        this.profileNameEditText.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 is in every mask tested by executeBindings, so the first pass reads all
            // values and attaches the listener.
            mDirtyFlags = 0x10L;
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
        // Only the view model, id 6, is accepted; every other id returns false.
        if (6 == variableId) {

            setViewModel((pl.seltatix.ui.screens.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(pl.seltatix.ui.screens.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in the 0x19, 0x1a, 0x18 and 0x1c masks, so a new view model refreshes every
            // value and moves all three observers to that model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the registration ids: 0 is reminderTime, 1 is reminderTimeAlpha, 2 is
        // notificationsEnabled. Returning true means a bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> TitleLiveData, int fieldId) {
        // fieldId 0 signals a change to the LiveData's value; returning true lets the base class
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> AlphaLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reminderTimeViewModelReminderTimeGetValue = null;
        float fontScaleViewModelFontScaleGetValue = 0.0f;
        boolean viewModelNotificationsEnabledEnabledGetValue = false;
        java.lang.String viewModelBirthdayText = null;
        java.lang.String viewModelProfileName = null;
        LiveData<java.lang.String> TitleLiveData = null;
        pl.seltatix.ui.screens.settings.SettingsViewModel viewModel = mViewModel;
        LiveData<java.lang.Float> AlphaLiveData = null;
        LiveData<java.lang.Boolean> EnabledLiveData = null;
        java.lang.Float fontScaleViewModelFontScaleGetValueDouble = null;
        java.lang.Boolean viewModelNotificationsEnabledEnabledGetValueJavaLangObjectnull = null;

        // 0x1f matches any bit at all; it guards the reading half, and the writing steps below
        // repeat the narrower masks.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.reminderTime
                            TitleLiveData = viewModel.getReminderTime();
                        }
                        // Registering also removes the observer on the LiveData previously held in
                        // slot 0, and passing null when there is no view model only unregisters.
                        // LiveData changes are observed only once a lifecycle owner is set on the
                        // binding.
                        updateLiveDataRegistration(0, TitleLiveData);


                        if (TitleLiveData != null) {
                            // read viewModel.reminderTime.value
                            reminderTimeViewModelReminderTimeGetValue = TitleLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.reminderTimeAlpha
                            AlphaLiveData = viewModel.getReminderTimeAlpha();
                        }
                        updateLiveDataRegistration(1, AlphaLiveData);


                        if (AlphaLiveData != null) {
                            // read viewModel.reminderTimeAlpha.value
                            fontScaleViewModelFontScaleGetValueDouble = AlphaLiveData.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.reminderTimeAlpha.value)
                        fontScaleViewModelFontScaleGetValue = ViewDataBinding.safeUnbox(fontScaleViewModelFontScaleGetValueDouble);
                }
                // birthdayText and profileName have no bit of their own, so they are refreshed
                // only when the view model is set or on a full refresh.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.birthdayText
                            viewModelBirthdayText = viewModel.getBirthdayText();
                            // read viewModel.profileName
                            viewModelProfileName = viewModel.getProfileName();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.notificationsEnabled
                            EnabledLiveData = viewModel.getNotificationsEnabled();
                        }
                        updateLiveDataRegistration(2, EnabledLiveData);


                        if (EnabledLiveData != null) {
                            // read viewModel.notificationsEnabled.value
                            viewModelNotificationsEnabledEnabledGetValueJavaLangObjectnull = EnabledLiveData.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.notificationsEnabled.value)
                        viewModelNotificationsEnabledEnabledGetValue = ViewDataBinding.safeUnbox(viewModelNotificationsEnabledEnabledGetValueJavaLangObjectnull);
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener goes on birthdayValueTextView, the same view that shows the reminder
            // time.
            this.birthdayValueTextView.setOnClickListener(mCallback2);
        }
        // Example: if reminderTimeAlpha holds null, or there is no view model, safeUnbox yields
        // 0.0f and the reminder view becomes fully transparent.
        if ((dirtyFlags & 0x1aL) != 0) {

            // View.setAlpha exists only from API 11, so the call is guarded by the build SDK
            // level.
            if(getBuildSdkInt() >= 11) {
                this.birthdayValueTextView.setAlpha(fontScaleViewModelFontScaleGetValue);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // birthdayValueTextView shows reminderTime, while birthdayText goes to zodiacTextView
            // below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayValueTextView, reminderTimeViewModelReminderTimeGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null or missing notificationsEnabled value unboxes to false, so the switch shows
            // off; setChecked touches the view only when the state differs.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dailyNotificationsSwitch, viewModelNotificationsEnabledEnabledGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zodiacTextView, viewModelBirthdayText);
            // setText leaves the view untouched when the text already matches. If the user has
            // typed something else, a pass with 0x8 or 0x10 overwrites it with profileName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileNameEditText, viewModelProfileName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectnull = false;
        // viewModel
        pl.seltatix.ui.screens.settings.SettingsViewModel viewModel = mViewModel;


        // A click with no view model set does nothing.
        viewModelJavaLangObjectnull = (viewModel) != (null);
        if (viewModelJavaLangObjectnull) {




            viewModel.requestReminderTime();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.reminderTime
        flag 1 (0x2L): viewModel.reminderTimeAlpha
        flag 2 (0x4L): viewModel.notificationsEnabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
