/*
 * Shows the version-expired screen with a "skip" action in the title bar and stores the new
 * version and APK address from the launching intent. Skip opens SplashActivity. Download goes
 * through onDownload, which forwards the stored address to CheckVersionAction.gotoInstallNewApk.
 */
package im.thebot.business.activity.download;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.thebot.business.R;
import im.thebot.business.activity.animation.SplashActivity;
import im.thebot.business.util.StatusBarUtil;

public class VersionExpiredActivity extends AppCompatActivity
{
    String newVersion;
     String apkUrl;
    public static boolean isAlive = false;
    LinearLayout title_left;
    TextView title_right;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.status_color);
        setContentView(R.layout.version_expired_activity);
        title_left = (LinearLayout) findViewById(R.id.title_left);
        // The left title area is made invisible but still takes up its space, so the header shows
        // only the right-hand "skip" text.
        title_left.setVisibility(View.INVISIBLE);
        title_right = (TextView) findViewById(R.id.title_right);
        title_right.setText("skip");
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // This activity is not finished here, so pressing back from SplashActivity returns
                // to this screen.
                Intent intent = new Intent(VersionExpiredActivity.this,SplashActivity.class);
                startActivity(intent);
            }
        });
        setTitle(getString(R.string.app_name));
        // No listener is attached to this button in code; onDownload has the public single-View
        // signature that a layout onClick attribute calls.
        Button btnDownLoad = (Button) findViewById(R.id.download);
        Intent intent = getIntent();
        newVersion = intent.getStringExtra("version_code");
         // Kept in a field because onDownload reads it later; it is null if the extra is missing.
         apkUrl = intent.getStringExtra("apk_url");
    }


    /**
     * Uses whatever apkUrl onCreate stored, so it depends on onCreate having run first.
     */
    public void onDownload(View view){

       new CheckVersionAction().gotoInstallNewApk(
                VersionExpiredActivity.this, apkUrl);
    }
}
