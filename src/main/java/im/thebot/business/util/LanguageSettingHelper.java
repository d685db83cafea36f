/*
 * Reports the app's language and time locale from the device's default locale, and falls back to
 * English when no language is available. The language checks are static; the time locale comes
 * from a single instance that is created lazily.
 */
package im.thebot.business.util;

import android.text.TextUtils;

import java.util.Locale;

public class LanguageSettingHelper {
    private static final String TAG = "LanguageSettingHelper";

    private static LanguageSettingHelper helper;
    private final String PREFENCE_LANGUAGE = "app_language";
    private final String PREFENCE_SYS_CHANGE = "prefence_sys_change";
    private final String LANGUAGE_DEFAULT = "en";

    private LanguageSettingHelper(){}

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static synchronized LanguageSettingHelper getInstance(){
        if(helper == null){
            synchronized(LanguageSettingHelper.class){
                if(helper==null){
                    helper = new LanguageSettingHelper();
                }
            }
        }
        return helper;
    }

    public static String getAppLanguage() {
        String sysLanguage = getSysDefaultLanguage();
        // A null or empty language code, as when there is no default locale, becomes "en".
        return TextUtils.isEmpty(sysLanguage) ? Locale.ENGLISH.getLanguage() : sysLanguage;
    }

    public Locale getTimeLocale(){
        Locale locale = Locale.getDefault();
        if (locale != null) {
            return locale;
        }
        return Locale.ENGLISH;
    }

    private static String getSysDefaultLanguage() {
        String languageStr;
        Locale locale = Locale.getDefault();
        languageStr = (null != locale) ? locale.getLanguage() : null;
        return languageStr;
    }

    /**
     * True only when the default locale's language code is exactly "ar".
     */
    public static boolean isArLanguage() {
        return "ar".equals(getAppLanguage());
    }

}
