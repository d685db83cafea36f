/*
 * Signs up and logs in through AuthActivity against the in-process backend, reading the SMS code
 * from the backend's recorded codes. The flag extra picks the mode: the tests expect 0 to show
 * Sign Up and 1 to show Log In, and the terms link to carry the flag. Each successful code
 * submission is followed to the next activity started, and its class shows where the account was
 * routed. Failures are read from the latest dialog's content view.
 */
package im.thebot.business;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.State;
import im.thebot.business.activity.InvitationCodeActivity;
import im.thebot.business.activity.afterLogin.BePartnerActivity;
import im.thebot.business.activity.afterLogin.PartnerActivity;
import im.thebot.business.activity.home.DashboardActivity;
import im.thebot.business.activity.user.AuthActivity;
import im.thebot.business.activity.user.WebviewActivity;
import im.thebot.business.base.App;
import im.thebot.business.util.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthTest extends AppTestBase {

    @Test
    public void newPhoneSignsUpAndReachesPartnerForm() {
        AuthActivity auth = open(0);
        assertEquals("Sign Up", text(auth.getWindow().getDecorView(), R.id.btn_submit));
        String code = sendCode(auth, "509876543");
        // Once a code is sent, the passcode button is expected to show only digits.
        assertTrue(text(auth.getWindow().getDecorView(), R.id.btn_send_passcode).matches("\\d+"));

        Intent next = submit(auth, code);
        assertEquals(PartnerActivity.class.getName(), next.getComponent().getClassName());
        State.Merchant created;
        synchronized (backend.state) {
            // The backend keys phones by the 971 prefix plus the nine typed digits.
            created = backend.state.byPhone("971509876543");
        }
        assertEquals(created.mid, App.Companion.getUserProfile().getMid());
        // The saved profile string must contain the new merchant's token, so sign-up also persists
        // the session.
        assertTrue(PreferencesUtils.INSTANCE.getPreferenceString(auth, "user_profile", "").contains(created.token));
    }

    @Test
    public void termsLinkOpensTheTermsOfItsMode() {
        for (int flag = 0; flag <= 1; flag++) {
            AuthActivity auth = open(flag);
            click(auth, R.id.link);
            // The intent is checked first; opening it then shows which URL the web page loads.
            Intent terms = shadowOf(auth).getNextStartedActivity();
            assertEquals(String.valueOf(flag), terms.getStringExtra("status"));
            WebView page = AppTestBase.<WebviewActivity>open(terms).findViewById(R.id.webview);
            assertEquals(backend.url() + "terms?type=" + flag, shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void knownActiveMerchantLogsInToDashboard() {
        AuthActivity auth = open(1);
        assertEquals("Log In", text(auth.getWindow().getDecorView(), R.id.btn_submit));
        Intent next = submit(auth, sendCode(auth, "501000001"));
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // Seeded phone 501000001 is expected to get the token t1001-saffron.
        assertEquals("t1001-saffron", App.Companion.getUserProfile().getToken());
    }

    @Test
    public void loggedInMerchantsAreRoutedByStatusAndApplication() {
        AuthActivity auth = open(1);
        Intent waiting = submit(auth, sendCode(auth, "501000003"));
        assertEquals(BePartnerActivity.class.getName(), waiting.getComponent().getClassName());
        // A fresh AuthActivity for the second phone, so nothing from the first one carries over.
        AuthActivity again = open(1);
        Intent checking = submit(again, sendCode(again, "501000005"));
        assertEquals(InvitationCodeActivity.class.getName(), checking.getComponent().getClassName());
    }

    @Test
    public void wrongCodeShowsItsMessage() {
        AuthActivity auth = open(1);
        String code = sendCode(auth, "501000001");
        ((EditText) auth.findViewById(R.id.edt_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(auth, R.id.btn_submit);
        assertEquals(auth.getString(R.string.login_alert_verificationError), dialogText());
        // A rejected code leaves no profile stored and starts nothing.
        assertNull(App.Companion.getUserProfile());
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void phoneOfWrongLengthShowsItsMessageAndSendsNothing() {
        AuthActivity auth = open(0);
        ((EditText) auth.findViewById(R.id.edt_phone)).setText("50100000");
        click(auth, R.id.btn_send_passcode);
        assertEquals(auth.getString(R.string.login_phoneNumberError), dialogText());
        synchronized (backend.state) {
            // No code was recorded, so no send reached the backend.
            assertTrue(backend.state.codes.isEmpty());
        }
    }

    private static AuthActivity open(int flag) {
        Intent intent = new Intent(App.Companion.getContext(), AuthActivity.class).putExtra("flag", flag);
        return Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
    }

    /** Types the phone, taps Send Passcode and returns the code the stand-in sent by SMS. */
    private String sendCode(AuthActivity auth, String phone) {
        ((EditText) auth.findViewById(R.id.edt_phone)).setText(phone);
        click(auth, R.id.btn_send_passcode);
        // Waits until the button is disabled and shows digits; only then is the code read.
        waitFor(() -> !auth.findViewById(R.id.btn_send_passcode).isEnabled()
                && text(auth.getWindow().getDecorView(), R.id.btn_send_passcode).matches("\\d+"));
        synchronized (backend.state) {
            // The code is looked up by the full number with the 971 prefix.
            return backend.state.codes.get("971" + phone).code;
        }
    }

    private static Intent submit(AuthActivity auth, String code) {
        ((EditText) auth.findViewById(R.id.edt_code)).setText(code);
        click(auth, R.id.btn_submit);
        // Moves the main looper's clock on three seconds, so messages posted with up to that delay
        // run before the wait for the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return nextStarted(auth);
    }

    private static String dialogText() {
        // Waits for a showing dialog that has a view with the id content, whose text is then
        // returned.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return text(dialog.getWindow().getDecorView(), R.id.content);
    }
}
