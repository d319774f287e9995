// Stand-in for com.flask.colorpicker.OnColorChangedListener (colorpicker is not served here).
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
