// Stand-in for the React Native app context: current activity and activity result listeners.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext {
    /**
     * Strong reference here; React Native keeps the current activity weakly referenced.
     */
    public Activity currentActivity;
    public final List<ActivityEventListener> listeners = new CopyOnWriteArrayList<>();

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        listeners.add(listener);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : listeners) listener.onActivityResult(activity, requestCode, resultCode, data);
    }
}
