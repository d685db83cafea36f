/*
 * Shows the user's bound payment cards and lets them unbind a card, make one primary, or start
 * binding a new one. onCreate connects the ListView to a BankListAdapter that reads the same
 * `list` instance held here. If the network is up, it fetches the cards from NetworkService and
 * appends them. Tapping a card opens a DeleteItemDialog whose two buttons either unbind that card
 * or make it primary. A successful primary change stores the card as the activity result, then
 * clears and reloads the list. Fetch failures show a dialog that can open StarActivity.
 */
package im.thebot.business.activity.apply

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.selvevik.javaserver.immerchant.proto.IPaymentCards
import com.selvevik.javaserver.imtrading.proto.GetBoundedCardsResponse
import com.selvevik.javaserver.imtrading.proto.SetPrimaryCardResponse
import com.selvevik.javaserver.imtrading.proto.UnBindCardsResponse

import im.thebot.business.R
import im.thebot.business.activity.animation.StarActivity
import im.thebot.business.activity.pay.CompanyBindActivity
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.CustomProgressDialog
import im.thebot.business.util.NetConnectionUtils
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService
import im.thebot.business.widget.image.DeleteItemDialog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class BankActivity : AppCompatActivity() {
    private var adapter: BankListAdapter? = null// 通过适配器进行装载

    /**
     * Backing data shared by reference with the adapter, so every add, remove or clear here must
     * be followed by notifyDataSetChanged for the rows to match.
     */
    private val list: ArrayList<IPaymentCards> = ArrayList<IPaymentCards>()

    private var mProgressDialog: CustomProgressDialog? = null

    /** Holds the card requests so that onDestroy can dispose them and no callback outlives the screen. */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the activity.
     */
    internal var handler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // arg1 is used as a pixel offset, not a row index: setSelectionFromTop(0, y) puts row
            // 0 y pixels below the list's top edge, so arg1 = 120 leaves a 120 px gap above the
            // first card.
            val top = msg.arg1
            this@BankActivity.findViewById<ListView>(R.id.listview)
                    .setSelectionFromTop(
                            0,
                            top)
            adapter!!.notifyDataSetChanged()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        mProgressDialog =
                CustomProgressDialog(this@BankActivity, R.style.loading_dialog)
        StatusBarUtil.setStatusBarColor(this@BankActivity, R.color.status_color)
        findViewById<TextView>(R.id.title_center).setText(R.string.payment_title)
        findViewById<LinearLayout>(R.id.title_left).setOnClickListener { finish() }
        // Inflated with a null parent, so the footer's root layout params from XML are not
        // applied.
        val view = LayoutInflater.from(this@BankActivity).inflate(R.layout.bank_card_item_footerview, null)
        // The footer is added before the adapter is set; older ListView versions reject
        // addFooterView after setAdapter. With three cards, rows 0 to 2 are cards and the footer
        // is row 3.
        findViewById<ListView>(R.id.listview).addFooterView(view)
        adapter = BankListAdapter(this@BankActivity, list)
        findViewById<ListView>(R.id.listview).adapter = adapter
        findViewById<ListView>(R.id.listview).isSelected = true
        // Request code 10 marks the return from CompanyBindActivity; no result handling for it
        // appears in this class.
        view.setOnClickListener { _ ->
            startActivityForResult(
                    Intent(
                            this@BankActivity,
                            CompanyBindActivity::class.java
                    ),10
            )
        }
        findViewById<ListView>(R.id.listview).onItemClickListener = AdapterView.OnItemClickListener { parent, view,
                                                                                          position, id ->
            val card = list[position]
            val cardId: Long = list[position].cardId
            showDialog(object : DeleteItemDialog.DeleteItemListener {

                override fun onItemClick(v: View) {
                    when (v.id) {
                        R.id.item_popupwindows_Photo -> {
                            // Unbinds by the captured card id. On success the adapter is refreshed
                            // and then told to drop this position. Errors are only printed, and
                            // the row stays.
                            compositeDisposable.add(NetworkService.INSTANCE.unbind(
                                    cardId,
                                    card.cardNum
                            )
                                    .subscribe(Consumer<UnBindCardsResponse> { unBindCardsResponse ->
                                        adapter!!.notifyDataSetChanged()
                                        adapter!!.removeSelectPosition(position)

                                    }, Consumer<Throwable> { throwable ->
                                        throwable.printStackTrace()
                                    }))
                        }
                        R.id.item_popupwindows_camera -> {
                            Log.e(
                                    "position",
                                    position.toString() + "=====id:" + cardId
                            )
                            // Marks the tapped card as primary on the server. Nothing is shown to
                            // the user until the response arrives.
                            compositeDisposable.add(NetworkService.INSTANCE
                                    .setPrimaryCard(cardId)
                                    .subscribe(Consumer<SetPrimaryCardResponse> { response ->
                                        Log.e("result", response.toString())
                                        // Success means ret has integer value 0: ret 0 becomes "0"
                                        // and passes, while ret 1 becomes "1" and skips the whole
                                        // result-and-reload block.
                                        if (response.ret.toInt().toString() == "0") {
                                            val data = Intent()
                                            val selectedCardId: Long = card.cardId
                                            data.putExtra("cardId", selectedCardId)
                                            data.putExtra("cardValue", card.cardNum)
                                            // Result code 1 carries the new primary card's id
                                            // under "cardId" and its number under "cardValue" back
                                            // to the caller. This happens before the reload, so
                                            // the result stands even if the reload fails.
                                            setResult(1, data)
                                            // Removing all of list from itself empties it, so the
                                            // reload below rebuilds it from scratch instead of
                                            // appending duplicates.
                                            list.removeAll(list)
                                            adapter!!.notifyDataSetChanged()
                                            compositeDisposable.add(NetworkService.INSTANCE
                                                    .getBoundedCards()
                                                    .subscribe(Consumer<GetBoundedCardsResponse> { boundCardsResponse ->
                                                        mProgressDialog!!.dismiss()
                                                        for (c in boundCardsResponse.cards) {
                                                            Log.e("data", c.isPrimaryCard!!.toString())
                                                            // Any primary card in the response scrolls the list
                                                            // to row 0, not to that card's own row. A response
                                                            // with several primary cards repeats the same jump.
                                                            if (c.isPrimaryCard == true) {
                                                                findViewById<ListView>(
                                                                        R.id.listview
                                                                )
                                                                        .setSelection(0)
                                                            }
                                                            list.add(c)
                                                        }
                                                        Log.e(
                                                                "TAG",
                                                                "卡列表返回结果=$boundCardsResponse"
                                                        )
                                                        // A single refresh after the whole response is
                                                        // appended, so the adapter sees the full new list at
                                                        // once.
                                                        adapter!!.notifyDataSetChanged()

                                                    }, Consumer<Throwable> { throwable ->
                                                        mProgressDialog!!.dismiss()
                                                        throwable
                                                                .printStackTrace()
                                                        // Any reload failure shows the logout alert with an
                                                        // empty title. Only a confirm press acts: it opens
                                                        // StarActivity and closes the dialog.
                                                        CommonDialog(
                                                                this@BankActivity,
                                                                R.style.dialog,
                                                                R.string.login_alert_userBeLogout,
                                                                object : CommonDialog.OnCloseListener {
                                                                    override fun onClick(dialog: Dialog?, confirm: Boolean) {
                                                                        if (confirm) {
                                                                            this@BankActivity.startActivity(
                                                                                    Intent(
                                                                                            this@BankActivity,
                                                                                            StarActivity::class.java
                                                                                    )
                                                                            )
                                                                            dialog!!.dismiss()
                                                                        }
                                                                    }
                                                                }
                                                        )
                                                                .setTitle("")
                                                                .show()
                                                    }))
                                        }


                                    }, Consumer<Throwable> { throwable ->
                                        throwable.printStackTrace()
                                        CommonDialog.newConfirm(this@BankActivity, R.style.dialog, R.string.request_error).show()
                                    }))


                        }
                        else -> {
                        }
                    }
                }
            })
        }
        // Without a connection no request is made, and the list stays empty apart from the footer.
        if (NetConnectionUtils.isNetworkAvailable(this@BankActivity)) {
            // Shown before the request and dismissed in both the success and the error callbacks,
            // so it never outlives the fetch.
            mProgressDialog!!.show()
            // The first load appends to the empty list. The primary-card path clears the list
            // first and then repeats this same loop.
            compositeDisposable.add(NetworkService.INSTANCE.getBoundedCards().subscribe(Consumer<GetBoundedCardsResponse> { boundCardsResponse ->
                mProgressDialog!!.dismiss()
                Log.e("cardlistdata", boundCardsResponse.toString())
                for (card in boundCardsResponse.cards) {
                    Log.e("isprimary", card.isPrimaryCard!!.toString())
                    if (card.isPrimaryCard == true) {
                        // As in the reload, a primary card only brings the list back to its first
                        // row.
                        findViewById<ListView>(R.id.listview).setSelection(0)
                    }
                    list.add(card)
                }
                Log.e("TAG", "卡列表返回结果=$boundCardsResponse")
                adapter!!.notifyDataSetChanged()

            }, Consumer<Throwable> { throwable ->
                mProgressDialog!!.dismiss()
                throwable.printStackTrace()
                // The fetch error is reported to the user as the logout alert. Confirming opens
                // StarActivity without finishing this activity.
                CommonDialog(
                        this@BankActivity,
                        R.style.dialog,
                        R.string.login_alert_userBeLogout,
                        object : CommonDialog.OnCloseListener {
                            override fun onClick(dialog: Dialog?, confirm: Boolean) {
                                if (confirm) {
                                    this@BankActivity.startActivity(
                                            Intent(
                                                    this@BankActivity,
                                                    StarActivity::class.java
                                            )
                                    )
                                    dialog!!.dismiss()
                                }
                            }
                        }
                )
                        .setTitle("")
                        .show()
            }))
        } else {
            // Offline notice. Confirming only closes the dialog, and no retry is made.
            CommonDialog(this@BankActivity, R.style.dialog, R.string.require_error, object : CommonDialog.OnCloseListener {
                override fun onClick(dialog: Dialog?, confirm: Boolean) {
                    if (confirm) {
                        dialog!!.dismiss()
                    }
                }
            })
                    .setTitle("")
                    .show()
        }

    }

    /**
     * Builds the card-action dialog with the given listener. It is shown only while the activity
     * is not finishing, because showing a dialog on a finishing window can throw
     * BadTokenException. The dialog is returned whether or not it was shown.
     */
    private fun showDialog(listener: DeleteItemDialog.DeleteItemListener): DeleteItemDialog {
        val dialog = DeleteItemDialog(this@BankActivity, R.style.transparentFrameWindowStyle, listener)
        if (!(this).isFinishing) {
            dialog.show()
        }
        return dialog
    }

    /**
     * Animates the scroll to pos on API 8 (FROYO) and above, where smoothScrollToPosition exists,
     * and jumps directly on older versions.
     */
    private fun setListViewPos(pos: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            findViewById<ListView>(R.id.listview).smoothScrollToPosition(pos)
        } else {
            findViewById<ListView>(R.id.listview).setSelection(pos)
        }
    }

    var header_view: View? = null

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}
