/*
 * The center's account database: the names that signed in, newest last.
 */
package com.valvobex.center.controller;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Lazily created singleton; init must run before saveAccount or getLastAccount, since both use the
 * helper it creates.
 */
public class DBHelper {
    private static DBHelper instance;
    private SQLiteOpenHelper helper;

    public static synchronized DBHelper getInstance() {
        if (instance == null) {
            instance = new DBHelper();
        }
        return instance;
    }

    public void init(Activity activity) {
        // Uses the application context so the helper does not hold the Activity; SQLiteOpenHelper
        // creates and opens the file only when a database is first requested.
        helper = new SQLiteOpenHelper(activity.getApplicationContext(), "ssc_account.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // name is the primary key, so each account has at most one row.
                db.execSQL("CREATE TABLE account (name TEXT PRIMARY KEY, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void saveAccount(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("time", System.currentTimeMillis());
        // CONFLICT_REPLACE replaces an existing row with the same name, so signing in again only
        // refreshes its time and makes it the newest.
        helper.getWritableDatabase().insertWithOnConflict("account", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The name that signed in last, or "" when none has. */
    public String getLastAccount() {
        // Orders by time descending and keeps one row, so the most recent sign-in is the one
        // returned.
        try (Cursor cursor = helper.getReadableDatabase().query("account", new String[]{"name"},
                null, null, null, null, "time DESC", "1")) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    public void destroy() {
        if (helper != null) {
            helper.close();
        }
    }
}
