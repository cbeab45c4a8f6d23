/*
 * Declares the views and two bound variables of the birthday step, so that code holding the base
 * type can reach them. The constructor stores each view it is given and passes the local field
 * count on to ViewDataBinding. The selection is exposed through an abstract setter and a plain
 * getter, while mViewModel is a public field with no setter here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AuthBirthdayBaseBinding extends ViewDataBinding {
    public final android.widget.TextView titleTextView;
    public final androidx.constraintlayout.widget.ConstraintLayout authBirthdayConstraintLayout;
    public final android.widget.FrameLayout zodiacFrameLayout;
    public final android.widget.TextView birthdayTextView;
    public final android.widget.ImageView prevImageView;
    public final android.widget.ImageView nextImageView;
    public final android.widget.TextView zodiacTextView;
    public final com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker datePicker;
    public final android.widget.FrameLayout pickerFrameLayout;
    public pl.seltatix.ui.screens.auth_birthday.AuthBirthdayViewModel mViewModel;
    public java.lang.Integer mSelectedZodiac;
    /**
     * The parameter contentLayout is stored as authBirthdayConstraintLayout. Subclasses must pass
     * the views in exactly this parameter order.
     */
    public AuthBirthdayBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleTextView
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.FrameLayout zodiacFrameLayout
        , android.widget.TextView birthdayTextView
        , android.widget.ImageView prevImageView
        , android.widget.ImageView nextImageView
        , android.widget.TextView zodiacTextView
        , com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker datePicker
        , android.widget.FrameLayout pickerFrameLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.authBirthdayConstraintLayout = contentLayout;
        this.zodiacFrameLayout = zodiacFrameLayout;
        this.birthdayTextView = birthdayTextView;
        this.prevImageView = prevImageView;
        this.nextImageView = nextImageView;
        this.zodiacTextView = zodiacTextView;
        this.datePicker = datePicker;
        this.pickerFrameLayout = pickerFrameLayout;
    }
    public abstract void setSelectedZodiac(java.lang.Integer SelectedZodiac);
    /**
     * Returns whatever was last stored by setSelectedZodiac, which is null until a value is set
     * and may be set to null.
     */
    public java.lang.Integer getSelectedZodiac() {
        return mSelectedZodiac;
    }
}
