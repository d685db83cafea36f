package im.thebot.business.data.entity;

/**
 * Statement line. time_str is a Long despite its name and may be null, so unboxing it can throw.
 */
public class StatementEntity {

    private String card_name;
    private String card_num;
    private String price;
    private Long time_str;

    public StatementEntity(String card_name, String card_num, String price, Long time_str) {
        this.card_name = card_name;
        this.card_num = card_num;
        this.price = price;
        this.time_str = time_str;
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

    public Long getTime_str() {
        return time_str;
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

    public void setTime_str(Long time_str) {
        this.time_str = time_str;
    }
}
