// Stand-in for the React Native activity listener that holds its module weakly.
package ui;

import android.app.Activity;
import android.content.Intent;
import com.facebook.react.bridge.ActivityEventListener;
import java.lang.ref.WeakReference;
import module.ResolutionModule;

public class WeakEventListener implements ActivityEventListener {
    private final WeakReference<?> ref;

    public WeakEventListener(WeakReference<?> ref) {
        this.ref = ref;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ResolutionModule module = (ResolutionModule) ref.get();
        if (module != null && requestCode == 42) module.deliverResult(resultCode);
    }
}
