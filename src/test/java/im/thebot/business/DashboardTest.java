/*
 * Drives DashboardActivity and the screens it opens against the backend, checking the tiles and
 * where each leads for a single merchant (1001) and a group (2000), the unread-message entry, and
 * the version check that may open an update screen on start. Backend data is changed and read
 * under the backend.state monitor. Some tests swap RxJava's IO scheduler for a trampoline so every
 * reply is in by the time the main looper is idle, and those global hooks are undone after each
 * test.
 */
package im.thebot.business;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import im.thebot.business.activity.ChainStoreActivity;
import im.thebot.business.activity.analytics.AnalyticsActivity;
import im.thebot.business.activity.analytics.PerformanceActivity;
import im.thebot.business.activity.animation.SplashActivity;
import im.thebot.business.activity.apply.CompanyProfileActivity;
import im.thebot.business.activity.download.ForceUpdateActivity;
import im.thebot.business.activity.download.VersionExpiredActivity;
import im.thebot.business.activity.home.DashboardActivity;
import im.thebot.business.activity.message.MessageActivity;
import im.thebot.business.activity.support.BrowserActivity;
import im.thebot.business.data.entity.DashboardEntity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTestBase {

    /**
     * RxJavaPlugins handlers are static, so an IO scheduler or error handler set by one test would
     * otherwise still apply in the next one.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /**
     * Names come from the grid's adapter in adapter order, not from laid-out child views, so the
     * list holds every tile.
     */
    private static List<String> tiles(DashboardActivity dashboard) {
        ListAdapter adapter = ((GridView) dashboard.findViewById(R.id.dashboardGrid)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(((DashboardEntity) adapter.getItem(i)).getName());
        return names;
    }

    /** Taps the tile and returns the screen it opens. */
    private static Intent tap(DashboardActivity dashboard, String name) {
        GridView grid = dashboard.findViewById(R.id.dashboardGrid);
        // The adapter position doubles as the child index, which holds while the grid shows from
        // its first item, as it does right after setup.
        int position = tiles(dashboard).indexOf(name);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // getNextStartedActivity removes the intent it returns, so each tap sees only the start
        // its own click made.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private void setVersions(String lowest, String latest) {
        // Held on the same monitor the tests use for every read and write of backend.state, so
        // readers of the config see both versions change together.
        synchronized (backend.state) {
            backend.state.config.lowestVersion = lowest;
            backend.state.config.latestVersion = latest;
        }
    }

    /** The address of the one download handed to the system. */
    private static String downloaded(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request must have been queued; none, or a second one, fails the test before
        // the address is read.
        assertEquals(1, shadowOf(manager).getRequestCount());
        return shadowOf(shadowOf(manager).getRequest(0)).getUri().toString();
    }

    @Test
    public void tilesForSingleOperationMerchantAndForGroup() {
        signIn(1001);
        DashboardActivity single = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Both merchants get the same seven tiles in the same order; what differs is where
        // Analytics and Company lead.
        assertEquals(Arrays.asList("Company", "Payment", "Pin", "Analytics", "Statement", "Offers", "Support"), tiles(single));
        Intent analytics = tap(single, "Analytics");
        assertEquals(PerformanceActivity.class.getName(), analytics.getComponent().getClassName());
        // The single merchant's Analytics goes to PerformanceActivity and passes the tile's type
        // value as the "type" extra, with -1 marking it absent.
        assertEquals(DashboardEntity.Types.Analytics.value, analytics.getIntExtra("type", -1));
        assertEquals(CompanyProfileActivity.class.getName(), tap(single, "Company").getComponent().getClassName());
        // 1001 has two unread messages; the title bar entry counts them and opens the list
        waitFor(() -> "Messages (2)".equals(text(single.getWindow().getDecorView(), R.id.dashboardMessages)));
        single.findViewById(R.id.dashboardMessages).performClick();
        // The earlier taps already took their intents off the queue, so this is the start made by
        // the messages click.
        assertEquals(MessageActivity.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());

        signIn(2000);
        DashboardActivity group = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(Arrays.asList("Company", "Payment", "Pin", "Analytics", "Statement", "Offers", "Support"), tiles(group));
        Intent company = tap(group, "Company");
        // For the group, Company opens the store list carrying the Company type, and Analytics
        // opens AnalyticsActivity instead of PerformanceActivity.
        assertEquals(ChainStoreActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(DashboardEntity.Types.Company.value, company.getIntExtra("type", -1));
        assertEquals(AnalyticsActivity.class.getName(), tap(group, "Analytics").getComponent().getClassName());
    }

    @Test
    public void versionBelowLowestForcesUpdate() {
        // With lowest and latest both at 1.2.0, the dashboard is expected to open
        // ForceUpdateActivity and finish itself.
        setVersions("1.2.0", "1.2.0");
        signIn(1001);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Intent next = nextStarted(dashboard);
        assertEquals(ForceUpdateActivity.class.getName(), next.getComponent().getClassName());

        // the user can't go back to the dashboard under the forced update
        assertTrue(dashboard.isFinishing());
        ForceUpdateActivity force = open(next);
        click(force, R.id.download);
        // The download click hands a single request to DownloadManager, and its address is the
        // backend's download path.
        assertEquals(backend.url() + "download/merchant-1.1.8.apk", downloaded(force));
    }

    @Test
    public void versionBelowLatestOffersUpdateWithSkip() {
        // Lowest 1.0.0 with latest 1.2.0 leads to VersionExpiredActivity, which offers the same
        // download plus a skip on the title's right side.
        setVersions("1.0.0", "1.2.0");
        signIn(1001);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Intent next = nextStarted(dashboard);
        assertEquals(VersionExpiredActivity.class.getName(), next.getComponent().getClassName());

        VersionExpiredActivity expired = open(next);
        click(expired, R.id.download);
        assertEquals(backend.url() + "download/merchant-1.1.8.apk", downloaded(expired));
        click(expired, R.id.title_right);
        SplashActivity splash = open(shadowOf(expired).getNextStartedActivity());
        // Advancing the main looper three seconds runs the splash's delayed step, after which it
        // has started its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the launch leads on to a dashboard that checks no more in this start of the app
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        DashboardActivity next2 = open(nextStarted(splash));
        // This dashboard's requests ran on the calling thread, so a single idle delivers every
        // reply before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Messages (2)", text(next2.getWindow().getDecorView(), R.id.dashboardMessages));
        assertNull(shadowOf(next2).getNextStartedActivity());
    }

    @Test
    public void leavingMessagesWithBackRefreshesUnreadCount() {
        signIn(1001);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> "Messages (2)".equals(text(dashboard.getWindow().getDecorView(), R.id.dashboardMessages)));
        dashboard.findViewById(R.id.dashboardMessages).performClick();
        Intent messages = shadowOf(dashboard).getNextStartedActivity();
        open(messages);
        waitFor(() -> {
            synchronized (backend.state) {
                return backend.state.merchant(1001).messages.stream().allMatch(m -> m.read);
            }
        });
        shadowOf(dashboard).receiveResult(messages, Activity.RESULT_CANCELED, null);
        waitFor(() -> "Messages".equals(text(dashboard.getWindow().getDecorView(), R.id.dashboardMessages)));
    }

    @Test
    public void currentVersionOpensNothing() {
        // requests run on the calling thread, so every reply is in once the main looper is idle
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        signIn(1001);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Messages (2)", text(dashboard.getWindow().getDecorView(), R.id.dashboardMessages));
        // With the versions the backend starts with, no screen is started.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void failedUpdateCheckLeavesDashboardAsItIs() {
        List<Throwable> unhandled = new ArrayList<>();
        // Errors that no subscriber handles reach this handler, so collecting them shows whether
        // the failed check was handled by the dashboard itself.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        signIn(1001);
        // Stopping the backend after sign-in makes the dashboard's requests fail.
        backend.stop();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty list means no error escaped to the global handler; the null start means no
        // update screen opened.
        assertEquals(new ArrayList<Throwable>(), unhandled);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    /**
     * Reads the whole response body as UTF-8, and the stream is closed even if the read throws.
     */
    private static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void groupAnalyticsEntriesReachStoresAndAdvertisementPage() throws IOException {
        signIn(2000);
        // Opened directly with the Analytics type, as the group's Analytics tile sends it.
        AnalyticsActivity analytics = open(new Intent(RuntimeEnvironment.getApplication(), AnalyticsActivity.class)
                .putExtra("type", DashboardEntity.Types.Analytics.value));
        click(analytics, R.id.ll_redemption_item);
        Intent stores = shadowOf(analytics).getNextStartedActivity();
        assertEquals(ChainStoreActivity.class.getName(), stores.getComponent().getClassName());
        // The redemption entry opens the store list with the Redemption type in the
        // "analyticsType" extra, not in "type".
        assertEquals(DashboardEntity.Types.Redemption.value, stores.getIntExtra("analyticsType", -1));

        click(analytics, R.id.ll_advertisement_item);
        Intent page = shadowOf(analytics).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The expected address carries mid, biztoken, app and landing query parameters for
        // merchant 2000.
        String url = backend.url() + "moblogin?mid=2000&biztoken=t2000-goldenfork&app=adplatform&landing=analytics_advertisement";
        assertEquals(url, page.getStringExtra("url"));
        BrowserActivity browser = open(page);
        assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
        // without a branch the page sums the group's stores
        int views = 0, redemptions = 0;
        synchronized (backend.state) {
            // 2000, 2001 and 2002 are the group's stores; views adds up their visits and
            // redemptions adds up their tradings.
            for (long mid : new long[]{2000, 2001, 2002}) {
                views += backend.state.merchant(mid).visits();
                redemptions += backend.state.merchant(mid).tradings.size();
            }
        }
        // A positive count keeps the text check below from passing on an empty sum.
        assertTrue(redemptions > 0);
        // The page is fetched over HTTP from the backend and must show both sums in this exact
        // phrasing.
        assertTrue(get(url).contains(": " + views + " page views, " + redemptions + " redemptions."));
    }
}
