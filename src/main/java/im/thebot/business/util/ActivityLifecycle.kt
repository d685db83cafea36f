package im.thebot.business.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import im.thebot.business.R
import im.thebot.business.activity.animation.StarActivity
import im.thebot.business.base.App
import im.thebot.business.base.BaseActivity
import im.thebot.business.busEvent.BusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * Tracks the most recently created or resumed activity, held weakly so a finished screen can still be
 * garbage collected. It subscribes to the bus on construction and never unregisters, so one
 * instance should live as long as the application.
 */
class ActivityLifecycle : Application.ActivityLifecycleCallbacks {
    private var mActivity: WeakReference<Activity>? = null

    init {
        EventBus.getDefault().register(this)
    }

    override fun onActivityPaused(activity: Activity?) {}

    override fun onActivityStarted(activity: Activity?) {}

    /** Only the tracked activity's destruction clears the reference. */
    override fun onActivityDestroyed(activity: Activity?) {
        if (mActivity?.get() !== activity) return
        mActivity?.clear()
        mActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}

    override fun onActivityStopped(activity: Activity?) {}

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        mActivity = WeakReference(activity)

    }

    override fun onActivityResumed(activity: Activity?) {
        mActivity = WeakReference(activity)
    }

    /**
     * Delivered on the main thread because it touches views and shows a dialog. With no live
     * activity the event is silently dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun kick(event : BusEvent.KickEvent) {
        val activity = mActivity?.get()
        if (activity is BaseActivity) {
            activity.dismissLoadingView()
        }
        activity?.let {
            CommonDialog(it, R.style.dialog, R.string.login_alert_userBeLogout, CommonDialog.OnCloseListener {
                dialog,confirm->
                App.userProfile= null
                PreferencesUtils.setPreference(App.context, "user_profile","")

                //to clear all activities
                App.context.startActivity(Intent(App.context, StarActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                dialog!!.dismiss()
            }).show()

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun httpCommonError(event : BusEvent.HttpCommonErrorEvent) {
        // Only a BaseActivity can react. Other activities ignore the error.
        val act = mActivity?.get()
        if (act is BaseActivity) {
            act.dismissLoadingView()
            act.exception()
        }

    }

}
