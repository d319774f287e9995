/*
 * Handles a tap in the font list. It stores the chosen font name on the activity and applies it to
 * every text sticker whose border is showing. It then marks the tapped row as selected in the font
 * adapter so the list redraws its highlight.
 */
package app.poster.util;

import android.view.View;
import android.widget.AdapterView;

import app.sticker.text.TextStickerView;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

public class FontItemClickListener implements AdapterView.OnItemClickListener {

    public final ESportPosterEditorActivity activity;

    public FontItemClickListener(ESportPosterEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The adapter's fonts array shares its index with the list position, so i must lie within
        // it.
        this.activity.fontName = this.activity.fontAdapter.fonts[i];
        int size = this.activity.stickerContainer.getChildCount();
        for (int i2 = 0; i2 < size; i2++) {
            View childView = this.activity.stickerContainer.getChildAt(i2);
            if (childView instanceof TextStickerView) {
                TextStickerView posterView = (TextStickerView) childView;
                if (posterView.getBorderVisibility()) {
                    posterView.setTextFont(this.activity.fontName);
                }
            }
        }
        this.activity.fontAdapter.selectedIndex = i;
        this.activity.fontAdapter.notifyDataSetChanged();
    }
}
