/*
 * Robolectric tests for the saved-history screen. The first test writes three empty PNG files into
 * the editor's save folder with chosen modification times, opens the screen, and checks that the
 * static savedFiles array is sorted newest first. It then taps the first grid cell and the
 * dialog's share button, and expects the share screen to start with that file's path. The second
 * test expects an empty savedFiles array and a visible empty-state text.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.zenderel.esportlogomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ESportSavedHistoryAcTest {

    @Test
    public void listsTheSavedImagesNewestFirstAndSharesTheTappedOne() throws Exception {
        File folder = ESportPosterEditorActivity.getSaveFolder();
        folder.mkdirs();
        File[] saved = new File[3];
        // The times are deliberately out of file order: logo1 (3,000,000) is newest, then logo0
        // (2,000,000), then logo2 (1,000,000), so the expected order is saved[1], saved[0],
        // saved[2].
        long[] times = {2_000_000L, 3_000_000L, 1_000_000L};
        for (int i = 0; i < 3; i++) {
            saved[i] = new File(folder, "logo" + i + ".png");
            // The files stay empty; only their existence and modification time matter to the
            // listing.
            new FileOutputStream(saved[i]).close();
            saved[i].setLastModified(times[i]);
        }
        ESportSavedHistoryAc act = Robolectric.buildActivity(ESportSavedHistoryAc.class).setup().get();
        assertArrayEquals(new File[] {saved[1], saved[0], saved[2]}, ESportSavedHistoryAc.savedFiles);

        GridView grid = act.findViewById(R.id.grid_history);
        // Position 0 holds the newest file, so the share intent must carry saved[1]'s path.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_history_share).performClick();
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(ESportShareImageAct.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[1].getAbsolutePath(), share.getStringExtra("uri"));
    }

    @Test
    public void saysSoWhenNothingIsSaved() {
        ESportSavedHistoryAc act = Robolectric.buildActivity(ESportSavedHistoryAc.class).setup().get();
        assertEquals(0, ESportSavedHistoryAc.savedFiles.length);
        assertEquals(View.VISIBLE, act.findViewById(R.id.txt_history_empty).getVisibility());
    }
}
