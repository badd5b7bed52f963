/*
 * Opens the SQLite file npth_log.db at schema version 1. When the file does not exist yet,
 * onCreate has a LogWriter create its table, and upgrades change nothing.
 */
package app.logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import g2.LogWriter;

public class LogDbHelper extends SQLiteOpenHelper {

    public LogDbHelper(@Nullable Context context) {
        super(context, "npth_log.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        new LogWriter().createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
