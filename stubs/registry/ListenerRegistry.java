// Stand-in for the SDK's listener registry.
package registry;

import java.util.LinkedHashSet;
import java.util.Set;

import observers.Listener;

public class ListenerRegistry {
    public final Set<Listener> listeners = new LinkedHashSet<>();
}
