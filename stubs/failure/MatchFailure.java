// Stand-in for the outside task library's scheduling failure.
package failure;

public class MatchFailure extends RuntimeException {
    public final int kind;

    public MatchFailure(Throwable cause, int kind) {
        super(cause);
        this.kind = kind;
    }
}
