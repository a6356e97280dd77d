// Stand-in for the image library's encoded image.
package image;

import references.SharedReference;

public class EncodedFrame {
    public SharedReference bytesRef;
    public Object sourceInfo;
}
