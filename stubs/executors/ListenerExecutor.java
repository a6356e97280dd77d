// Stand-in for the outside task library's listener executor type.
package executors;

import java.util.concurrent.Executor;

public interface ListenerExecutor extends Executor {
}
