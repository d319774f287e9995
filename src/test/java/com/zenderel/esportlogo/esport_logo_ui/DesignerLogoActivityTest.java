/*
 * Drives the three-step designer flow from the saved-templates screen to the poster editor. The
 * steps are: each Next button refusing to advance while its step is incomplete and showing a form
 * message instead; filling company and tagline; tapping a font row; and generating DESIGNER
 * templates that carry the company in that font. The test then opens one template in the editor,
 * compares how much of the tagline's box holds its colour in the editor and in the list preview,
 * and checks the feedback mail intent, tab taps and back navigation through the pager. Touches,
 * row taps and waits for rendered previews come from helpers in the two sibling test classes.
 * formText reads and dismisses the latest dialog, and rows measures an item in a bitmap.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.esportlogo.create.DatabaseHandler;
import com.zenderel.esportlogomaker.R;

import app.esport.logo.render.TemplateData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DesignerLogoActivityTest {

    @Before
    public void freshDatabase() {
        // A fresh singleton keeps rows from earlier tests out of the DESIGNER templates this test
        // reads back.
        DatabaseHandler.instance = null;
    }

    static String formText(DesignerLogoActivity activity) {
        // The latest dialog is the one the Next click just opened. Clicking OK after reading its
        // text closes it before the flow goes on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.txt_free)).getText().toString();
        dialog.findViewById(R.id.btn_ok).performClick();
        return text;
    }

    /** Rows of the item's place in a picture of the design that hold the item's colour. */
    static int rows(Bitmap bitmap, JSONObject item) {
        // The item's x, y, w and h are fractions of the picture. For y 0.5 and h 0.1 on a
        // 640-pixel-high bitmap, the loop scans rows 320 up to but not including 384, which is 64
        // rows.
        int rows = 0, w = bitmap.getWidth(), h = bitmap.getHeight();
        for (int y = (int) (item.optDouble("y") * h); y < (item.optDouble("y") + item.optDouble("h")) * h; y++) {
            for (int x = (int) (item.optDouble("x") * w); x < (item.optDouble("x") + item.optDouble("w")) * w; x++) {
                // The exact ARGB value must match, so blended edge pixels do not count. The break
                // counts each row at most once, however many matching pixels it has.
                if (bitmap.getPixel(x, y) == item.optInt("color")) {
                    rows++;
                    break;
                }
            }
        }
        return rows;
    }

    @Test
    public void threeStepsMakeTemplatesWithTheCompanyInTheChosenFont() throws Exception {
        ESportTemplatesSavedActivity saved = Robolectric.buildActivity(ESportTemplatesSavedActivity.class).setup().get();
        saved.findViewById(R.id.btn_designer).performClick();
        Intent start = shadowOf(saved).getNextStartedActivity();
        ActivityController<DesignerLogoActivity> controller = Robolectric.buildActivity(DesignerLogoActivity.class, start).setup().visible();
        DesignerLogoActivity activity = controller.get();

        activity.findViewById(R.id.btn_next1).performClick();
        // With both fields empty the pager stays on step 0, and the form dialog shows txtform1.
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.txtform1), formText(activity));

        ((EditText) activity.findViewById(R.id.edt_company)).setText("Joe's Team");
        ((EditText) activity.findViewById(R.id.edt_tagline)).setText("We play to win");
        // Company and tagline are now filled, so the same button moves the pager to step 1.
        activity.findViewById(R.id.btn_next1).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());

        // No font has been tapped yet, so step 1 refuses to advance and shows txtform2.
        activity.findViewById(R.id.btn_next2).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.txtform2), formText(activity));

        ListView fonts = activity.findViewById(R.id.list_fonts);
        // A finger tap at the right end of row 2.
        View row = fonts.getChildAt(2);
        // fonts.getWidth() - 1 is the last pixel column inside the list, so the touch lands in row
        // 2 without falling outside the list's bounds.
        float x = fonts.getWidth() - 1, y = row.getTop() + row.getHeight() / 2f;
        ESportPosterEditorActivityTest.touch(fonts, MotionEvent.ACTION_DOWN, x, y);
        ESportPosterEditorActivityTest.touch(fonts, MotionEvent.ACTION_UP, x, y);
        // The list clicks once the row has shown pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_next2).performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_templates);
        // Waits for the two previews, matching the two starter templates that createTemplates
        // makes for the entered details.
        ESportTemplatesSavedActivityTest.awaitRenders(list, 2);
        assertEquals(2, activity.viewPager.getCurrentItem());
        for (TemplateData design : DatabaseHandler.getInstance(activity).getTemplates("DESIGNER")) {
            JSONArray items = new JSONObject(design.source).getJSONArray("items");
            // The company is the second-to-last item and the tagline the last one. The assertion
            // ties font row 2 to fonts/FFF_Tusj.ttf in every generated design.
            JSONObject company = items.getJSONObject(items.length() - 2);
            assertEquals("Joe's Team", company.getString("text"));
            assertEquals("fonts/FFF_Tusj.ttf", company.getString("font"));
        }

        ESportTemplatesSavedActivityTest.tap(list, list.getChildAt(1));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ESportPosterEditorActivity.class.getName(), open.getComponent().getClassName());
        // A value above 0 means a stored row id was sent, not the -1 default used when the extra
        // is absent.
        assertTrue(open.getIntExtra("templateId", -1) > 0);
        // The editor shows the tagline as tall as the template's preview does.
        ESportPosterEditorActivity editor = ESportPosterEditorActivityTest.open(open);
        // The template is loaded by the editor's own templateId, so the tagline compared is the
        // one actually opened and not inferred from the tapped position.
        JSONArray items = new JSONObject(DatabaseHandler.getInstance(activity).getTemplate(editor.templateId).source).getJSONArray("items");
        JSONObject tagline = items.getJSONObject(items.length() - 1);
        ImageView preview = list.getChildAt(1).findViewById(R.id.iv_OutputView);
        Bitmap shown = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(shown));
        // The check is >= and not equality, so the editor's picture may be larger than the
        // preview. It fails only if the editor shows fewer coloured tagline rows.
        assertTrue(rows(editor.snapshot(), tagline) >= rows(shown, tagline));

        activity.findViewById(R.id.btn_feedback).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_mail).performClick();
        // The mail button in the feedback dialog starts an activity whose data is a mailto URI.
        // The URI must contain the URI-encoded app name and designer message.
        Uri mail = shadowOf(activity).getNextStartedActivity().getData();
        assertTrue(mail.toString().startsWith("mailto:"));
        assertTrue(mail.toString().contains(Uri.encode(activity.getString(R.string.app_name))));
        assertTrue(mail.toString().contains(Uri.encode(activity.getString(R.string.designer_msg))));

        // A tap on a tab moves the pager to that step.
        activity.tabHost.tabs.get(0).getView().performClick();
        // Tab 0 moves the pager back to step 0 even though step 2 was open, and tab 2 jumps
        // straight to the last step.
        assertEquals(0, activity.viewPager.getCurrentItem());
        activity.tabHost.tabs.get(2).getView().performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());

        // Back goes from step 2 to 1, then to 0. Only a third back finishes the activity.
        activity.onBackPressed();
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.onBackPressed();
        assertEquals(0, activity.viewPager.getCurrentItem());
        activity.onBackPressed();
        // Any main-looper work queued by the last back runs before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
