// Stand-in for com.flask.colorpicker.OnColorSelectedListener (colorpicker is not served here).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
