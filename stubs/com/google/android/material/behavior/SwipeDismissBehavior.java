// Stand-in for the material library's swipe-dismiss behavior (its drag helper and dismiss listener).
package com.google.android.material.behavior;

import android.view.View;

import widget.DragHelper;

public class SwipeDismissBehavior {
    public DragHelper a;
    public OnDismissListener b;

    public interface OnDismissListener {
        void onDismiss(View view);
    }
}
