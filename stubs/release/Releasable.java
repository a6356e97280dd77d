// Stand-in for the reactive library's releasable resource.
package release;

public interface Releasable {
    void release();
}
