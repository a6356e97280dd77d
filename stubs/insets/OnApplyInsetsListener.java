// Stand-in for the material library's insets listener.
package insets;

import android.view.View;

import compat.SystemInsets;

public interface OnApplyInsetsListener {
    SystemInsets onApplyInsets(View view, SystemInsets insets, RelativePadding initialPadding);
}
