/*
 * Drives the birthday step. It shows an icon from the view model's zodiac LiveData, builds a text
 * from the profile name and the selected index, ties a date picker to the view model and wires two
 * click actions. Setters and the LiveData observer only set bits in mDirtyFlags. executeBindings
 * clears those bits and runs just the steps whose masks they hit, re-reading the LiveData whenever
 * its own bit, the view model bit or the full-refresh bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.generated.callback.ClickCallback;
import app.horoscope.ui.screens.auth_birthday.DatePickerBinder;
import app.horoscope.ui.TextViewUtils;
import pl.seltatix.R;

/**
 * Binds the birthday step. One local field (id 0) observes zodiacIconState. Two click callbacks
 * are told apart by their source id.
 */
public class AuthBirthdayBinding extends AuthBirthdayBaseBinding implements ClickCallback.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 6 to 8 and the six tagged views fill slots 0 to 5, so
        // mapBindings is asked for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authBirthdayConstraintLayout, 6);
        sViewsWithIds.put(R.id.authBirthdayTextView, 7);
        sViewsWithIds.put(R.id.zodiakContFrameLayout, 8);
    }
    // listeners
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback4;

    public AuthBirthdayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public AuthBirthdayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. It must cover registration id 0 used for
        // zodiacIconState.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            );
        // Clears the binding tags left on the six views that mapBindings located by tag.
        this.titleTextView.setTag(null);
        this.zodiacFrameLayout.setTag(null);
        this.prevImageView.setTag(null);
        this.nextImageView.setTag(null);
        this.zodiacTextView.setTag(null);
        this.datePicker.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickCallback(this, 2);
        mCallback4 = new ClickCallback(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x8 is set, and every mask tested in executeBindings contains it, so a full
            // refresh runs all four view-updating steps.
            mDirtyFlags = 0x8L;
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
        // Variable id 2 is the selection and id 6 is the view model; any other id returns false so
        // the caller knows it was not taken.
        if (2 == variableId) {

            setSelectedZodiac((java.lang.Integer) variable);
        }
        else if (6 == variableId) {

            setViewModel((pl.seltatix.ui.screens.auth_birthday.AuthBirthdayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedZodiac(java.lang.Integer SelectedZodiac) {
        this.mSelectedZodiac = SelectedZodiac;
        synchronized(this) {
            // Bit 0x2 is only in the 0xe mask, so a new selection rewrites zodiacTextView but
            // leaves the icon and the date picker alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setViewModel(pl.seltatix.ui.screens.auth_birthday.AuthBirthdayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in the 0xd, 0xe and 0xc masks, so a new view model moves the LiveData
            // observer, rewrites the text and rebinds the date picker.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeZodiac((LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeZodiac(LiveData<java.lang.Integer> ZodiacLiveData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; setting the bit and returning true
        // lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        java.lang.Integer mSelectedZodiac = this.mSelectedZodiac;
        pl.seltatix.ui.screens.auth_birthday.AuthBirthdayViewModel viewModel = mViewModel;
        // read ViewDataBinding.safeUnbox(mSelectedZodiac)
        int selectedZodiacOne = (dirtyFlags & 0xeL) != 0 ? ViewDataBinding.safeUnbox(mSelectedZodiac) : 0;
        java.lang.String viewModelProfileName = null;
        LiveData<java.lang.Integer> TitleLiveData = null;
        java.lang.Integer viewModelAgeCategoryStateZodiacGetValueJavaLangObjectnull = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // The mask 0xd is zodiacIconState, viewModel and the full-refresh bit. Re-reading
                // on a new view model moves the observer to that model's LiveData.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.zodiacIconState
                            TitleLiveData = viewModel.getZodiacIconState();
                        }
                        // updateLiveDataRegistration drops the observer on the previous LiveData
                        // in slot 0 and observes this one; with no view model it receives null,
                        // which only removes the old observer.
                        updateLiveDataRegistration(0, TitleLiveData);


                        if (TitleLiveData != null) {
                            // read viewModel.zodiacIconState.value, not used further
                            viewModelAgeCategoryStateZodiacGetValueJavaLangObjectnull = TitleLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        // profileName comes from a plain getter and is not observed, so a change
                        // to it shows only after the selection, the view model or a full refresh
                        // marks 0xe.
                        if (viewModel != null) {
                            // read viewModel.profileName
                            viewModelProfileName = viewModel.getProfileName();
                        }
                }
        }
        // The listeners are attached only on a full refresh, because mCallback4 and mCallback5
        // never change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.titleTextView.setOnClickListener(mCallback5);
            this.nextImageView.setOnClickListener(mCallback4);
        }
        // For example, a zodiacIconState change sets only 0x1; 0x1 & 0xd is nonzero, so the icon
        // is rebound, while 0x1 & 0xe and 0x1 & 0xc are zero, so the text and the picker are
        // skipped.
        if ((dirtyFlags & 0xdL) != 0) {

            DatePickerBinder.bindDrawable(this.prevImageView, TitleLiveData);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // zodiacTextView gets profileName together with the unboxed selection, for example a
            // null selection arrives as 0.
            TextViewUtils.setNamedText(this.zodiacTextView, viewModelProfileName, selectedZodiacOne);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // 0xc holds only the view model and full-refresh bits, so the picker is rebound only
            // when the model itself is replaced, and a null model is passed on as it is.
            DatePickerBinder.bindDatePicker(this.datePicker, viewModel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        pl.seltatix.ui.screens.auth_birthday.AuthBirthdayViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectnull = false;



        // Case 1 calls onBack and case 2 calls onContinue; with no view model set, either click
        // does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectnull = (viewModel) != (null);
                if (viewModelJavaLangObjectnull) {




                    viewModel.onBack();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectnull = (viewModel) != (null);
                if (viewModelJavaLangObjectnull) {




                    viewModel.onContinue();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.zodiacIconState
        flag 1 (0x2L): mSelectedZodiac
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
