// Stand-in for the image manipulator's crop rectangle.
package expo.modules.imagemanipulator;

public class CropRect {
    private final double originX, originY, width, height;

    public CropRect(double originX, double originY, double width, double height) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
    }

    public double getOriginX() { return originX; }
    public double getOriginY() { return originY; }
    public double getWidth() { return width; }
    public double getHeight() { return height; }
}
