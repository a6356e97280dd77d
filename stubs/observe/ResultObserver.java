// Stand-in for the reactive library's single-result observer.
package observe;

import java.util.List;
import model.Campaign;

public interface ResultObserver {
    void onResult(List<Campaign> campaigns);

    void onDone();

    void onError(Throwable error);
}
