// Stand-in for the image picker's media type.
package expo.modules.imagepicker;

public enum MediaType {
    IMAGE, VIDEO
}
