// Stand-in for the image picker's cancelled crop outcome.
package crop;

public final class CropResultCancelled {
    public static final CropResultCancelled INSTANCE = new CropResultCancelled();

    private CropResultCancelled() {}
}
