// Stand-in for the fragment library's DialogFragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;

public class v_2 extends A_2 {
    public boolean w0;
    public Dialog A0;
    public View view;

    public View P() {
        if (view == null) throw new IllegalStateException("Fragment " + this + " has no view");
        return view;
    }
}
