/*
 * Session fields held in atomics so that separate threads can read and update them without a lock.
 */
package app.task;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/** The persisted session fields. */
public class SessionState {
    public AtomicBoolean newSessionPending = new AtomicBoolean();
    public AtomicLong lastActivityTime = new AtomicLong();
    public AtomicLong sessionId = new AtomicLong();
    public AtomicReference<String> referrer = new AtomicReference<>();
    /**
     * 30 minutes, which is 1,800,000 ms.
     */
    public long sessionTimeoutMillis = 30 * 60 * 1000L;

    public boolean isSessionExpired(long now) {
        // The comparison is strict. With the last activity at 0, a time of 1,800,000 is not yet
        // expired and 1,800,001 is.
        return now - lastActivityTime.get() > sessionTimeoutMillis;
    }
}
