// Stand-in for the reactive library's single-result emitter; its value is the resource or DISPOSED.
package emit;

import disposal.DisposalState;
import java.util.concurrent.atomic.AtomicReference;
import observe.ResultObserver;
import release.Releasable;

public class DisposableEmitter extends AtomicReference<Object> {
    public final ResultObserver observer;

    public DisposableEmitter(ResultObserver observer) {
        this.observer = observer;
    }

    /** Terminates with the error; dropped when already disposed. */
    public void onError(Throwable error) {
        Object previous = getAndSet(DisposalState.DISPOSED);
        if (previous == DisposalState.DISPOSED) return;
        try {
            observer.onError(error);
        } finally {
            if (previous != null) ((Releasable) previous).release();
        }
    }
}
