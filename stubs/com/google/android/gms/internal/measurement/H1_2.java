// Stand-in for the measurement library's client boolean flag.
package com.google.android.gms.internal.measurement;

public final class H1_2 {
    public static final MeasurementFlag c = l1_2.a.b("measurement.client.flag", 1, false);
}
