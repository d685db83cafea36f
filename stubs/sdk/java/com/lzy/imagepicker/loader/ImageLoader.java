/*
 * Stand-in for the lzy image picker's ImageLoader (com.lzy.imagepicker.loader): what the app plugs
 * in to draw the picker's images.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
