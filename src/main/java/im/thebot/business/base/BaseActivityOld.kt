package im.thebot.business.base

import android.support.v7.app.AppCompatActivity

/**
 * The older base activity of the profile forms: they build their own content
 * and title bar, so it adds nothing to AppCompatActivity.
 */
open class BaseActivityOld : AppCompatActivity()
