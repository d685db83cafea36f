/*
 * Pairs a dashboard view, which shows a list or an upgrade prompt, with a presenter for loading
 * and update checks. The Data interface declares no members.
 */
package im.thebot.business.contract

import im.thebot.business.data.entity.DashboardEntity

import java.util.ArrayList

interface DashboardContract {

    interface View {

        fun refreshListview(data: ArrayList<DashboardEntity>)

        fun showUpgradeView(isForce: Boolean, url: String)

    }

    interface Presenter {

        fun initData()

        fun checkUpdate()

    }

    interface Data {


    }

}
