// Stand-in for the app's rich-content text field (a plain class, not an EditText).
package widget;

import content.ContentPayload;
import java.util.ArrayList;
import java.util.List;

public class ContentEditText {
    public final String[] acceptedMimeTypes;
    public final List<ContentPayload> received = new ArrayList<>();

    public ContentEditText(String... acceptedMimeTypes) {
        this.acceptedMimeTypes = acceptedMimeTypes;
    }
}
