// Stand-in for the Kotlin listOf helper.
package lists;

import java.util.Collections;
import java.util.List;

public final class ListFactory {
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
