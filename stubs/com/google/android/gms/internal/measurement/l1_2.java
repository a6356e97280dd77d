// Stand-in for the measurement library's flag factory over a shared flag store.
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class l1_2 {
    public static final l1_2 a = new l1_2();
    /** Values set for flags, by flag name; a flag without one reads its default. */
    public final Map<String, Object> overrides = new ConcurrentHashMap<>();

    public MeasurementFlag h(String name, int id, String def) {
        return new MeasurementFlag(this, name, def);
    }

    public MeasurementFlag f(int id, long def, String name) {
        return new MeasurementFlag(this, name, def);
    }

    public MeasurementFlag b(String name, int id, boolean def) {
        return new MeasurementFlag(this, name, def);
    }
}
