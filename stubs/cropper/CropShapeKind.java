// Stand-in for the image cropper library's crop shape.
package cropper;

public enum CropShapeKind {
    RECTANGLE, OVAL
}
