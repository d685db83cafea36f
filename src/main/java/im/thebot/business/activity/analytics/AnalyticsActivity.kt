/*
 * Shows the analytics menu and routes its two taps: the redemption item opens a chain-store picker
 * or the performance screen, depending on whether the signed-in merchant acts as a group. The
 * advertisement item opens a web view on the business gateway. The "type" extra read in init is
 * passed on unchanged to whichever screen follows.
 */
package im.thebot.business.activity.analytics

import android.content.Intent
import android.widget.LinearLayout
import com.selvevik.javaserver.immerchant.proto.EMerchantOrgType
import im.thebot.business.R
import im.thebot.business.activity.ChainStoreActivity
import im.thebot.business.base.App
import im.thebot.business.base.BaseActivity
import im.thebot.business.base.Constants
import im.thebot.business.data.entity.DashboardEntity

class AnalyticsActivity : BaseActivity()  {

    override fun getContentView(): Int {
        return R.layout.activity_analytics
    }

    /**
     * Value of the "type" extra, 0 when absent; init sets it before any click handler can read it.
     */
    var mType: Int = 0

    override fun init() {
        mType = intent.getIntExtra("type", 0)

        setTitle(R.string.dashboard_analytics)
    }

    override fun setListeners() {
        val linearRedemption = findViewById(R.id.ll_redemption_item) as LinearLayout

        linearRedemption.setOnClickListener {
            if (isGroup()) {
                startActivity(Intent(this, ChainStoreActivity::class.java).putExtra("type", mType)
                        .putExtra("analyticsType",  DashboardEntity.Types.Redemption.value))
            } else {
                // Only "type" is passed here, while PerformanceActivity reads "subMid", so that
                // screen falls back to 0.
                startActivity(Intent(this, PerformanceActivity::class.java).putExtra("type", mType))
            }
        }

        val linearAdvertisement = findViewById(R.id.ll_advertisement_item) as LinearLayout
        linearAdvertisement.setOnClickListener {
            openWebView(Constants.urlGatewayBiz() + "/moblogin?mid="
                    + App.userProfile?.mid
                    + "&biztoken="
                    + App.userProfile?.token
                    + "&app=adplatform&landing=analytics_advertisement")
        }

    }


    /**
     * True only when a profile exists, its org type is not NORMAL and its isGroup flag is set; a
     * GROUP org whose flag is false, or a missing profile, gives false.
     */
    fun isGroup(): Boolean {
        val userProfile = App.userProfile
        return when {
            userProfile != null && userProfile.merchantOrgType == EMerchantOrgType.EMerchantOrgType_NORMAL.value -> false
            userProfile != null && userProfile.merchantOrgType == EMerchantOrgType.EMerchantOrgType_GROUP.value && !userProfile.isGroup -> false
            userProfile != null && userProfile.isGroup -> true
            else -> false
        }
    }

}
