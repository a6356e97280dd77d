package app.task;

import android.util.Log;

/** The verbose log channel of a {@link DebugLogger}. */
public class LogChannel {
    private final String tag;

    public LogChannel(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.v(tag, message);
    }

    public void logValue(Object value, String message) {
        Log.v(tag, message + ": " + value);
    }
}
