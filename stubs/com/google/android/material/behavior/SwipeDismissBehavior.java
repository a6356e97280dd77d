// Stand-in for the material library's swipe-dismiss behavior (its drag helper).
package com.google.android.material.behavior;

import widget.DragHelper;

public class SwipeDismissBehavior {
    public DragHelper a;
}
