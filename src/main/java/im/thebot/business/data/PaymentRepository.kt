/*
 * Implements PaymentContract.Data by sending protobuf requests through the NetworkService
 * singleton. Each method builds a request from getMobRequestBase() and the current user's mid,
 * then serializes it to bytes. It hands those bytes to generateRpcData under a merchanttrading
 * method name, along with the response class that fixes the result type. Single-returning methods
 * go through flatMapResult, while HttpResultBean methods go through result and declare
 * IOException. No state is kept here, and App.userProfile is read at each call, so a missing
 * profile sends a null uid.
 */
package im.thebot.business.data

import com.selvevik.javaserver.imtrading.proto.ConfirmBillsPaymentMethodRequest
import com.selvevik.javaserver.imtrading.proto.ConfirmBillsPaymentMethodResponse
import com.selvevik.javaserver.imtrading.proto.GetBankTransferAccountInfoRequest
import com.selvevik.javaserver.imtrading.proto.GetBankTransferAccountInfoResponse
import com.selvevik.javaserver.imtrading.proto.GetBoundedCardsRequest
import com.selvevik.javaserver.imtrading.proto.GetBoundedCardsResponse
import com.selvevik.javaserver.imtrading.proto.GetCheckAccountInfoRequest
import com.selvevik.javaserver.imtrading.proto.GetCheckAccountInfoResponse
import com.selvevik.javaserver.imtrading.proto.GetPaymentMethodsRequest
import com.selvevik.javaserver.imtrading.proto.GetPaymentMethodsResponse
import com.selvevik.javaserver.imtrading.proto.GetUnpaidBillsRequest
import com.selvevik.javaserver.imtrading.proto.GetUnpaidBillsResponse
import com.selvevik.javaserver.imtrading.proto.PayMerchantBillsRequest
import com.selvevik.javaserver.imtrading.proto.PayMerchantBillsResponse

import im.thebot.business.base.App
import im.thebot.business.contract.PaymentContract
import im.thebot.business.data.bean.HttpResultBean
import im.thebot.business.util.network.NetworkService

import io.reactivex.Single

import java.io.IOException

class PaymentRepository : PaymentContract.Data {
    /**
     * Narrows the interface's nullable Single to non-null, which Kotlin allows in an override.
     * methodValue is copied into paymentMethod unchecked and orderId becomes billId. The request
     * bytes are built when this method runs, before the returned Single is subscribed, so the uid
     * is the one current at call time.
     */
    override fun bankOrCheckPay(methodValue: Int, orderId: String): Single<ConfirmBillsPaymentMethodResponse> {
        return NetworkService.INSTANCE.flatMapResult(
            NetworkService.INSTANCE.generateRpcData(
                "merchanttrading.confirmBillsPaymentMethod",ConfirmBillsPaymentMethodRequest.Builder()
                    .baseinfo(NetworkService.INSTANCE.getMobRequestBase())
                    .uid(App.userProfile?.mid)
                    .paymentMethod(methodValue)
                    .billId(orderId)
                    .build().toByteArray()), ConfirmBillsPaymentMethodResponse::class.java)
    }

    /**
     * Sends cardId and orderId as the cardId and billId of a payMerchantBills request. As with
     * bankOrCheckPay, the non-null Single narrows the interface type and the request is built
     * eagerly at call time.
     */
    override fun creditCardPay(cardId: Long,orderId: String): Single<PayMerchantBillsResponse> {
        return NetworkService.INSTANCE.flatMapResult(
            NetworkService.INSTANCE.generateRpcData(
                "merchanttrading.payMerchantBills",PayMerchantBillsRequest.Builder()
                    .baseinfo(NetworkService.INSTANCE.getMobRequestBase())
                    .uid(App.userProfile?.mid)
                    .cardId(cardId)
                    .billId(orderId)
                    .build().toByteArray()), PayMerchantBillsResponse::class.java)
    }

