/*
 * Applies a tapped text-background drawable to every text sticker in the editor's sticker
 * container whose border is showing, and records the choice on the activity. The drawable name
 * comes from the activity's textBackgroundNames by list position. The alpha comes from the text
 * background alpha seek bar, which is first raised to 127 when it reads zero, so the alpha passed
 * on is never zero.
 */
package app.poster.util;

import android.view.View;

import app.adapters.RecyclerClickListener;
import app.sticker.text.TextStickerView;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

public class BackgroundSelectListener implements RecyclerClickListener.OnItemClickListener {

    public final ESportPosterEditorActivity activity;

    public BackgroundSelectListener(ESportPosterEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String name = this.activity.textBackgroundNames[position];
        int bgRes = this.activity.getResources().getIdentifier(name, "drawable", this.activity.getPackageName());
        int size = this.activity.stickerContainer.getChildCount();
        for (int i = 0; i < size; i++) {
            View childView = this.activity.stickerContainer.getChildAt(i);
            if (childView instanceof TextStickerView) {
                TextStickerView posterView = (TextStickerView) childView;
                if (posterView.getBorderVisibility()) {
                    if (this.activity.textBgAlphaSeekBar.getProgress() == 0) {
                        this.activity.textBgAlphaSeekBar.setProgress(127);
                    }
                    posterView.setBgDrawable(name);
                    posterView.setBgAlpha(this.activity.textBgAlphaSeekBar.getProgress());
                    // Choosing a drawable resets the activity's stored text background colour to
                    // 0.
                    this.activity.textBgColor = 0;
                    ((TextStickerView) this.activity.stickerContainer.getChildAt(i)).getTextInfo().bgDrawable = name;
                    // The activity keeps the last applied drawable and alpha, read back from the
                    // sticker and the seek bar.
                    this.activity.textBgDrawable = posterView.getBgDrawable();
                    this.activity.textBgAlpha = this.activity.textBgAlphaSeekBar.getProgress();
                }
            }
        }
    }
}
