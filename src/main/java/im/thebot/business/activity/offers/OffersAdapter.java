/*
 * Binds OfferEntity items into ListView rows showing title, subtitle and description. Each row is
 * tinted with one of three accent colours picked by its position. Views are recycled through a
 * ViewHolder kept in the row's tag.
 */
package im.thebot.business.activity.offers;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.thebot.business.R;
import im.thebot.business.data.entity.OfferEntity;

import java.util.List;

public class OffersAdapter extends BaseAdapter {

    private String bean;
    private List<OfferEntity> offers;
    private Context mContext;
    private LayoutInflater inflater;
    private ViewHolder viewHolder;

    public OffersAdapter(Context context, List<OfferEntity> offers) {
        this.offers = offers;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return offers.size();
    }

    @Override
    public Object getItem(int position) {
        return offers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflate and tag a holder only for a new row; a recycled row brings its holder back
        // through getTag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.offers_item, parent, false);
            viewHolder.offer_name = (TextView) convertView.findViewById(R.id.offer_name);
            viewHolder.offer_price = (TextView) convertView.findViewById(R.id.offer_price);
            viewHolder.offer_content = (TextView) convertView.findViewById(R.id.offer_content);

            convertView.setTag(viewHolder);

        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Any exception while filling the row is printed and the view is returned as it is, so one
        // bad item does not stop the list from drawing.
        try {

            // This local shadows the bean field, so the field is not touched here.
            final OfferEntity bean = offers.get(position);
            viewHolder.offer_name.setText(bean.getTitle());
            viewHolder.offer_price.setText(bean.getSubTitle());
            viewHolder.offer_content.setText(bean.getDescription());
            // Colours repeat every three rows. Position 4 gives 4 % 3 = 1, which is "#79C3B2", and
            // position 3 wraps back to "#E28FA3".
            int color = Color.parseColor(accents[position % accents.length]);
            viewHolder.offer_name.setTextColor(color);
            viewHolder.offer_price.setTextColor(color);
            viewHolder.offer_content.setTextColor(color);
            viewHolder.offer_content2.setTextColor(color);
            viewHolder.offer_content3.setTextColor(color);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    private class ViewHolder {

        private TextView offer_name;
        private TextView offer_price;
        private TextView offer_content;
        private TextView offer_content2;
        private TextView offer_content3;

    }

    /**
     * Hex strings in the form Color.parseColor accepts, indexed by position modulo the array
     * length.
     */
    private String[] accents = {
            "#E28FA3", "#79C3B2", "#F1BA5E"
    };
}
