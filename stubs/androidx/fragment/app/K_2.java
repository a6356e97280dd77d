// Stand-in for the fragment manager's menu provider entry.
package androidx.fragment.app;

import menuhost.ListenerEntry;

public class K_2 implements ListenerEntry {
    public U_2 a;
    public boolean consumesClicks;

    public K_2(U_2 owner) {
        a = owner;
    }

    @Override
    public boolean onMenuItemSelected() {
        return consumesClicks;
    }
}
