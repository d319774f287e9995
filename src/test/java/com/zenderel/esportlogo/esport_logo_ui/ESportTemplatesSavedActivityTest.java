/*
 * Robolectric tests for the saved-templates screen. It reads the "USER" templates from
 * DatabaseHandler and shows them as rendered cells in a RecyclerView inside a pager. Each test
 * resets the database singleton and inserts designs built from DESIGN. It then drives real touch
 * events on the cells: a tap opens the editor with a templateId, and a long press shows a dialog
 * with cancel, delete and open. Rendering finishes asynchronously, so awaitRenders polls the main
 * looper until every cell shows a bitmap before the test touches them.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.esportlogo.create.DatabaseHandler;
import com.zenderel.esportlogomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ESportTemplatesSavedActivityTest {

    /**
     * %s is filled with a background value. The design holds one image item and one text item
     * whose positions and sizes are fractions of the canvas, such as x 0.25 and w 0.5.
     */
    static final String DESIGN = "{\"ratio\":\"1:1\",\"background\":\"%s\",\"items\":[{\"kind\":\"image\",\"src\":\"combat_001\","
            + "\"x\":0.25,\"y\":0.25,\"w\":0.5,\"h\":0.5,\"rotation\":0},{\"kind\":\"text\",\"text\":\"Team\",\"font\":\"fonts/Ubuntu_B.ttf\","
            + "\"color\":-16777216,\"bgDrawable\":\"0\",\"bgAlpha\":255,\"bgColor\":0,\"x\":0.1,\"y\":0.75,\"w\":0.8,\"h\":0.15,\"rotation\":0}]}";

    @Before
    public void freshDatabase() {
        // Clearing the singleton makes getInstance build a fresh handler for this test's
        // application instead of reusing one from an earlier test.
        DatabaseHandler.instance = null;
    }

    /** Waits for the cells' render tasks until every cell shows a bitmap. */
    static void awaitRenders(RecyclerView list, int count) throws InterruptedException {
        // Each round advances the looper by 50 ms and then sleeps 20 ms of real time. Up to 200
        // rounds gives background work a few seconds to finish.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            int rendered = 0;
            for (int c = 0; c < list.getChildCount(); c++) {
                View cell = list.getChildAt(c).findViewById(R.id.iv_OutputView);
                // A cell counts as rendered only once its image view holds a BitmapDrawable.
                rendered += ((android.widget.ImageView) cell).getDrawable() instanceof BitmapDrawable ? 1 : 0;
            }
            // Both the number of children and the number rendered must equal count, so leftover
            // extra cells also keep the loop waiting.
            if (list.getChildCount() == count && rendered == count) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("cells not rendered: " + list.getChildCount());
    }

    static void touch(RecyclerView list, View cell, int action) {
        // getLeft and getTop are relative to the list, so this centre point is in the list's own
        // coordinates, which is what dispatchTouchEvent expects.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void tap(RecyclerView list, View cell) {
        touch(list, cell, MotionEvent.ACTION_DOWN);
        touch(list, cell, MotionEvent.ACTION_UP);
    }

    static Dialog longPress(RecyclerView list, View cell) {
        touch(list, cell, MotionEvent.ACTION_DOWN);
        // One second of looper time is longer than the long-press timeout, so the long-click
        // handler runs before the UP event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(list, cell, MotionEvent.ACTION_UP);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsSavedDesignsRenderedAndOpensOrDeletesThem() throws Exception {
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        // The list shows the newest design first, so child 0 is expected to be second and the last
        // child first.
        long first = db.insertTemplate("USER", String.format(DESIGN, "white"));
        long second = db.insertTemplate("USER", String.format(DESIGN, "t1"));
        ActivityController<ESportTemplatesSavedActivity> controller = Robolectric.buildActivity(ESportTemplatesSavedActivity.class).setup().visible();
        ESportTemplatesSavedActivity activity = controller.get();
        // The page's grid (TemplateListAdapter gives the grid the id of the row type it makes).
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.pager)).getChildAt(0);
        awaitRenders(list, 2);

        tap(list, list.getChildAt(0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ESportPosterEditorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(second, open.getIntExtra("templateId", -1));
        // The editor saves a third design; back from it, the list is read again.
        db.insertTemplate("USER", String.format(DESIGN, "transparent"));
        // Pausing and resuming makes the screen read the database again, so three cells are
        // expected.
        controller.pause().resume();
        awaitRenders(list, 3);

        Dialog dialog = longPress(list, list.getChildAt(0));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        // Child 0 is the newest, third design; deleting it leaves two rows and two cells.
        longPress(list, list.getChildAt(0)).findViewById(R.id.delete).performClick();
        assertEquals(2, db.getTemplates("USER").size());
        awaitRenders(list, 2);

        // After that delete the order is second, first, so child 1 must open the first design.
        longPress(list, list.getChildAt(1)).findViewById(R.id.open).performClick();
        assertEquals(first, shadowOf(activity).getNextStartedActivity().getIntExtra("templateId", -1));
    }
}
