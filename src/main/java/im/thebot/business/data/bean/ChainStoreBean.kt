/*
 * Holds one merchant protobuf, null by default, and a header flag defaulting to false.
 */
package im.thebot.business.data.bean

import com.selvevik.javaserver.immerchant.proto.IMerchantPB

class ChainStoreBean {
    var merchantPB: IMerchantPB?=null
    var showHeader:Boolean = false
}
