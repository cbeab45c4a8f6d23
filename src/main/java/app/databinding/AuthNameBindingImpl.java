/*
 * Concrete binding for the name-entry layout. It maps five ids to array slots 1 to 5, casts each
 * slot into the base constructor and untags the root. The layout has no binding expressions, so
 * executeBindings only clears the dirty flags and setViewModel merely stores the reference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.seltatix.R;
import pl.seltatix.ui.screens.auth_name.AuthNameViewModel;

public class AuthNameBindingImpl extends AuthNameBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authNameConstraintLayout, 1);
        sViewsWithIds.put(R.id.backImageView, 2);
        sViewsWithIds.put(R.id.authNameTextView, 3);
        // Slot 4 comes from the id editTextTextPersonName and is passed on as nameEditText.
        sViewsWithIds.put(R.id.editTextTextPersonName, 4);
        sViewsWithIds.put(R.id.authNameButton, 5);
    }

    public long mDirtyFlags = -1L;

    public AuthNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public AuthNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (AppCompatEditText) bindings[4]
            );
        // The root's tag is cleared after mapping; setRootTag then records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x2 marks a pending pass; executeBindings resets it to 0, so
                // hasPendingBindings turns false.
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
        // Id 6 is the only variable; any other id returns false.
        if (6 == variableId) {
            setViewModel((AuthNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AuthNameViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, because executeBindings reads no variable.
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
            // Clearing the flags under the lock is the whole pass, since no view depends on a
            // variable.
            mDirtyFlags = 0;
        }
    }
}
