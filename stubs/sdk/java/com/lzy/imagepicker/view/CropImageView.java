/*
 * Stand-in for the lzy image picker's CropImageView (com.lzy.imagepicker.view): only the crop
 * frame shape the app configures. This picker does not crop; the app turns cropping off.
 */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
