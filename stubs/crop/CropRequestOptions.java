// Stand-in for the image picker's crop options (quality, aspect, shape).
package crop;

import expo.modules.imagepicker.CropShape;
import java.io.Serializable;
import kotlin.Pair;

public class CropRequestOptions implements Serializable {
    private final double quality;
    private final Pair aspect;
    private final CropShape shape;

    public CropRequestOptions(double quality, Pair aspect, CropShape shape) {
        this.quality = quality;
        this.aspect = aspect;
        this.shape = shape;
    }

    public double getQuality() { return quality; }
    public Pair getAspect() { return aspect; }
    public CropShape getShape() { return shape; }
}
