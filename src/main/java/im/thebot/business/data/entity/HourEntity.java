package im.thebot.business.data.entity;

/**
 * Holds two display strings as given, with no parsing or checks.
 */
public class HourEntity {

    private String week_sre;
    private String hour_str;


    public HourEntity(String week_sre, String hour_str) {
        this.week_sre = week_sre;
        this.hour_str = hour_str;
    }

    public void setWeek_sre(String week_sre) {
        this.week_sre = week_sre;
    }

    public void setHour_str(String hour_str) {
        this.hour_str = hour_str;
    }

    public String getWeek_sre() {
        return week_sre;
    }

    public String getHour_str() {
        return hour_str;
    }

}
