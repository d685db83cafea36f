/*
 * Pairs a payment method with optional check, bank-transfer or card details. Assigning check or
 * bank details fills a label-to-value map whose keys are localized strings read from App.context,
 * so App.context must be ready before either setter runs.
 */
package im.thebot.business.data.bean

import com.selvevik.javaserver.immerchant.proto.IPaymentCards
import com.selvevik.javaserver.imtrading.proto.BankTransferAccount
import com.selvevik.javaserver.imtrading.proto.CheckAccount
import com.selvevik.javaserver.imtrading.proto.PaymentMethod

import im.thebot.business.R
import im.thebot.business.base.App

class PaymentBean {
    /**
     * As a data class, equals, hashCode and toString use only method; the details and maps are
     * ignored.
     */
    data class MakePaymentBean(var method: PaymentMethod){
        var checkInfo: CheckAccount?=null
            set(value) {
                field = value
                checkData.put(App.context.getString(R.string.make_payment_memo),"")
                checkData.put(App.context.getString(R.string.make_payment_order),value?.payOrder ?: "")
                checkData.put(App.context.getString(R.string.make_payment_address),value?.mailAddr ?: "")
                checkData.put(App.context.getString(R.string.make_payment_box),value?.poBox ?: "")
                checkData.put(App.context.getString(R.string.make_payment_phone),value?.phone ?: "")
                checkData.put(App.context.getString(R.string.make_payment_attention),value?.attentionTo ?: "")
            }

        var bankInfo: BankTransferAccount?=null
            set(value) {
                field = value
                bankData.put(App.context.getString(R.string.make_payment_remarks),"")
                bankData.put(App.context.getString(R.string.make_payment_bank_name),value?.bankName ?: "")
                bankData.put(App.context.getString(R.string.make_payment_company_name),value?.company ?: "")
                bankData.put(App.context.getString(R.string.make_payment_account_no),value?.accountNo ?: "")
                bankData.put(App.context.getString(R.string.make_payment_iban_no),value?.ibanNo ?: "")
                bankData.put(App.context.getString(R.string.make_payment_branch),value?.branchName ?: "")
                bankData.put(App.context.getString(R.string.make_payment_swift_code),value?.swiftCode ?: "")
            }

        var cardInfo:IPaymentCards?=null
        /**
         * Stays empty until bankInfo or checkInfo is assigned, since only their setters write to
         * these maps.
         */
        val bankData:LinkedHashMap<String,String> = LinkedHashMap()
        val checkData:LinkedHashMap<String,String> = LinkedHashMap()
    }

}
