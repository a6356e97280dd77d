// Stand-in for the outside task library's listener executors.
package tasks;

import executors.ListenerExecutor;

public final class ListenerExecutors {
    public static final ListenerExecutor callbackExecutor = Runnable::run;

    private ListenerExecutors() {}
}
