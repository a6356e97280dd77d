// Stand-in for the image picker's pending crop request.
package picker;

public class ImagePickRequest {
    public Object owner;
    public Object fallbackUri;
}
