/*
 * Hands a new version's APK address to the system: DownloadManager fetches it and, once the
 * download is complete, the package installer is opened on the file. Without DownloadManager the
 * address is opened with ACTION_VIEW instead.
 */
package im.thebot.business.activity.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public class CheckVersionAction {

    public void gotoInstallNewApk(Activity activity, String apkUrl) {
        // A null or empty address does nothing at all.
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        final DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // When the download service is unavailable, the address goes to whatever app handles
        // viewing it.
        if (manager == null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // This id is what ties the completion broadcast to this one download.
        final long downloadId = manager.enqueue(request);

        // The application context keeps the receiver registered after the activity finishes.
        final Context context = activity.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The completion broadcast arrives for every download, so other ids are ignored;
                // -1 is the fallback when the extra is absent.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistered on the first matching broadcast, so the installer is opened at most
                // once.
                context.unregisterReceiver(this);
                // Null when the download did not succeed, and then nothing is opened.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    // NEW_TASK is required to start an activity from a non-activity context; the
                    // read grant lets the installer open the downloaded content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Android 13 and later want receivers of other apps' broadcasts marked as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
