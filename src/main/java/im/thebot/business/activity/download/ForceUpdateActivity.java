/*
 * Shows the forced-update screen and reads the target version and APK address from the launching
 * intent. A tap on the download button passes that address to CheckVersionAction.gotoInstallNewApk
 * along with this activity.
 */
package im.thebot.business.activity.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import im.thebot.business.R;

public class ForceUpdateActivity extends Activity {

    private static final String DOWNLOAD_NAME = "channelWe";

    private Button download;

   String newVersion;

    String url = "http://openbox.mobilem.360.cn/index/d/sid/3429345";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.version_available_activity);




         download = (Button) findViewById(R.id.download);
        Intent intent = getIntent();
        newVersion = intent.getStringExtra("version_code");

        // Declared final so the click listener below can capture it; if the intent has no
        // "apk_url" extra this is null and is passed on unchanged.
        final String apkUrl = intent.getStringExtra("apk_url");
        Log.e("apk_url", ""+apkUrl+"ddd");
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new CheckVersionAction is built on every tap, so no state carries over between
                // taps.
                CheckVersionAction action = new CheckVersionAction();

                action.gotoInstallNewApk(
                        ForceUpdateActivity.this, apkUrl);

            }
        });
    }
}
