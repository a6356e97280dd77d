// Stand-in for the measurement library's flags object.
package com.google.android.gms.internal.measurement;

public class i2_2 {
}
