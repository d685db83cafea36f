/*
 * Decides the first screen after launch. With a stored user profile it checks the network, then
 * fetches the merchant status and, depending on it, the merchant profile and then the partner
 * apply status, each request started from the previous one's success callback. Without a profile
 * it goes straight to the guide screen. Every outcome is posted to mHandler as a Messages ordinal,
 * and handleMessage maps it to an activity, starts it and closes the splash. All request
 * subscriptions go into compositeDisposable, which is disposed in onDestroy.
 */
package im.thebot.business.activity.animation

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View

import com.selvevik.javaserver.immerchant.proto.ApplyUpdateMerchantRequest
import com.selvevik.javaserver.immerchant.proto.EMerchantOrgType
import com.selvevik.javaserver.immerchant.proto.EMerchantStatus
import com.selvevik.javaserver.immerchant.proto.EPartnerApplyStatus
import com.selvevik.javaserver.immerchant.proto.GetPartnerApplyStatusResponse
import com.squareup.wire.Wire

import im.thebot.business.R
import im.thebot.business.activity.InvitationCodeActivity
import im.thebot.business.activity.afterLogin.BePartnerActivity
import im.thebot.business.activity.afterLogin.PartnerActivity
import im.thebot.business.activity.home.DashboardActivity
import im.thebot.business.activity.user.AuthActivity
import im.thebot.business.base.App
import im.thebot.business.base.BaseActivity
import im.thebot.business.base.Constants
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.NetConnectionUtils
import im.thebot.business.util.PreferencesUtils
import im.thebot.business.util.network.NetworkService

import io.reactivex.disposables.CompositeDisposable

import retrofit2.HttpException

class SplashActivity : BaseActivity(), Handler.Callback {
    var token: String? = null
    /**
     * Holds the subscriptions of the chained requests so onDestroy can dispose them and no
     * callback posts navigation after the activity is gone.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun handleMessage(msg: Message?): Boolean {
        val what = msg?.what
        // msg.what is matched against Messages ordinals, so senders must post the same enum's
        // ordinals; a null what or any code without a branch yields no intent and nothing happens.
        val intent: Intent? = if (what == Messages.GO_HOME.ordinal) {
            Intent(this, DashboardActivity::class.java)
        } else if (what == Messages.GO_LOGIN.ordinal) {
            Intent(this, AuthActivity::class.java)
        } else if (what == Messages.GO_PARTNER.ordinal) {
            Intent(this, PartnerActivity::class.java)
        } else if (what == Messages.GO_BE_PARTNER.ordinal) {
            Intent(this, BePartnerActivity::class.java)
        } else if (what == Messages.GO_START.ordinal) {
            Intent(this, StarActivity::class.java)
        } else if (what == Messages.GO_INVITATION.ordinal) {
            Intent(this, InvitationCodeActivity::class.java)
        } else {
            null
        }
        intent?.also {
            startActivity(it)
            // Finishing after the start removes the splash from the back stack, so Back from the
            // target screen does not return here.
            finish()
        }
        // Always reports the message as handled, even when no intent was built.
        return true
    }

    override fun registerEventBus() {
        // When the splash is not the task root but was started as a launcher MAIN intent, the app
        // already has a running task, so finishing here brings that task back instead of
        // restarting the flow.
        if (!isTaskRoot() and (intent != null)) {
            val action = intent.getAction()
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) and (Intent.ACTION_MAIN == action)) {
                finish()
                return;
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_first_img
    }

    // 後台延時處理跳轉工作 Delayed processing and jump
    private val mHandler = Handler(this)

    override fun init() {
        // The splash hides the base activity's title bar.
        mTitlebar.setVisibility(View.GONE)

        // A stored profile with a token starts the server-driven routing; otherwise the user has
        // never logged in and is sent to the guide carousel.
        if ((App.userProfile != null) and ((App.userProfile?.token?.length != 0))) {
            startAutoLogin()

            // Debug or non-production builds show a toast with the environment name and a fixed
            // version label, plus a DEBUG line for debug builds.
            if (Constants.isDebugBuild || !Constants.isProduction()) {
                val version_str = StringBuilder()
                version_str.append(Constants.ENV.toString() + " 1.1.8(100118)  ")
                if (Constants.isDebugBuild) {
                    version_str.append("\nDEBUG")
                }
                showToast(version_str.toString())
            }
        } else {
            mHandler.sendEmptyMessageDelayed(Messages.GO_START.ordinal, 2000)
        }
    }


    private fun startAutoLogin() {
        // With no network only a confirm dialog is shown and no message is posted, so the splash
        // stays on screen.
        if (!NetConnectionUtils.isNetworkAvailable(this@SplashActivity)) {
            CommonDialog.newConfirm(this@SplashActivity, R.style.dialog, R.string.no_network)
                .show()
            return
        }

        continueCheckOnlineStatus()
    }

    /**
     * isKyc true leads to the dashboard; false continues with the partner apply status check. A
     * nonzero ret goes to onFatalError with null, which shows the generic request error dialog.
     */
    private fun continueGetMerchantInfo(isKyc: Boolean) {
        val disposableKYCInfo =
            NetworkService.INSTANCE.getMerchantInfo().subscribe({
                if (0 == it.ret) {
                    // The fresh profile replaces the stored one before any navigation, so the next
                    // screen reads current data.
                    App.updateUserProfile(it.profile)
                    if (isKyc) {
                        mHandler.sendEmptyMessageDelayed(Messages.GO_HOME.ordinal, 2000)
                    } else {
                        whenNewMerchantCheckApplyStatus()
                    }
                } else {
                    onFatalError(null)
                }
            }, {
                onFatalError(it)
            })
        compositeDisposable.add(disposableKYCInfo)
    }

