// Stand-in for the in-app SDK's popup controller.
package view;

import state.PendingAction;
import widget.ActionHandler;

public class PopupController {
    public ActionHandler delegate;
    public PendingAction pendingAction = new PendingAction();
}
