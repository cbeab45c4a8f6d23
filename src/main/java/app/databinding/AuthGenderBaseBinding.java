/*
 * Declares the views and two bound variables of the gender step, so that code holding the base
 * type can reach them. Subclasses implement setSelectedGender, while mViewModel is a public field
 * with no setter here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.seltatix.ui.screens.auth_gender.AuthGenderViewModel;
import pl.seltatix.widgets.GenderWidget;

public abstract class AuthGenderBaseBinding extends ViewDataBinding {
    public final android.widget.TextView titleTextView;
    public final androidx.constraintlayout.widget.ConstraintLayout authGenderConstraintLayout;
    public final android.widget.FrameLayout genderFrameLayout;
    public final android.widget.TextView maleTextView;
    public final android.widget.TextView femaleTextView;
    public final GenderWidget genderWidget;
    public final android.widget.ImageView genderImageView;
    public java.lang.Integer mSelectedGender;
    public AuthGenderViewModel mViewModel;
    /**
     * Arguments must follow this parameter order, in which genderImageView comes before
     * genderWidget even though the fields list them the other way round. contentLayout is stored
     * as authGenderConstraintLayout.
     */
    public AuthGenderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleTextView
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.FrameLayout genderFrameLayout
        , android.widget.TextView maleTextView
        , android.widget.TextView femaleTextView
        , android.widget.ImageView genderImageView
        , GenderWidget genderWidget
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.authGenderConstraintLayout = contentLayout;
        this.genderFrameLayout = genderFrameLayout;
        this.maleTextView = maleTextView;
        this.femaleTextView = femaleTextView;
        this.genderWidget = genderWidget;
        this.genderImageView = genderImageView;
    }
    public abstract void setSelectedGender(java.lang.Integer SelectedGender);
    /**
     * Returns the last stored selection, which is null until a subclass sets one.
     */
    public java.lang.Integer getSelectedGender() {
        return mSelectedGender;
    }
}
