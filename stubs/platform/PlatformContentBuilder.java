// Stand-in for the compat library's API 31+ content payload builder over the platform's ContentInfo.
package platform;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import content.ContentBuilder;
import content.ContentPayload;

public class PlatformContentBuilder implements ContentBuilder {
    private final ContentInfo.Builder builder;

    public PlatformContentBuilder(ClipData clip, int source) {
        builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentPayload build() {
        ContentInfo info = builder.build();
        // Unlike androidx, which wraps the built ContentInfo, this drops its flags.
        return new ContentPayload(info.getClip(), info.getSource(), info.getLinkUri(), info.getExtras());
    }
}
