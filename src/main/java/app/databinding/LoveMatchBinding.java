/*
 * Abstract binding that keeps final references to nineteen views. They include a title widget, two
 * images with name and period texts, a choose-another button, two ListingWidget lists, a result
 * button, a scrolling section with a title and an icon RecyclerView, and a main button. Every view
 * field is assigned once in the constructor. The viewModel field is not assigned there and stays
 * null until a subclass sets it. A subclass must follow the constructor's parameter order, not the
 * field order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.seltatix.ui.screens.garrorio.LoveMatchViewModel;
import pl.seltatix.widgets.ListingWidget;
import pl.seltatix.widgets.TitleWidget;

public abstract class LoveMatchBinding extends ViewDataBinding {
    /**
     * One of two ListingWidget fields; the other is loveContProListLinearLayout, and the two are
     * told apart only by their position in the constructor.
     */
    public final ListingWidget horoscopeLoveResult;
    public final TextView horoscopePeriodHelpTextView;
    public final TextView horoscopePeriodTextView;
    public final ListingWidget loveContProListLinearLayout;
    public final TextView loveMatchButton;
    public final TextView loveMatchChooseAnotherButton;
    public final ConstraintLayout loveMatchConstraintLayout;
    public final ImageView loveMatchImageView;
    public final TextView loveMatchImageViewHoroscopeHelpNameTextView;
    public final TextView loveMatchImageViewHoroscopeNameTextView;
    public final ImageView loveMatchPng;
    public final TextView loveMatchPngTextView;
    public final TextView loveMatchResultButton;
    public final ConstraintLayout loveMatchScrollConstraintLayout;
    /**
     * Declared as a TextView.
     */
    public final TextView loveMatchTitleScrollConstraintLayout;
    public final ImageView loveMatchZodiacHelpImageView;
    public final RecyclerView loveMatchZodiacIconsRecyclerView;
    /**
     * Root of the layout, a FrameLayout passed in the middle of the parameter list, right after
     * loveMatchConstraintLayout.
     */
    public final FrameLayout mboundView0;
    public final TitleWidget titleBarTitleWidget;
    /**
     * Non-final; the constructor never assigns it.
     */
    public LoveMatchViewModel viewModel;

    public LoveMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ListingWidget horoscopeLoveResult, TextView horoscopePeriodHelpTextView, TextView horoscopePeriodTextView, ListingWidget loveContProListLinearLayout, TextView loveMatchButton, TextView loveMatchChooseAnotherButton, ConstraintLayout loveMatchConstraintLayout, FrameLayout mboundView0, ImageView loveMatchImageView, TextView loveMatchImageViewHoroscopeHelpNameTextView, TextView loveMatchImageViewHoroscopeNameTextView, ImageView loveMatchPng, TextView loveMatchPngTextView, TextView loveMatchResultButton, ConstraintLayout loveMatchScrollConstraintLayout, TextView loveMatchTitleScrollConstraintLayout, ImageView loveMatchZodiacHelpImageView, RecyclerView loveMatchZodiacIconsRecyclerView, TitleWidget titleBarTitleWidget) {
        // Assignments follow parameter order, so mboundView0 is set between the constraint layout
        // and the first image view.
        super(_bindingComponent, _root, _localFieldCount);
        this.horoscopeLoveResult = horoscopeLoveResult;
        this.horoscopePeriodHelpTextView = horoscopePeriodHelpTextView;
        this.horoscopePeriodTextView = horoscopePeriodTextView;
        this.loveContProListLinearLayout = loveContProListLinearLayout;
        this.loveMatchButton = loveMatchButton;
        this.loveMatchChooseAnotherButton = loveMatchChooseAnotherButton;
        this.loveMatchConstraintLayout = loveMatchConstraintLayout;
        this.mboundView0 = mboundView0;
        this.loveMatchImageView = loveMatchImageView;
        this.loveMatchImageViewHoroscopeHelpNameTextView = loveMatchImageViewHoroscopeHelpNameTextView;
        this.loveMatchImageViewHoroscopeNameTextView = loveMatchImageViewHoroscopeNameTextView;
        this.loveMatchPng = loveMatchPng;
        this.loveMatchPngTextView = loveMatchPngTextView;
        this.loveMatchResultButton = loveMatchResultButton;
        this.loveMatchScrollConstraintLayout = loveMatchScrollConstraintLayout;
        this.loveMatchTitleScrollConstraintLayout = loveMatchTitleScrollConstraintLayout;
        this.loveMatchZodiacHelpImageView = loveMatchZodiacHelpImageView;
        this.loveMatchZodiacIconsRecyclerView = loveMatchZodiacIconsRecyclerView;
        this.titleBarTitleWidget = titleBarTitleWidget;
    }
}
