/*
 * Adds the 971 country code and a leading plus where they are missing, so "501234567" becomes
 * "+971501234567"; null stays null.
 */
package im.thebot.business.util;

public class PhoneUtils {
    public static String autoPrependCountry(String phone) {
        if (phone == null) {
            return null;
        } else if (phone.startsWith("+")) {
            return phone;
        } else if (phone.startsWith("971")) {
            return "+" + phone;
        } else {
            return "+971" + phone;
        }
    }
}
