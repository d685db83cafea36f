/*
 * Robolectric tests that drive the card-binding screens against the backend. Each test signs in as
 * a merchant, opens screens from the intents the previous screen started, types card details and
 * taps buttons. It then checks the dialogs shown, the next started intent and the merchant's
 * record in backend.state. Card screens are built through openCardScreen or added by hand to
 * cardScreens, so the @After method destroys them. Every read or write of backend.state here holds
 * its lock, including inside the lambdas passed to waitFor.
 */
package im.thebot.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.stripe.android.PaymentConfiguration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backend.State;
import im.thebot.business.activity.apply.BankActivity;
import im.thebot.business.activity.home.DashboardActivity;
import im.thebot.business.activity.pay.ApplyBindCardActivity;
import im.thebot.business.activity.pay.BindActivity;
import im.thebot.business.activity.pay.BindCardActivity;
import im.thebot.business.activity.pay.BindSucceedActivity;
import im.thebot.business.activity.pay.CompanyBindActivity;
import im.thebot.business.util.CustomProgressDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardTest extends AppTestBase {
    /** The card screens subscribe to EventBus; they are destroyed after each test so none hears the next test's tokens. */
    private final List<ActivityController<?>> cardScreens = new ArrayList<>();

    @After
    public void destroyCardScreens() {
        // Destroys every controller still listed; a test that destroys a screen itself removes it
        // from the list first, so no controller is destroyed twice.
        for (ActivityController<?> c : cardScreens) c.destroy();
    }

    @Test
    public void bindCardAtSignUpThenWaitUntilActive() {
        // Merchant 1005's record is read back later through backend.state.merchant(1005).
        signIn(1005);
        BindActivity bind = open(new Intent(RuntimeEnvironment.getApplication(), BindActivity.class));
        click(bind, R.id.bind_card);
        // openCardScreen first asserts that the started intent targets ApplyBindCardActivity, so
        // wrong navigation fails here and not at a later lookup.
        Activity add = openCardScreen(nextStarted(bind), ApplyBindCardActivity.class);

        // an incomplete card shows the card error and sends nothing
        typeCard(add, "4242424242424242", "");
        // The empty CVC leaves the card incomplete, so the expected result is the
        // payment_card_error dialog and no saved card.
        click(add, R.id.save_card);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(add.getString(R.string.payment_card_error), text(error.getWindow().getDecorView(), android.R.id.message));
        error.dismiss();

        typeCard(add, "4242424242424242", "123");
        click(add, R.id.save_card);
        // Waiting for a dialog that contains dia_again tells the success dialog apart from the
        // dismissed error dialog, which has no such view.
        Dialog done = waitForDialog(R.id.dia_again);
        assertEquals(add.getString(R.string.payment_alert_addCardSucc), text(done.getWindow().getDecorView(), R.id.content));
        State.Merchant me = backend.state.merchant(1005);
        synchronized (backend.state) {
            assertEquals(1, me.cards.size());
            assertTrue(me.cards.get(0).primary);
            // the backend asks the card service what the token stands for
            assertEquals("Visa", me.cards.get(0).brand);
            assertEquals("4242", me.cards.get(0).num);
        }
        assertTrue(done.findViewById(R.id.dia_again).performClick());
        Intent next = nextStarted(add);
        assertEquals(BindSucceedActivity.class.getName(), next.getComponent().getClassName());

        BindSucceedActivity wait = open(next);
        assertEquals(wait.getString(R.string.apply_checkingText), text(wait.getWindow().getDecorView(), R.id.content));
        // Blocks until the merchant's cardBindStatus flag is true, read under the state lock.
        waitFor(() -> {
            synchronized (backend.state) {
                return me.cardBindStatus;
            }
        });
        // still under review: pulling only refreshes
        ViewGroup refresh = wait.findViewById(R.id.refresh_view);
        // The refresh header is child 1 of refresh_view; "Done" there means the pull finished
        // while the merchant status was not yet 1, so no screen may start.
        pull(refresh);
        waitFor(() -> "Done".contentEquals(((TextView) refresh.getChildAt(1)).getText()));
        assertNull(shadowOf(wait).getNextStartedActivity());
        // Runs main-looper tasks posted with up to one second of delay before the next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        synchronized (backend.state) {
            // Status 1 is what the next pull must see to open DashboardActivity and finish the
            // wait screen.
            me.status = 1;
        }
        pull(refresh);
        assertEquals(DashboardActivity.class.getName(), nextStarted(wait).getComponent().getClassName());
        assertTrue(wait.isFinishing());
    }

    @Test
    public void failedPullsDownAndUpOnBindWaitScreenEndShowingFailed() {
        signIn(1005);
        // Built directly instead of through openCardScreen, so it is added to cardScreens by hand.
        ActivityController<BindSucceedActivity> controller = Robolectric.buildActivity(BindSucceedActivity.class).setup();
        cardScreens.add(controller);
        // The backend is stopped before any pull, so both the pull down and the pull up fail.
        backend.stop();
        ViewGroup refresh = controller.get().findViewById(R.id.refresh_view);
        pull(refresh);
        // Failure on a pull down shows in child 1 (header); failure on a pull up shows in child 2
        // (footer).
        waitFor(() -> "Failed".contentEquals(((TextView) refresh.getChildAt(1)).getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullUp(refresh);
        waitFor(() -> "Failed".contentEquals(((TextView) refresh.getChildAt(2)).getText()));
    }

    @Test
    public void payWithCheckSkipsCardBinding() {
        signIn(1005);
        BindActivity bind = open(new Intent(RuntimeEnvironment.getApplication(), BindActivity.class));
        // Paying by check must go straight to the dashboard with chargeMethod 1 and no card
        // stored.
        click(bind, R.id.pay_with_check);
        assertEquals(DashboardActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
        synchronized (backend.state) {
            assertEquals(1, backend.state.merchant(1005).chargeMethod);
            assertTrue(backend.state.merchant(1005).cards.isEmpty());
        }
    }

    @Test
    public void addSecondCardMakeItPrimaryUnbindFirst() throws InterruptedException {
        signIn(2000);
        State.Merchant me = backend.state.merchant(2000);
        BankActivity bank = open(new Intent(RuntimeEnvironment.getApplication(), BankActivity.class));
        ListView cards = bank.findViewById(R.id.listview);
        // Merchant 2000 starts with one card, which must show the primary marker.
        waitFor(() -> rows(cards) == 1);
        assertEquals(View.VISIBLE, row(cards, 0).findViewById(R.id.card_primary).getVisibility());

        // The footer is the last item of the wrapping adapter; tapping it leads to
        // CompanyBindActivity.
        footer(cards).performClick();
        CompanyBindActivity company = open(nextStarted(bank));
        click(company, R.id.bind_card);
        Activity add = openCardScreen(nextStarted(company), BindCardActivity.class);
        // Card 5555555555554444 is what the list later shows as MasterCard "**** 4444".
        typeCard(add, "5555555555554444", "321");
        click(add, R.id.save_card_button);
        // Tapping cancel in the dialog after saving must lead back to BankActivity.
        assertTrue(waitForDialog(R.id.cancel).findViewById(R.id.cancel).performClick());
        Intent back = nextStarted(add);
        assertEquals(BankActivity.class.getName(), back.getComponent().getClassName());

        BankActivity cardList = open(back);
        ListView list = cardList.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 2);
        // References to both cards are taken under the lock and compared after the primary switch
        // and the unbind.
        State.Card first, second;
        synchronized (backend.state) {
            first = me.cards.get(0);
            second = me.cards.get(1);
        }
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.card_primary).getVisibility());

        // y is the vertical centre of the second row, taken before the list reloads. For example,
        // top 120 and bottom 240 give 180.
        int y = (list.getChildAt(1).getTop() + list.getChildAt(1).getBottom()) / 2;
        tapCard(list, 1);
        // The camera item of the card menu makes the tapped card primary, as the later assertions
        // check.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_camera).performClick());
        // Polls up to 500 times, 10 ms apart (about five seconds), until the backend marks the
        // second card primary.
        for (int i = 0; i < 500 && !primary(second); i++) Thread.sleep(10);
        // The tap at y happens while this thread holds the lock on backend.state, so backend code
        // that locks the state waits until the block ends.
        synchronized (backend.state) {
            // while the reload waits for the stand-in, a finger taps where the second card was
            waitFor(() -> shadowOf(cardList).getResultCode() == 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            touch(list, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // After the lock is released, the result code must still be 1 and the reloaded list must
        // show the primary marker on row 1.
        waitFor(() -> shadowOf(cardList).getResultCode() == 1 && rows(list) == 2
                && row(list, 1).findViewById(R.id.card_primary).getVisibility() == View.VISIBLE);
        // The result intent names the new primary card; the -1 default makes a missing cardId
        // fail.
        Intent result = shadowOf(cardList).getResultIntent();
        assertEquals(second.id, result.getLongExtra("cardId", -1));
        assertEquals(second.num, result.getStringExtra("cardValue"));
        synchronized (backend.state) {
            assertTrue(second.primary);
            assertFalse(first.primary);
        }

        tapCard(list, 0);
        // The Photo item of the card menu unbinds the tapped first card, leaving one row and one
        // stored card.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_Photo).performClick());
        waitFor(() -> rows(list) == 1);
        synchronized (backend.state) {
            assertEquals(1, me.cards.size());
            assertEquals(second.id, me.cards.get(0).id);
        }
        assertEquals("MasterCard", text(row(list, 0), R.id.card_brand));
        assertEquals("**** 4444", text(row(list, 0), R.id.card_num));
    }

    @Test
    public void leavingWhileCardIsBoundShowsNoDialog() throws InterruptedException {
        signIn(1005);
        // The screen is opened from a fresh intent, not from a previous screen; openCardScreen
        // still checks the class.
        Activity add = openCardScreen(new Intent(RuntimeEnvironment.getApplication(), ApplyBindCardActivity.class), ApplyBindCardActivity.class);
        typeCard(add, "4242424242424242", "123");
        assertTrue(add.findViewById(R.id.save_card).performClick());
        // the token arrives and the bind request leaves; the screen is closed before the answer
        while (!(ShadowDialog.getLatestDialog() instanceof CustomProgressDialog)) shadowOf(Looper.getMainLooper()).runOneTask();
        // Removes and destroys this screen's controller, so @After does not destroy it again.
        cardScreens.remove(cardScreens.size() - 1).destroy();
        // Gives the answer a second of real time to arrive, then lets the main looper handle it.
        // The latest dialog must not be the success dialog.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.dia_again));
    }

    @Test
    public void failedCardRequestsShowError() {
        signIn(2000);
        PaymentConfiguration.init(null); // as in a fresh process: the screen's key request has finished below
        // openCardScreen waits for the publishable key to be non-null, so the screen's own key
        // request must have filled it.
        Activity add = openCardScreen(new Intent(RuntimeEnvironment.getApplication(), BindCardActivity.class), BindCardActivity.class);
        // Stopping the backend after the key has arrived makes only the card request fail.
        backend.stop();
        typeCard(add, "5555555555554444", "321");
        click(add, R.id.save_card_button);
        assertRequestError(add);
        // the key request fails
        for (Class<? extends Activity> cls : Arrays.asList(ApplyBindCardActivity.class, BindCardActivity.class)) {
            // Each screen is built with the backend already stopped, so its key request fails and
            // shows request_error.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup();
            cardScreens.add(screen);
            assertRequestError(screen.get());
        }
    }

    /** Waits for the request error dialog and closes it. */
    private static void assertRequestError(Activity screen) {
        // Any showing dialog with a content view matches, so the error text is checked separately.
        Dialog error = waitForDialog(R.id.content);
        assertEquals(screen.getString(R.string.request_error), text(error.getWindow().getDecorView(), R.id.content));
        error.dismiss();
    }

    private <T extends Activity> T openCardScreen(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        cardScreens.add(controller);
        // the screen asks the backend for Stripe's publishable key
        waitFor(() -> PaymentConfiguration.getInstance().getPublishableKey() != null);
        return controller.get();
    }

    /** Types number, next year's December and the CVC into the card widget. */
    private static void typeCard(Activity screen, String number, String cvc) {
        // Children 0, 1 and 2 of the card widget are taken as the number, expiry and CVC fields.
        ViewGroup widget = screen.findViewById(R.id.card_input_widget);
        // Next year keeps the expiry in the future; year % 100 gives the two-digit year after
        // "12/".
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        ((EditText) widget.getChildAt(0)).setText(number);
        ((EditText) widget.getChildAt(1)).setText("12/" + (year % 100));
        ((EditText) widget.getChildAt(2)).setText(cvc);
    }

    private static Dialog waitForDialog(int id) {
        // Checking for the view id as well keeps an older dialog that is still showing from
        // matching.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void pull(View view) {
        // Down at y 10, move to y 600, up at y 600, 10 ms apart with a shared down time: a
        // 590-pixel downward drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    private static void pullUp(View view) {
        // The mirror of pull: a 590-pixel upward drag from y 600 to y 10.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private boolean primary(State.Card card) {
        // Locks the state, so the polling loop sees each change the backend makes to the card.
        synchronized (backend.state) {
            return card.primary;
        }
    }

    private static void touch(View view, int y) {
        long t = SystemClock.uptimeMillis();
        // Tap at the horizontal centre of the view and the given y, with no move between down and
        // up.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, view.getWidth() / 2, y, 0));
    }

    private static int rows(ListView list) {
        // Unwraps the HeaderViewListAdapter, so the footer is not counted. The cast fails if the
        // list has no header or footer.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row from the adapter with no convertView, so it reflects current data
        // even before layout.
        return list.getAdapter().getView(position, null, list);
    }

    private static View footer(ListView list) {
        // The footer is the last position of the wrapping adapter.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    private static void tapCard(ListView list, int position) {
        // performItemClick returns true only when a listener handled the tap; then the test waits
        // for the card menu dialog.
        assertTrue(list.performItemClick(row(list, position), position, position));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_camera) != null);
    }
}
