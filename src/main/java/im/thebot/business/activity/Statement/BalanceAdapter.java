/*
 * Rows of the statement list: the charge's card or method name, card number, amount and time.
 */
package im.thebot.business.activity.Statement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.thebot.business.R;
import im.thebot.business.data.entity.StatementEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Keeps the caller's list itself rather than a copy, so rows follow that list's changes once
 * notifyDataSetChanged is called; the item id is just the row position.
 */
public class BalanceAdapter extends BaseAdapter {

    private List<StatementEntity> list;
    private Context mContext;
    /**
     * Shared by every row; it turns the epoch milliseconds of a statement time into a two-digit
     * day, short month name, four-digit year and 24-hour time, in the device's default language
     * and time zone.
     */
    private SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm");

    public BalanceAdapter(Context context, List<StatementEntity> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when offered; balance_item is inflated only when convertView is
        // null, taking parent's layout params without being added to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.balance_item, parent, false);
        }
        // Every field is set on each call, so a reused row never keeps the previous entity's text;
        // a missing time becomes an empty string instead of a date.
        StatementEntity entity = list.get(position);
        ((TextView) convertView.findViewById(R.id.balance_name)).setText(entity.getCard_name());
        ((TextView) convertView.findViewById(R.id.balance_num)).setText(entity.getCard_num());
        // The amounts of the statement screen are in AED, as its pending balance.
        ((TextView) convertView.findViewById(R.id.balance_price)).setText(entity.getPrice() + " AED");
        ((TextView) convertView.findViewById(R.id.balance_time))
                .setText(entity.getTime() == null ? "" : format.format(new Date(entity.getTime())));
        return convertView;
    }
}
