/*
 * Feeds day and time strings into TimeRangeController.addSelectedDayTime against a list that
 * starts with Monday 09:00-12:00, then reads back either the error dialog or the grown list.
 */
package im.thebot.business;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.selvevik.javaserver.immerchant.proto.IBizHoursPB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import im.thebot.business.activity.apply.TimeRangeController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the profile forms' hour rows rest on: a range must end after it starts and not touch another. */
public class OpeningHoursTest extends AppTestBase {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final TextView day = new TextView(activity), start = new TextView(activity), end = new TextView(activity);
    private final TimeRangeController controller =
            new TimeRangeController(new TimeRangeController.TimeRangeContext(activity, day, start, end));
    /**
     * Shared by all add calls in a test, and each accepted range is appended, so later checks see
     * earlier additions.
     */
    private final ArrayList<IBizHoursPB> hours = new ArrayList<>(Collections.singletonList(
            new IBizHoursPB("Mon", Collections.singletonList("09:00-12:00"))));

    private String add(String weekday, String from, String to) {
        day.setText(weekday);
        start.setText(from);
        end.setText(to);
        // Resetting first means a dialog found afterwards was shown by this call; null means the
        // range was accepted.
        ShadowDialog.reset();
        controller.addSelectedDayTime(hours, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : text(dialog.getWindow().getDecorView(), R.id.content);
    }

    @Test
    public void rangesMustEndAfterStartAndNotTouchAnotherOnTheSameDay() {
        String error = activity.getString(R.string.company_alert_fillOpenHoursIsError);
        // Equal start and end, and an end before the start, are both refused.
        assertEquals(error, add("Tuesday", "10:00", "10:00"));
        assertEquals(error, add("Tuesday", "14:00", "10:30"));
        assertEquals(error, add("Monday", "11:00", "13:00"));
        // 12:00-14:00 starts exactly where 09:00-12:00 ends and is still refused, so a shared
        // endpoint counts as touching; 11:00-13:00 plainly overlaps.
        assertEquals(error, add("Monday", "12:00", "14:00"));
        assertEquals(1, hours.size());

        assertNull(add("Monday", "13:00", "15:00"));
        assertNull(add("Tuesday", "09:00", "12:00"));
        assertEquals(3, hours.size());
        // Accepted ranges become new entries even for a day already present, with the day stored
        // in its three-letter form.
        assertEquals("Mon", hours.get(1).whatday);
        assertEquals("13:00-15:00", hours.get(1).bizHours.get(0));
        assertEquals("Tue", hours.get(2).whatday);
    }
}
