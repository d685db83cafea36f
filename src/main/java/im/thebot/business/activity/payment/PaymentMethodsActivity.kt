/*
 * Lets the user pick a payment method and returns it to the calling activity. setContentView is
 * overridden to inflate activity_base and add a PaymentMethodsListView in code instead of using a
 * layout id. init asks PaymentPresenter for methods, and refreshMethodsView fills the list with a
 * preselected index. A tap returns that method's value and name, then finishes.
 */
package im.thebot.business.activity.payment

import android.content.Intent
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.selvevik.javaserver.imtrading.proto.PaymentMethod

import im.thebot.business.R
import im.thebot.business.base.BaseActivity
import im.thebot.business.contract.PaymentContract
import im.thebot.business.manager.AppManager
import im.thebot.business.presenter.PaymentPresenter
import im.thebot.business.view.PaymentMethodsListView

class PaymentMethodsActivity : BaseActivity(), PaymentContract.PaymentMethodsView {
    private var mPresenter: PaymentContract.Presenter? = null
    private var mListView: PaymentMethodsListView? = null

    override fun getContentView(): Int {
        // No layout id is supplied here because the overridden setContentView builds the content
        // itself.
        return -1
    }

    override fun setContentView() {
        setContentView(R.layout.activity_base)
        initTitleBar()
        // The list is created here, and setListeners and refreshMethodsView dereference it with !!.
        mListView = PaymentMethodsListView(this, null)
        findViewById<LinearLayout>(R.id.baseActivityContainer).addView(mListView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    override fun init() {
        mPresenter = PaymentPresenter(this)
        mPresenter!!.initPayMethodData()
        showLoadingView()
    }

    override fun setListeners() {
        mListView!!.setOnItemClickEvent { position: Int, data: PaymentMethod ->
            if (AppManager.isDebug()) {
                showToast("${data.methodValue} == selectValue " +
                        "  ${data.methodName} == selectName")
            }
            val intent = Intent()
            // Throws if the chosen method has no methodValue.
            intent.putExtra("selectValue", data.methodValue!!)
            intent.putExtra("selectName", data.methodName)
            // Code 0 equals Activity.RESULT_CANCELED, so callers must read the extras rather than
            // test for RESULT_OK.
            setResult(0, intent)
            finish()
        }
    }

    override fun refreshMethodsView(list: List<PaymentMethod>) {
        dismissLoadingView()
        // This index is -1 when the caller passed no "select" extra.
        val select = intent.getIntExtra("select", -1)
        mListView!!.setData(list, select)
    }
}
