// Stand-in for the core library's menu host helper.
package menuhost;

import java.util.concurrent.CopyOnWriteArrayList;

public class MenuProviderHost {
    public final CopyOnWriteArrayList<ListenerEntry> menuProviders = new CopyOnWriteArrayList<>();

    /**
     * Unlike androidx MenuHostHelper, no MenuItem is passed to providers.
     */
    public boolean handleMenuItemClick() {
        for (ListenerEntry provider : menuProviders) {
            if (provider.onMenuItemSelected()) return true;
        }
        return false;
    }
}
