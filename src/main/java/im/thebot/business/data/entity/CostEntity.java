/*
 * Holds one cost record: name, price, currency and time as strings, plus identifiers, a trading
 * timestamp, a merchant cost, a coupon type and an integer discount. The two constructors fill it,
 * and the getters and setters then only read or replace single fields, with no validation or
 * conversion between them.
 */
package im.thebot.business.data.entity;

/**
 * Plain holder for one cost record. Only discount, merchantCost, tradingTime and the cost_*
 * fields plus checkId have setters; tradingId and couponType are fixed at construction.
 */
public class CostEntity {
    private String tradingId;
    private String cost_name;
    private String cost_price;
    private String cost_currency;
    private String cost_time;
    private String checkId;
    /**
     * This is a boxed Long, so it can hold null when a caller passes null; getTradingTime returns
     * it unchanged, and unboxing it to a long would then throw.
     */
    private Long tradingTime;
    private String merchantCost;
    /**
     * Like tradingId, this is fixed at construction; both constructors take it as a plain int with
     * no range check.
     */
    private int couponType;
    private int discount;
    /**
     * Unlike the other fields, this one is public and mutable; it starts false for every instance,
     * and neither constructor touches it, so callers set it directly.
     */
    public boolean isFirst = false;


    /**
     * This constructor leaves discount at the int default of 0, so records built this way report a
     * zero discount until setDiscount is called.
     */
    public CostEntity(String cost_name, String cost_price, String cost_currency, String cost_time, String checkId, int couponType,  Long tradingTime,String merchantCost ,String tradingId) {
        this.cost_name = cost_name;
        this.cost_price = cost_price;
        this.cost_currency = cost_currency;
        this.cost_time = cost_time;
        this.checkId = checkId;
        this.couponType = couponType;
        this.tradingTime = tradingTime;
        this.merchantCost = merchantCost;
        this.tradingId = tradingId;
    }

    /**
     * Argument order differs from the other constructor (merchantCost before couponType, discount
     * added). Callers must match positions, since several neighbouring parameters share a type.
     */
    public CostEntity(String cost_name, String cost_price, String cost_currency, String cost_time, String checkId,String merchantCost,int couponType,int discount,Long tradingTime ,String tradingId) {
        this.cost_name = cost_name;
        this.cost_price = cost_price;
        this.cost_currency = cost_currency;
        this.cost_time = cost_time;
        this.checkId = checkId;
        this.merchantCost = merchantCost;
        this.couponType = couponType;
        this.discount = discount;
        this.tradingTime = tradingTime;
        this.tradingTime = tradingTime;
        this.tradingId = tradingId;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getDiscount() {
        return discount;
    }

    public void setMerchantCost(String merchantCost) {
        this.merchantCost = merchantCost;
    }

    public String getMerchantCost() {
        return merchantCost;
    }

    public void setTradingTime(Long tradingTime) {
        this.tradingTime = tradingTime;
    }

    public Long getTradingTime() {
        return tradingTime;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCheckId() {
        return checkId;
    }

    public String getCost_name() {
        return cost_name;
    }

    public String getCost_price() {
        return cost_price;
    }

    public String getCost_currency() {
        return cost_currency;
    }

    public String getCost_time() {
        return cost_time;
    }

    public void setCost_name(String cost_name) {
        this.cost_name = cost_name;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public void setCost_currency(String cost_currency) {
        this.cost_currency = cost_currency;
    }

    public void setCost_time(String cost_time) {
        this.cost_time = cost_time;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getTradingId() {
        return tradingId;
    }
}