    private fun whenNewMerchantCheckApplyStatus() {
        val disposableApplyStatus =
            NetworkService.INSTANCE.getPartnerApplyStatus().subscribe({ it: GetPartnerApplyStatusResponse ->
                val status: Int? = it.status
                // Each known apply status maps to one screen: not applied to PartnerActivity, not
                // approved to BePartnerActivity, approved to InvitationCodeActivity. Any other
                // value shows the upgrade dialog and does not navigate.
                if (status == EPartnerApplyStatus.EPartnerApplyStatus_Not_APPLY.value) {
                    mHandler.sendEmptyMessageDelayed(Messages.GO_PARTNER.ordinal, 2000)
                } else if (status == EPartnerApplyStatus.EPartnerApplyStatus_Not_APPROVED.value) {
                    mHandler.sendEmptyMessageDelayed(Messages.GO_BE_PARTNER.ordinal, 2000)
                } else if (status == EPartnerApplyStatus.EPartnerApplyStatus_APPROVED.value) {
                    mHandler.sendEmptyMessageDelayed(Messages.GO_INVITATION.ordinal, 2000)
                } else {
                    noticeUnreachableCode()
                }
            }, {
                onFatalError(it)
            })
        compositeDisposable.add(disposableApplyStatus)
    }

    private fun continueCheckOnlineStatus() {
        val disposableOnlineInfo =
            NetworkService.INSTANCE.getMerchantStatus().subscribe({
                // The numeric status is kept globally as a string for later screens.
                App.user_status = it.status.toString()
                // A pending profile update arrives as encoded bytes; it is decoded with Wire into
                // ApplyUpdateMerchantRequest and its email, name and phone are copied into App.
                if (it.profileUpdateReq != null) {
                    val profileupdateData = Wire()
                        .parseFrom(
                            it.profileUpdateReq.toByteArray(),
                            ApplyUpdateMerchantRequest::class.java
                        )
                    App.emailstr = profileupdateData.email
                    App.user_name = profileupdateData.name
                    App.user_phone = profileupdateData.phone
                }
                // A profile whose org type is GROUP but for which isGroup() is false follows its
                // own rules: working statuses (active, banned, in risk, offline) go home through
                // the merchant info fetch, user checking and inactive go to BePartnerActivity,
                // other statuses post nothing, and the return skips the general rules below.
                if (!App.userProfile!!.isGroup and (App.userProfile!!.merchantOrgType == EMerchantOrgType.EMerchantOrgType_GROUP.value)) {
                    if (it.status == EMerchantStatus.EMerchantStatus_ACTIVE.value ||
                        it.status == EMerchantStatus.EMerchantStatus_BANNED.value ||
                        it.status == EMerchantStatus.EMerchantStatus_INRISK.value ||
                        it.status == EMerchantStatus.EMerchantStatus_OFFLINE.value
                    ) {
                        continueGetMerchantInfo(true)
                    } else if (it.status == EMerchantStatus.EMerchantStatus_USERCHECKING.value ||
                        it.status == EMerchantStatus.EMerchantStatus_INACTIVE.value
                    ) {
                        mHandler.sendEmptyMessageDelayed(Messages.GO_BE_PARTNER.ordinal, 2000)
                    }
                    return@subscribe
                }

                // General rules: working statuses reach the dashboard via
                // continueGetMerchantInfo(true); USERCHECKING opens the invitation screen;
                // INACTIVE refreshes the profile and then checks the partner apply status. Any
                // other status posts no message.
                if (it.status == EMerchantStatus.EMerchantStatus_ACTIVE.value ||
                    it.status == EMerchantStatus.EMerchantStatus_BANNED.value ||
                    it.status == EMerchantStatus.EMerchantStatus_INRISK.value ||
                    it.status == EMerchantStatus.EMerchantStatus_OFFLINE.value
                ) {
                    continueGetMerchantInfo(true)
                } else if (it.status == EMerchantStatus.EMerchantStatus_USERCHECKING.value) {
                    mHandler.sendEmptyMessageDelayed(Messages.GO_INVITATION.ordinal, 2000)
                } else if (it.status == EMerchantStatus.EMerchantStatus_INACTIVE.value) {
                    continueGetMerchantInfo(false)
                }
            }, {
                onFatalError(it)
            })
        compositeDisposable.add(disposableOnlineInfo)
    }

