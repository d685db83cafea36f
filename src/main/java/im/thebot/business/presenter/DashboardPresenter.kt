/*
 * Builds the merchant dashboard and checks the server for an app upgrade, reporting both to the
 * view passed to the constructor. initData reads App.userProfile, picks one of four list builders
 * from the merchant flag and org type, and hands the result to refreshListview. Each builder
 * returns a fresh list of DashboardEntity items, each pairing a type, icon, label and the activity
 * class for that tile. checkUpdate runs the version request on the IO scheduler and calls
 * showUpgradeView on the main thread. The two methods share no state and may be called in any
 * order.
 */
package im.thebot.business.presenter

import android.annotation.SuppressLint

import com.google.gson.Gson
import com.selvevik.javaserver.immerchant.proto.EMerchantFlag
import com.selvevik.javaserver.immerchant.proto.EMerchantOrgType
import com.zopim.android.sdk.prechat.ZopimChatActivity

import im.thebot.business.R
import im.thebot.business.activity.ChainStoreActivity
import im.thebot.business.activity.Statement.BalanceActivity
import im.thebot.business.activity.analytics.AnalyticsActivity
import im.thebot.business.activity.analytics.PerformanceActivity
import im.thebot.business.activity.apply.CompanyProfileActivity
import im.thebot.business.activity.offers.OffersActivity
import im.thebot.business.activity.payment.PaymentActivity
import im.thebot.business.activity.pin.PinActivity
import im.thebot.business.activity.support.BrowserActivity
import im.thebot.business.base.App
import im.thebot.business.contract.DashboardContract
import im.thebot.business.data.entity.DashboardEntity
import im.thebot.business.data.entity.VersionEntity
import im.thebot.business.util.network.NetworkService
import im.thebot.business.util.network.response.BaseResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Keeps only the view, so each initData call rebuilds the whole list from the current profile.
 */
class DashboardPresenter(private val mView: DashboardContract.View) : DashboardContract.Presenter {

