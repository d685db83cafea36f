/*
 * Rows of the opening-hours list on the profile screens: the weekday of each entry and its time
 * ranges. Holds the caller's list, so the caller's changes show after notifyDataSetChanged.
 */
package im.thebot.business.activity.company;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvevik.javaserver.immerchant.proto.IBizHoursPB;

import im.thebot.business.R;

import java.util.List;

public class HourAdapter extends BaseAdapter {

    private List<IBizHoursPB> hourList;
    private Context mContext;

    public HourAdapter(Context context, List<IBizHoursPB> hourList) {
        this.hourList = hourList;
        this.mContext = context;
    }

    /**
     * Drops the entry at position and refreshes the rows.
     */
    public void removeSelectPosition(int position) {
        hourList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hourList.size();
    }

    @Override
    public Object getItem(int position) {
        return hourList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hour_item, parent, false);
        }
        IBizHoursPB hour = hourList.get(position);
        ((TextView) convertView.findViewById(R.id.hour_week)).setText(hour.whatday);
        ((TextView) convertView.findViewById(R.id.hour_time)).setText(TextUtils.join(", ", hour.bizHours));
        return convertView;
    }
}
