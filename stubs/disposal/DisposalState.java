// Stand-in for the reactive library's disposed-state marker.
package disposal;

public enum DisposalState {
    DISPOSED
}
