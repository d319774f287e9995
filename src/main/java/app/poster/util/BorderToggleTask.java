/*
 * Runnable that switches one text sticker's border on and then off, so the sticker always ends
 * with its border hidden whatever its state before.
 */
package app.poster.util;

import app.sticker.text.TextStickerView;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

public class BorderToggleTask implements Runnable {

    public final TextStickerView posterView;

    public BorderToggleTask(ESportPosterEditorActivity.StickerTask taskCallback, TextStickerView posterView) {
        this.posterView = posterView;
    }

    @Override
    public void run() {
        posterView.setBorderVisibility(true);
        posterView.setBorderVisibility(false);
    }
}
