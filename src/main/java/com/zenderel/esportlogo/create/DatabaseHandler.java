/*
 * Keeps every design in one SQLite table, each row holding a type tag and the design's JSON text,
 * and turns rows into TemplateData objects. getInstance builds one shared helper lazily and
 * refreshes the static database handle on every call. query is the single reader, and it returns
 * rows newest first by id. createTemplates replaces all "DESIGNER" rows with filled-in copies of
 * the starter designs from the asset file.
 */
package com.zenderel.esportlogo.create;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.esport.logo.render.TemplateData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The designs database: one table of templates (id, type, source JSON).
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /** The writable database, set by getInstance. */
    public static SQLiteDatabase database;
    /**
     * Created on the first getInstance call; that method is synchronized, so two threads cannot
     * both create it.
     */
    public static DatabaseHandler instance;
    public Context context;

    public DatabaseHandler(Context context) {
        // Schema version 1 with no cursor factory; onCreate runs only when the database file does
        // not exist yet.
        super(context, "templates.db", null, 1);
        // The application context is kept, so this long-lived helper holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized DatabaseHandler getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHandler(context);
        }
        // Opening here guarantees that the file exists and onCreate has run before any caller uses
        // the static handle.
        database = instance.getWritableDatabase();
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE templates (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, source TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds a design and returns its row id. */
    public long insertTemplate(String type, String source) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("source", source);
        // insert returns -1 when the row cannot be written.
        return getWritableDatabase().insert("templates", null, values);
    }

    public void updateTemplate(int templateId, String source) {
        ContentValues values = new ContentValues();
        values.put("source", source);
        // The id goes in as a bound argument; when no row has that id, nothing changes.
        getWritableDatabase().update("templates", values, "id = ?", new String[]{String.valueOf(templateId)});
    }

    /** The design with that id, or null when none. */
    public TemplateData getTemplate(int templateId) {
        ArrayList<TemplateData> list = query("id = ?", String.valueOf(templateId));
        // id is the primary key, so at most one row can match.
        return list.isEmpty() ? null : list.get(0);
    }

    /** The designs of that type, newest first. */
    public ArrayList<TemplateData> getTemplates(String type) {
        return query("type = ?", type);
    }

    public void deleteTemplate(int templateId) {
        getWritableDatabase().delete("templates", "id = ?", new String[]{String.valueOf(templateId)});
    }

    /**
     * Reads the columns in the fixed order id, type, source, which the index-based getters below
     * depend on; where must contain exactly one ? placeholder, which arg fills.
     */
    public ArrayList<TemplateData> query(String where, String arg) {
        ArrayList<TemplateData> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("templates", new String[]{"id", "type", "source"},
                where, new String[]{arg}, null, null, "id DESC");
        while (cursor.moveToNext()) {
            TemplateData data = new TemplateData();
            data.templateId = cursor.getInt(0);
            data.type = cursor.getString(1);
            data.source = cursor.getString(2);
            list.add(data);
        }
        cursor.close();
        return list;
    }

    /**
     * Writes "DESIGNER" designs made from the starting designs of assets/starter_designs.json for
     * that industry ("OTHER" when it has none), with {company}, {tagline} and {font} filled in.
     * The caller doubles single quotes for SQL; values go in as parameters here, so they are
     * undoubled first. Returns how many were made, 0 on failure.
     */
    public int createTemplates(SQLiteDatabase db, String company, String tagline, String industry, String font, String extra) {
        try {
            InputStream in = context.getAssets().open("starter_designs.json");
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            in.close();
            JSONObject starters = new JSONObject(new String(bytes, "UTF-8"));
            // The caller's values arrive with single quotes doubled, so a''b becomes a'b before it
            // is used as the JSON key.
            JSONArray designs = starters.optJSONArray(industry.replace("''", "'"));
            if (designs == null) {
                // getJSONArray throws when "OTHER" is also missing; the catch then returns 0.
                designs = starters.getJSONArray("OTHER");
            }
            // Every existing DESIGNER row is deleted first, so a successful call leaves only the
            // new set; rows inserted before a later exception stay in the table.
            db.delete("templates", "type = ?", new String[]{"DESIGNER"});
            for (int i = 0; i < designs.length(); i++) {
                JSONObject design = designs.getJSONObject(i);
                JSONArray items = design.getJSONArray("items");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    // Only items whose kind is "text" get placeholders filled and the font set;
                    // items of other kinds are stored unchanged.
                    if ("text".equals(item.optString("kind"))) {
                        // Every occurrence of each placeholder is replaced; "{company} {tagline}"
                        // with company "Ace" and tagline "We win" becomes "Ace We win".
                        item.put("text", item.getString("text").replace("{company}", company.replace("''", "'"))
                                .replace("{tagline}", tagline.replace("''", "'")));
                        item.put("font", font);
                    }
                }
                ContentValues values = new ContentValues();
                values.put("type", "DESIGNER");
                values.put("source", design.toString());
                // insertOrThrow turns a failed insert into an exception, so the failure reaches
                // the catch and returns 0.
                db.insertOrThrow("templates", null, values);
            }
            // When no exception occurred, this count equals the number of rows inserted.
            return designs.length();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
