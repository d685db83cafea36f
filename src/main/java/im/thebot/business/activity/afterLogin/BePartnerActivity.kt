/*
 * Holds the user on a waiting screen while their partner application is pending, shows its
 * reference id and polls the merchant status until the application is decided. init starts the
 * polling timer and a one-time reference-id request. Each poll either keeps waiting, or cancels
 * the timer, opens the next screen and finishes this one. Key presses skip the default handling so
 * the user stays on this screen while waiting.
 */
package im.thebot.business.activity.afterLogin

import android.annotation.SuppressLint
import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView

import com.selvevik.javaserver.immerchant.proto.EMerchantOrgType
import com.selvevik.javaserver.immerchant.proto.EMerchantStatus

import im.thebot.business.R
import im.thebot.business.activity.InvitationCodeActivity
import im.thebot.business.activity.home.DashboardActivity
import im.thebot.business.base.App
import im.thebot.business.base.BaseActivity
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService
import im.thebot.business.util.pulltorefresh.PullToRefreshLayout
import im.thebot.business.util.pulltorefresh.RefreshListener

import java.util.Timer
import java.util.TimerTask

class BePartnerActivity : BaseActivity() {
    var timer: Timer? = null

    override fun init() {
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        findViewById<PullToRefreshLayout>(R.id.refresh_view).setOnRefreshListener(RefreshListener())
        pollMerchantStatus()
        initID()
    }

    override fun initTitleBar() {
        super.initTitleBar()
        mTitlebar.setTitle(R.string.apply_becomePartnerTitle)
        mTitlebar.setLeftView(null)
    }

    @SuppressLint("CheckResult")
    private fun initID() {
        // This is a one-time request. On error only the stack trace is printed, and the reference
        // label is left unchanged.
        NetworkService.INSTANCE.getPartnerApplyStatus()
            .subscribe({ getPartnerApplyStatusResponse ->
                (findViewById<TextView>(R.id.referenceId)).setText(getPartnerApplyStatusResponse.referenceId.toString())
            }) { throwable ->
                throwable.printStackTrace()
            }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false without calling super skips Activity's default key handling, so the back
        // key does not finish this screen.
        return false
    }

    // polls the merchant status every 15 seconds until the application is decided
    private fun pollMerchantStatus() {
        timer = Timer()
        // A delay of 0 makes the first check run at once, and later checks follow every 15000 ms
        // on the Timer's own thread.
        timer!!.schedule(object : TimerTask() {
            @SuppressLint("CheckResult")
            override fun run() {
                NetworkService.INSTANCE.getMerchantStatus()
                    .subscribe({ getMerchantStatusResponse ->
                        when (getMerchantStatusResponse.status) {
                            EMerchantStatus.EMerchantStatus_USERCHECKING.getValue() -> {
                                // A non-group user whose organisation type is group keeps waiting
                                // at this status instead of moving on, and the next poll checks
                                // again.
                                if (!App.userProfile!!.isGroup && App.userProfile!!.merchantOrgType == EMerchantOrgType.EMerchantOrgType_GROUP.getValue()) {
                                    return@subscribe
                                }
                                // Cancelling the timer before navigating stops later polls from
                                // opening a second screen.
                                this@BePartnerActivity.timer!!.cancel()
                                startActivity(
                                    Intent(
                                        this@BePartnerActivity,
                                        InvitationCodeActivity::class.java
                                    )
                                )
                                finish()
                                return@subscribe
                            }
                            // These four statuses fall through to the shared dashboard path below
                            // the when. Any other value returns, and the next poll tries again.
                            EMerchantStatus.EMerchantStatus_ACTIVE.getValue(), EMerchantStatus.EMerchantStatus_BANNED.getValue(), EMerchantStatus.EMerchantStatus_INRISK.getValue(), EMerchantStatus.EMerchantStatus_OFFLINE.getValue() -> {
                            }
                            else -> return@subscribe
                        }
                        this@BePartnerActivity.timer!!.cancel()
                        startActivity(
                            Intent(
                                this@BePartnerActivity,
                                DashboardActivity::class.java
                            )
                        )
                        finish()
                    })
                    { throwable -> throwable.printStackTrace() }
            }
        }, 0, 15000)
    }

    override fun getContentView(): Int {
        return R.layout.be_partner
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }
}
