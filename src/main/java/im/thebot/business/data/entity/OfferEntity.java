/*
 * Holds one offer as display strings (title, subtitle, price, description, discount and cost) plus
 * an int coupon type, all filled by the single constructor. Every field has a getter and a setter,
 * and discount and cost stay strings, so any arithmetic on them is left to the caller.
 */
package im.thebot.business.data.entity;

public class OfferEntity {

    private String title;
    private String price;
    private String description;
    private String discount;
    private String cost;
    private int couponType;
    private String subTitle;


    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCost() {
        return cost;
    }

    /**
     * Parameter order differs from field order: subTitle comes second, right after title, and
     * couponType comes last. Several neighbouring parameters are Strings, so swapped arguments
     * still compile.
     */
    public OfferEntity(String title, String subTitle,String price, String description,String discount,String cost, int couponType) {
        this.title = title;
        this.price = price;
        this.description = description;
        this.discount = discount;
        this.cost = cost;
        this.couponType = couponType;
        this.subTitle = subTitle;
    }




    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount() {
        return discount;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
