/*
 * Watches an edit field as it changes. The field's own text size switches between 12sp and 18sp by
 * whether it is empty, and the typed text is mirrored into a separate label.
 */
package app.poster.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

public class TextSizeWatcher implements TextWatcher {

    public final EditText textField;
    public final TextView sizeLabel;

    public TextSizeWatcher(ESportPosterEditorActivity eSportPosterEditorActivity, EditText editText, TextView textView) {
        this.textField = editText;
        this.sizeLabel = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // 12sp while the field is empty, 18sp once it holds any text.
        this.textField.setTextSize(TypedValue.COMPLEX_UNIT_SP, charSequence.length() == 0 ? 12 : 18);
        // The label gets the full current text on every change, so deleting everything clears it
        // too.
        this.sizeLabel.setText(charSequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
