/*
 * Stand-in for the lzy image picker's ImageItem (com.lzy.imagepicker.bean): one picked image.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The image's file path or URL. */
    public String path;
}
