/*
 * Abstract binding that only stores view references for a subclass to fill. The subclass passes
 * each view already cast to the field's type, in parameter order, along with its local field count
 * for ViewDataBinding. A PalmitryViewModel reference sits beside the views for later assignment.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pl.seltatix.ui.screens.palmitry.PalmitryViewModel;
import pl.seltatix.widgets.TitleWidget;

/**
 * Views of the selvelin screen: images, title, description, button, label, result, info text and
 * title widget. Each field is final and set once in the constructor.
 */
public abstract class PalmitryBinding extends ViewDataBinding {
    public final ImageView palmitryImageView;
    public final TextView palmitryTitleTextView;
    public final TextView palmitryDescriptionTextView;
    public final ImageView palmitryHandImageView;
    public final TextView palmitryButtonTextView;
    public final TextView palmitryLabelTextView;
    public final TextView palmitryResultTextView;
    public final ConstraintLayout palmitryConstraintLayout;
    public final FrameLayout palmitryFrameLayout;
    public final TextView palmitryInfoTextView;
    public final TextView palmitryTextView;
    public final TitleWidget titleBarTitleWidget;
    /**
     * Unlike the view fields this one is not final and the constructor does not assign it, so it
     * is null until set from outside.
     */
    public PalmitryViewModel viewModel;

    /**
     * Parameter order matches field declaration order here, so the n-th view argument lands in the
     * n-th declared view field.
     */
    public PalmitryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView palmitryImageView, TextView palmitryTitleTextView, TextView palmitryDescriptionTextView, ImageView palmitryHandImageView, TextView palmitryButtonTextView, TextView palmitryLabelTextView, TextView palmitryResultTextView, ConstraintLayout palmitryConstraintLayout, FrameLayout palmitryFrameLayout, TextView palmitryInfoTextView, TextView palmitryTextView, TitleWidget titleBarTitleWidget) {
        // _localFieldCount reaches ViewDataBinding unchanged as the number of observable fields
        // the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.palmitryImageView = palmitryImageView;
        this.palmitryTitleTextView = palmitryTitleTextView;
        this.palmitryDescriptionTextView = palmitryDescriptionTextView;
        this.palmitryHandImageView = palmitryHandImageView;
        this.palmitryButtonTextView = palmitryButtonTextView;
        this.palmitryLabelTextView = palmitryLabelTextView;
        this.palmitryResultTextView = palmitryResultTextView;
        this.palmitryConstraintLayout = palmitryConstraintLayout;
        this.palmitryFrameLayout = palmitryFrameLayout;
        this.palmitryInfoTextView = palmitryInfoTextView;
        this.palmitryTextView = palmitryTextView;
        this.titleBarTitleWidget = titleBarTitleWidget;
    }
}
