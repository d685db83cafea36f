/*
 * Permission requests of the photo screens, handed on to the support library's ActivityCompat.
 */
package im.thebot.business.activity.apply.image;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
