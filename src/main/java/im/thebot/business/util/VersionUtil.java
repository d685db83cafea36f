/*
 * Reads the external storage state and the app's version code, and compares dotted version strings
 * number by number, segment by segment.
 */
package im.thebot.business.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

/**
 * <版本信息>
 */
public class VersionUtil {
    /**
     * True only for the fully mounted state; read-only, removed or absent storage all return
     * false.
     */
    public static boolean hasSdcard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
    
	/**
	 * Returns 0 when the package lookup throws, so callers cannot tell that case apart from a real
	 * version code of 0.
	 */
	public static int getVersion(Context context) {
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return versionCode;
	}

    /**
     * 两个版本号比较。
     * 版本号长度不同，比如：
     * 1.1.1.0.0.0 和 1.1.1 认为是相同的，返回0
     * @param version1
     * @param version2
     * @return 0表示相同；>0 表示version1>version2; <0表示version1<version2
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        // The segments both strings share are compared first; "1.10" against "1.9" gives 10 - 9 =
        // 1, so 1.10 counts as newer.
        int minIndex = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        int index = 0;
        for (; index < minIndex; index++) {
            // A segment that is not a number makes parseInt throw NumberFormatException, which
            // this method does not catch.
            diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index]);
            if(diff != 0){
                break;
            }
        }
        if(diff != 0){
            diff = diff > 0 ? 1 : -1;
        }else{
            // When all shared segments are equal, any extra segment above zero decides; "1.2.0"
            // against "1.2" starts at index 2, finds only 0, and returns 0.
            for(int i = index; i < version1Array.length; i++){
                if(Integer.parseInt(version1Array[i]) > 0){
                    return 1;
                }
            }

            for(int i = index; i < version2Array.length; i++){
                if(Integer.parseInt(version2Array[i]) > 0){
                    return -1;
                }
            }

            return 0;
        }
        return diff;
    }

}
