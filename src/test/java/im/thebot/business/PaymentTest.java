/*
 * Robolectric tests that drive the bill payment screens against the in-process backend, signed in
 * as a given merchant id. Each test taps views and reads the rows that appear, and passes the next
 * started intent and each activity result between activities by hand through the shadows. It then
 * checks both the rendered text and the records in backend.state, read under a lock on that
 * object. The private helpers below press buttons of the dialog on screen, read the right-hand
 * text of two-column rows and search a view tree for a view of a given class. The rest comes from
 * the inherited helpers such as signIn, open, click, nextStarted, waitFor and text.
 */
package im.thebot.business;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import backend.State;
import com.selvevik.javaserver.immerchant.proto.EMerchantBillStatus;
import com.selvevik.javaserver.immerchant.proto.EmerchantChargeMethod;
import com.selvevik.javaserver.imtrading.proto.IUnpaidBill;
import im.thebot.business.activity.apply.BankActivity;
import im.thebot.business.activity.home.DashboardActivity;
import im.thebot.business.activity.payment.MakePaymentActivity;
import im.thebot.business.activity.payment.PaymentActivity;
import im.thebot.business.activity.payment.PaymentMethodsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends AppTestBase {

    @Test
    public void payUnpaidBillWithChosenCard() {
        signIn(1001);
        PaymentActivity payment = openPayment();
        // The content stays hidden until the unpaid bill has been loaded, so no row is read before
        // this.
        waitFor(() -> payment.findViewById(R.id.paymentContent).getVisibility() == View.VISIBLE);
        assertEquals("Saffron Grill", right(payment.findViewById(R.id.paymentName)));
        assertEquals("350.00 AED", right(payment.findViewById(R.id.paymentBalance)));
        assertFalse(right(payment.findViewById(R.id.paymentInvoiceDate)).isEmpty());
        assertFalse(right(payment.findViewById(R.id.paymentDueDate)).isEmpty());
        click(payment, R.id.paymentSubmit);
        // Tapping submit only records a start request; open(next) is what builds the next activity
        // from that intent.
        Intent next = nextStarted(payment);
        assertEquals(MakePaymentActivity.class.getName(), next.getComponent().getClassName());

        // the merchant pays by card: the primary card is shown
        MakePaymentActivity make = open(next);
        ViewGroup info = make.findViewById(R.id.paymentInfoContainer);
        // A single child means only the card row is shown for the card payment method.
        waitFor(() -> info.getChildCount() == 1);
        assertEquals("**** **** **** 4242", right(info.getChildAt(0)));

        // the card row picks another card in BankActivity
        assertTrue(info.getChildAt(0).performClick());
        Intent pick = nextStarted(make);
        assertEquals(BankActivity.class.getName(), pick.getComponent().getClassName());
        BankActivity bank = open(pick);
        ListView cards = bank.findViewById(R.id.listview);
        waitFor(() -> cards.getAdapter().getCount() == 3);
        // Position 1 is the second of the three cards; its item click opens a dialog, and that
        // dialog's item is pressed to pick the card.
        assertTrue(cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_camera).performClick());
        // The pick ends with result code 1; it is handed back to the payment screen with the same
        // request intent, as the framework would.
        waitFor(() -> shadowOf(bank).getResultCode() == 1);
        shadowOf(make).receiveResult(pick, 1, shadowOf(bank).getResultIntent());
        // The row now shows the card that the backend knows as card id 2, as the charge asserted
        // below confirms.
        assertEquals("**** **** **** 4444", right(info.getChildAt(0)));

        click(make, R.id.makePaymentSubmit);
        // The first dialog asks to confirm the payment; the thanks message appears in the next
        // one.
        press(R.id.commomDialogSubmit);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && make.getString(R.string.payment_thanks).equals(dialogText(R.id.commomDialogContent)));
        State.Merchant me = backend.state.merchant(1001);
        // The backend changes this state on its own thread, so reads lock the same object.
        synchronized (backend.state) {
            State.Bill bill = me.bill("INV-1001-0003");
            assertEquals(2, bill.status);
            // Charges are appended, so the last one is the charge this payment just made.
            State.Charge charge = me.charges.get(me.charges.size() - 1);
            assertEquals("INV-1001-0003", charge.billId);
            assertEquals(2, charge.cardId);
            assertEquals(350.0, charge.amount, 0);
        }
        // Closing the thanks dialog goes on to the dashboard.
        press(R.id.commomDialogSubmit);
        assertEquals(DashboardActivity.class.getName(), nextStarted(make).getComponent().getClassName());
    }

    @Test
    public void bankTransferSubmitPutsBillInChecking() {
        signIn(1001);
        MakePaymentActivity make = openMakePayment();
        ViewGroup info = make.findViewById(R.id.paymentInfoContainer);
        waitFor(() -> info.getChildCount() == 1);

        click(make, R.id.makePaymentMethod);
        Intent pick = nextStarted(make);
        assertEquals(PaymentMethodsActivity.class.getName(), pick.getComponent().getClassName());
        PaymentMethodsActivity methods = open(pick);
        RecyclerView list = find(methods.findViewById(R.id.baseActivityContainer), RecyclerView.class);
        // Rows are laid out asynchronously; position 2 is the bank transfer row.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        TextView bankTransfer = (TextView) list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Bank Transfer", bankTransfer.getText().toString());
        assertTrue(bankTransfer.performClick());
        // Tapping a method finishes the picker at once, with result code 0 and the chosen method
        // in its data.
        assertTrue(methods.isFinishing());
        shadowOf(make).receiveResult(pick, 0, shadowOf(methods).getResultIntent());

        // More than one row means the bank details of the chosen method have loaded.
        waitFor(() -> info.getChildCount() > 1);
        assertEquals("Bank Transfer", right(make.findViewById(R.id.makePaymentMethod)));
        assertTrue(rowsText(info).contains("Emirates Commerce Bank"));
        assertTrue(rowsText(info).contains("AE070331234567890123456"));
        click(make, R.id.makePaymentSubmit);
        // In this dialog the button with the cancel id carries the "yes" label, so pressing it
        // confirms the submit.
        assertEquals(make.getString(R.string.yes), press(R.id.commomDialogCancel));
        // Once the submit is recorded, the button is disabled and its label changes.
        waitFor(() -> !make.findViewById(R.id.makePaymentSubmit).isEnabled());
        assertEquals(make.getString(R.string.make_payment_check_submit_done), text(make.getWindow().getDecorView(), R.id.makePaymentSubmit));
        synchronized (backend.state) {
            State.Bill bill = backend.state.merchant(1001).bill("INV-1001-0003");
            // The bill moves to status 1 with pay method 2, and no charge is made.
            assertEquals(1, bill.status);
            assertEquals(2, bill.payMethod);
        }
    }

    @Test
    public void checkingBillGoesStraightToItsDoneState() {
        // Merchant 2000's bill is already in checking, so the bill screen moves straight on to the
        // payment screen.
        signIn(2000);
        PaymentActivity payment = openPayment();
        // it moves on 1.5 s after the bill arrives
        waitFor(() -> {
            // The move is posted with a delay, so the main looper is advanced in 100 ms steps
            // until the start request appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(payment).peekNextStartedActivity() != null;
        });
        Intent next = nextStarted(payment);
        assertEquals(MakePaymentActivity.class.getName(), next.getComponent().getClassName());
        MakePaymentActivity make = open(next);
        waitFor(() -> ((ViewGroup) make.findViewById(R.id.paymentInfoContainer)).getChildCount() > 1);
        assertEquals("Bank Transfer", right(make.findViewById(R.id.makePaymentMethod)));
        // A bill in checking can't be submitted again or change its method.
        assertFalse(make.findViewById(R.id.makePaymentSubmit).isEnabled());
        assertFalse(make.findViewById(R.id.makePaymentMethod).isEnabled());
    }

    @Test
    public void pickerBackKeepsMethodAndTappedRowStaysHighlighted() {
        signIn(1001);
        MakePaymentActivity make = openMakePayment();
        waitFor(() -> ((ViewGroup) make.findViewById(R.id.paymentInfoContainer)).getChildCount() == 1);

        // back from the picker returns no data: the card method stays chosen
        click(make, R.id.makePaymentMethod);
        Intent pick = nextStarted(make);
        // The "select" extra carries the method currently chosen; -1 means the extra is missing.
        int card = pick.getIntExtra("select", -1);
        // Null data is what a back press returns; the chosen method must stay as it was.
        shadowOf(make).receiveResult(pick, 0, null);
        click(make, R.id.makePaymentMethod);
        pick = nextStarted(make);
        assertEquals(card, pick.getIntExtra("select", -1));

        // rows bound again after a tap highlight the tapped row only
        PaymentMethodsActivity methods = open(pick);
        RecyclerView list = find(methods.findViewById(R.id.baseActivityContainer), RecyclerView.class);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.performClick());
        RecyclerView.Adapter adapter = list.getAdapter();
        // Rebinding positions 0 and 2 makes the adapter compute their colours again after the tap.
        for (int i : new int[]{0, 2}) adapter.bindViewHolder(list.findViewHolderForAdapterPosition(i), i);
        // The untapped row goes back to black and only the tapped row keeps the status colour.
        assertEquals(Color.BLACK, ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getCurrentTextColor());
        assertEquals(methods.getResources().getColor(R.color.status_color),
                ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getCurrentTextColor());
    }

    @Test
    public void failedLoadOfChosenMethodShowsError() {
        signIn(2000);
        // The bill is built here instead of fetched: it is in checking with bank transfer, so the
        // screen loads that method's details as soon as it opens.
        IUnpaidBill bill = new IUnpaidBill.Builder().billId("INV-2000-0007").amount(1200.0).currency("AED")
                .status(EMerchantBillStatus.EMerchantBillStatus_CHECKING.getValue())
                .payMethod(EmerchantChargeMethod.EmerchantChargeMethod_BANKTRANSFER.getValue()).payMethodName("Bank Transfer").build();
        // With the backend stopped, that load fails and the error dialog must show.
        backend.stop();
        MakePaymentActivity make = open(new Intent(RuntimeEnvironment.getApplication(), MakePaymentActivity.class).putExtra("bill", bill));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && make.getString(R.string.request_error).equals(dialogText(R.id.content)));
    }

    @Test
    public void noUnpaidBillShowsHintWithNextMonth() {
        // Merchant 1002 has no unpaid bill.
        signIn(1002);
        PaymentActivity payment = openPayment();
        waitFor(() -> payment.findViewById(R.id.paymentHint).getVisibility() == View.VISIBLE);
        // Calendar.add rolls the year over, so from a day in December the hint must name January
        // of the next year.
        Calendar next = Calendar.getInstance(Locale.US);
        next.add(Calendar.MONTH, 1);
        // The month is formatted in the US locale, e.g. "Jan" rather than a localized name.
        String month = new SimpleDateFormat("MMM yyyy", Locale.US).format(next.getTime());
        assertTrue(text(payment.getWindow().getDecorView(), R.id.paymentHint).contains(month));
        assertEquals(View.GONE, payment.findViewById(R.id.paymentContent).getVisibility());
    }

    private PaymentActivity openPayment() {
        return open(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class));
    }

    /** Opens the bill and goes on to pay it. */
    private MakePaymentActivity openMakePayment() {
        // The bill must be shown before submit, because submit works on the loaded bill.
        PaymentActivity payment = openPayment();
        waitFor(() -> payment.findViewById(R.id.paymentContent).getVisibility() == View.VISIBLE);
        click(payment, R.id.paymentSubmit);
        return open(nextStarted(payment));
    }

    /** Presses a button of the CommonDialog on screen and gives its label. */
    private static String press(int button) {
        // Waits until the latest dialog is showing and holds the button, because the dialog may
        // still be opening when this is called.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(button) != null);
        TextView view = ShadowDialog.getLatestDialog().findViewById(button);
        assertTrue(view.isShown());
        assertTrue(view.performClick());
        // Idling the main looper runs whatever the click posted before the label is read and
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return view.getText().toString();
    }

    private static String dialogText(int id) {
        // Returns null when the latest dialog has no such view, so the equals checks in the
        // callers stay false and keep waiting.
        TextView view = ShadowDialog.getLatestDialog().findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The right-hand text of a DoubleTextView or DoubleDescriptionView row. */
    private static String right(View row) {
        // Rows are either of the two widget kinds, so both right-hand ids are tried; if neither is
        // present this throws a NullPointerException.
        TextView t = row.findViewById(R.id.doubleTextRightView);
        if (t == null) t = row.findViewById(R.id.doubleDescRightView);
        return t.getText().toString();
    }

    private static String rowsText(ViewGroup rows) {
        StringBuilder all = new StringBuilder();
        // A newline follows each row's text, so a contains check matches text that sits within any
        // single row.
        for (int i = 0; i < rows.getChildCount(); i++) all.append(right(rows.getChildAt(i))).append('\n');
        return all.toString();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and pre-order: the root itself counts, the first match in child order wins,
        // and null means there is no such view in the tree.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
