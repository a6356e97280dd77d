// Stand-in for the image picker's background copy of the picked content.
package tasks;

import android.content.ContentResolver;
import android.net.Uri;

import crop.CropRequest;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class ContentCopyTask implements Runnable {
    public final CropRequest request;
    public final ContentResolver resolver;
    public final Object continuation;
    public final int flags;

    public ContentCopyTask(CropRequest request, ContentResolver resolver, Object continuation, int flags) {
        this.request = request;
        this.resolver = resolver;
        this.continuation = continuation;
        this.flags = flags;
    }

    @Override
    public void run() {
        try (InputStream in = resolver.openInputStream(Uri.parse(request.sourceUri));
             OutputStream out = new FileOutputStream(request.outputFile)) {
            in.transferTo(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
