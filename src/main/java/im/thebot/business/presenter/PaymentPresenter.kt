/*
 * Loads and submits merchant bill payments for one view, which each method casts to the contract
 * it serves. Calling a method on a view that lacks that interface throws ClassCastException. The
 * unpaid-bills and submit calls subscribe to streams returned by PaymentRepository. The method,
 * card, check and bank lookups return responses directly and are wrapped in Single or Observable
 * on the IO scheduler, with results delivered on the main thread. initMakePaymentData uses either
 * a given method or the first one listed, and getMakePaymentBean adds that method's details.
 */
package im.thebot.business.presenter

import android.annotation.SuppressLint

import com.selvevik.javaserver.immerchant.proto.EmerchantChargeMethod
import com.selvevik.javaserver.imtrading.proto.ConfirmBillsPaymentMethodResponse
import com.selvevik.javaserver.imtrading.proto.GetUnpaidBillsResponse
import com.selvevik.javaserver.imtrading.proto.PayMerchantBillsResponse
import com.selvevik.javaserver.imtrading.proto.PaymentMethod

import im.thebot.business.contract.BaseContract
import im.thebot.business.contract.PaymentContract
import im.thebot.business.data.PaymentRepository
import im.thebot.business.data.bean.PaymentBean.MakePaymentBean
import im.thebot.business.exception.BaseException
import im.thebot.business.exception.UnifyObserver

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException

class PaymentPresenter(private val mView: BaseContract.BaseView) : PaymentContract.Presenter {
    /**
     * Created together with the presenter and never reassigned in this class.
     */
    private var mRepository: PaymentRepository? = PaymentRepository()


    /**
     * If the repository returns no stream, nothing is subscribed and the view is never refreshed.
     * No scheduler is set here, so the thread refreshPaymentInfo runs on depends on the returned
     * stream.
     */
    @SuppressLint("CheckResult")
    override fun initPaymentData() {
        val paymentView = mView as PaymentContract.PaymentView
        val paymentInfo = mRepository!!.loadPaymentInfoData()
        if (paymentInfo != null) {
            paymentInfo.subscribe(object : UnifyObserver<GetUnpaidBillsResponse>() {
                override fun onSuccess(response: GetUnpaidBillsResponse) {
                    paymentView.refreshPaymentInfo(response.bills)
                }
            })
        }

    }

