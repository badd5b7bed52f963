/*
 * Writes to and prunes the npth_log table of a database the caller supplies; createTable must run
 * first, or insert and delete fail and only report it.
 */
package g2;

import android.database.sqlite.SQLiteDatabase;

import f2.LogEntry;
import o2.ExceptionLogger;

/**
 * Table of the log database. A null database (it could not be opened) stores nothing and removes
 * nothing; database errors are reported and swallowed.
 */
public class LogWriter {

    public static final String TABLE_NAME = "npth_log";

    public void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run on every open without failing on an existing table.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, part_uuid TEXT, content TEXT)");
    }

    public void insert(SQLiteDatabase db, LogEntry entry) {
        if (db == null || entry == null) {
            return;
        }
        try {
            // Values go in as bound arguments, not spliced into the SQL, so any text is stored as
            // it is.
            db.execSQL("INSERT INTO " + TABLE_NAME + " (part_uuid, content) VALUES (?, ?)",
                    new Object[]{entry.partUuid, entry.content});
        } catch (Throwable e) {
            ExceptionLogger.report(e);
        }
    }

    /**
     * Removes every entry of the given log part; true when at least one was removed.
     */
    public boolean delete(SQLiteDatabase db, String partUuid) {
        if (db == null || partUuid == null) {
            return false;
        }
        try {
            // delete returns the removed row count, so an unknown uuid gives false.
            return db.delete(TABLE_NAME, "part_uuid = ?", new String[]{partUuid}) > 0;
        } catch (Throwable e) {
            ExceptionLogger.report(e);
            return false;
        }
    }
}
