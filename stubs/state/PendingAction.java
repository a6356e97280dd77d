// Stand-in for the in-app SDK's deferred popup action state.
package state;

public class PendingAction {
    public boolean pending;
    public Object action;
}
