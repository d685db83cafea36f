/*
 * Describes one dashboard entry: a fixed Types tag, an int image value, a display name and a Class
 * reference, all set by the constructor. The image and name can be replaced later, while type
 * stays final and clazz has no setter.
 */
package im.thebot.business.data.entity;

public class DashboardEntity {

    private int image;
    private String name;
    private Class<?> clazz;


    public final Types type;

    public enum Types{

        Company(0),//公司
        Payment(1),//付款
        Pin(2),//Pin码
        Analytics(3),//消费分析
        Statement(4),//电子记录单
        Offers(5),//优惠
        Support(6),
        Advertisement(7),
        Redemption(8); // 兑换


        /**
         * Numeric code for each kind, running from 0 to 8 in declaration order.
         */
        public final int value;
        Types(int value)
        {
            this.value=value;
        }
    }

    public DashboardEntity(Types type, int image, String name, Class<?> clazz) {
        this.type = type;
        this.image = image;
        this.name = name;
        this.clazz = clazz;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