    private fun onFatalError(it: Throwable?) {
        it?.printStackTrace()
        // HTTP 403 means the session was rejected: after the user confirms, the in-memory profile
        // and the stored user_profile preference are cleared so the next launch takes the
        // no-profile path, then login opens.
        if ((it is HttpException) && (it.code() == 403)) {
            CommonDialog.newConfirmWithCallback(
                this,
                R.style.dialog, R.string.login_alert_userBeLogout
            ) {
                App.userProfile = null
                PreferencesUtils.setPreference(this@SplashActivity, "user_profile", "")
                mHandler.sendEmptyMessageDelayed(Messages.GO_LOGIN.ordinal, 2000)
            }.show()
            return
        }

        // Any other failure also leads to login after the dialog, but the stored profile is kept.
        CommonDialog.newConfirmWithCallback(
            this,
            R.style.dialog, R.string.request_error
        ) {
            mHandler.sendEmptyMessageDelayed(Messages.GO_LOGIN.ordinal, 2000)
        }.show()
    }

    private fun noticeUnreachableCode() {
        CommonDialog.newConfirm(this, R.style.dialog, R.string.no_impl_need_upgrade).show()
    }



    /**
     * Only the ordinal of each constant is sent as Message.what, so reordering the constants
     * changes the codes but stays consistent because both sides use ordinal.
     */
    private enum class Messages {
        GO_HOME,
        GO_LOGIN,
        GO_PARTNER,
        GO_BE_PARTNER,
        GO_BIND_CARD,
        GO_START,
        GO_INVITATION
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}
