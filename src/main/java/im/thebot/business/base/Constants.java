package im.thebot.business.base;

/**
 * The build constants: the backend base URL comes from the system property
 * backend.url (default http://localhost:8089/), the environment name from backend.env (default
 * "test") and the debug switch from backend.debug.
 */
public class Constants {

    public static final String ENV = System.getProperty("backend.env", "test");

    public static boolean isDebugBuild = Boolean.getBoolean("backend.debug");

    private static String baseUrl() {
        String url = System.getProperty("backend.url", "http://localhost:8089/");
        return url.endsWith("/") ? url : url + "/";
    }

    public static boolean isDebugBuild() {
        return isDebugBuild;
    }

    public static boolean isProduction() {
        return "production".equals(ENV);
    }

    public static String urlLogined() {
        return baseUrl();
    }

    public static String urlNologin() {
        return baseUrl();
    }

    public static String urlGatewayBiz() {
        String url = baseUrl();
        return url.substring(0, url.length() - 1);
    }
}
