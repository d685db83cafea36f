/*
 * Holds an offer's name, price and content as three strings, set in the constructor and
 * replaceable through setters.
 */
package im.thebot.business.data.entity;

public class OffersEntity {
    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly without the getters and setters.
     */
    String offer_name;
    String offer_price;
    String offer_content;

    public OffersEntity(String offer_name, String offer_price, String offer_content) {
        this.offer_name = offer_name;
        this.offer_price = offer_price;
        this.offer_content = offer_content;
    }
    public String getOffer_name() {
        return offer_name;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public String getOffer_content() {
        return offer_content;
    }

    public void setOffer_name(String offer_name) {
        this.offer_name = offer_name;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public void setOffer_content(String offer_content) {
        this.offer_content = offer_content;
    }
}
