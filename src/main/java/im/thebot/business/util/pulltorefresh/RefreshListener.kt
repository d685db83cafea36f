/*
 * Fetches the merchant status on every pull in either direction and picks the state the refresh
 * layout finishes with. Both gestures run the same loadData, so refresh and load more behave the
 * same. Any failed request ends the refresh as FAIL.
 */
package im.thebot.business.util.pulltorefresh

import com.selvevik.javaserver.immerchant.proto.EMerchantOrgType
import com.selvevik.javaserver.immerchant.proto.EMerchantStatus
import im.thebot.business.base.App
import im.thebot.business.util.network.NetworkService

class RefreshListener : PullToRefreshLayout.OnRefreshListener {
    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout?) {
        loadData(pullToRefreshLayout)
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout?) {
        loadData(pullToRefreshLayout)
    }

    private fun loadData(pullToRefreshLayout: PullToRefreshLayout?) {
        NetworkService.INSTANCE.getMerchantStatus().subscribe(
            {
                result ->
                val status = result.status
                // Active, banned, in-risk and offline statuses all send the layout to the
                // dashboard. Any status not listed here finishes as SUCCEED.
                when(status) {
                    EMerchantStatus.EMerchantStatus_ACTIVE.value,
                    EMerchantStatus.EMerchantStatus_BANNED.value,
                    EMerchantStatus.EMerchantStatus_INRISK.value,
                    EMerchantStatus.EMerchantStatus_OFFLINE.value -> {
                        pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.TO_DASHBOARD)
                    }
                    EMerchantStatus.EMerchantStatus_USERCHECKING.value -> {
                        // While the user is being checked, a profile that is not a group but has
                        // the group organisation type finishes as SUCCEED, and every other profile
                        // goes to activation. App.userProfile must be set before this runs.
                        if (!App.userProfile!!.isGroup && App.userProfile!!.merchantOrgType == EMerchantOrgType.EMerchantOrgType_GROUP.value) {
                            pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.SUCCEED)
                        } else {
                            pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.TO_ACTIVATION)
                        }
                    }
                    else -> {
                        pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.SUCCEED)
                    }
                }
            },
            {
                // On failure the layout finishes with state 1, which shows the failure.
                throwable ->
                throwable.printStackTrace()
                pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.FAIL)
            }
        )
    }
}
