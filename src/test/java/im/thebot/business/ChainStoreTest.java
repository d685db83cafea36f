/*
 * Tests of ChainStoreActivity, the list of a group's stores that dashboard tiles of types Company,
 * Analytics, Pin and Support open. Each test signs in as merchant 2000 through chainStores, waits
 * for a row by its text and taps it. It then checks the started intent, mainly its subMid extra.
 * The Pin and Support tests also open the next screen and compare it with backend.state or the
 * chat visitor info.
 */
package im.thebot.business;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import im.thebot.business.activity.ChainStoreActivity;
import im.thebot.business.activity.analytics.PerformanceActivity;
import im.thebot.business.activity.apply.CompanyProfileActivity;
import im.thebot.business.activity.pin.PinActivity;
import im.thebot.business.data.entity.DashboardEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ChainStoreTest extends AppTestBase {

    /** The group's chain store list as its dashboard tile of this type opens it. */
    private ChainStoreActivity chainStores(Intent intent) {
        // Signs in before the screen is built, so the screen's first load is for the group.
        signIn(2000);
        return Robolectric.buildActivity(ChainStoreActivity.class, intent).setup().get();
    }

    private static Intent tile(DashboardEntity.Types type) {
        // The tile type travels as the "type" extra holding the enum's value.
        return new Intent(RuntimeEnvironment.getApplication(), ChainStoreActivity.class).putExtra("type", type.value);
    }

    /** Waits for the list row showing the text and returns it. */
    static View row(ChainStoreActivity screen, String name) {
        // The store list is taken as the first child of baseActivityContainer.
        ViewGroup list = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.baseActivityContainer)).getChildAt(0);
        // A one-element array lets the lambda hand back the match, because locals captured by a
        // lambda must be effectively final.
        View[] found = new View[1];
        waitFor(() -> {
            ArrayList<View> views = new ArrayList<>();
            // findViewsWithText matches text that contains the name, ignoring case. The loop stops
            // at the first child holding a match.
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                list.getChildAt(i).findViewsWithText(views, name, View.FIND_VIEWS_WITH_TEXT);
                if (!views.isEmpty()) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void groupStoresListedAndTapOpensThatStoresCompany() {
        ChainStoreActivity screen = chainStores(tile(DashboardEntity.Types.Company));
        // Waiting for Downtown first makes sure the list has loaded before Marina is tapped.
        row(screen, "Golden Fork Downtown");
        assertTrue(row(screen, "Golden Fork Marina").performClick());

        Intent next = nextStarted(screen);
        assertEquals(CompanyProfileActivity.class.getName(), next.getComponent().getClassName());
        // Marina is store 2001 and is expected to open with empty notes.
        assertEquals(2001L, next.getLongExtra("subMid", 0));
        assertEquals("", next.getStringExtra("notes"));
    }

    @Test
    public void analyticsAllStoresRowOpensPerformanceOfWholeGroup() {
        ChainStoreActivity screen = chainStores(tile(DashboardEntity.Types.Analytics)
                .putExtra("analyticsType", DashboardEntity.Types.Redemption.value));
        row(screen, "Golden Fork Marina");
        // The "All stores" row passes subMid 0 for the whole group; the -1 default makes a missing
        // extra fail.
        assertTrue(row(screen, "All stores").performClick());

        Intent next = nextStarted(screen);
        assertEquals(PerformanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0L, next.getLongExtra("subMid", -1));
    }

    @Test
    public void storePinShownAndRefreshedToANewOne() {
        ChainStoreActivity screen = chainStores(tile(DashboardEntity.Types.Pin));
        assertTrue(row(screen, "Golden Fork Downtown").performClick());
        Intent next = nextStarted(screen);
        // Downtown is store 2002, whose pin the test reads from the backend.
        assertEquals(2002L, next.getLongExtra("subMid", 0));

        PinActivity pin = open(next);
        String old;
        synchronized (backend.state) {
            // The old pin is read under the lock, then compared with the screen until it is shown.
            old = backend.state.merchant(2002).pin;
        }
        waitFor(() -> old.equals(shownPin(pin)));

        // pin_btn must replace the pin: the screen changes, matches the backend's new pin and
        // differs from the old one.
        click(pin, R.id.pin_btn);
        waitFor(() -> !old.equals(shownPin(pin)));
        synchronized (backend.state) {
            assertEquals(backend.state.merchant(2002).pin, shownPin(pin));
            assertNotEquals(old, backend.state.merchant(2002).pin);
        }
    }

    private static String shownPin(PinActivity pin) {
        View root = pin.getWindow().getDecorView();
        // The pin is shown one digit per view, so the four texts are joined in order.
        return text(root, R.id.pin_text1) + text(root, R.id.pin_text2) + text(root, R.id.pin_text3) + text(root, R.id.pin_text4);
    }

    @Test
    public void supportChatOpensForTappedStoreWithItsPhoneAsPhoneNumber() {
        ChainStoreActivity screen = chainStores(tile(DashboardEntity.Types.Support));
        assertTrue(row(screen, "Golden Fork Marina").performClick());

        Intent next = nextStarted(screen);
        assertEquals(ZopimChatActivity.class.getName(), next.getComponent().getClassName());
        ZopimChatActivity chat = open(next);
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        VisitorInfo visitor = ZopimChat.getVisitorInfo();
        // The store's phone must go in as the visitor's phone number, not as the name. The first
        // chat text starts with the name, a newline and the phone.
        assertEquals("971502000001", visitor.getPhoneNumber());
        assertNotEquals("971502000001", visitor.getName());
        assertTrue(((TextView) root.getChildAt(0)).getText().toString().startsWith(visitor.getName() + "\n971502000001"));
    }
}
