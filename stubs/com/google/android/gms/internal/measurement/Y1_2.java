// Stand-in for the measurement library's memoized supplier of a flags object.
package com.google.android.gms.internal.measurement;

public class Y1_2 {
    public static final Y1_2 u = new Y1_2(new i2_2());
    public final Object t;

    public Y1_2(Object t) {
        this.t = t;
    }

    public Object get() {
        return t;
    }
}
