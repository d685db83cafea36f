/*
 * Holds version and upgrade details as strings (current and latest version, market, market and
 * backup upgrade URLs, upgrade type, expiry time and server time) plus an alert flag. No
 * constructor is declared, so an instance starts with null strings and alert set to false, and its
 * fields are filled one at a time through the setters.
 */
package im.thebot.business.data.entity;

public class VersionEntity {

    private boolean alert;

    private String backupupgradeurl;

    private String expiredtime;

    private String latestversion;

    private String market;

    private String marketupgradeurl;

    private String servertime;

    private String upgradetype;

    /**
     * Unlike every other field, version has a getter but no setter, so nothing in this class
     * assigns it beyond its null default.
     */
    private String version;

    public boolean getAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public String getVersion() {
        return version;
    }

    public String getExpiredtime() {
        return expiredtime;
    }

    public String getMarketupgradeurl() {
        return marketupgradeurl;
    }

    public String getMarket() {
        return market;
    }

    public String getUpgradetype() {
        return upgradetype;
    }

    public String getBackupupgradeurl() {
        return backupupgradeurl;
    }

    public String getLatestversion() {
        return latestversion;
    }

    public String getServertime() {
        return servertime;
    }

    public void setExpiredtime(String expiredtime) {
        this.expiredtime = expiredtime;
    }

    public void setMarketupgradeurl(String marketupgradeurl) {
        this.marketupgradeurl = marketupgradeurl;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setUpgradetype(String upgradetype) {
        this.upgradetype = upgradetype;
    }

    public void setBackupupgradeurl(String backupupgradeurl) {
        this.backupupgradeurl = backupupgradeurl;
    }

    public void setLatestversion(String latestversion) {
        this.latestversion = latestversion;
    }

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }
}
