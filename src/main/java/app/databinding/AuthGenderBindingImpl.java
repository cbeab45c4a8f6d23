/*
 * Binds the gender-choice layout to an AuthGenderViewModel and a selected-gender Integer. Each
 * setter records which input changed as a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits. On the first pass it attaches the two click
 * listeners, and on any pass it pushes getProfileName() and the unboxed gender into femaleTextView
 * through TextViewUtils.setNamedText. Clicks come back through ClickCallback into
 * _internalCallbackOnClick, which reads the view model current at click time.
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

import app.generated.callback.ClickCallback;
import app.horoscope.ui.TextViewUtils;
import pl.seltatix.R;
import pl.seltatix.ui.screens.auth_gender.AuthGenderViewModel;
import pl.seltatix.widgets.GenderWidget;

public class AuthGenderBindingImpl extends AuthGenderBaseBinding implements ClickCallback.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 4, 5 and 6 of the array built by mapBindings. Slots 0 to 3 are the other
        // views the constructor casts and untags, so the array size passed is 7.
        sViewsWithIds.put(R.id.authGenderConstraintLayout, 4);
        sViewsWithIds.put(R.id.authGenderTextView, 5);
        sViewsWithIds.put(R.id.widgetsGenderWidget, 6);
    }

    // 0x1: selectedGender, 0x2: viewModel, 0x4: initial bind
    public long mDirtyFlags = -1L;
    // listeners
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    // 1: back image, 2: continue button
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Only ids 1 and 2 are ever created, by the two ClickCallbacks in the constructor, so any
        // other id does nothing. A null view model turns either click into a no-op.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                AuthGenderViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBack();
                }
                break;
            }
            case 2: {
                AuthGenderViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContinue();
                }
                break;
            }
        }
    }

    public AuthGenderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills a 7-slot array using sViewsWithIds; the
        // three-argument constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public AuthGenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. A slot holding
        // the wrong view type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (GenderWidget) bindings[6]
            );
        // Clears the tags mapBindings used to locate these views; setRootTag then records this
        // binding on the root.
        this.titleTextView.setTag(null);
        this.genderFrameLayout.setTag(null);
        this.femaleTextView.setTag(null);
        this.genderImageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Ids 1 and 2 come back as sourceId in _internalCallbackOnClick. executeBindings attaches
        // these listeners only on a pass carrying bit 0x4.
        mCallback2 = new ClickCallback(this, 2);
        // Marks the initial bind, so the first executeBindings both attaches the listeners and
        // sets the text.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1 or 0x2. That is harmless, since
                // 0x4 alone triggers every update in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 2: selectedGender, 6: viewModel
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 6 is the view model and id 2 the selected gender. A value of the wrong type throws
        // ClassCastException at the cast, and an unknown id returns false with nothing changed.
        if (6 == variableId) {
            setViewModel((AuthGenderViewModel) variable);
        }
        else if (2 == variableId) {
            setSelectedGender((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AuthGenderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread getProfileName(). The already-attached listeners
            // read mViewModel themselves and need no rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSelectedGender(Integer SelectedGender) {
        this.mSelectedGender = SelectedGender;
        synchronized(this) {
            // Bit 0x1; null is accepted here and becomes 0 when executeBindings unboxes it with
            // safeUnbox.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so there is never a change to
        // handle.
        switch (localFieldId) {
            default :
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a bit set by a setter during binding
            // survives and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer selectedGender = mSelectedGender;
        String viewModelGetSelectedGenderString = null;
        AuthGenderViewModel viewModel = mViewModel;
        int selectedGender1 = 0;

        // Example: after setSelectedGender(null) with no view model, dirtyFlags is 0x1,
        // selectedGender1 is 0 and the name stays null, so setNamedText(femaleTextView, null, 0)
        // runs.
        if ((dirtyFlags & 0x7L) != 0) {
                // read selectedGender
                selectedGender1 = safeUnbox(selectedGender);
                if (viewModel != null) {
                    viewModelGetSelectedGenderString = viewModel.getProfileName();
                }
        }
        // Listeners are set only on the initial-bind pass; passes triggered by 0x1 or 0x2 alone
        // skip this.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleTextView.setOnClickListener(mCallback2);
            this.genderImageView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any of the three bits, so the text follows a change of either the view model
            // or the gender.
            TextViewUtils.setNamedText(this.femaleTextView, viewModelGetSelectedGenderString, selectedGender1);
        }
    }
}
