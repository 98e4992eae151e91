/*
 * Stores searched events in a local SQLite table and reads them back newest first. saveSearch
 * writes each SearchHistoryItem as a new row with an auto-increment id. getSearches maps every row
 * back to an item and skips null columns. Each call gets its own database handle from
 * SQLiteOpenHelper, and onUpgrade drops the table, so saved history is lost when the version
 * rises.
 */
package com.renvidex.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDb extends SQLiteOpenHelper {

    /**
     * Raising this value runs onUpgrade, which discards all saved rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME= "recentlySearched";
    private static final String PROLIFERATE_TABLE= "Searched";
    private static final String KEY_ID = "id";
    private static final String EVENT_ID = "event_id";
    private static final String EVENT_NAME= "event_name";
    private static final String EVENT_TYPE = "event_type";
    private static final String EVENT_URL = "event_url";
    private static final String EVENT_CITY = "event_city";
    private static final String EVENT_DATE = "event_date";


    public SearchHistoryDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the indexes getSearches reads: 0 is id, then event id, name,
        // type, url, city and date at 1 to 6.
        String CREATE_PROLIFERATE_TABLE = "CREATE TABLE " + PROLIFERATE_TABLE + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + EVENT_ID + " TEXT,"
                + EVENT_NAME + " TEXT,"+ EVENT_TYPE + " TEXT,"
                + EVENT_URL + " TEXT,"+EVENT_CITY + " TEXT,"+
                EVENT_DATE + " TEXT)";
        db.execSQL(CREATE_PROLIFERATE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + PROLIFERATE_TABLE);
        onCreate(db);
    }

    public void saveSearch(SearchHistoryItem searchHistoryItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(EVENT_ID,searchHistoryItem.getEventId());
        values.put(EVENT_NAME,searchHistoryItem.getEventName());
        values.put(EVENT_TYPE,searchHistoryItem.getEventType());
        values.put(EVENT_URL,searchHistoryItem.getEventUrl());
        values.put(EVENT_CITY,searchHistoryItem.getEventCity());
        values.put(EVENT_DATE,searchHistoryItem.getEventDate());
        // No duplicate check is made, so saving the same event twice gives two rows.
        db.insert(PROLIFERATE_TABLE,null,values);
        db.close();
    }

    public List<SearchHistoryItem> getSearches() {
        List<SearchHistoryItem> searchHistoryItems = new ArrayList<>();
        // Sorting by id descending puts the latest insert first, since AUTOINCREMENT ids only
        // grow.
        String selectQuery = "SELECT  * FROM " + PROLIFERATE_TABLE+ " ORDER BY CAST(id AS  REAL) DESC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst is false for an empty table, so the result is an empty list rather than
        // null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                SearchHistoryItem item = new SearchHistoryItem();
                if(cursor.getString(0) != null){
                    // id is read as text and parsed back to an int; as the primary key it holds a
                    // value in every row.
                    int ID = Integer.parseInt(cursor.getString(0));
                    item.setId(ID);
                }
                // A null column leaves that field at whatever default SearchHistoryItem gives it.
                if(cursor.getString(1) != null){
                    item.setEventId(cursor.getString(1));
                }
                if(cursor.getString(2) != null){
                    item.setEventName(cursor.getString(2));
                }
                if(cursor.getString(3) != null){
                    item.setEventType(cursor.getString(3));
                }
                if(cursor.getString(4) != null){
                    item.setEventUrl(cursor.getString(4));
                }
                if(cursor.getString(5) != null){
                    item.setEventCity(cursor.getString(5));
                }
                if(cursor.getString(6) != null){
                    item.setEventDate(cursor.getString(6));
                }
                searchHistoryItems.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return searchHistoryItems;
    }
}