    /**
     * Sends the same getBoundedCards request as loadCardData, but it returns through result as an
     * HttpResultBean rather than as a Single. A change to that request must be made in both
     * places.
     */
    @Throws(IOException::class)
    override fun loadPaymentCardInfoData(): HttpResultBean<GetBoundedCardsResponse> {
        return NetworkService.INSTANCE.result(
            NetworkService.INSTANCE.generateRpcData(
                "merchanttrading.getBoundedCards",
                GetBoundedCardsRequest.Builder()
                    .baseinfo(NetworkService.INSTANCE.getMobRequestBase())
                    .uid(App.userProfile?.mid)
                    .build()
                    .toByteArray()),GetBoundedCardsResponse::class.java)
    }

    /**
     * Takes no arguments, so only the base info and uid identify what the server returns.
     */
    @Throws(IOException::class)
    override fun loadPaymentCheckInfoData(): HttpResultBean<GetCheckAccountInfoResponse> {
        return NetworkService.INSTANCE.result(
            NetworkService.INSTANCE.generateRpcData(
                "merchanttrading.getCheckAccountInfo",
                GetCheckAccountInfoRequest.Builder()
                    .baseinfo(NetworkService.INSTANCE.getMobRequestBase())
                    .uid(App.userProfile?.mid)
                    .build()
                    .toByteArray()),GetCheckAccountInfoResponse::class.java)
    }

    /**
     * Built the same way as loadPaymentCheckInfoData; only the method name and the request and
     * response types differ.
     */
    @Throws(IOException::class)
    override fun loadPaymentBankInfoData(): HttpResultBean<GetBankTransferAccountInfoResponse> {
        return NetworkService.INSTANCE.result(
            NetworkService.INSTANCE.generateRpcData(
                "merchanttrading.getBankTransferAccountInfo",
                GetBankTransferAccountInfoRequest.Builder()
                    .baseinfo(NetworkService.INSTANCE.getMobRequestBase())
                    .uid(App.userProfile?.mid)
                    .build()
                    .toByteArray()),GetBankTransferAccountInfoResponse::class.java)
    }

    /**
     * Follows the same synchronous path through result, so an IOException from the call reaches
     * the caller.
     */
    @Throws(IOException::class)
    override fun loadPaymentMethodData(): HttpResultBean<GetPaymentMethodsResponse> {
        return NetworkService.INSTANCE.result(
            NetworkService.INSTANCE.generateRpcData(
                "merchanttrading.getPaymentMethods",
                GetPaymentMethodsRequest.Builder()
                    .baseinfo(NetworkService.INSTANCE.getMobRequestBase())
                    .uid(App.userProfile?.mid)
                    .build()
                    .toByteArray()),GetPaymentMethodsResponse::class.java)
    }

    /**
     * Keeps the interface's nullable Single return type, unlike the two pay methods, so callers
     * still need a null check or safe call.
     */
    override fun loadPaymentInfoData(): Single<GetUnpaidBillsResponse>? {
        return NetworkService.INSTANCE.flatMapResult(
            NetworkService.INSTANCE.generateRpcData(
                "merchanttrading.getUnpaidBills",
                GetUnpaidBillsRequest.Builder()
                    .baseinfo(NetworkService.INSTANCE.getMobRequestBase())
                    .uid(App.userProfile?.mid)
                    .build()
                    .toByteArray()),GetUnpaidBillsResponse::class.java)
    }

    /**
     * Mirrors loadPaymentCardInfoData's request but returns a Single from flatMapResult, for
     * callers that want the reactive style.
     */
    override fun loadCardData(): Single<GetBoundedCardsResponse>? {
        return NetworkService.INSTANCE.flatMapResult(
            NetworkService.INSTANCE.generateRpcData(
                "merchanttrading.getBoundedCards",
                GetBoundedCardsRequest.Builder()
                    .baseinfo(NetworkService.INSTANCE.getMobRequestBase())
                    .uid(App.userProfile?.mid)
                    .build()
                    .toByteArray()),GetBoundedCardsResponse::class.java)
    }

}
