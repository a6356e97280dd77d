// Stand-in for the measurement library's default boolean flag.
package com.google.android.gms.internal.measurement;

public final class j2 {
    public static final MeasurementFlag a = l1_2.a.b("measurement.default.flag", 2, true);
}
