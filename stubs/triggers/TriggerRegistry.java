// Stand-in for the in-app SDK's registry of event names that contextual triggers listen for.
package triggers;

import java.util.HashSet;
import java.util.Set;

public class TriggerRegistry {
    public Set<String> eventNames = new HashSet<>();
}
