// Stand-in for the push SDK's permission prompt activity.
package com.wonderpush.sdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import push.PermissionDelegate;

public class PromptActivity extends Activity {
    public static final Map<String, PermissionDelegate> y = new HashMap<>();
    public static boolean w;
    public static boolean x;
    public String t;
    public String u;
}
