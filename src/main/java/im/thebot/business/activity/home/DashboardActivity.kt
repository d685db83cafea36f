/*
 * Builds the home screen around DashboardPresenter: the presenter hands tiles to refreshListview,
 * which fills the grid, and a tap opens the tile's activity with its type and the source screen as
 * extras. The title bar shows the profile name and a messages entry whose unread count is fetched
 * in init and again after returning from the messages screen. The update check runs once per
 * process, guarded by the companion field, and showUpgradeView sends the user to the forced or the
 * optional update screen.
 */
package im.thebot.business.activity.home

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.TextView

import com.selvevik.javaserver.imlocalmessage.proto.GetUnReadMsgCountResponse
import com.zopim.android.sdk.api.ZopimChat
import com.zopim.android.sdk.model.VisitorInfo
import com.zopim.android.sdk.prechat.ZopimChatActivity

import im.thebot.business.R
import im.thebot.business.activity.download.ForceUpdateActivity
import im.thebot.business.activity.download.VersionExpiredActivity
import im.thebot.business.activity.message.MessageActivity
import im.thebot.business.base.App
import im.thebot.business.base.BaseActivity
import im.thebot.business.contract.DashboardContract
import im.thebot.business.data.entity.DashboardEntity
import im.thebot.business.exception.UnifyObserver
import im.thebot.business.presenter.DashboardPresenter
import im.thebot.business.util.network.NetworkService

import java.util.ArrayList

/**
 * Home screen: the tiles DashboardPresenter builds for the merchant, a messages entry with the
 * unread count in the title bar, and the update check.
 */
class DashboardActivity : BaseActivity(), DashboardContract.View {
    private val mPresenter = DashboardPresenter(this)
    /**
     * Replaced whole by refreshListview; the grid adapter and the click listener both index this
     * same list, so positions agree.
     */
    private var mTiles = ArrayList<DashboardEntity>()

    override fun getContentView(): Int = R.layout.activity_dashboard

    override fun initTitleBar() {
        super.initTitleBar()
        // No left view, so the title bar has no back button on this screen.
        mTitlebar.setLeftView(null)
        mTitlebar.setTitle(App.userProfile?.name ?: "")
        mTitlebar.setRightView(R.layout.dashboard_messages)
    }

    override fun init() {
        mPresenter.initData()
        // once per start of the app, so "skip" on the optional update leads on to a dashboard
        if (checkedApp !== application) {
            checkedApp = application
            mPresenter.checkUpdate()
        }
        refreshUnread()
    }

    override fun setListeners() {
        findViewById<View>(R.id.dashboardMessages).setOnClickListener {
            startActivityForResult(Intent(this, MessageActivity::class.java), 10)
        }
        findViewById<GridView>(R.id.dashboardGrid).onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val tile = mTiles[position]
            val profile = App.userProfile
            // The chat tile sets up the chat SDK and passes on the profile's name and email, each
            // only when non-empty, before its screen opens.
            if (tile.clazz == ZopimChatActivity::class.java) {
                ZopimChat.init("YOUR_ZOPIM_ACCOUNT_KEY")
                val ui = VisitorInfo.Builder()
                // profile!! cannot fail here: a non-empty name implies profile is not null.
                if (!profile?.name.isNullOrEmpty()) ui.name(profile!!.name)
                if (!profile?.email.isNullOrEmpty()) ui.email(profile!!.email)
                ZopimChat.setVisitorInfo(ui.build())
            }
            // Every tile, the chat tile included, opens its class with the tile type's value and
            // "DashboardActivity" as the source.
            startActivity(Intent(this, tile.clazz).putExtra("type", tile.type.value).putExtra("from", "DashboardActivity"))
        }
    }

    override fun refreshListview(data: ArrayList<DashboardEntity>) {
        mTiles = data
        findViewById<GridView>(R.id.dashboardGrid).adapter = object : BaseAdapter() {
            override fun getCount() = mTiles.size
            override fun getItem(position: Int) = mTiles[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // A recycled cell is reused when offered; text and icon are reset on every call,
                // so it shows the new tile.
                val view = convertView as TextView? ?: TextView(this@DashboardActivity)
                view.gravity = Gravity.CENTER
                // Raw pixels, not dp, so the gap differs between screen densities.
                view.setPadding(0, 24, 0, 24)
                view.text = mTiles[position].name
                view.setCompoundDrawablesWithIntrinsicBounds(0, mTiles[position].image, 0, 0)
                return view
            }
        }
    }

    override fun showUpgradeView(isForce: Boolean, url: String) {
        val target = if (isForce) ForceUpdateActivity::class.java else VersionExpiredActivity::class.java
        startActivity(Intent(this, target).putExtra("apk_url", url))
        // A forced update closes the dashboard, so back cannot return to it; an optional one keeps
        // the dashboard under the update screen.
        if (isForce) finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from the messages screen refreshes the count, since messages may have been
        // read there.
        if (requestCode == 10) refreshUnread()
    }

    private fun refreshUnread() {
        NetworkService.INSTANCE.getUnReadMsgCount().subscribe(object : UnifyObserver<GetUnReadMsgCountResponse>() {
            override fun onSuccess(t: GetUnReadMsgCountResponse) {
                // A missing count counts as 0; a count of 3 shows the dashboard_messages text
                // followed by " (3)", and 0 shows the text alone.
                val count = t.count ?: 0
                findViewById<TextView>(R.id.dashboardMessages).text =
                        if (count > 0) getString(R.string.dashboard_messages) + " (" + count + ")" else getString(R.string.dashboard_messages)
            }
        })
    }

    companion object {
        /**
         * Holds the Application object for which the update check has already run.
         */
        private var checkedApp: Any? = null
    }
}
