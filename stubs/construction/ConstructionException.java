// Stand-in for the object construction library's failure.
package construction;

public class ConstructionException extends Exception {
    public ConstructionException(String message) {
        super(message);
    }
}
