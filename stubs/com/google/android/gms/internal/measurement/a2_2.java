// Stand-in for the measurement library's holder of the flag factory.
package com.google.android.gms.internal.measurement;

public final class a2_2 {
    public static final l1_2 a = l1_2.a;
}
