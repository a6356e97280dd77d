// Stand-in for the fragment manager's store of active fragments.
package androidx.fragment.app;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentStore {
    public final Map<String, A_2> active = new LinkedHashMap<>();

    public A_2 m(String who) {
        return active.get(who);
    }
}
