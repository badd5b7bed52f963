/*
 * Process-wide singleton that owns one writable log database and a LogWriter, opening both lazily.
 * saveLog and removeLog each call ensureOpen first, which opens with FastCore's context when no
 * writer exists yet; open, saveLog and removeLog are synchronized on the instance.
 */
package app.logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mivavik.fast.core.FastCore;

import f2.LogEntry;
import g2.LogWriter;
import o2.ExceptionLogger;

public class LogDbManager {

    public static volatile LogDbManager instance;

    public SQLiteDatabase database;

    public LogWriter writer;

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance, and the lock makes creation happen once.
     */
    public static LogDbManager getInstance() {
        if (instance == null) {
            synchronized (LogDbManager.class) {
                if (instance == null) {
                    instance = new LogDbManager();
                }
            }
        }
        return instance;
    }

    synchronized public void open(Context context) {
        try {
            database = new LogDbHelper(context).getWritableDatabase();
        } catch (Throwable e) {
            ExceptionLogger.report(e);
        }
        // If getWritableDatabase threw, database keeps its previous value (null on the first open)
        // while writer is still set, so ensureOpen will not try again.
        writer = new LogWriter();
    }

    public synchronized void saveLog(LogEntry entry) {
        ensureOpen();
        if (writer != null) {
            writer.insert(database, entry);
        }
    }

    public synchronized boolean removeLog(String partUuid) {
        ensureOpen();
        // Returns false without touching the database when writer is null; otherwise returns
        // LogWriter's result for that id.
        return writer != null && writer.delete(database, partUuid);
    }

    public final void ensureOpen() {
        if (writer == null) {
            open(FastCore.INSTANCE.getContext());
        }
    }
}
