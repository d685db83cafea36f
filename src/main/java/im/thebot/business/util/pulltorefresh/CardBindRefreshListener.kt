package im.thebot.business.util.pulltorefresh

import android.util.Log

import im.thebot.business.util.network.NetworkService

class CardBindRefreshListener : PullToRefreshLayout.OnRefreshListener {
    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout?) {
        // The status is compared as text, so any value other than "0" or "1" falls through to
        // finishing with 0. Errors print the stack trace and finish with 1.
        NetworkService.INSTANCE.getMerchantStatus().subscribe({ rsp ->
            if (rsp.status.toString() == "0") {
                Log.e("sssss", rsp.status.toString() + "qqq")
                // The layout argument is nullable here but dereferenced with !!, so a null layout
                // throws inside the success callback.
                pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.SUCCEED)

            } else if (rsp.status.toString() == "1") {
                Log.e("sssss", rsp.status.toString() + "qqq")
                pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.TO_DASHBOARD)

            } else {
                pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.SUCCEED)

            }

        }, { err ->
            err.printStackTrace()
            pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.FAIL)
        })
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout?) {
        // This repeats onRefresh exactly: a load-more gesture also fetches the merchant status and
        // ends through refreshFinish, with the same 0, 1 and 12 codes.
        NetworkService.INSTANCE.getMerchantStatus().subscribe({ rsp ->
            if (rsp.status.toString() == "0") {
                Log.e("sssss", rsp.status.toString() + "qqq")
                pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.SUCCEED)

            } else if (rsp.status.toString() == "1") {
                Log.e("sssss", rsp.status.toString() + "qqq")
                pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.TO_DASHBOARD)

            } else {
                pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.SUCCEED)

            }

        }, { err ->
            err.printStackTrace()
            pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.FAIL)
        })
    }
}
