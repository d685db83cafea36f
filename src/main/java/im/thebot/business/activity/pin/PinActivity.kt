/*
 * Shows a four-digit PIN for one sub-account and lets the user replace it with a new one. On
 * creation it fetches the current PIN if the device is online, and otherwise shows a no-network
 * dialog. A button requests a fresh PIN. Both the fetch and the refresh split the returned string
 * into one character per text box, and on error they show the same request-error dialog.
 */
package im.thebot.business.activity.pin

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import com.selvevik.javaserver.immerchant.proto.GetPinCodeResponse
import com.selvevik.javaserver.immerchant.proto.RefreshPinCodeResponse
import im.thebot.business.R
import im.thebot.business.util.NetConnectionUtils
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService
import im.thebot.business.util.network.response.CheckdevkeyandphoneResponse
import im.thebot.business.widget.dialog.CommonDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_pin.*

class PinActivity : AppCompatActivity() {
    private var mSubMid: Long = 0 //子账号唯一mid
    private var data: CheckdevkeyandphoneResponse? =null
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sub-account mid from the launching intent. When the extra is absent it is 0, and that 0
        // is then sent to both the fetch and the refresh requests.
        mSubMid = intent.getLongExtra("subMid", 0)
        setContentView(R.layout.activity_pin)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        title_left!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                this@PinActivity.onBackPressed()
            }

        })
        title_center!!.setText(R.string.PIN_PinViewTitle)


        if (NetConnectionUtils.isNetworkAvailable(this)) {
            compositeDisposable.add(NetworkService.INSTANCE.getPinCode(mSubMid)
                .subscribe(Consumer<GetPinCodeResponse> { data ->
                    Log.e("data111111",data.toString())
                    // Takes the first four characters, one per box. For example, pin "4821" gives
                    // "4", "8", "2" and "1". The pin must have at least four characters, since
                    // substring(3,4) throws otherwise, and any characters past the fourth are not
                    // shown.
                    val one = data.pin.substring(0,1)
                    val two = data.pin.substring(1,2)
                    val three = data.pin.substring(2,3)
                    val four = data.pin.substring(3,4)

                    pin_text1!!.setText(one)
                    pin_text2!!.setText(two)
                    pin_text3!!.setText(three)
                    pin_text4!!.setText(four)

                },
                    Consumer<Throwable> { it ->
                        it.printStackTrace()
                        Log.d("dataaaaaaa","" + it.localizedMessage)
                        // Here `this` is the activity, because this lambda sits directly in
                        // onCreate and not inside a listener object.
                        CommonDialog(this, content = getString(R.string.request_error)).show()
                    }))
        }else{
            // When offline, no fetch is made and the boxes keep their layout text. The refresh
            // button below is still wired.
            im.thebot.business.util.CommonDialog.newConfirm(this,R.style.dialog,R.string.no_network).show()
        }

        pin_btn!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Requests a new PIN for the same mid and fills the boxes from newpin, with the
                // same four-character split and requirement as the fetch.
                compositeDisposable.add(NetworkService.INSTANCE.refreshPinCode(mSubMid)
                    .subscribe(Consumer<RefreshPinCodeResponse> { data ->

                        val one = data.newpin.substring(0,1)
                        val two = data.newpin.substring(1,2)
                        val three = data.newpin.substring(2,3)
                        val four = data.newpin.substring(3,4)
                        pin_text1!!.setText(one)
                        pin_text2!!.setText(two)
                        pin_text3!!.setText(three)
                        pin_text4!!.setText(four)
                    },Consumer<Throwable> { it ->
                        it.printStackTrace()
                        // The qualified this@PinActivity is needed because, inside the anonymous
                        // OnClickListener, a bare `this` is the listener rather than a Context.
                        CommonDialog(this@PinActivity, content = getString(R.string.request_error)).show()

                    }))
            }
        })



    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}
