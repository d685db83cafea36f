/*
 * The map picker in its plainest form (no map service here): shows the point it is given ("jing" as
 * latitude and "wei" as longitude, as AddressActivity sends them) in two fields, and Confirm returns
 * result code 8 with the entered "lat" and "lng" as strings.
 */
package im.thebot.business.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import im.thebot.business.R;
import im.thebot.business.util.StatusBarUtil;

public class MapActivity extends AppCompatActivity {

    private EditText latText;
    private EditText lngText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        StatusBarUtil.setStatusBarColor(this, R.color.status_color);
        ((TextView) findViewById(R.id.title_center)).setText("Location");
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        latText = findViewById(R.id.map_lat);
        lngText = findViewById(R.id.map_lng);
        latText.setText(getIntent().getStringExtra("jing"));
        lngText.setText(getIntent().getStringExtra("wei"));

        findViewById(R.id.map_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lat = latText.getText().toString().trim();
                String lng = lngText.getText().toString().trim();
                // The callers turn both values into doubles, so only numbers are returned.
                try {
                    Double.parseDouble(lat);
                    Double.parseDouble(lng);
                } catch (NumberFormatException e) {
                    Toast.makeText(MapActivity.this, "Enter a latitude and a longitude", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("lat", lat);
                data.putExtra("lng", lng);
                setResult(8, data);
                finish();
            }
        });
    }
}
