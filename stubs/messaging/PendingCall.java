// Stand-in for the messaging SDK's call awaiting its result task.
package messaging;

import tasks.BasicTask;

public class PendingCall {
    public final BasicTask result = new BasicTask();
}
