// Stand-in for the outside library's lock coordination.
package coordinators;

public interface ViewCoordinator {
    void lock();

    void unlock();
}
