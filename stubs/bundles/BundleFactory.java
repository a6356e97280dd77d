// Stand-in for the Kotlin bundleOf helper.
package bundles;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class BundleFactory {
    public static Bundle bundleOf(Pair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            // Unlike androidx bundleOf, boxed primitives and CharSequence values go through
            // putSerializable, not typed putters.
            if (value == null || value instanceof String) bundle.putString(key, (String) value);
            else if (value instanceof Parcelable p) bundle.putParcelable(key, p);
            else if (value instanceof Serializable s) bundle.putSerializable(key, s);
            else throw new IllegalArgumentException("Illegal value type " + value.getClass().getName() + " for key \"" + key + "\"");
        }
        return bundle;
    }
}
