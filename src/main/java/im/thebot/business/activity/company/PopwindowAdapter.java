/*
 * Rows of the area suggestion popup on the address screens: one text line per suggestion.
 */
package im.thebot.business.activity.company;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.thebot.business.R;

import java.util.List;

/**
 * Keeps the caller's list itself, so a changed list shows once notifyDataSetChanged is called; the
 * item id is simply the position.
 */
public class PopwindowAdapter extends BaseAdapter {

    private List<String> list;
    private Context mContext;

    public PopwindowAdapter(Context context, List<String> list) {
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
        // popwindow_item is inflated only when no recycled row is offered; the text is set on
        // every call, so a reused row shows its new suggestion.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.pop_text)).setText(list.get(position));
        // The row holds no other state, so returning the reused view as is stays correct.
        return convertView;
    }
}
