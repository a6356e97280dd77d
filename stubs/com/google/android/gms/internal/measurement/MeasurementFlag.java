// Stand-in for the measurement library's flag.
package com.google.android.gms.internal.measurement;

public class MeasurementFlag {
    public final l1_2 store;
    public final String name;
    public final Object def;

    public MeasurementFlag(l1_2 store, String name, Object def) {
        this.store = store;
        this.name = name;
        this.def = def;
    }

    public Object get() {
        return store.overrides.getOrDefault(name, def);
    }
}
