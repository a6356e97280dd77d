// Stand-in for the image picker's requested crop shape.
package expo.modules.imagepicker;

public enum CropShape {
    RECTANGLE, OVAL, CIRCLE
}
