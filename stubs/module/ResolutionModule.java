// Stand-in for the React Native module that resolves play-services failures.
package module;

import com.facebook.react.bridge.ReactContext;
import java.util.ArrayList;
import java.util.List;
import ui.UiManager;

public class ResolutionModule {
    public UiManager uiManager;
    public final List<Integer> delivered = new ArrayList<>();
    private final ReactContext appContext;

    public ResolutionModule(ReactContext appContext) {
        this.appContext = appContext;
    }

    /** Completes the pending resolution: 0 = not resolved, -1 = OK. */
    public void deliverResult(int resultCode) {
        delivered.add(resultCode);
    }

    public ReactContext getAppContext() {
        return appContext;
    }
}
