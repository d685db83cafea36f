/*
 * Starts the app through SplashActivity with different stored profiles and backend answers, and
 * checks which screen follows, which dialog appears and whether the stored profile survives. Most
 * tests advance the main looper three seconds so the splash's delayed navigation runs, then read
 * the intent it started. Backend data is changed under the backend.state monitor before the splash
 * is built.
 */
package im.thebot.business;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import im.thebot.business.activity.InvitationCodeActivity;
import im.thebot.business.activity.afterLogin.BePartnerActivity;
import im.thebot.business.activity.afterLogin.PartnerActivity;
import im.thebot.business.activity.animation.SplashActivity;
import im.thebot.business.activity.animation.StarActivity;
import im.thebot.business.activity.home.DashboardActivity;
import im.thebot.business.activity.user.AuthActivity;
import im.thebot.business.base.App;
import im.thebot.business.util.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    @Test
    public void withoutProfileSplashShowsGuide() {
        // There is no signIn here, so the splash starts without a profile.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = nextStarted(splash);
        assertEquals(StarActivity.class.getName(), next.getComponent().getClassName());

        StarActivity guide = open(next);
        // The guide's carousel has been filled with at least one page.
        assertTrue(((ViewGroup) guide.findViewById(R.id.cycleView)).getChildCount() > 0);
        assertEquals("Sign up", text(guide.getWindow().getDecorView(), R.id.signup));
        click(guide, R.id.login_btnn);
        Intent auth = shadowOf(guide).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
    }

    @Test
    public void activeMerchantOpensDashboardWithFreshProfile() {
        signIn(1001);
        synchronized (backend.state) {
            // Renaming the merchant on the backend after sign-in shows that the launch replaces
            // the stored profile with the backend's copy.
            backend.state.merchant(1001).name = "Saffron Grill Marina";
        }
        assertEquals(DashboardActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("Saffron Grill Marina", App.Companion.getUserProfile().getName());
    }

    @Test
    public void inactiveAndCheckingMerchantsAreRoutedByApplication() {
        synchronized (backend.state) {
            backend.state.merchant(2001).status = 0;
        }
        // 2001 is a group's store: inactive, it waits for approval whatever its application.
        long[] mids = {1002, 1003, 1004, 1005, 2001};
        Class<?>[] screens = {PartnerActivity.class, BePartnerActivity.class, InvitationCodeActivity.class,
                InvitationCodeActivity.class, BePartnerActivity.class};
        // mids and screens are parallel arrays, so the i-th merchant must be routed to the i-th
        // screen. For example, 1003 goes to BePartnerActivity, while 1004 and 1005 go to
        // InvitationCodeActivity.
        for (int i = 0; i < mids.length; i++) {
            signIn(mids[i]);
            assertEquals(screens[i].getName(), launch().getComponent().getClassName());
        }
    }

    @Test
    public void rejectedSessionClearsProfileThenLogin() {
        signIn(1001);
        synchronized (backend.state) {
            // A token the backend no longer holds makes the splash's session request come back
            // rejected.
            backend.state.merchant(1001).token = "signed-in-elsewhere";
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = waitForDialog();
        assertEquals(splash.getString(R.string.login_alert_userBeLogout), text(dialog.getWindow().getDecorView(), R.id.content));
        assertTrue(dialog.findViewById(R.id.submit).performClick());
        // The start to login is read only after the clock has moved three seconds past the
        // confirmation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(AuthActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertNull(App.Companion.getUserProfile());
        // The profile is cleared both in memory and in the "user_profile" preference, which now
        // reads as the empty default.
        assertEquals("", PreferencesUtils.INSTANCE.getPreferenceString(splash, "user_profile", ""));
    }

    @Test
    public void otherFailuresShowRequestErrorThenLoginKeepingProfile() {
        signIn(1001);
        // Any failure other than a rejected session shows the generic request error. The profile
        // stays, so 1001 is still the stored merchant afterwards.
        backend.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = waitForDialog();
        assertEquals(splash.getString(R.string.request_error), text(dialog.getWindow().getDecorView(), R.id.content));
        assertTrue(dialog.findViewById(R.id.submit).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(AuthActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals(1001L, (long) App.Companion.getUserProfile().getMid());
    }

    @Test
    public void withoutNetworkSplashSaysSoAndStays() {
        signIn(1001);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash shows no_network and starts nothing, even three
        // seconds later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = waitForDialog();
        assertEquals(splash.getString(R.string.no_network), text(dialog.getWindow().getDecorView(), R.id.content));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void rejectedSessionOnLaterScreenLogsOutToGuide() {
        signIn(1005);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // 1005 is routed to InvitationCodeActivity, as in the routing test above.
        InvitationCodeActivity screen = open(nextStarted(splash.get()));
        // the finished splash is destroyed after the next screen is up
        splash.destroy();
        synchronized (backend.state) {
            backend.state.merchant(1005).token = "signed-in-elsewhere";
        }
        // The submit sends a request that meets the changed token, so the rejection comes from
        // this screen and not from the splash.
        click(screen, R.id.invitationSubmit);
        Dialog dialog = waitForDialog();
        assertEquals(screen.getString(R.string.login_alert_userBeLogout), text(dialog.getWindow().getDecorView(), R.id.content));
        assertTrue(dialog.findViewById(R.id.submit).performClick());
        // The guide is read from the application's shadow, so a start made through the application
        // context is seen as well.
        Intent next = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(StarActivity.class.getName(), next.getComponent().getClassName());
        assertNull(App.Companion.getUserProfile());
    }

    /** Launches the app with the stored profile and returns the screen the splash opens. */
    private Intent launch() {
        // Each call builds a fresh splash, so the routing follows whatever profile signIn stored
        // last.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return nextStarted(splash);
    }

    private static Dialog waitForDialog() {
        // The content view check makes the wait end only on a dialog that has R.id.content, not on
        // any other showing dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        return ShadowDialog.getLatestDialog();
    }
}
