// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-runtime is not
// served): the text setter that bound layouts call.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /**
     * Sets the text only when it differs, so a rebind does not reset the cursor of a field being
     * edited. Null counts as empty text.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (TextUtils.equals(text == null ? "" : text, current == null ? "" : current)) {
            return;
        }
        view.setText(text);
    }
}
