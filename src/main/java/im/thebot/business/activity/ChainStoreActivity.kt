/*
 * Shows the signed-in merchant's group member stores and opens a per-store screen chosen by the
 * "type" intent extra. init reads the extras and sends one getGroupMerchantMembers RPC. A ret of 0
 * turns the merchants into list beans behind one leading header bean; any other ret goes to
 * exception(). setListeners and refreshView dereference mListView with !!, so they depend on
 * setContentView having created it first. A tap routes by mType to company profile, pin, analytics
 * (a performance screen or an advertisement web page), offers, or a Zopim support chat.
 */
package im.thebot.business.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.selvevik.javaserver.immerchant.proto.IMerchantPB
import com.selvevik.javaserver.immerchant.proto.getGroupMerchantMembersRequest
import com.selvevik.javaserver.immerchant.proto.getGroupMerchantMembersResponse
import com.zopim.android.sdk.api.ZopimChat
import com.zopim.android.sdk.model.VisitorInfo
import com.zopim.android.sdk.prechat.ZopimChatActivity
import im.thebot.business.R
import im.thebot.business.activity.analytics.PerformanceActivity
import im.thebot.business.activity.apply.CompanyProfileActivity
import im.thebot.business.activity.offers.OffersActivity
import im.thebot.business.activity.pin.PinActivity
import im.thebot.business.base.App
import im.thebot.business.base.BaseActivity
import im.thebot.business.base.Constants
import im.thebot.business.data.bean.ChainStoreBean
import im.thebot.business.data.entity.DashboardEntity
import im.thebot.business.exception.UnifyObserver
import im.thebot.business.util.network.NetworkService
import im.thebot.business.view.ChainStoreListView
import io.reactivex.Single

class ChainStoreActivity : BaseActivity() {

    private var mListView: ChainStoreListView? = null
    /**
     * Dashboard type value from the "type" extra, 0 when absent; it decides both the header flag
     * and where a tapped store leads.
     */
    private var mType: Int = 0
    private var mShowHeader: Boolean = false
    /**
     * -1 means no "analyticsType" extra was passed, and then analytics taps open
     * PerformanceActivity directly.
     */
    private var mAnalyticsType = -1

    // The layout is set directly in setContentView()
    override fun getContentView() = -1

    override fun setContentView() {
        setContentView(R.layout.activity_base)
        initTitleBar()

        // The list view is built in code rather than inflated, and is added to
        // baseActivityContainer at full width and wrapped height.
        mListView = ChainStoreListView(this, null)
        val layout = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val container = findViewById<LinearLayout>(R.id.baseActivityContainer)
        container?.addView(mListView, layout)
    }

    @SuppressLint("CheckResult")
    override fun init() {
        mType = intent.getIntExtra("type", 0)
        mAnalyticsType = intent.getIntExtra("analyticsType", -1)
        mShowHeader = isShowAllStore(mType)
        // The loading view is dismissed in onSuccess whatever ret holds.
        showLoadingView()
        initData().subscribe(object : UnifyObserver<getGroupMerchantMembersResponse>() {
            override fun onSuccess(t: getGroupMerchantMembersResponse) {
                dismissLoadingView()
                val ret = t.ret
                // ret is nullable, and only exactly 0 counts as success; null or any other value
                // goes to exception().
                if (ret != null && ret == 0) {
                    refreshView(t.merchants)
                } else {
                    exception()
                }
            }
        })
    }

    override fun initTitleBar() {
        super.initTitleBar()
        mTitlebar.setTitle(R.string.chain_store)
    }

