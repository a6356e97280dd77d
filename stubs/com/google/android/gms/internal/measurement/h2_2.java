// Stand-in for the measurement library's link to a flags supplier.
package com.google.android.gms.internal.measurement;

public class h2_2 {
    public static final h2_2 u = new h2_2();
    public final Y1_2 t = Y1_2.u;
}
