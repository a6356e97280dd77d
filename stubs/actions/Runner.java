// Stand-in for the in-app SDK's deferred popup action.
package actions;

public interface Runner {
    void run();
}
