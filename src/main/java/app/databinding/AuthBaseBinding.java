/*
 * Holds the view references and bound values of the auth screen binding: six views taken in
 * through the constructor and three public variables. Subclasses supply the two description
 * setters and decide which views receive values; the constructor only hands the local field count
 * to ViewDataBinding and stores each view it is given.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.seltatix.ui.screens.auth.AuthViewModel;

public abstract class AuthBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView logoImageView;
    public final android.widget.TextView titleTextView;
    public final android.widget.TextView descriptionTextView;
    public final android.widget.TextView descriptionTextView1;
    public final android.widget.TextView descriptionTextView2;
    public final android.widget.TextView descriptionTextView3;
    /**
     * In AuthBinding this is written by setDescriptionText and read at the start of each
     * executeBindings pass.
     */
    public String descriptionText;
    public String descriptionTitle;
    /**
     * Public field with no setter here; AuthBinding adds setViewModel.
     */
    public AuthViewModel mViewModel;
    public AuthBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView logoImageView
        , android.widget.TextView titleTextView
        , android.widget.TextView descriptionTextView
        , android.widget.TextView descriptionTextView1
        , android.widget.TextView descriptionTextView2
        , android.widget.TextView descriptionTextView3
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImageView = logoImageView;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
        this.descriptionTextView1 = descriptionTextView1;
        this.descriptionTextView2 = descriptionTextView2;
        this.descriptionTextView3 = descriptionTextView3;
    }
    public abstract void setDescriptionText(String DescriptionText);
    public abstract void setDescriptionTitle(String DescriptionTitle);
}
