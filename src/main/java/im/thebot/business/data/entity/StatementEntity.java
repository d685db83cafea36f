/*
 * Holds one statement line's card name, card number, price and time as mutable fields, which the
 * constructor sets together and the setters change one at a time.
 */
package im.thebot.business.data.entity;

/**
 * Statement line. time is a Long and may be null, so unboxing it can throw.
 */
public class StatementEntity {

    private String card_name;
    private String card_num;
    /**
     * Price is kept as text, so no numeric parsing, rounding or validation happens here.
     */
    private String price;
    private Long time;

    /**
     * Arguments are stored as passed, with no null or format checks.
     */
    public StatementEntity(String card_name, String card_num, String price, Long time) {
        this.card_name = card_name;
        this.card_num = card_num;
        this.price = price;
        this.time = time;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getPrice() {
        return price;
    }

    public Long getTime() {
        return time;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
