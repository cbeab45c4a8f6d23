// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter (databinding-runtime is
// not served): the checked-state setter that bound layouts call.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    /** Changes the state only when it differs, so no checked-change listener fires for a rebind. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
