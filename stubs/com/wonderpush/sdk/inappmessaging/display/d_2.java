// Stand-in for the in-app messaging display's pending removal of a shown message.
package com.wonderpush.sdk.inappmessaging.display;

import android.app.Activity;

public class d_2 {
    public InAppMessagingDisplay v;
    public Activity u;
}
