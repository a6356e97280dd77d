// Stand-in for the React Native UI manager: its context and the modules' activity listeners.
package ui;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactContext;
import java.util.WeakHashMap;

public class UiManager {
    public final WeakHashMap<Object, ActivityEventListener> listeners = new WeakHashMap<>();
    public ReactContext reactContext;
}
