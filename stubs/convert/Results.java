// Stand-in for the native-module runtime's return value converter.
package convert;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import shared.VisitorData;

public final class Results {
    private Results() {}

    /** Flag 2 turns unit values into null; flag 4 turns arrays into lists. */
    public static Object wrap(int flags, Object value) {
        if ((flags & 2) != 0 && (value == VisitorData.VALUE || value == Unit.INSTANCE)) return null;
        if ((flags & 4) != 0 && value != null && value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) list.add(Array.get(value, i));
            return list;
        }
        return value;
    }
}
