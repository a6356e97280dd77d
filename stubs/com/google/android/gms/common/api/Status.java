// Stand-in for the play-services API status: code and resolution intent.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    public final int t;
    public final PendingIntent v;

    public Status(int code, PendingIntent resolution) {
        t = code;
        v = resolution;
    }
}
