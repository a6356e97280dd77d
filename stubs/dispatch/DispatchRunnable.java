// Stand-in for the outside library's shared runnable that dispatches by kind.
package dispatch;

import androidx.lifecycle.z_2;

import app.task.MeasurementServiceConnection;
import app.task.TaskRunnable;

public class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 24) {
            ((MeasurementServiceConnection) ((TaskRunnable) target).target).client.reconnect();
            return;
        }
        z_2 data = (z_2) target;
        Object value;
        synchronized (data.a) {
            value = data.f;
            data.f = z_2.k;
        }
        data.i(value);
    }
}
