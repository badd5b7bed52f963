/*
 * Immutable carrier of the two columns LogWriter writes: partUuid goes to part_uuid, content to
 * content.
 */
package f2;

/**
 * One crash-log entry of the log database: the uuid of the log part it belongs to, by which it is
 * removed again, and the log content.
 */
public class LogEntry {

    public final String partUuid;

    public final String content;

    public LogEntry(String partUuid, String content) {
        this.partUuid = partUuid;
        this.content = content;
    }
}
