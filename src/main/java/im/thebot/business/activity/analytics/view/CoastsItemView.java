/*
 * One trading record row of the costs list: a date header on the first record of a day, then the
 * coupon title and price, the check id and time, and the merchant's cost.
 */
package im.thebot.business.activity.analytics.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.thebot.business.R;
import im.thebot.business.data.entity.CostEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Built in code only, with RecyclerView layout params, so it can be handed to the list directly as
 * an item filling the width.
 */
public class CoastsItemView extends LinearLayout {

    private TextView dateText;
    private TextView nameText;
    private TextView couponText;
    private TextView timeText;
    private TextView costText;

    public CoastsItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating with this view as root puts the layout's children inside this LinearLayout,
        // which is why the lookups below find them.
        inflate(context, R.layout.coasts_item_view, this);
        dateText = (TextView) findViewById(R.id.coasts_date);
        nameText = (TextView) findViewById(R.id.coasts_name);
        couponText = (TextView) findViewById(R.id.coasts_coupon);
        timeText = (TextView) findViewById(R.id.coasts_time);
        costText = (TextView) findViewById(R.id.coasts_cost);
    }

    public void setData(CostEntity entity) {
        // Views are reused, so the header must be hidden explicitly on records not flagged
        // isFirst, or an old date would stay visible.
        dateText.setVisibility(entity.isFirst ? View.VISIBLE : View.GONE);
        if (entity.isFirst) {
            dateText.setText(new SimpleDateFormat("dd MMM yyyy").format(new Date(entity.getTradingTime())));
        }
        nameText.setText(entity.getCost_name());
        // A null or empty coupon price leaves the line blank rather than showing a lone currency;
        // price 50 with currency AED shows "50 AED".
        couponText.setText(TextUtils.isEmpty(entity.getCost_price()) ? "" : entity.getCost_price() + " " + entity.getCost_currency());
        // Time and check id share one line; time 14:05 and check id 123 give "14:05   #123".
        timeText.setText(entity.getCost_time() + "   #" + entity.getCheckId());
        costText.setText(entity.getMerchantCost() + " " + entity.getCost_currency());
    }
}