    @SuppressLint("CheckResult")
    override fun initPayMethodData() {
        val paymentMethodsView = mView as PaymentContract.PaymentMethodsView
        // loadPaymentMethodData returns its response directly, so it runs inside Single.create on
        // the IO scheduler. Only one of the two branches below fires. A null content becomes an
        // HttpError with an empty message and the response code, which goes to UnifyObserver's
        // error path. Otherwise the method list is emitted.
        Single.create(object : SingleOnSubscribe<List<PaymentMethod>> {
            @Throws(IOException::class)
            override fun subscribe(emitter: SingleEmitter<List<PaymentMethod>>) {
                val baseResponse = if (mRepository != null) mRepository!!.loadPaymentMethodData() else null
                val response = baseResponse!!.content
                if (response == null) {
                    emitter.onError(BaseException.HttpError("", baseResponse.code))
                }
                if (response != null) {
                    emitter.onSuccess(response.methods)
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : UnifyObserver<List<PaymentMethod>>() {
                    override fun onSuccess(paymentMethodList: List<PaymentMethod>) {

                        paymentMethodsView.refreshMethodsView(paymentMethodList)
                    }
                })
    }

    /**
     * Uses the given method as it is; no method list is fetched first.
     */
    @SuppressLint("CheckResult")
    override fun initMakePaymentData(method: PaymentMethod) {
        val makePaymentView = mView as PaymentContract.MakePaymentView
        Observable.create(object : ObservableOnSubscribe<MakePaymentBean> {
            @Throws(IOException::class)
            override fun subscribe(it: ObservableEmitter<MakePaymentBean>) {
                // Only onNext is called, never onComplete; an exception from getMakePaymentBean
                // reaches the error Consumer, which reports it as UnifyObserver does.
                it.onNext(getMakePaymentBean(method))
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<MakePaymentBean> {
                    override fun accept(makePaymentBean: MakePaymentBean) {
                        makePaymentView.refreshMakePaymentPage(makePaymentBean)
                    }
                }, Consumer { e -> UnifyObserver<MakePaymentBean>().onError(e) })
    }

    /**
     * Without an argument, the first listed method is taken as primary. For example, with methods
     * [card, check] the page opens for card and loads its card details.
     */
    @SuppressLint("CheckResult")
    override fun initMakePaymentData() {
        val makePaymentView = mView as PaymentContract.MakePaymentView
        Single.create(object : SingleOnSubscribe<MakePaymentBean> {
            @Throws(IOException::class)
            override fun subscribe(it: SingleEmitter<MakePaymentBean>) {
                val baseResponse = if (mRepository != null) mRepository!!.loadPaymentMethodData() else null
                val response = baseResponse!!.content
                // An empty or null method list is an error too, so the page is not left waiting.
                if (response == null || response.methods == null || response.methods.isEmpty()) {
                    it.onError(BaseException.HttpError("", baseResponse.code))
                }
                if (response != null && response.methods != null && response.methods.size > 0) {
                    val primaryMethod = response.methods[0]
                    it.onSuccess(getMakePaymentBean(primaryMethod))
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : UnifyObserver<MakePaymentBean>() {
                    override fun onSuccess(makePaymentBean: MakePaymentBean) {
                        makePaymentView.refreshMakePaymentPage(makePaymentBean)
                    }
                })
    }

    /**
     * Makes repository calls directly, so it must run off the main thread; both callers run it on
     * the IO scheduler. The bean always carries the method. Only the branch matching methodValue
     * adds details; a null or other value returns the bean without them and makes no further
     * request.
     */
    @Throws(IOException::class)
    private fun getMakePaymentBean(primaryMethod: PaymentMethod): MakePaymentBean {
        val makePaymentBean = MakePaymentBean(primaryMethod)
        val chargeMethod = primaryMethod.methodValue
        if (chargeMethod != null && chargeMethod == EmerchantChargeMethod.EmerchantChargeMethod_CARD.value) {//credit card
            val baseResponse = if (mRepository != null) mRepository!!.loadPaymentCardInfoData() else null
            val response = baseResponse!!.content
            val cards = if (response != null) response.cards else null
            // The first card flagged primary is used. If none is flagged or the list is empty,
            // cardInfo stays as the bean's constructor left it.
            if (cards != null && cards.size > 0)
                for (card in cards) {
                    if (card.isPrimaryCard) {
                        makePaymentBean.cardInfo = card
                        break
                    }
                }
        } else if (chargeMethod != null && chargeMethod == EmerchantChargeMethod.EmerchantChargeMethod_CHECK.value) {//check
            // Check and bank transfer each store the returned account, which is null when the
            // response has no content.
            val baseResponse = if (mRepository != null) mRepository!!.loadPaymentCheckInfoData() else null
            val response = baseResponse!!.content
            val checkInfo = if (response != null) response.account else null
            makePaymentBean.checkInfo = checkInfo
        } else if (chargeMethod != null && chargeMethod == EmerchantChargeMethod.EmerchantChargeMethod_BANKTRANSFER.value) {//bankTransfer
            val baseResponse = if (mRepository != null) mRepository!!.loadPaymentBankInfoData() else null
            val response = baseResponse!!.content
            val bankInfo = if (response != null) response.account else null
            makePaymentBean.bankInfo = bankInfo
        }
        return makePaymentBean
    }

    @SuppressLint("CheckResult")
    override fun initCardsData() {
    }

    /**
     * Confirms a bank-transfer or check payment for the order. Only response.ret reaches the view,
     * and failures go to UnifyObserver's error handling. No scheduler is set here.
     */
    @SuppressLint("CheckResult")
    override fun bankOrCheckSubmit(methodValue: Int, orderId: String) {
        val paymentView = mView as PaymentContract.MakePaymentView
        val bankOrCheckData = mRepository!!.bankOrCheckPay(methodValue, orderId)
        bankOrCheckData.subscribe(object : UnifyObserver<ConfirmBillsPaymentMethodResponse>() {
            override fun onSuccess(response: ConfirmBillsPaymentMethodResponse) {
                paymentView.refreshBankOrCheckUI(response.ret)
            }
        })

    }

    /**
     * Pays the order with the card whose id is given. As in bankOrCheckSubmit, only response.ret
     * is passed to the view, and no scheduler is set here.
     */
    @SuppressLint("CheckResult")
    override fun creditCardSubmit(cardId: Long, orderId: String) {
        val paymentView = mView as PaymentContract.MakePaymentView
        val creditCardPay = mRepository!!.creditCardPay(cardId, orderId)
        creditCardPay.subscribe(object : UnifyObserver<PayMerchantBillsResponse>() {
            override fun onSuccess(response: PayMerchantBillsResponse) {
                paymentView.refreshCreditCardUI(response.ret)
            }
        })

    }
}
