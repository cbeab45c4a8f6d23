/*
 * Binds the auth layout: a title text built from two strings, and a click action on one
 * description view. Each setter stores its value, sets its bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits and updates only the views whose mask
 * they hit. mCallback3 is the listener placed on descriptionTextView, and _internalCallbackOnClick
 * reads the current view model only when a click is handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.callback.ClickCallback;
import app.horoscope.ui.screens.auth.AuthTextBinder;
import pl.seltatix.R;

public class AuthBinding extends AuthBaseBinding implements ClickCallback.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 3 to 6 and the three tagged views fill slots 0 to 2, which is
     * why mapBindings is asked for 7 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authDescTitle, 3);
        sViewsWithIds.put(R.id.authDesc, 4);
        sViewsWithIds.put(R.id.authBottomLogoImageView, 5);
        sViewsWithIds.put(R.id.authDesc1, 6);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallback3;

    public AuthBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing these tags removes the binding markers mapBindings used to locate the views.
        this.titleTextView.setTag(null);
        this.descriptionTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 1);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll narrows it
        // to 0x8, and both checks in executeBindings contain 0x8, so the first pass sets the title
        // text and attaches the listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {

            setDescriptionTitle((java.lang.String) variable);
        }
        else if (6 == variableId) {

            setViewModel((pl.seltatix.ui.screens.auth.AuthViewModel) variable);
        }
        else if (3 == variableId) {

            setDescriptionText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDescriptionTitle(java.lang.String DescriptionTitle) {
        this.descriptionTitle = DescriptionTitle;
        synchronized(this) {
                // Only the flag update is guarded by the lock; the field itself is written before
                // it. notifyPropertyChanged(1) uses the same id that setVariable routes here.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setDescriptionText(java.lang.String DescriptionText) {
        this.descriptionText = DescriptionText;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setViewModel(pl.seltatix.ui.screens.auth.AuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 appears in neither mask of executeBindings, so a new view model changes no
            // view and only affects later clicks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter running during this pass
        // leaves a fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String descriptionText = this.descriptionText;
        java.lang.String descriptionTitle = this.descriptionTitle;

        // 0xd covers descriptionTitle (0x1), descriptionText (0x4) and a full refresh (0x8). For
        // example, setDescriptionTitle alone leaves 0x1, and 0x1 & 0xd is nonzero, so the bottom
        // text is rebuilt while the listener step is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

            AuthTextBinder.setBottomText(this.titleTextView, descriptionText, descriptionTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.descriptionTextView.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectnull = false;
        // viewModel
        pl.seltatix.ui.screens.auth.AuthViewModel viewModel = mViewModel;


        // With no view model set, the click does nothing.
        viewModelJavaLangObjectnull = (viewModel) != (null);
        if (viewModelJavaLangObjectnull) {




            viewModel.openNextStep();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): descriptionTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): descriptionText
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
