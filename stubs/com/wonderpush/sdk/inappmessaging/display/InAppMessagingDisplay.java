// Stand-in for the in-app messaging display: holds the shown message state and the discriminator.
package com.wonderpush.sdk.inappmessaging.display;

import android.app.Activity;

public class InAppMessagingDisplay {
    public Activity displayedOn;
    public String discriminator;

    public static void c(InAppMessagingDisplay display, String value) {
        display.discriminator = value;
    }

    public void removeDisplayedIam(Activity activity) {
        if (displayedOn == activity) displayedOn = null;
    }
}
