/*
 * Activation screen that confirms the signed-in merchant through the
 * merchantproxy.confirmMerchantActivate RPC. init puts the profile name into the description text.
 * The submit button shows loading and sends the request; ret 0 opens DashboardActivity and closes
 * this screen, and anything else shows an error dialog. The title bar's exit icon opens a logout
 * dialog that clears the stored profile and restarts the task at StarActivity.
 */
package im.thebot.business.activity

import android.content.Intent
import android.widget.TextView
import com.selvevik.javaserver.immerchant.proto.ConfirmMerchantActivateReqeust
import com.selvevik.javaserver.immerchant.proto.ConfirmMerchantActivateResponse
import im.thebot.business.R
import im.thebot.business.activity.animation.StarActivity
import im.thebot.business.activity.home.DashboardActivity
import im.thebot.business.base.App
import im.thebot.business.base.BaseActivity
import im.thebot.business.exception.UnifyObserver
import im.thebot.business.util.PreferencesUtils
import im.thebot.business.util.network.NetworkService
import im.thebot.business.widget.dialog.CommonDialog
import im.thebot.business.widget.dialog.LogoutDialog
import io.reactivex.Single

class InvitationCodeActivity : BaseActivity() {

    override fun getContentView(): Int {
        return R.layout.invitation_activity_layout
    }

    override fun init() {
        // The profile is dereferenced with !!, so this screen throws if it opens without a
        // signed-in profile.
        findViewById<TextView>(R.id.invitationDesc).text =
                String.format(getString(R.string.invitation_desc), App.userProfile!!.name)
    }

    override fun setListeners() {
        findViewById<TextView>(R.id.invitationSubmit).setOnClickListener {
            showLoadingView()
            // The button always sends the code "1" to submit.
            submit("1").subscribe(object : UnifyObserver<ConfirmMerchantActivateResponse>() {
                override fun onSuccess(t: ConfirmMerchantActivateResponse) {
                    dismissLoadingView()
                    val ret = t.ret
                    // A null ret counts as failure, the same as a non-zero one.
                    if (ret != null && ret == 0) {
                        startActivity(Intent(this@InvitationCodeActivity, DashboardActivity::class.java))
                        finish()
                    } else {
                        CommonDialog(this@InvitationCodeActivity, content = getString(R.string.request_error)).show()
                    }
                }
            })
        }
    }

    override fun initTitleBar() {
        super.initTitleBar()
        mTitlebar.setTitle(R.string.activation)
        mTitlebar.setDefaultLeftViewEvent("", R.drawable.titlebar_exit, {
            showDialog()
        })
    }

    private fun showDialog() {
        LogoutDialog(this) {
            val intent = Intent(this, StarActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the back stack, so StarActivity becomes
            // the only activity and Back cannot return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            // The profile is cleared both in memory and in preferences, where an empty string is
            // written under "user_profile".
            App.userProfile = null
            PreferencesUtils.setPreference(this, "user_profile", "")
            it.dismiss()
            startActivity(intent)
            finish()
        }
    }

    /**
     * Builds the activation request from the base info, the signed-in mid and the given code, then
     * wraps it as an RPC whose reply is parsed as ConfirmMerchantActivateResponse.
     */
    fun submit(code: String): Single<ConfirmMerchantActivateResponse> {
        val request = ConfirmMerchantActivateReqeust.Builder()
                .baseinfo(NetworkService.INSTANCE.getMobRequestBase())
                .uid(App.userProfile?.mid)
                .activateCode(code)
                .build()
                .toByteArray()

        var data = NetworkService.INSTANCE.generateRpcData("merchantproxy.confirmMerchantActivate", request)
        return NetworkService.INSTANCE.flatMapResult(data, ConfirmMerchantActivateResponse::class.java)
    }


}
