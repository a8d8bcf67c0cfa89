/*
 * Applies an EditTextConfiguration to an EditText through a single shared instance. It sets only
 * the attributes the configuration provides, and then sets the hint.
 */
package app.ui;

import android.widget.EditText;

import androidx.core.content.ContextCompat;

public final class EditTextStyler {
    public static final EditTextStyler Instance;

    private EditTextStyler() {
    }

    static {
        EditTextStyler editTextStyler = new EditTextStyler();
        Instance = editTextStyler;
    }

    public final void applyStyle(EditTextConfiguration config, EditText editText, String hint) {
        // With a null configuration or a null field the method does nothing at all, not even
        // setting the hint.
        if (!(config == null || editText == null)) {
            Integer resource = config.getBackgroundResource();
            if (resource != null) {
                editText.setBackgroundResource(resource.intValue());
            }
            resource = config.getHintColorResource();
            if (resource != null) {
                // The color attributes hold resource ids, so ContextCompat.getColor first resolves
                // them into color values using the field's context.
                editText.setHintTextColor(ContextCompat.getColor(editText.getContext(), resource.intValue()));
            }
            resource = config.getTextColorResource();
            if (resource != null) {
                editText.setTextColor(ContextCompat.getColor(editText.getContext(), resource.intValue()));
            }
            Float textSize = config.getTextSize();
            if (textSize != null) {
                editText.setTextSize(textSize.floatValue());
            }
            editText.setHint(hint);
        }
    }
}
