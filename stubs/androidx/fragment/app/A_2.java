// Stand-in for the fragment library's Fragment.
package androidx.fragment.app;

import android.content.Intent;
import android.view.Menu;

public class A_2 {
    public boolean hasOptionsMenu;
    public Menu preparedMenu;
    public int requestCode, resultCode;
    public Intent resultData;

    /** onActivityResult: keeps the delivered result. */
    public void u(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.resultData = data;
    }
}
