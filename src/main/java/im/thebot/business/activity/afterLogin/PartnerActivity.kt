/*
 * Collects a partner application (restaurant name, contact person, phone, email and an optional
 * code) and sends it to the server. BaseActivity drives setup through init, initTitleBar,
 * getContentView and setListeners. All validation and the network call run from the submit
 * button's click listener. Checks run in a fixed order, and the first failing check shows its own
 * confirm dialog and stops. A successful reply opens BePartnerActivity with the returned reference
 * id. A failed request offers a jump to StarActivity.
 */
package im.thebot.business.activity.afterLogin

import android.app.Dialog
import android.content.Intent
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import com.selvevik.javaserver.immerchant.proto.MerchantPartnerApplyResponse

import im.thebot.business.R
import im.thebot.business.activity.animation.StarActivity
import im.thebot.business.base.BaseActivity
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.CommonUtils
import im.thebot.business.util.NetConnectionUtils
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService

class PartnerActivity : BaseActivity() {
    override fun init() {
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
    }

    override fun initTitleBar() {
        super.initTitleBar()
        mTitlebar.setTitle(R.string.apply_becomePartnerTitle)
        mTitlebar.setLeftView(null)
    }
    override fun getContentView(): Int {
        return R.layout.partner
    }

    override fun setListeners() {
        // Field values are read at click time, so edits made after a failed check are picked up on
        // the next tap.
        findViewById<Button>(R.id.partner_submit).setOnClickListener {
            val name = findViewById<EditText>(R.id.restaurant_name_edit).text.toString()
            val person = findViewById<EditText>(R.id.name_edit).text.toString()
            val phone = findViewById<EditText>(R.id.phone_number_edit).text.toString()
            val email = findViewById<EditText>(R.id.email_edit).text.toString()
            val code = findViewById<EditText>(R.id.applyid_edit).text.toString()
            // Name, then contact person, then phone must be non-empty, and each gets its own
            // message. A phone of only spaces passes this check and is caught later by isNumeric.
            if (name != null && !name.equals(null) && !name.equals("")) {
                if (person != null && !person.equals(null) && !person.equals("")) {
                    if (phone != null && !phone.equals(null) && !phone.equals("")) {
                        // Order matters: an email without "@" is rejected first, then an empty
                        // email. Only after that is the phone checked for digits, then the
                        // network. For example, "a@b" passes, but "ab" shows the email error even
                        // if the phone is also bad.
                        if (!"" .equals(email) && !email!!.contains("@")) {
                            CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_emailError).show()
                        } else if ("" .equals(email)) {
                            CommonDialog.newConfirm(this, R.style.dialog, R.string.partner_email)
                                .show()
                        } else if (!isNumeric(phone!!))  {
                            CommonDialog.newConfirm(this, R.style.dialog, R.string.partner_Phone_Number).show()
                        }else if (!NetConnectionUtils.isNetworkAvailable(this)) {
                            CommonDialog.newConfirm(this, R.style.dialog, R.string.no_network).show()
                        } else {
                            // The application code is sent as typed, even when empty; only the
                            // other four fields are validated.
                            NetworkService.INSTANCE.merchantPartnerApply(name, person, phone, email, code)
                                .subscribe(
                                    { merchantPartnerApplyResponse: MerchantPartnerApplyResponse ->
                                        if (merchantPartnerApplyResponse.ret.toString() == "0") {
                                            val intent = Intent(this, BePartnerActivity::class.java)
                                            intent.putExtra("referenceId", merchantPartnerApplyResponse.referenceId)
                                            startActivity(intent)
                                        } else {                                            
                                            CommonDialog.newConfirm(this, R.style.dialog, R.string.partner_phone_error).show()
                                        }
                                    }
                                ) { throwable: Throwable ->
                                    throwable.printStackTrace()
                                    CommonDialog(this, R.style.dialog, R.string.login_alert_userBeLogout, object : CommonDialog.OnCloseListener {
                                        override fun onClick(dialog: Dialog?, confirm: Boolean) {
                                            if (confirm) {
                                                val intent = Intent(this@PartnerActivity,
                                                                    StarActivity::class.java)
                                                startActivity(intent)
                                                // Only the confirm branch dismisses here; the
                                                // dismissal when the user declines is left to
                                                // CommonDialog.
                                                dialog!!.dismiss()
                                            }
                                        }
                                    }).show()
                                }
                        }
                    } else {
                        CommonDialog.newConfirm(this, R.style.dialog, R.string.partner_Phone_Number).show()
                    }
                } else {
                    CommonDialog.newConfirm(this, R.style.dialog, R.string.partner_Contact_Person).show()
                }
            } else {    
                CommonDialog.newConfirm(this, R.style.dialog, R.string.partner_Restaurant_Name).show()
            
            }

        }

        //点击空白隐藏键盘
        findViewById<LinearLayout>(R.id.partnerContainer).setOnClickListener {
            // Tapping the empty container background hides the soft keyboard through CommonUtils.
            CommonUtils.hideKeyBoard(this)
        }

    }

    // Blank or whitespace-only input is not numeric; otherwise the whole string must be digits
    internal fun isNumeric(str: String?): Boolean {
        var result = false
        if (str != null) {
            // Trimming drops every character up to and including a space, so a value like "  "
            // counts as blank and returns false.
            if ("" != str.trim { it <= ' ' }) {
                // matches tests the whole string, so "0501234567" passes, while "+971" or "050
                // 123" fail because of the plus sign or the space.
                result = Regex("^[0-9]*$").matches(str)
            }
        }
        return result
    }

    /**
     * As in the other screen, returning false without calling super keeps keys, Back included,
     * from the inherited handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false;
    }

}
