// Stand-in for the measurement library's link to a flags supplier.
package com.google.android.gms.internal.measurement;

public class F1 {
    public static final F1 u = new F1();
    public final j1_2 t = j1_2.u;
}
