/*
 * Abstract binding holding final references to a title, a LinearLayout container and two percent
 * texts, plus an infoViewModel field the constructor leaves null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.seltatix.ui.screens.info.InfoViewModel;

public abstract class InfoBinding extends ViewDataBinding {
    public final TextView athInfoTitle;
    public final LinearLayout authInfoContainer;
    public final TextView authPercentTextView;
    public final TextView authPercentValueTextView;
    public InfoViewModel infoViewModel;

    public InfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView athInfoTitle, LinearLayout authInfoContainer, TextView authPercentTextView, TextView authPercentValueTextView) {
        // The root view is not stored here; a subclass keeps it.
        super(_bindingComponent, _root, _localFieldCount);
        this.athInfoTitle = athInfoTitle;
        this.authInfoContainer = authInfoContainer;
        this.authPercentTextView = authPercentTextView;
        this.authPercentValueTextView = authPercentValueTextView;
    }
}
