// Stand-in for the image picker's successful crop outcome.
package crop;

import java.util.List;

public class CropResultSuccess {
    public final List media;

    public CropResultSuccess(List media) {
        this.media = media;
    }
}
