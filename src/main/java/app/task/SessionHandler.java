package app.task;

/** Per-session state that is reset when an expired session resumes. */
public class SessionHandler {
    public int resetCount;

    public void resetSession() {
        resetCount++;
    }
}
