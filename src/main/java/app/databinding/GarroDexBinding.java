/*
 * Abstract binding holding the views of a list screen with a search bar: a title widget, a search
 * frame with its input and close image, and a RecyclerView, plus a mutable GarroDexViewModel slot.
 * The view fields are assigned only in the constructor, in its parameter order, which a subclass
 * must follow when passing its casts.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.seltatix.ui.screens.dream_book.GarroDexViewModel;
import pl.seltatix.widgets.TitleWidget;

public abstract class GarroDexBinding extends ViewDataBinding {
    public final ConstraintLayout garroDexConstraintLayout;
    public final RecyclerView garroDexRecyclerView;
    public final ImageView garroDexSearchCloseImageView;
    public final FrameLayout garroDexSearchFrameLayout;
    public final SearchView garroDexSearchInputView;
    public final TitleWidget garroDexTitleBarTitleWidget;
    public final FrameLayout mboundView0;
    /**
     * The one non-final field; the constructor leaves it null.
     */
    public GarroDexViewModel viewModel;

    public GarroDexBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout garroDexConstraintLayout, FrameLayout mboundView0, RecyclerView garroDexRecyclerView, ImageView garroDexSearchCloseImageView, FrameLayout garroDexSearchFrameLayout, SearchView garroDexSearchInputView, TitleWidget garroDexTitleBarTitleWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.garroDexConstraintLayout = garroDexConstraintLayout;
        this.mboundView0 = mboundView0;
        this.garroDexRecyclerView = garroDexRecyclerView;
        this.garroDexSearchCloseImageView = garroDexSearchCloseImageView;
        this.garroDexSearchFrameLayout = garroDexSearchFrameLayout;
        this.garroDexSearchInputView = garroDexSearchInputView;
        this.garroDexTitleBarTitleWidget = garroDexTitleBarTitleWidget;
    }
}
