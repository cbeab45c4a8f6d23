/*
 * Abstract binding that keeps final references to the name-entry layout's views plus a mutable
 * viewModel slot. A subclass supplies every view through the constructor, whose parameter order
 * differs from the field order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pl.seltatix.ui.screens.auth_name.AuthNameViewModel;

public abstract class AuthNameBinding extends ViewDataBinding {
    public final TextView authNameButton;
    public final ConstraintLayout authNameConstraintLayout;
    public final TextView authNameTextView;
    public final ImageView backImageView;
    public final FrameLayout mboundView0;
    public final AppCompatEditText nameEditText;
    /**
     * Not final and not set by the constructor, so it stays null until a subclass assigns it.
     */
    public AuthNameViewModel viewModel;

    public AuthNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView authNameButton, ConstraintLayout authNameConstraintLayout, FrameLayout mboundView0, TextView authNameTextView, ImageView backImageView, AppCompatEditText nameEditText) {
        // The local field count tells ViewDataBinding how many observable fields the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.authNameButton = authNameButton;
        this.authNameConstraintLayout = authNameConstraintLayout;
        this.mboundView0 = mboundView0;
        this.authNameTextView = authNameTextView;
        this.backImageView = backImageView;
        this.nameEditText = nameEditText;
    }
}
