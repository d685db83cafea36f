/*
 * Binds a list of MerchantMessageNtf into ListView rows, each showing the message body as text and
 * its time as a day-month-year date. Rows reuse recycled views through a ViewHolder stored in the
 * view's tag. Both are filled from the entry at the given position.
 */
package im.thebot.business.activity.message;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvevik.javaserver.imlocalmessage.proto.MerchantMessageNtf;

import im.thebot.business.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageAdapter extends BaseAdapter
{
    /**
     * Held as passed in, so getCount and getItem see any later changes the caller makes to this
     * list.
     */
    private List<MerchantMessageNtf> messages;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * One field shared by all getView calls and overwritten on each call; it only points at the
     * current row's holder.
     */
    private ViewHolder viewHolder;

    public MessageAdapter(Context context, List<MerchantMessageNtf> messages) {
        this.messages = messages;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its holder tagged only when no recycled view is offered;
        // otherwise the holder is read back from the tag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.message_item, parent, false);
            viewHolder.message_date = (TextView) convertView.findViewById(R.id.message_date);
            viewHolder.message_content = (TextView) convertView.findViewById(R.id.message_content);

            convertView.setTag(viewHolder);

        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Any failure here, such as a null msg or msgTime, is printed and the row is still
        // returned. Both texts are cleared first, so a recycled row keeps none of its previous text.
        viewHolder.message_content.setText("");
        viewHolder.message_date.setText("");
        try {

         byte[] data1 = messages.get(position).msg.toByteArray();
         // Decodes the bytes with the platform default charset.
         String  data = new String(data1);
        Log.e("adapter",data);
        viewHolder.message_content.setText(data);
       viewHolder.message_date.setText(longToDate(messages.get(position).msgTime));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
    /**
     * Builds a new formatter on each call and uses the device's default time zone. For example,
     * 86400000 ms formats as "02-01-1970" in UTC.
     */
    private String longToDate(Long lo) {
        Date date = new Date(lo);
        SimpleDateFormat
            sd = new SimpleDateFormat("dd-MM-yyyy", Locale.US);/////这里自己根据情况调一下格式
        return sd.format(date);
    }


    private class ViewHolder {
        private TextView message_content;
        private TextView message_date;
    }


}
