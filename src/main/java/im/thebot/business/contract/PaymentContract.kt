/*
 * Defines the payment screens' contract between Data, Presenter and views. Data fetches bills,
 * bound cards, payment methods and check or bank-transfer account info, and it submits card or
 * bank/check payments. The Presenter's calls drive that loading and submission. Each of the four
 * views receives one kind of result and inherits exception() from BaseView. Data offers two call
 * styles: Single-returning methods, nullable in their signatures, and synchronous methods that
 * return an HttpResultBean directly and declare IOException.
 */
package im.thebot.business.contract

import com.selvevik.javaserver.immerchant.proto.IPaymentCards
import com.selvevik.javaserver.imtrading.proto.ConfirmBillsPaymentMethodResponse
import com.selvevik.javaserver.imtrading.proto.GetBankTransferAccountInfoResponse
import com.selvevik.javaserver.imtrading.proto.GetBoundedCardsResponse
import com.selvevik.javaserver.imtrading.proto.GetCheckAccountInfoResponse
import com.selvevik.javaserver.imtrading.proto.GetPaymentMethodsResponse
import com.selvevik.javaserver.imtrading.proto.GetUnpaidBillsResponse
import com.selvevik.javaserver.imtrading.proto.IUnpaidBill
import com.selvevik.javaserver.imtrading.proto.PayMerchantBillsResponse
import com.selvevik.javaserver.imtrading.proto.PaymentMethod

import im.thebot.business.contract.BaseContract.BaseView
import im.thebot.business.data.bean.HttpResultBean
import im.thebot.business.data.bean.PaymentBean

import io.reactivex.Single

import java.io.IOException
import java.util.ArrayList

interface PaymentContract {
  interface Data {
    /**
     * The nullable return type lets an implementation return null. Callers must null-check or use
     * safe calls unless the implementing type narrows it.
     */
    fun loadPaymentInfoData(): Single<GetUnpaidBillsResponse>?
    fun loadCardData(): Single<GetBoundedCardsResponse>?

    fun creditCardPay(cardId: Long,orderId: String): Single<PayMerchantBillsResponse>?

    fun bankOrCheckPay(methodValue: Int, orderId: String): Single<ConfirmBillsPaymentMethodResponse>?

    @Throws(IOException::class)
    fun loadPaymentCardInfoData(): HttpResultBean<GetBoundedCardsResponse>

    @Throws(IOException::class)
    fun loadPaymentCheckInfoData(): HttpResultBean<GetCheckAccountInfoResponse>

    @Throws(IOException::class)
    fun loadPaymentBankInfoData(): HttpResultBean<GetBankTransferAccountInfoResponse>

    @Throws(IOException::class)
    fun loadPaymentMethodData(): HttpResultBean<GetPaymentMethodsResponse>

  }

  interface Presenter {
    fun initPaymentData()
    fun initCardsData()
    /**
     * Overloaded with the no-argument initMakePaymentData below, so a caller picks the variant by
     * whether it passes a PaymentMethod.
     */
    fun initMakePaymentData(method: PaymentMethod)
    fun initPayMethodData()
    fun initMakePaymentData()
    fun bankOrCheckSubmit(methodValue: Int, orderId: String)
    fun creditCardSubmit(cardId: Long,orderId: String)
  }

  interface PaymentView : BaseView {


    fun refreshPaymentInfo(data: MutableList<IUnpaidBill>)

  }

  interface CardView : BaseView {

    fun refreshListview(data: ArrayList<IPaymentCards>)

  }

  interface MakePaymentView : BaseView {

    fun refreshMakePaymentPage(info: PaymentBean.MakePaymentBean)

    fun refreshBankOrCheckUI(code: Int)

    fun refreshCreditCardUI(code: Int)
  }

  interface PaymentMethodsView : BaseView {

    fun refreshMethodsView(list: List<PaymentMethod>)

  }
}
