package im.thebot.business.util.network.response

/**
 * Response model for a user profile; only mid and token lack defaults, so every other field may be
 * left out when constructing one. Because pictures and bizHours hold Arrays, the generated equals
 * and hashCode compare those arrays by reference, not by content. All properties are var, and
 * copy() shares the same arrays and map with the original.
 */
data class UserProfile(
    var mid: Long,                      //user id
    var midTemp: Long?= null,           // [可以为null]
    var token: String,
    var name: String = "",              //user name (can update)
    var pictures: Array<String>? = null,            //picture id list
    var countrycode: Int = 0,           //phone country code
    var lastDevType: Int = 0,           //device type for last login
    var lastDevKey: String = "",        //device key for last login
    var created:Long  = 0L,             //user regist time
    var updated: Long = 0L,             //user profile updated time
    var regionCode: String = "",        //region code, i.e. "US","CA","NZ","HK"...
    var address: String = "",           //user address
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var location:String = "",
    var price: Int = 0,
    var currentcy: String = "",
    var typeone:String = "",
    var typetwo:String = "",
    var description:String = "",
    var pin:String = "",
    var bizHours: Map<String, Array<String>>? = null, //业务营业时间
    var timezone: String = "",
    var rates: Float = 0f,               //获赞率
    var visits: Int = 0,               //用户的访问量
    var balance: Double = 0.0,          //用户的账户余额
    var status: Int = 0,           //用户的状态
    var profileReviewStatus: Int = 0,
    var taxnum: String = "",       //用户的税号
    var tradeLicense: String = "", //营业执照
    var email: String = "",
    var regPhone: String = "",
    var merchantFinanceType: Int = 0,       //商户的类型
    var merchantOrgType: Int = 0,           //商户组织类型
    var merchantFlag: Int = 0,             //商户标记
    var isGroup: Boolean = false,
    var offerNotes: String = ""
)
