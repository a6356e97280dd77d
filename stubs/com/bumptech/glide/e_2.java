// Stand-in for the image library's file-to-Uri helper.
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class e_2 {
    public static Uri n(File file, Context context) {
        return Uri.fromFile(file);
    }
}
