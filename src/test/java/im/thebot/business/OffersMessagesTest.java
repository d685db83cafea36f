/*
 * Checks the offers screen reached from a group's store list and the message screen with its
 * pull-to-refresh loading, plus how each one shows a failed request. Rows are read from the list's
 * laid-out children, and backend messages are looked up by id under the backend.state monitor.
 * Pulls are made by dispatching raw touch events to the refresh layout.
 */
package im.thebot.business;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.State;
import im.thebot.business.activity.ChainStoreActivity;
import im.thebot.business.activity.message.MessageActivity;
import im.thebot.business.activity.offers.OffersActivity;
import im.thebot.business.data.entity.DashboardEntity;
import im.thebot.business.data.entity.OfferEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OffersMessagesTest extends AppTestBase {

    /** The text of the view with this id in each row the list shows, top first. */
    private static List<String> shown(ListView list, int id) {
        // Only rows currently laid out are read, so items scrolled off screen are missing from the
        // result.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }

    @Test
    public void storeOffersOfTwoKindsShowDecodedTitlesAndPrices() {
        signIn(2000);
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), ChainStoreActivity.class)
                .putExtra("type", DashboardEntity.Types.Offers.value);
        ChainStoreActivity stores = Robolectric.buildActivity(ChainStoreActivity.class, tile).setup().get();
        // Tapping Golden Fork Marina in a store list opened with the Offers type leads to that
        // store's OffersActivity.
        assertTrue(ChainStoreTest.row(stores, "Golden Fork Marina").performClick());
        Intent next = nextStarted(stores);
        assertEquals(OffersActivity.class.getName(), next.getComponent().getClassName());

        OffersActivity offers = open(next);
        ListView list = offers.findViewById(R.id.offers_listview);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Burger for two", "10% off"), shown(list, R.id.offer_name));
        // The price label shows the offer kind rather than an amount: "2 For 1" for the first
        // offer and "% OFF" for the discount, while the amounts stay on the entities.
        assertEquals(Arrays.asList("2 For 1", "% OFF"), shown(list, R.id.offer_price));
        OfferEntity bogo = (OfferEntity) list.getAdapter().getItem(0);
        OfferEntity discount = (OfferEntity) list.getAdapter().getItem(1);
        assertEquals("90.00", bogo.getPrice());
        assertEquals("150.00", discount.getPrice());
        // The discount is held as the plain string "10", matching the "10% off" title.
        assertEquals("10", discount.getDiscount());
    }

    @Test
    public void failedOffersRequestShowsAnErrorTheUserCanClose() {
        signIn(1001);
        backend.stop();
        OffersActivity offers = Robolectric.buildActivity(OffersActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This error uses the common dialog layout, whose ids differ from the R.id.content used by
        // the other alerts.
        assertEquals(offers.getString(R.string.request_error), text(dialog.getWindow().getDecorView(), R.id.commomDialogContent));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.commomDialogSubmit).getVisibility());
        assertTrue(dialog.findViewById(R.id.commomDialogSubmit).performClick());
        assertFalse(dialog.isShowing());
    }

    private String textOf(String id) {
        synchronized (backend.state) {
            // A linear search under the monitor; an unknown id gives null.
            for (State.Msg g : backend.state.merchant(1001).messages) if (g.id.equals(id)) return g.text;
        }
        return null;
    }

    private boolean read(String id) {
        synchronized (backend.state) {
            // An unknown id falls through and reads as not read.
            for (State.Msg g : backend.state.merchant(1001).messages) if (g.id.equals(id)) return g.read;
        }
        return false;
    }

    /** A finger drag of dy pixels on the view: down, one move, up. */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        // The start y keeps every point at y 20 or more: for dy 300 the finger goes from 20 to
        // 320, and for dy -300 from 320 to 20.
        int y = dy > 0 ? 20 : 20 - dy;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, y + dy, 0));
        // Idling runs whatever the gesture posted to the main looper before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weekOfMessagesShownAndAcknowledgedThenPullsLoadNewerAndOlder() {
        signIn(1001);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.message_listview);
        // The first screen should show MSG-1001-4, -3 and -2, newest first; MSG-1001-1 is not
        // among them.
        List<String> week = Arrays.asList(textOf("MSG-1001-4"), textOf("MSG-1001-3"), textOf("MSG-1001-2"));
        waitFor(() -> shown(list, R.id.message_content).equals(week));
        // Showing messages marks them read on the backend; only -4 and -3 are waited for here.
        waitFor(() -> read("MSG-1001-4") && read("MSG-1001-3"));

        String newer;
        synchronized (backend.state) {
            newer = backend.state.addMessage(1001, "Your weekly report is ready.").id;
        }
        View layout = screen.findViewById(R.id.message_refresh_view);
        // A downward pull asks for messages newer than the top row, so the added one must appear
        // first and be marked read.
        drag(layout, 300);
        waitFor(() -> shown(list, R.id.message_content).get(0).equals("Your weekly report is ready."));
        waitFor(() -> read(newer));

        // Scrolled to the end, the list lets a pull up start.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(layout, -300);
        // The pull up adds MSG-1001-1 below the existing rows: the three first shown, plus the new
        // one, plus this one make five.
        waitFor(() -> list.getCount() == 5);
        // Scrolling to position 4 lays out the last row so its text can be read.
        list.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(textOf("MSG-1001-1"), text(list.getChildAt(list.getChildCount() - 1), R.id.message_content));
    }

    @Test
    public void failedPullsDownAndUpEndShowingFailed() {
        signIn(1001);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.message_listview);
        // The backend stops only after the first three rows have loaded, so only the pulls fail.
        waitFor(() -> list.getChildCount() == 3);
        backend.stop();

        ViewGroup layout = screen.findViewById(R.id.message_refresh_view);
        drag(layout, 300);
        // Child 1 of the refresh layout holds the pull-down status text and child 2 the pull-up
        // one; both must end at "Failed".
        waitFor(() -> "Failed".contentEquals(((TextView) layout.getChildAt(1)).getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(layout, -300);
        waitFor(() -> "Failed".contentEquals(((TextView) layout.getChildAt(2)).getText()));
    }
}
