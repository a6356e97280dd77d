// Stand-in for the measurement library's memoized supplier of a flags object.
package com.google.android.gms.internal.measurement;

public class j1_2 {
    public static final j1_2 u = new j1_2(new G1_2());
    public final Object t;

    public j1_2(Object t) {
        this.t = t;
    }

    public Object get() {
        return t;
    }
}
