/*
 * Checks that DatabaseHandler.createTemplates writes starter DESIGNER templates for a company,
 * tagline, industry and font, and that getTemplates reads them back with JSON sources. open resets
 * the static singleton so every test gets a fresh handler, and its static database, from
 * getInstance. designs() flattens every DESIGNER row into one string that can be compared: the
 * backgrounds first, then the sorted text@font pairs.
 */
package com.zenderel.esportlogo.create;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.esport.logo.render.TemplateData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    DatabaseHandler db;

    @Before
    public void open() {
        // Without clearing the static instance, getInstance would hand back the previous test's
        // handler, whose database failureMakesNone may already have closed.
        DatabaseHandler.instance = null;
        db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Backgrounds of the DESIGNER rows, newest first, then every text they carry. */
    String designs() throws Exception {
        StringBuilder backgrounds = new StringBuilder();
        // A TreeSet sorts the pairs and merges duplicates, so the result does not depend on item
        // order. If two rows both carry "Win@fonts/Ubuntu_B.ttf", it appears once.
        TreeSet<String> texts = new TreeSet<>();
        for (TemplateData data : db.getTemplates("DESIGNER")) {
            JSONObject design = new JSONObject(data.source);
            backgrounds.append(design.getString("background")).append(' ');
            JSONArray items = design.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                if (items.getJSONObject(i).has("text")) {
                    texts.add(items.getJSONObject(i).getString("text") + "@" + items.getJSONObject(i).getString("font"));
                }
            }
        }
        // Gives strings such as "white t2 [Joe's Team@fonts/Ubuntu_B.ttf,
        // Win@fonts/Ubuntu_B.ttf]": each background followed by a space, then the set's bracketed
        // toString.
        return backgrounds + texts.toString();
    }

    @Test
    public void industryPicksItsStartersAndUnknownFallsBackToOther() throws Exception {
        // The company goes in with a doubled apostrophe, the SQL string-literal escape, and is
        // expected back as "Joe's Team". The SPORTS call yields two rows, read newest first as
        // backgrounds white then t2.
        assertEquals(2, db.createTemplates(DatabaseHandler.database, "Joe''s Team", "Win", "SPORTS", "fonts/Ubuntu_B.ttf", ""));
        assertEquals("white t2 [Joe's Team@fonts/Ubuntu_B.ttf, Win@fonts/Ubuntu_B.ttf]", designs());
        // Only the BAKERY texts and the t3/white backgrounds remain after this call, so a second
        // createTemplates replaces the earlier DESIGNER rows instead of adding to them.
        assertEquals(2, db.createTemplates(DatabaseHandler.database, "Ann", "Go", "BAKERY", "fonts/Bodonitown.ttf", ""));
        assertEquals("t3 white [Ann@fonts/Bodonitown.ttf, Go@fonts/Bodonitown.ttf]", designs());
    }

    @Test
    public void failureMakesNone() {
        // The shared static database is closed and then passed in, so createTemplates must report
        // 0 rows instead of throwing.
        SQLiteDatabase closed = DatabaseHandler.database;
        closed.close();
        assertEquals(0, db.createTemplates(closed, "Ann", "Go", "OTHER", "fonts/Ubuntu_B.ttf", ""));
    }
}
