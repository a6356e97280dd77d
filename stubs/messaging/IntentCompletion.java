// Stand-in for the messaging SDK's tracker of intents whose work is still held.
package messaging;

import android.content.Intent;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class IntentCompletion {
    private static final Set<Intent> PENDING = Collections.synchronizedSet(new HashSet<>());

    private IntentCompletion() {}

    public static void hold(Intent intent) {
        PENDING.add(intent);
    }

    public static boolean isPending(Intent intent) {
        return PENDING.contains(intent);
    }

    public static void complete(Intent intent) {
        PENDING.remove(intent);
    }
}
