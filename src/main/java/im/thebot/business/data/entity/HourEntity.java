/*
 * Holds two strings, a week text and an hour text, which are set together in the constructor and
 * can each be replaced on its own through its setter, with no checks.
 */
package im.thebot.business.data.entity;

public class HourEntity {

    private String week_str;
    private String hour_str;


    public HourEntity(String week_str, String hour_str) {
        this.week_str = week_str;
        this.hour_str = hour_str;
    }

    public void setWeek_str(String week_str) {
        this.week_str = week_str;
    }

    public void setHour_str(String hour_str) {
        this.hour_str = hour_str;
    }

    public String getWeek_str() {
        return week_str;
    }

    public String getHour_str() {
        return hour_str;
    }

}
