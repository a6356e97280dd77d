// Stand-in for the Kotlin runtime's no-branch-matched error.
package errors;

public class MatchFailure extends RuntimeException {
    public MatchFailure(int kind) {
        super("no branch matched the value");
    }
}
