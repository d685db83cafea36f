/*
 * Covers the partner application path: filling and validating PartnerActivity, waiting on
 * BePartnerActivity for the review, activating through InvitationCodeActivity, and logging out to
 * the guide. The backend's merchant status is changed under the backend.state monitor to move a
 * merchant along. The wait screen picks up the change either when it opens or on a pull-to-refresh
 * made from raw touch events. In each test that builds it through a controller, it is paused,
 * stopped and destroyed before the test ends.
 */
package im.thebot.business;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.State;
import im.thebot.business.activity.InvitationCodeActivity;
import im.thebot.business.activity.afterLogin.BePartnerActivity;
import im.thebot.business.activity.afterLogin.BePartnerActivity1;
import im.thebot.business.activity.afterLogin.PartnerActivity;
import im.thebot.business.activity.animation.StarActivity;
import im.thebot.business.activity.home.DashboardActivity;
import im.thebot.business.base.App;
import im.thebot.business.util.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PartnerTest extends AppTestBase {

    private static void fill(PartnerActivity partner, String name, String person, String phone, String email) {
        ((EditText) partner.findViewById(R.id.restaurant_name_edit)).setText(name);
        ((EditText) partner.findViewById(R.id.name_edit)).setText(person);
        ((EditText) partner.findViewById(R.id.phone_number_edit)).setText(phone);
        ((EditText) partner.findViewById(R.id.email_edit)).setText(email);
    }

    /** Drags the view's content down past the refresh header and lets go. */
    private static void pullDown(View view) {
        // All events share one timestamp; the finger moves from y 10 to 310 in fifteen 20-pixel
        // steps, 300 pixels in all.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 310; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 310, 0));
    }

    @Test
    public void applyWaitForCheckingThenActivateOpensDashboard() {
        signIn(1002);
        PartnerActivity partner = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        fill(partner, "Olive Tree Cafe", "Nadia Khoury", "501000002", "nadia@olivetree.ae");
        click(partner, R.id.partner_submit);
        Intent wait = nextStarted(partner);
        assertEquals(BePartnerActivity.class.getName(), wait.getComponent().getClassName());
        // The submit stores the application on the backend with the entered contact name and
        // email.
        State.Application application = backend.state.merchant(1002).application;
        assertEquals("Nadia Khoury", application.contactName);
        assertEquals("nadia@olivetree.ae", application.email);

        ActivityController<BePartnerActivity> controller = Robolectric.buildActivity(BePartnerActivity.class, wait).setup();
        BePartnerActivity bePartner = controller.get();
        View root = bePartner.getWindow().getDecorView();
        // The wait screen shows the reference id the backend gave the application.
        waitFor(() -> application.referenceId.equals(text(root, R.id.referenceId)));
        assertNull(shadowOf(bePartner).getNextStartedActivity()); // still under review

        synchronized (backend.state) {
            backend.state.merchant(1002).status = 5; // USERCHECKING: approved, waiting for activation
        }
        // With status 5 on the backend, the pull's check leads to InvitationCodeActivity and
        // finishes the wait screen.
        pullDown(bePartner.findViewById(R.id.refresh_view));
        Intent activation = nextStarted(bePartner);
        assertEquals(InvitationCodeActivity.class.getName(), activation.getComponent().getClassName());
        assertTrue(bePartner.isFinishing());
        controller.pause().stop().destroy();

        InvitationCodeActivity invitation = open(activation);
        // The greeting uses the restaurant name entered in the application.
        assertEquals("Hello Olive Tree Cafe, your partner application is approved. Tap Activate to activate your account.",
                text(invitation.getWindow().getDecorView(), R.id.invitationDesc));
        click(invitation, R.id.invitationSubmit);
        Intent dashboard = nextStarted(invitation);
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // Activating sets the backend status to 1 and opens the dashboard.
        assertEquals(1, backend.state.merchant(1002).status);
    }

    @Test
    public void failedPullOnWaitScreenEndsShowingFailed() {
        signIn(1004);
        ActivityController<BePartnerActivity> controller = Robolectric.buildActivity(BePartnerActivity.class).setup();
        // The wait screen for 1004 first shows its reference id BP-1004-0, so the initial load has
        // succeeded before the backend stops.
        waitFor(() -> "BP-1004-0".equals(text(controller.get().getWindow().getDecorView(), R.id.referenceId)));
        backend.stop();
        ViewGroup refresh = controller.get().findViewById(R.id.refresh_view);
        pullDown(refresh);
        // Child 1 of the refresh layout is the text that must read "Failed" once the pull's
        // request fails.
        waitFor(() -> "Failed".contentEquals(((TextView) refresh.getChildAt(1)).getText()));
        controller.pause().stop().destroy();
    }

    @Test
    public void waitScreenPollMovesOnWhenMerchantIsActive() {
        signIn(1003);
        synchronized (backend.state) {
            // With status 1 set before the screen opens, its own first check starts the dashboard
            // with no pull.
            backend.state.merchant(1003).status = 1;
        }
        ActivityController<BePartnerActivity> controller = Robolectric.buildActivity(BePartnerActivity.class).setup();
        Intent next = nextStarted(controller.get());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void invalidFieldShowsItsMessageAndSendsNothing() {
        signIn(1002);
        PartnerActivity partner = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        fill(partner, "Olive Tree Cafe", "Nadia Khoury", "050-100002", "nadia.olivetree.ae");
        click(partner, R.id.partner_submit);
        // Both the email and the phone are invalid here, yet the email's message is the one shown.
        assertEquals("Invalid email address.", dialogText());

        ((EditText) partner.findViewById(R.id.email_edit)).setText("nadia@olivetree.ae");
        click(partner, R.id.partner_submit);
        assertEquals("Please enter a valid phone number.", dialogText());
        // After the second refusal nothing has started and the backend holds no application, so
        // neither submit sent anything.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(partner).getNextStartedActivity());
        assertNull(backend.state.merchant(1002).application);
    }

    @Test
    public void logoutClearsProfileAndOpensGuide() {
        signIn(1005);
        InvitationCodeActivity invitation = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        click(invitation, R.id.titlebarFirstViewLeft);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The left title item asks for confirmation, and the dialog's right button confirms the
        // logout.
        assertTrue(dialog.findViewById(R.id.right).performClick());

        Intent guide = shadowOf(invitation).getNextStartedActivity();
        assertEquals(StarActivity.class.getName(), guide.getComponent().getClassName());
        // CLEAR_TASK on the guide intent drops the earlier screens from the task.
        assertTrue((guide.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(App.Companion.getUserProfile());
        assertEquals("", PreferencesUtils.INSTANCE.getPreferenceString(invitation, "user_profile", ""));
        assertTrue(invitation.isFinishing());
    }

    private static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content);
    }

    @Test
    public void leftTitleOfPartnerScreenOpensConfirmDialog() {
        // There is no signIn here, so the screen opens without a profile.
        BePartnerActivity1 screen = Robolectric.buildActivity(BePartnerActivity1.class).setup().get();
        View left = screen.findViewById(R.id.title_text);
        assertTrue(left.isShown());
        // Clicking the title text must show the confirm dialog.
        left.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
