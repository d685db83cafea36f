/*
 * Builds a 200 ms rotation about the view's own center, and fillAfter keeps the final angle, so
 * the rotated view stays turned afterwards.
 */
package im.thebot.business.util

import android.view.animation.Animation
import android.view.animation.RotateAnimation

object AnimationUtils {

    fun getRotateAnim(fromDegrees:Float,toDegrees:Float): Animation {
        val animation = RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)

        animation.duration = 200
        animation.fillAfter = true
        return animation
    }

}
