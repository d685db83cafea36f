/*
 * Lets the user edit a start and end date shown as "dd MMM yyyy" text on two buttons, then hands
 * both back to the caller. The starting values come from the "startDate" and "endDate" intent
 * extras; the "set" title action returns the current button text as "start_date" and "end_date"
 * with result code 6. Each button opens a wheel date picker whose allowed range depends on the
 * other button: the start picker covers the last year, the end picker runs from the start date to
 * now, and choosing a start after the end pulls the end forward. The button text is the only date
 * state, parsed back with the same pattern each time.
 */
package im.thebot.business.widget.selectDate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import im.thebot.business.R;
import im.thebot.business.util.StatusBarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectDateActivity extends AppCompatActivity {
    private static final List<String> options1Items = new ArrayList<String>();
    private LinearLayout title_left;
    private TextView title_center;
    private TextView title_right;
    private LinearLayout main;
    private String dateStr;
    private Button start_date;
    private Button end_date;
    private String day1;
    private String mouth1;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.status_color);
        setContentView(R.layout.select_date);
        start_date = (Button) findViewById(R.id.start_date);
        end_date = (Button) findViewById(R.id.end_date);
        title_left = (LinearLayout) findViewById(R.id.title_left);
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title_right = (TextView) findViewById(R.id.title_right);
        title_right.setText("set");
        // Either extra may be absent; the buttons then show no date, and the parse in each click
        // handler below fails, so no picker opens.
        String startDate = getIntent().getStringExtra("startDate");
        String endDate = getIntent().getStringExtra("endDate");
        start_date.setText(startDate);
        end_date.setText(endDate);
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns whatever the buttons display, so the caller receives the same "dd MMM
                // yyyy" strings, unchanged when the user never picked a date.
                String start = start_date.getText().toString();
                String end = end_date.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("start_date", start);
                intent.putExtra("end_date", end);
                setResult(6, intent);
                finish();
            }
        });
        title_center = (TextView) findViewById(R.id.title_center);
        title_center.setText("Choose Time");

        main = (LinearLayout) findViewById(R.id.main);
        Calendar nowCal = Calendar.getInstance();
        Calendar lastCal = Calendar.getInstance();
        start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // No explicit locale: month names follow the device default, and getTime uses
                    // the same pattern and default, so text written to the buttons parses back.
                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                    final Calendar nowCal1 = Calendar.getInstance();
                    Calendar lastCal1 = Calendar.getInstance();
                    // Start range is one year back to now; both ends carry the current time of
                    // day.
                    lastCal1.add(Calendar.YEAR, -1);
                    TimePickerView pvTime = new TimePickerView.Builder(SelectDateActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            String time = getTime(date);
                            start_date.setText(time);
                            try {
                                // Re-reading both buttons as text compares whole days. If the new
                                // start falls after the end (say start moved to the 10th while end
                                // shows the 5th of the same month), the end gets the same text as
                                // the start, so the pair stays in order.
                                Date parse = simpleDateFormat.parse(start_date.getText().toString());
                                Calendar startCalendar = Calendar.getInstance();
                                startCalendar.setTime(parse);
                                Date parse1 = simpleDateFormat.parse(end_date.getText().toString());
                                Calendar endCalendar = Calendar.getInstance();
                                endCalendar.setTime(parse1);
                                if (endCalendar.before(startCalendar)) {
                                    end_date.setText(time);
                                }
                            } catch (ParseException e) {
                                // Unparsable end text leaves the end as it is; the start already
                                // shows the new date.
                                e.printStackTrace();
                            }
                        }
                    }).setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日时分秒 的显示与否，不设置则默认全部显示
                            .setCancelText("Cancel")//取消按钮文字
                            .setSubmitText("OK")//确认按钮文字
                            .setContentSize(20)//滚轮文字大小
                            .setTitleSize(20)//标题文字大小
                            .setRangDate(lastCal1, nowCal1)
                            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                            .isCyclic(true)//是否循环滚动
                            .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                            .setTitleColor(Color.BLACK)//标题文字颜色
                            .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                            .setCancelColor(Color.BLACK)//取消按钮文字颜色
                            .isCyclic(false)//是否循环滚动
                            .isCenterLabel(false)
                            .build();
                    // Opens the picker on the current start date; if that text fails to parse, the
                    // exception skips show() and nothing appears.
                    Date date = simpleDateFormat.parse(start_date.getText().toString());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    pvTime.setDate(calendar);
                    pvTime.show();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                    // The end picker's lower bound is the parsed start date, so a start that
                    // cannot be parsed stops the picker from opening at all.
                    Date parse = simpleDateFormat.parse(start_date.getText().toString());
                    final Calendar calendar = Calendar.getInstance();
                    // calendar1 is now, the upper bound; calendar becomes the start date at
                    // midnight, as the parsed text carries no time.
                    final Calendar calendar1 = Calendar.getInstance();
                    calendar.setTime(parse);
                    TimePickerView pvTime = new TimePickerView.Builder(SelectDateActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            String time = getTime(date);
                            // No ordering check is needed here, since the range set below keeps
                            // the chosen end between the start date and today.
                            end_date.setText(time);
                        }
                    }).setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日时分秒 的显示与否，不设置则默认全部显示
                            .setCancelText("Cancel")//取消按钮文字
                            .setSubmitText("OK")//确认按钮文字
                            .setContentSize(20)//滚轮文字大小
                            .setTitleSize(20)//标题文字大小
                            .setRangDate(calendar, calendar1)
                            .isCyclic(false)//是否循环滚动
                            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                            .isCyclic(false)//是否循环滚动
                            .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                            .setTitleColor(Color.BLACK)//标题文字颜色
                            .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                            .setCancelColor(Color.BLACK)//取消按钮文字颜色
                            .isCenterLabel(false)
                            .build();
                    // Unlike the start date, an unparsable end date only skips preselecting it;
                    // the picker still opens, without a preset date.
                    try {
                        Date date = simpleDateFormat.parse(end_date.getText().toString());
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTime(date);
                        pvTime.setDate(calendar2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    pvTime.show();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Produces the exact text every parse above reads back, so changing this pattern means
     * changing those patterns too.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
        return format.format(date);
    }

        /**
         * Two-digit day, two-digit month and four-digit year with no separators, so the 5th of
         * month 3 gives "0503" followed by the year.
         */
        public String getCompactDate(Date date){
            SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");
            return format.format(date);
    }
    /**
     * Today's date in the same pattern the buttons parse.
     */
    public static String getCurrentDate(){
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        return df.format(new Date(System.currentTimeMillis()));
    }
    /**
     * Steps back one calendar month, not 30 days; Calendar clamps the day, so the 31st of a month
     * that follows a 30-day month becomes the 30th.
     */
    public static String getMonthAgo(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH,-1);
        return sdf.format(calendar.getTime());
    }
}
