/*
 * Keeps the app's local SQLite store: ad entries, a single run-status row, like and love counts,
 * gallery items and search entries. Every ad reader maps table_gpad rows into AppInfo the same way
 * and differs only in its WHERE clause: back = 1, priority = 0 with breaking = 0, or none. The
 * run-status getters and setters depend on onCreate having inserted the row with id 0, since they
 * read the first row or update that id. The schema is at version 1, and onUpgrade drops all six
 * tables and rebuilds them, so stored data is lost.
 */
package com.zenmevo.retrofit.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import com.zenmevo.retrofit.model.AppInfo;
import com.materialsearchview.db.SearchEntry;

import java.util.ArrayList;
import java.util.List;

public final class GpadDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Ad rows. time holds the ad's identifier as decimal text, which each AppInfo reader parses
     * with Long.valueOf, so a row whose time is not a whole number makes that read throw.
     * insertGpad never supplies id, so each insert gets a fresh one.
     */
    String createGpadTable      = "create table table_gpad (id integer primary key NOT NULL, time text, breaking integer, priority integer, back integer, style integer, gallery integer, size text, app_name text, message text, pakage text, icon_url text)";
    String createSearchTable      = "create table table_search (id integer primary key NOT NULL, drawer_id integer, entry_id integer, page_id integer, page_section_id integer, hint text, image_url text)";
    /**
     * Rows in this table are only ever updated, at id = 0; onCreate inserts that row.
     */
    String createRunStatusTable = "create table table_run_status (id integer primary key NOT NULL, gp_ad_frist_time_download integer,last_notification_time text,is_published integer,app_first_run integer)";
    /**
     * Keyed by the caller's id, so insertLikeLove replaces a row with the same id instead of
     * adding one.
     */
    String createLikeLoveTable  = "create table table_like_love (id integer primary key NOT NULL, love_count integer,like_count integer )";
    String createLikeLovePageTable  = "create table table_like_love_page (id integer primary key NOT NULL, love_count integer,like_count integer, page_section_id integer)";
    /**
     * gallery_url has no unique constraint. insertGalleryItem keeps it unique by looking the URL
     * up first.
     */
    String createGalleryTable   = "create table table_gallery (id integer primary key NOT NULL, entry_or_page_section_id integer,title text,ad_id text,gallery_url text)";

    public GpadDatabaseHelper(Context context) {
        // The file gpad.db is at schema version 1. SQLiteOpenHelper calls onCreate when the file
        // is new and onUpgrade when this number is higher than the stored one.
        super(context, "gpad.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createGpadTable);
        db.execSQL(createRunStatusTable);
        db.execSQL(createLikeLoveTable);
        db.execSQL(createLikeLovePageTable);
        db.execSQL(createGalleryTable);
        db.execSQL(createSearchTable);
        // The run-status row with id 0 is inserted with every other column NULL. setRunStatusInt
        // and setRunStatusString only update this row, so without it their writes would change
        // nothing.
        ContentValues runStatus = new ContentValues();
        runStatus.put("id", 0);
        db.insert("table_run_status", null, runStatus);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Every table is dropped, stored ads and counts included, and onCreate then rebuilds the
        // schema and the run-status row.
        db.execSQL("DROP TABLE IF EXISTS table_gpad");
        db.execSQL("DROP TABLE IF EXISTS table_run_status");
        db.execSQL("DROP TABLE IF EXISTS table_like_love");
        db.execSQL("DROP TABLE IF EXISTS table_like_love_page");
        db.execSQL("DROP TABLE IF EXISTS table_gallery");
        db.execSQL("DROP TABLE IF EXISTS table_search");
        onCreate(db);
    }

    /**
     * Returns every search row in table order, without the row id. On an empty table isAfterLast
     * is already true after moveToFirst, so the list comes back empty.
     */
    public List<SearchEntry> getSearchEntries() {
        List<SearchEntry> searchEntries = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor c = sqLiteDatabase.rawQuery("select * from table_search", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            SearchEntry itemSearchEntry = new SearchEntry();
            itemSearchEntry.drawerId = c.getInt(c.getColumnIndex("drawer_id"));
            itemSearchEntry.entryId = c.getInt(c.getColumnIndex("entry_id"));
            itemSearchEntry.pageId = c.getInt(c.getColumnIndex("page_id"));
            itemSearchEntry.pageSectionId = c.getInt(c.getColumnIndex("page_section_id"));
            itemSearchEntry.hint = c.getString(c.getColumnIndex("hint"));
            itemSearchEntry.imageUrl = c.getString(c.getColumnIndex("image_url"));
            searchEntries.add(itemSearchEntry);
            c.moveToNext();
        }
        c.close();
        return searchEntries;
    }

    public boolean insertGalleryItem(
            String title, String url, long id, String adId) {
        try {
            SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
            // A URL that is already stored counts as a duplicate and is skipped. It returns true
            // only when a new row was inserted.
            Cursor c = sqLiteDatabase.rawQuery("select * from table_gallery where gallery_url = ?", new String[]{url});
            c.moveToFirst();
            int found = c.getCount();
            c.close();

            if (found<=0){
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("gallery_url", url);
                contentValues.put("ad_id",adId);
                contentValues.put("title", title);
                contentValues.put("entry_or_page_section_id", id);
                // insertOrThrow raises on failure rather than returning -1. The catch below turns
                // that, like any other exception, into a false result.
                db.insertOrThrow("table_gallery", null, contentValues);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads one column of the first run-status row as an int, and returns 0 when the table has no
     * row. GpNativeAdView calls it with is_published and hides the ad unless the value is 1 while
     * image validation is on.
     */
    public int getRunStatusInt(String columnName) {
        int totalFound = 0;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor c = sqLiteDatabase.rawQuery("select * from table_run_status limit 1", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {

            totalFound = c.getInt(c.getColumnIndex(columnName));
            c.moveToNext();

        }
        c.close();
        return totalFound;
    }

    public void setRunStatusInt(String columnName, int value) {
        // Writes go only to the row with id 0. When that row is absent, update affects nothing and
        // raises no error.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(columnName, value);
        sqLiteDatabase.update("table_run_status", cv, "id = 0", null);
    }

    public void setRunStatusString(String columnName, String value) {
        // Works as setRunStatusInt does, for text columns such as last_notification_time.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(columnName, value);
        sqLiteDatabase.update("table_run_status", cv, "id = 0", null);
    }

    /**
     * Stores counts under the given id, replacing an existing row. It returns true even when the
     * insert failed, since the exception is only printed.
     */
    public boolean insertLikeLove(int likeLoveid, int love_count, int like_count) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", likeLoveid);
        contentValues.put("like_count", like_count);
        contentValues.put("love_count", love_count);
        try {
            db.insertWithOnConflict("table_like_love", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns a raw Pair of (love_count, like_count) for the id, or null when no row has it. The
     * id is an int joined into the SQL, so that part of the query holds only digits and an
     * optional sign.
     */
    public Pair getLikeLove(int likeLoveId) {
        Pair likeLove = null;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor c = sqLiteDatabase.rawQuery("select * from table_like_love WHERE id = "+likeLoveId, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            int love_count = c.getInt(c.getColumnIndex("love_count"));
            int like_count = c.getInt(c.getColumnIndex("like_count"));
            likeLove = new Pair(love_count,like_count);
            c.moveToNext();
        }
        c.close();
        return likeLove;
    }

    /**
     * Maps name to app_name, desc to message, packageStr to pakage and index to gallery. Like
     * insertLikeLove, it returns true whatever the outcome.
     */
    public boolean insertGpad(String time, int breaking, int priority,
                              int style, String size, String name, String desc,
                              String packageStr, String icon,int index,int back) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("time", time);
        contentValues.put("breaking", breaking);
        contentValues.put("priority", priority);
        contentValues.put("style", style);
        contentValues.put("size", size);
        contentValues.put("app_name", name);
        contentValues.put("message", desc);
        contentValues.put("pakage", packageStr);
        contentValues.put("icon_url", icon);
        contentValues.put("gallery", index);
        contentValues.put("back",back);
        try {
            db.insertWithOnConflict("table_gpad", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Rows flagged back = 1, each built as in getAllGpadEntries.
     */
    public ArrayList<AppInfo> getBackGpadEntries() {
        ArrayList<AppInfo> allGpadEntries = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor c = sqLiteDatabase.rawQuery("select * from table_gpad WHERE back = 1", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            AppInfo model = new AppInfo();
            model.appId = Long.valueOf(c.getString(c.getColumnIndex("time")));
            model.breaking = c.getInt(c.getColumnIndex("breaking"));
            model.priority = c.getInt(c.getColumnIndex("priority"));
            model.style = c.getInt(c.getColumnIndex("style"));
            model.size = c.getString(c.getColumnIndex("size"));
            model.message = c.getString(c.getColumnIndex("message"));
            model.appName = c.getString(c.getColumnIndex("app_name"));
            model.iconUrl = c.getString(c.getColumnIndex("icon_url"));
            model.packageName = c.getString(c.getColumnIndex("pakage"));
            model.gallery = c.getInt(c.getColumnIndex("gallery"));
            allGpadEntries.add(model);
            c.moveToNext();
        }
        c.close();
        return allGpadEntries;
    }

    /**
     * Rows with priority 0 that are not breaking. GpNativeAdView takes its priority-list turn from
     * this list.
     */
    public ArrayList<AppInfo> getPriorityGpadEntries() {
        ArrayList<AppInfo> allGpadEntries = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor c = sqLiteDatabase.rawQuery("select * from table_gpad WHERE priority = 0 and breaking = 0", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            AppInfo model = new AppInfo();
            model.appId = Long.valueOf(c.getString(c.getColumnIndex("time")));
            model.breaking = c.getInt(c.getColumnIndex("breaking"));
            model.priority = c.getInt(c.getColumnIndex("priority"));
            model.style = c.getInt(c.getColumnIndex("style"));
            model.size = c.getString(c.getColumnIndex("size"));
            model.message = c.getString(c.getColumnIndex("message"));
            model.appName = c.getString(c.getColumnIndex("app_name"));
            model.iconUrl = c.getString(c.getColumnIndex("icon_url"));
            model.packageName = c.getString(c.getColumnIndex("pakage"));
            model.gallery = c.getInt(c.getColumnIndex("gallery"));
            allGpadEntries.add(model);
            c.moveToNext();
        }
        c.close();
        return allGpadEntries;
    }

    /**
     * Counts by loading every ad row into a cursor and reading getCount. The result is 0 for an
     * empty table.
     */
    public int countGpad(){
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor c = sqLiteDatabase.rawQuery("select * from table_gpad", null);
        c.moveToFirst();
        int count = c.getCount();
        c.close();
        return count;
    }

    public String getLatestGpadTime(){
        String latestTime = null;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // time is a text column, so it is ordered as a number.
        Cursor c = sqLiteDatabase.rawQuery("select * from table_gpad order by cast(time as integer) desc limit 1", null);
        // With times "9" and "10", plain text order descending would put "9" first, while the cast
        // picks "10". The result is null when the table is empty.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            latestTime = c.getString(c.getColumnIndex("time"));
            c.moveToNext();
        }
        c.close();
        return latestTime;
    }

    /**
     * Every ad row. GpNativeAdView picks a random entry from it when neither rotation list yields
     * an ad.
     */
    public ArrayList<AppInfo> getAllGpadEntries() {
        ArrayList<AppInfo> allGpadEntries = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor c = sqLiteDatabase.rawQuery("select * from table_gpad", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            AppInfo model = new AppInfo();
            model.appId = Long.valueOf(c.getString(c.getColumnIndex("time")));
            model.breaking = c.getInt(c.getColumnIndex("breaking"));
            model.priority = c.getInt(c.getColumnIndex("priority"));
            model.style = c.getInt(c.getColumnIndex("style"));
            model.size = c.getString(c.getColumnIndex("size"));
            model.message = c.getString(c.getColumnIndex("message"));
            model.appName = c.getString(c.getColumnIndex("app_name"));
            model.iconUrl = c.getString(c.getColumnIndex("icon_url"));
            model.gallery = c.getInt(c.getColumnIndex("gallery"));
            model.packageName = c.getString(c.getColumnIndex("pakage"));
            allGpadEntries.add(model);
            c.moveToNext();
        }
        c.close();
        return allGpadEntries;
    }
}
