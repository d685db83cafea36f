/*
 * Rows of the bound-card list: card brand, last four digits and a mark on the primary card. Holds
 * the caller's list, so the caller's changes show after notifyDataSetChanged.
 */
package im.thebot.business.activity.apply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvevik.javaserver.immerchant.proto.IPaymentCards;

import im.thebot.business.R;

import java.util.List;

public class BankListAdapter extends BaseAdapter {

    private List<IPaymentCards> list;
    private Context mContext;

    public BankListAdapter(Context context, List<IPaymentCards> list) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Drops the card at position and refreshes the rows.
     */
    public void removeSelectPosition(int position) {
        list.remove(position);
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bank_list_item, parent, false);
        }
        IPaymentCards card = list.get(position);
        String num = card.cardNum == null ? "" : card.cardNum;
        ((TextView) convertView.findViewById(R.id.card_brand)).setText(card.paymentMethod);
        ((TextView) convertView.findViewById(R.id.card_num))
                .setText("**** " + (num.length() > 4 ? num.substring(num.length() - 4) : num));
        convertView.findViewById(R.id.card_primary)
                .setVisibility(Boolean.TRUE.equals(card.isPrimaryCard) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
