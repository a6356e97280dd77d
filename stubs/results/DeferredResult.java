// Stand-in for the image loader's one-shot future result.
package results;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public class DeferredResult {
    public final CountDownLatch latch = new CountDownLatch(1);
    public Bitmap value;
    public ExecutionException error;

    public Object get() throws ExecutionException, InterruptedException {
        latch.await();
        if (error != null) throw error;
        return value;
    }
}
