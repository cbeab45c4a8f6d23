package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of the launch screen: the loading indicator and the three progress dots. The constructor
 * takes progressTreeView before progressTwoView.
 */
public abstract class StartBinding extends ViewDataBinding {
    public final AVLoadingIndicatorView avi;
    public final View progressOneView;
    public final View progressTreeView;
    public final View progressTwoView;

    public StartBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AVLoadingIndicatorView avi, View progressOneView, View progressTreeView, View progressTwoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avi = avi;
        this.progressOneView = progressOneView;
        this.progressTreeView = progressTreeView;
        this.progressTwoView = progressTwoView;
    }
}
