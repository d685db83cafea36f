/*
 * Robolectric tests for the statement screen, the performance summary, its cost list and the date
 * range picker, all for merchant 1001 unless noted. Expected values are computed from
 * backend.state over the same day bounds the screen shows and then compared with the rendered
 * text. A range change goes through chooseRange, which drives the date picker and hands its result
 * code 6 back to the screen. Dates are read and written as "dd MMM yyyy" in the default locale, so
 * day() and fmt() round-trip: day(fmt(d)) is midnight of d's day.
 */
package im.thebot.business;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.DatePicker;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.State;
import im.thebot.business.activity.Statement.BalanceActivity;
import im.thebot.business.activity.analytics.PerformanceActivity;
import im.thebot.business.activity.analytics.view.LoadMoreView;
import im.thebot.business.performance.customdatepicker.analytics.CoastsActivity;
import im.thebot.business.widget.selectDate.SelectDateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StatementTest extends AppTestBase {
    /**
     * DAY is 24 State.HOUR, in the same units as the times it is added to; adding it to a day's
     * midnight gives the next day's midnight.
     */
    private static final long DAY = 24 * State.HOUR;
    /**
     * Two decimals and no grouping, so 350 becomes "350.00".
     */
    private static final DecimalFormat MONEY = new DecimalFormat("0.00");

    private static long day(String text) {
        try {
            // Parsing a day string gives midnight at the start of that day in the default time
            // zone.
            return new SimpleDateFormat("dd MMM yyyy").parse(text).getTime();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    private static String fmt(Date date) {
        return new SimpleDateFormat("dd MMM yyyy").format(date);
    }

    private static Calendar daysAgo(int days) {
        // Keeps the current time of day; callers reduce it to the day through fmt() or day().
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c;
    }

    /** Waits until the screen's loading dialog has closed (all its requests answered). */
    private static void loaded() {
        // getLatestDialog must not be null here, so every caller has a screen that opened a
        // loading dialog.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks a day in the date picker that the button opens. */
    private static void pick(SelectDateActivity picker, int button, Calendar day) {
        click(picker, button);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is set directly and confirmed with the positive button, and the looper is
        // idled so the chosen day reaches the screen.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The date row → SelectDateActivity → both days picked → "set" → the result back to the screen. */
    private static void chooseRange(Activity screen, int dateRow, Calendar start, Calendar end) {
        click(screen, dateRow);
        Intent request = nextStarted(screen);
        SelectDateActivity picker = open(request);
        pick(picker, R.id.start_date, start);
        pick(picker, R.id.end_date, end);
        // title_right confirms the range; the picker finishes with result code 6, which the screen
        // expects.
        click(picker, R.id.title_right);
        assertTrue(picker.isFinishing());
        assertEquals(6, shadowOf(picker).getResultCode());
        shadowOf(screen).receiveResult(request, 6, shadowOf(picker).getResultIntent());
        loaded();
    }

    /** Rows as "name|number|amount" for the charges of [start, end] newest first, as the stand-in keeps them. */
    private List<String> charges(long start, long end) {
        List<State.Charge> in = new ArrayList<>();
        synchronized (backend.state) {
            // Both ends are inclusive, so callers pass the last millisecond of the end day.
            for (State.Charge c : backend.state.merchant(1001).charges) if (c.time >= start && c.time <= end) in.add(c);
        }
        // Newest first, the order the statement list uses.
        in.sort(Comparator.comparingLong((State.Charge c) -> c.time).reversed());
        List<String> rows = new ArrayList<>();
        for (State.Charge c : in) {
            // Method 0 shows the card brand; any other method shows "Recharged", e.g. a 350.0
            // charge of method 1 becomes "Recharged|<cardNum>|350.00 AED".
            rows.add((c.method == 0 ? c.cardBrand : "Recharged") + "|" + c.cardNum + "|" + MONEY.format(c.amount) + " AED");
        }
        return rows;
    }

    private static List<String> rows(BalanceActivity screen) {
        ListView list = screen.findViewById(R.id.statement_listview1);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh row is built for each position with no recycled view, so rows off screen are
            // read too.
            View row = adapter.getView(i, null, list);
            rows.add(text(row, R.id.balance_name) + "|" + text(row, R.id.balance_num) + "|" + text(row, R.id.balance_price));
        }
        return rows;
    }

    @Test
    public void statementShowsPendingAndOnlyTheChargesOfTheChosenRange() {
        signIn(1001);
        BalanceActivity screen = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        loaded();
        double pending = 0;
        synchronized (backend.state) {
            // The pending total is the sum of every bill whose status is not 2.
            for (State.Bill b : backend.state.merchant(1001).bills) if (b.status != 2) pending += b.amount;
        }
        assertEquals(MONEY.format(pending) + " AED", text(screen.getWindow().getDecorView(), R.id.statement_price));
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        long start = day(text(screen.getWindow().getDecorView(), R.id.start_date));
        // The default range starts one month before today.
        assertEquals(day(fmt(monthAgo.getTime())), start);
        List<String> lastMonth = charges(start, System.currentTimeMillis());
        // The seeded data holds exactly two charges in the last month, which makes the comparison
        // below meaningful.
        assertEquals(2, lastMonth.size());
        assertEquals(lastMonth, rows(screen));

        Calendar from = daysAgo(60), to = daysAgo(10);
        chooseRange(screen, R.id.date_linear, from, to);
        String fromDay = fmt(from.getTime());
        String toDay = fmt(to.getTime());
        assertEquals(fromDay, text(screen.getWindow().getDecorView(), R.id.start_date));
        assertEquals(toDay, text(screen.getWindow().getDecorView(), R.id.end_date));
        // The end day is included in full: its midnight plus DAY minus 1.
        List<String> chosen = charges(day(fromDay), day(toDay) + DAY - 1);
        assertEquals(2, chosen.size());
        // The new range must show different charges, or the list could pass without reloading.
        assertNotEquals(lastMonth, chosen);
        assertEquals(chosen, rows(screen));
    }

    @Test
    public void failedRefreshForANewRangeEmptiesTheShownCharges() {
        signIn(1001);
        BalanceActivity screen = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        loaded();
        ListView list = screen.findViewById(R.id.statement_listview1);
        // Two rows means the first load has filled the list.
        waitFor(() -> list.getChildCount() == 2);

        backend.stop();
        click(screen, R.id.date_linear);
        // The range result is built by hand with the screen's extras, so only the failing reload
        // is under test.
        Intent range = new Intent().putExtra("start_date", fmt(daysAgo(60).getTime())).putExtra("end_date", fmt(daysAgo(10).getTime()));
        shadowOf(screen).receiveResult(nextStarted(screen), 6, range);
        // A failed reload empties the adapter and shows the error dialog.
        waitFor(() -> list.getAdapter().getCount() == 0 && ShadowDialog.getLatestDialog().isShowing());
        // Idling lets the list drop the rows it still displayed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void datePickersKeepTheStartWithinAYearAndTheEndFromStartToToday() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDateActivity.class)
                .putExtra("startDate", fmt(daysAgo(30).getTime())).putExtra("endDate", fmt(daysAgo(10).getTime()));
        SelectDateActivity picker = Robolectric.buildActivity(SelectDateActivity.class, intent).setup().get();
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        click(picker, R.id.start_date);
        DatePicker start = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // The start picker allows days from a year ago up to today.
        assertEquals(fmt(yearAgo.getTime()), fmt(new Date(start.getMinDate())));
        assertEquals(fmt(new Date()), fmt(new Date(start.getMaxDate())));
        ShadowDialog.getLatestDialog().dismiss();

        String later = fmt(daysAgo(5).getTime());
        // The new start is later than the old end, so the end must move up to the start.
        pick(picker, R.id.start_date, daysAgo(5));
        assertEquals(later, text(picker.getWindow().getDecorView(), R.id.start_date));
        assertEquals(later, text(picker.getWindow().getDecorView(), R.id.end_date));
        click(picker, R.id.end_date);
        DatePicker end = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // The end picker is bounded below by the start and above by today.
        assertEquals(later, fmt(new Date(end.getMinDate())));
        assertEquals(fmt(new Date()), fmt(new Date(end.getMaxDate())));
    }

    /** Page views, trade count and cost of [start, end day], and the total, since and this month, from the stand-in's records. */
    private String[] figures(long start, long end) {
        int pv = 0, count = 0;
        double cost = 0, total = 0, month = 0;
        Calendar first = Calendar.getInstance();
        // first is midnight on the first day of the current month, the lower bound of the
        // this-month total.
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        synchronized (backend.state) {
            State.Merchant m = backend.state.merchant(1001);
            long since = m.created;
            // The range is half-open, [start, end + DAY), so the whole end day counts.
            for (State.Views v : m.pageViews) if (v.time >= start && v.time < end + DAY) pv += v.count;
            for (State.Trading t : m.tradings) {
                // A trade's cost is the cost of its coupon; every trade adds to the overall total
                // whether or not it falls in the range.
                double c = m.coupon(t.couponId).cost;
                if (t.time >= start && t.time < end + DAY) {
                    count++;
                    cost += c;
                }
                total += c;
                if (t.time >= first.getTimeInMillis()) month += c;
                // since is the earlier of the merchant's creation time and its oldest trade, shown
                // as "MMM yyyy".
                since = Math.min(since, t.time);
            }
            // The order matches shown(), so whole arrays can be compared.
            return new String[]{String.valueOf(pv), String.valueOf(count), MONEY.format(cost) + " AED",
                    MONEY.format(total) + " AED", new SimpleDateFormat("MMM yyyy").format(new Date(since)), MONEY.format(month) + " AED"};
        }
    }

    private static String[] shown(PerformanceActivity screen) {
        View root = screen.getWindow().getDecorView();
        return new String[]{text(root, R.id.page_count), text(root, R.id.offers), text(root, R.id.costs),
                text(root, R.id.select_month_price), text(root, R.id.select_month_name), text(root, R.id.this_month_price)};
    }

    @Test
    public void performanceFiguresEqualTheRecordsOfTheRangeAndReloadForANewOne() {
        signIn(1001);
        PerformanceActivity screen = Robolectric.buildActivity(PerformanceActivity.class).setup().get();
        loaded();
        View root = screen.getWindow().getDecorView();
        assertEquals(fmt(new Date()), text(root, R.id.end_date));
        // The figures must equal those computed for the days the screen shows.
        assertEquals(figures(day(text(root, R.id.start_date)), day(text(root, R.id.end_date))), shown(screen));
        String lastMonthCount = text(root, R.id.offers);

        chooseRange(screen, R.id.linear_select, daysAgo(20), daysAgo(5));
        assertEquals(figures(day(text(root, R.id.start_date)), day(text(root, R.id.end_date))), shown(screen));
        // A 20-to-5-days-ago range has fewer trades than the default month ending today in the
        // seeded data.
        assertTrue(Integer.parseInt(text(root, R.id.offers)) < Integer.parseInt(lastMonthCount));
    }

    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Three seconds lets the smooth scroll finish and any page load it starts get answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void costsPagePastAFirstPageOfTradesWithoutACoupon() {
        signIn(1001);
        List<State.Trading> trades;
        synchronized (backend.state) {
            trades = new ArrayList<>(backend.state.merchant(1001).tradings);
            trades.sort(Comparator.comparingLong((State.Trading t) -> t.time).reversed());
            // The 50 newest trades lose their coupon id, so the whole first page consists of
            // trades without a coupon.
            for (State.Trading t : trades.subList(0, 50)) t.couponId = "";
        }
        CoastsActivity screen = Robolectric.buildActivity(CoastsActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.coast_listview1);
        // the first page has been read to its last, 50th trade
        waitFor(() -> fmt(new Date(trades.get(49).time)).equals(text(root, R.id.cost_date)));
        // No row of the first page is listed; the one item is the extra item that later counts add
        // on top of the trades.
        assertEquals(1, list.getAdapter().getItemCount());
        long start = day(text(root, R.id.start_date)), end = day(text(root, R.id.end_date)) + DAY;
        // There must be older trades in range, or there is nothing further to page in.
        long older = trades.stream().skip(50).filter(x -> x.time >= start && x.time < end).count();
        assertTrue(older > 0);

        // the user drags the list at its end
        long t = SystemClock.uptimeMillis();
        // A drag upward from y 300 to 100 at the list's end asks for the next page, since no row
        // fills the list to scroll it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Every older trade in range is then listed, plus the one extra item.
        waitFor(() -> list.getAdapter().getItemCount() == older + 1);
    }

    @Test
    public void costsPagePastTheFirstFiftyWithoutDuplicatesAndEndWithNoMore() {
        signIn(1001);
        PerformanceActivity performance = Robolectric.buildActivity(PerformanceActivity.class).setup().get();
        loaded();
        click(performance, R.id.linear_more);
        CoastsActivity screen = open(nextStarted(performance));
        View root = screen.getWindow().getDecorView();
        // The cost list carries over the total of the performance screen.
        assertEquals(text(performance.getWindow().getDecorView(), R.id.costs), text(root, R.id.cost_price));
        RecyclerView list = screen.findViewById(R.id.coast_listview1);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // 51 is the first page of 50 trades plus the extra item.
        waitFor(() -> adapter.getItemCount() == 51);

        Map<String, String> titles = new HashMap<>();
        Set<String> days = new HashSet<>();
        long start = day(text(root, R.id.start_date)), end = day(text(root, R.id.end_date)) + DAY;
        synchronized (backend.state) {
            State.Merchant m = backend.state.merchant(1001);
            for (State.Trading t : m.tradings) {
                if (t.time < start || t.time >= end) continue;
                // Keyed by check id, so each trade in range is counted once.
                titles.put(t.checkId, m.coupon(t.couponId).title);
                days.add(fmt(new Date(t.time)));
            }
        }
        // The seeded data holds 63 trades in the default range, more than one page.
        assertEquals(63, titles.size());

        scrollToEnd(list);
        // The first scroll loads the rest: 63 trades plus the extra item.
        waitFor(() -> adapter.getItemCount() == titles.size() + 1);
        scrollToEnd(list);
        // Another scroll at the end finds no more, and the last child reads "No more".
        waitFor(() -> {
            View last = list.getChildAt(list.getChildCount() - 1);
            return last instanceof LoadMoreView && "No more".contentEquals(((LoadMoreView) last).getText());
        });

        List<String> shown = new ArrayList<>();
        int headers = 0;
        for (int i = 0; i < titles.size(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // The time text holds the check id after "#".
            String checkId = text(holder.itemView, R.id.coasts_time).split("#")[1];
            assertEquals(titles.get(checkId), text(holder.itemView, R.id.coasts_name));
            shown.add(checkId);
            if (holder.itemView.findViewById(R.id.coasts_date).getVisibility() == View.VISIBLE) headers++;
        }
        // Equal sets and equal sizes together prove that every trade is listed once, none twice
        // and none missing.
        assertEquals(titles.keySet(), new HashSet<>(shown));
        assertEquals(titles.size(), shown.size());
        // A date header is visible once for each distinct day.
        assertEquals(days.size(), headers);
    }
}
