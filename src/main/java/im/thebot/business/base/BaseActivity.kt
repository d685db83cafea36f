package im.thebot.business.base

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.ViewGroup
import android.widget.Toast

import im.thebot.business.R
import im.thebot.business.activity.support.BrowserActivity
import im.thebot.business.contract.BaseContract
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.CustomProgressDialog
import im.thebot.business.widget.TitlebarView

import org.greenrobot.eventbus.EventBus

/**
 * Screens with the app's title bar. onCreate runs registerEventBus, setContentView, init and
 * setListeners in that order, and stops after registerEventBus when it finished the activity.
 */
abstract class BaseActivity : AppCompatActivity(), BaseContract.BaseView {
    lateinit var mTitlebar: TitlebarView
    private var mLoadingDialog: CustomProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus()
        if (isFinishing) return
        setContentView()
        init()
        setListeners()
    }

    /** The content layout, or -1 when the subclass builds its content in setContentView. */
    abstract fun getContentView(): Int

    open fun setContentView() {
        setContentView(R.layout.activity_base)
        initTitleBar()
        layoutInflater.inflate(getContentView(), findViewById<ViewGroup>(R.id.baseActivityContainer), true)
    }

    open fun initTitleBar() {
        mTitlebar = findViewById(R.id.titlebar)
        mTitlebar.setDefaultLeftViewEvent { finish() }
    }

    /** No screen subscribes by default; a subclass that does registers here. */
    open fun registerEventBus() {}

    open fun init() {}

    open fun setListeners() {}

    fun showLoadingView() {
        if (mLoadingDialog == null) mLoadingDialog = CustomProgressDialog(this, R.style.loading_dialog)
        mLoadingDialog!!.show()
    }

    fun dismissLoadingView() {
        mLoadingDialog?.dismiss()
    }

    override fun exception() {
        if (!isFinishing) CommonDialog.newConfirm(this, R.style.dialog, R.string.request_error).show()
    }

    fun openWebView(url: String) {
        startActivity(Intent(this, BrowserActivity::class.java).putExtra("url", url))
    }

    fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        dismissLoadingView()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
