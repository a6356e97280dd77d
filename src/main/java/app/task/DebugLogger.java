package app.task;

/** The measurement logger: its tag and its verbose channel. */
public class DebugLogger {
    public final String logTag;
    public LogChannel verbose;

    public DebugLogger(String logTag) {
        this.logTag = logTag;
        this.verbose = new LogChannel(logTag);
    }

    public String getLogTag() {
        return logTag;
    }
}