    /**
     * Asks the view for at most one upgrade prompt per response; a request or parse failure only
     * prints the stack trace, so the user sees nothing.
     */
    @SuppressLint("CheckResult")
    override fun checkUpdate() {
        NetworkService.INSTANCE.checkversion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BaseResponse> {

                    override fun accept(baseResponse: BaseResponse) {
                        // A null or empty data payload makes Gson return null: then there is nothing
                        // to offer. A malformed one throws and reaches the error consumer below.
                        val entity = Gson().fromJson(baseResponse.data, VersionEntity::class.java) ?: return
                        // The backup upgrade URL wins whenever it is non-null; the market URL is
                        // used only as the fallback.
                        val url = if (entity.getBackupupgradeurl() != null) entity.getBackupupgradeurl() else entity.getMarketupgradeurl()
                        // Type "1" is an optional upgrade and prompts only when the alert flag is
                        // also true; type "2" is forced whatever that flag says. Any other type,
                        // e.g. "0" or null, shows nothing.
                        val alert = entity.getUpgradetype() == "1" && entity.getAlert()
                        val force = entity.getUpgradetype() == "2"
                        // The forced case gets showUpgradeView(true, ...) and the optional one
                        // false; both cannot hold at once, since the type is either "1" or "2".
                        if (force) {
                            mView.showUpgradeView(true, url)
                        } else if (alert) {
                            mView.showUpgradeView(false, url)
                        }
                    }
                }, Consumer<Throwable> { it.printStackTrace() })

    }

    /**
     * Only two exact flag values reach the merchant builders: ADVISE|OPERATION and OPERATION
     * alone. The test is equality, not a bit test, so ADVISE alone, a flag with any other bit set,
     * or a null profile all fall through to loadAdMemberData.
     */
    override fun initData() {
        val userProfile = App.userProfile
        var listEntities = ArrayList<DashboardEntity>()
        if (userProfile != null && (userProfile.merchantFlag == (EMerchantFlag.EMerchantFlag_ADVISE.value or EMerchantFlag.EMerchantFlag_OPERATION.value)||(userProfile != null && userProfile.merchantFlag == EMerchantFlag.EMerchantFlag_OPERATION.value))) {
            // True only for the combined value; the builders use it to choose which screen the
            // Analytics tile opens.
            val isAdMerchant = userProfile.merchantFlag == (EMerchantFlag.EMerchantFlag_ADVISE.value or EMerchantFlag.EMerchantFlag_OPERATION.value)
            // Branch order matters: a NORMAL org type wins even if isGroup is set. A profile
            // matching none of the three keeps the empty list, so the view is refreshed with no
            // tiles.
            if (userProfile.merchantOrgType == EMerchantOrgType.EMerchantOrgType_NORMAL.value) {
                listEntities = loadNormalData(isAdMerchant)
            } else if (userProfile.merchantOrgType == EMerchantOrgType.EMerchantOrgType_GROUP.value && !userProfile.isGroup) {
                listEntities = loadSubGroupData(isAdMerchant)
            } else if (userProfile.isGroup) {
                listEntities = loadGroupData(isAdMerchant)
            }
        } else {
            listEntities = loadAdMemberData()
        }
        mView.refreshListview(listEntities)
    }

    /**
     * Two tiles for profiles outside the merchant flags. Analytics here opens BrowserActivity
     * rather than a native analytics screen, and Support opens ZopimChatActivity as in the other
     * builders.
     */
    fun loadAdMemberData(): ArrayList<DashboardEntity> {
        val listEntities = ArrayList<DashboardEntity>()
        listEntities.add(DashboardEntity(DashboardEntity.Types.Analytics, R.drawable.dashboard_analytics, "Analytics", BrowserActivity::class.java))
        listEntities.add(DashboardEntity(DashboardEntity.Types.Support, R.drawable.dashboard_support, "Support", ZopimChatActivity::class.java))
        return listEntities
    }

    /**
     * Five tiles in this order: Company, Pin, Analytics, Offers, Support. Sub-group members get no
     * Payment or Statement tile.
     */
    fun loadSubGroupData(isAdMerchant: Boolean): ArrayList<DashboardEntity> {
        val listEntities = ArrayList<DashboardEntity>()
        listEntities.add(DashboardEntity(DashboardEntity.Types.Company, R.drawable.dashboard_company, "Company", CompanyProfileActivity::class.java))
        listEntities.add(DashboardEntity(DashboardEntity.Types.Pin, R.drawable.dashboard_pin, "Pin", PinActivity::class.java))
        // Ad merchants get AnalyticsActivity; operation-only merchants get PerformanceActivity
        // under the same Analytics type and label. loadNormalData makes the same choice.
        if (isAdMerchant) {
            listEntities.add(DashboardEntity(DashboardEntity.Types.Analytics, R.drawable.dashboard_analytics, "Analytics", AnalyticsActivity::class.java))
        } else {
            listEntities.add(DashboardEntity(DashboardEntity.Types.Analytics, R.drawable.dashboard_analytics, "Analytics", PerformanceActivity::class.java))
        }
        listEntities.add(DashboardEntity(DashboardEntity.Types.Offers, R.drawable.dashboard_offers, "Offers", OffersActivity::class.java))
        listEntities.add(DashboardEntity(DashboardEntity.Types.Support, R.drawable.dashboard_support, "Support", ZopimChatActivity::class.java))
        return listEntities
    }

    /**
     * Seven tiles, the largest set, in this order: Company, Payment, Pin, Analytics, Statement,
     * Offers, Support.
     */
    fun loadNormalData(isAdMerchant: Boolean): ArrayList<DashboardEntity> {
        val listEntities = ArrayList<DashboardEntity>()
        listEntities.add(DashboardEntity(DashboardEntity.Types.Company, R.drawable.dashboard_company, "Company", CompanyProfileActivity::class.java))
        listEntities.add(DashboardEntity(DashboardEntity.Types.Payment, R.drawable.dashboard_payment, "Payment", PaymentActivity::class.java))
        listEntities.add(DashboardEntity(DashboardEntity.Types.Pin, R.drawable.dashboard_pin, "Pin", PinActivity::class.java))
        if (isAdMerchant) {
            listEntities.add(DashboardEntity(DashboardEntity.Types.Analytics, R.drawable.dashboard_analytics, "Analytics", AnalyticsActivity::class.java))
        } else {
            listEntities.add(DashboardEntity(DashboardEntity.Types.Analytics, R.drawable.dashboard_analytics, "Analytics", PerformanceActivity::class.java))
        }
        listEntities.add(DashboardEntity(DashboardEntity.Types.Statement, R.drawable.dashboard_statement, "Statement", BalanceActivity::class.java))
        listEntities.add(DashboardEntity(DashboardEntity.Types.Offers, R.drawable.dashboard_offers, "Offers", OffersActivity::class.java))
        listEntities.add(DashboardEntity(DashboardEntity.Types.Support, R.drawable.dashboard_support, "Support", ZopimChatActivity::class.java))
        return listEntities
    }

    /**
     * Same seven tiles and order as loadNormalData. Company, Pin, Offers, Support and the non-ad
     * Analytics tile all open ChainStoreActivity; only Payment, Statement and ad-merchant
     * Analytics open their own screens.
     */
    fun loadGroupData(isAdMerchant: Boolean): ArrayList<DashboardEntity> {
        val listEntities = ArrayList<DashboardEntity>()

        listEntities.add(DashboardEntity(DashboardEntity.Types.Company, R.drawable.dashboard_company, "Company", ChainStoreActivity::class.java))
        listEntities.add(DashboardEntity(DashboardEntity.Types.Payment, R.drawable.dashboard_payment, "Payment", PaymentActivity::class.java))
        listEntities.add(DashboardEntity(DashboardEntity.Types.Pin, R.drawable.dashboard_pin, "Pin", ChainStoreActivity::class.java))
        if (isAdMerchant) {
            listEntities.add(DashboardEntity(DashboardEntity.Types.Analytics, R.drawable.dashboard_analytics, "Analytics", AnalyticsActivity::class.java))
        } else {
            listEntities.add(DashboardEntity(DashboardEntity.Types.Analytics, R.drawable.dashboard_analytics, "Analytics", ChainStoreActivity::class.java))
        }
        listEntities.add(DashboardEntity(DashboardEntity.Types.Statement, R.drawable.dashboard_statement, "Statement", BalanceActivity::class.java))
        listEntities.add(DashboardEntity(DashboardEntity.Types.Offers, R.drawable.dashboard_offers, "Offers", ChainStoreActivity::class.java))
        listEntities.add(DashboardEntity(DashboardEntity.Types.Support, R.drawable.dashboard_support, "Support", ChainStoreActivity::class.java))
        return listEntities
    }


}
