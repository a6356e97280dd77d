// Stand-in for the compat library's helper that offers received content to a view.
package content;

import widget.ContentEditText;

public final class ViewContent {
    private ViewContent() {}

    /** Returns null when the view took the payload, else the payload it left. */
    public static ContentPayload performReceive(ContentEditText view, ContentPayload payload) {
        for (String type : view.acceptedMimeTypes) {
            if (payload.clip.getDescription().hasMimeType(type)) {
                view.received.add(payload);
                return null;
            }
        }
        return payload;
    }
}
