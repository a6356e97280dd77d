// Stand-in for the in-app SDK's segment matching context.
package matching;

import store.PropertyStore;

public class MatchContext {
    public final PropertyStore store;

    public MatchContext(PropertyStore store) {
        this.store = store;
    }
}