    override fun setListeners() {
        mListView!!.setOnItemClickEvent { _, iMerchantPB ->
            val mid = if (iMerchantPB == null) 0L else iMerchantPB.mid
            val name = if (iMerchantPB == null) App.userProfile!!.name else iMerchantPB.name
            val regPhone = iMerchantPB?.regPhone?.toString() ?: App.userProfile!!.regPhone
            // Only the first branch whose Types value equals mType runs; a type matching none of
            // them ignores the tap.
            if (mType == DashboardEntity.Types.Company.value) {
                val company = Intent(this, CompanyProfileActivity::class.java)
                company.putExtra("subMid", mid)
                company.putExtra("notes", iMerchantPB?.offerNotes ?: "")
                this.startActivity(company)

            } else if (mType == DashboardEntity.Types.Pin.value) {
                val pin = Intent(this, PinActivity::class.java)
                pin.putExtra("subMid", mid)
                this.startActivity(pin)
            } else if (mType == DashboardEntity.Types.Analytics.value) {
                if (mAnalyticsType != -1) {
                    // Redemption opens the performance screen and Advertisement opens a web page;
                    // any other analytics sub-type does nothing.
                    if (mAnalyticsType == DashboardEntity.Types.Redemption.value) {
                        val analytics = Intent(this, PerformanceActivity::class.java)
                        analytics.putExtra("subMid", mid)
                        startActivity(analytics)
                    } else if (mAnalyticsType == DashboardEntity.Types.Advertisement.value) {
                        // The web page gets the signed-in mid, the tapped store's mid as branchid
                        // and the profile token as query parameters; a missing profile puts the
                        // text "null" into the URL.
                        openWebView(Constants.urlGatewayBiz() + "/moblogin?mid=" + App.userProfile?.mid +
                                "&branchid=" + mid +
                                "&biztoken=" + App.userProfile?.token +
                                "&app=adplatform&landing=analytics_advertisement")
                    }
                } else {
                    val performance = Intent(this, PerformanceActivity::class.java)
                    performance.putExtra("subMid", mid)
                    startActivity(performance)
                }

            } else if (mType == DashboardEntity.Types.Offers.value) {
                val offers = Intent(this, OffersActivity::class.java)
                offers.putExtra("subMid", mid)
                this.startActivity(offers)
            } else if (mType == DashboardEntity.Types.Support.value) {
                // Visitor fields are set only when non-empty, and the visitor info is stored
                // before ZopimChatActivity starts.
                ZopimChat.init("YOUR_ZOPIM_ACCOUNT_KEY")
                val ui = VisitorInfo.Builder()
                if (!name.isNullOrEmpty()) {
                    ui.name(name)
                }
                // A non-empty App.user_name replaces the profile name; the registration phone is
                // given as the visitor's phone number.
                if (!App.user_name.isNullOrEmpty()) {
                    ui.name(App.user_name)
                }
                if (!regPhone.isNullOrEmpty()) {
                    ui.phoneNumber(regPhone)
                }
                if (!App.emailstr.isNullOrEmpty()) {
                    ui.email(App.emailstr)
                }
                ZopimChat.setVisitorInfo(ui.build())
                startActivity(Intent(this, ZopimChatActivity::class.java))
            }
        }
    }

    /**
     * The loading view is dismissed here too, before the converted list is handed to the view.
     */
    private fun refreshView(list: List<IMerchantPB>) {
        dismissLoadingView()
        mListView!!.setData(transformData(list))
    }

    /**
     * The output always starts with one bean that has no merchant and whose showHeader equals
     * mShowHeader, followed by one bean per merchant in order; for example, 3 merchants give 4
     * beans.
     */
    private fun transformData(list: List<IMerchantPB>): List<ChainStoreBean> {
        val datas = ArrayList<ChainStoreBean>()
        if (mShowHeader) {
            val b = ChainStoreBean()
            b.showHeader = true
            datas.add(b)
        } else {
            val b = ChainStoreBean()
            b.showHeader = false
            datas.add(b)
        }

        for (i in list) {
            val b = ChainStoreBean()
            b.merchantPB = i
            b.showHeader = false
            datas.add(b)
        }
        return datas
    }

    /**
     * The request carries the mobile base info and the signed-in mid as uid, is serialized to
     * bytes and wrapped as an RPC call; flatMapResult parses the reply as
     * getGroupMerchantMembersResponse.
     */
    private fun initData(): Single<getGroupMerchantMembersResponse> {
        val getGroupMerchantMembersRequest = getGroupMerchantMembersRequest.Builder()
                .baseinfo(NetworkService.INSTANCE.getMobRequestBase())
                .uid(App.userProfile?.mid)
                .build()
                .toByteArray()
        val data = NetworkService.INSTANCE.generateRpcData("merchantproxy.getGroupMerchantMembers", getGroupMerchantMembersRequest)
        return NetworkService.INSTANCE.flatMapResult(data, getGroupMerchantMembersResponse::class.java)
    }

    /**
     * Only the Analytics and Support types show the header.
     */
    private fun isShowAllStore(type: Int): Boolean {
        return type == DashboardEntity.Types.Analytics.value || type == DashboardEntity.Types.Support.value
    }
}
