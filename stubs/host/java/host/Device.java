/*
 * The Android host for the README's start command: Robolectric plays the device. It starts the
 * backend stand-in in-process (unless -Dbackend.url names a running one), stores a seeded
 * merchant's profile when -Dmerchant=<mid> is given, launches the app's launcher activity and
 * prints each screen it reaches (activity, visible texts and named pictures, an open dialog).
 * Commands on standard input act as the user: "tap <id or text>", "type <id> <text>",
 * "pull <id> down|up", "date <year> <month> <day>" (turns an open date picker), "back",
 * "wait <seconds>", "quit". As a device, it hands a closed screen's result to the screen that
 * started it, pauses, stops and destroys screens, allows the permissions that the manifest
 * declares, acts as the camera app (a blank photo written where the screen asks), shows the page
 * a web view was given (fetched by the host) and the address of each download it is handed.
 */
package host;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import im.thebot.business.activity.animation.SplashActivity;
import im.thebot.business.base.App;
import im.thebot.business.util.network.response.UserProfile;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Device {
    private final Deque<Screen> stack = new ArrayDeque<>();
    private final Set<PermissionsRequest> answered = new HashSet<>();
    private final Set<Object> shown = new HashSet<>();

    /** An open activity, the one that started it and the request it was started with. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity starter;
        final IntentForResult request;

        Screen(ActivityController<? extends Activity> controller, Activity starter, IntentForResult request) {
            this.controller = controller;
            this.starter = starter;
            this.request = request;
        }

        Activity activity() {
            return controller.get();
        }
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Device.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        BackendServer backend = null;
        if (System.getProperty("backend.url") == null) {
            backend = BackendServer.start(Integer.getInteger("backend.port", 0));
            System.setProperty("backend.url", backend.url());
            System.out.println("backend stand-in at " + backend.url());
        }
        String mid = System.getProperty("merchant");
        if (mid != null && backend != null) {
            App.Companion.updateUserProfile(new Gson().fromJson(
                    backend.profile(backend.state.merchant(Long.parseLong(mid)), ""), UserProfile.class));
        }
        stack.push(new Screen(Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup(), null, null));
        settle(3);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            String[] cmd = line.trim().split(" ", 3);
            Activity top = stack.peek().activity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
            String what = cmd[0].equals("tap") ? line.trim().substring(3).trim() : cmd.length > 1 ? cmd[1] : "";
            View target = find(root, what);
            if (target == null) target = find(top.getWindow().getDecorView(), what);
            if (cmd[0].equals("type") && target == null && cmd.length > 2 && cmd[2].contains(" ")) {
                // a field named by a two-word hint ("Card number")
                cmd = new String[] {"type", what + " " + cmd[2].split(" ", 2)[0], cmd[2].split(" ", 2)[1]};
                target = find(root, cmd[1]);
            }
            // A finger on a text lands on the clickable view drawn on top there; a named view is touched
            // on the nearest clickable view holding it, or on a list's row.
            if (cmd[0].equals("tap") && target != null && !what.equals(name(target))) {
                int[] at = new int[2];
                target.getLocationInWindow(at);
                View hit = hit(target.getRootView(), at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2, target);
                if (hit != null) target = hit;
            }
            while (cmd[0].equals("tap") && target != null && !target.isClickable() && !(target.getParent() instanceof AdapterView)
                    && target.getParent() instanceof View) target = (View) target.getParent();
            if (cmd[0].equals("tap") && target != null && !target.isClickable() && target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
            } else if (cmd[0].equals("tap") && target != null) {
                if (target.isEnabled()) target.performClick();
            } else if (cmd[0].equals("type") && target instanceof EditText) ((EditText) target).setText(cmd.length > 2 ? cmd[2] : "");
            else if (cmd[0].equals("pull") && target != null) drag(top, target, line.trim().endsWith(" up") ? -1 : 1);
            else if (cmd[0].equals("date") && dialog instanceof DatePickerDialog && dialog.isShowing()) {
                String[] day = line.trim().split("\\s+");
                ((DatePickerDialog) dialog).getDatePicker().updateDate(
                        Integer.parseInt(day[1]), Integer.parseInt(day[2]) - 1, Integer.parseInt(day[3]));
            }
            else if (cmd[0].equals("back")) {
                for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                    if (dialog != null && dialog.isShowing()) dialog.dispatchKeyEvent(key);
                    else top.dispatchKeyEvent(key);
                }
            }
            else if (!cmd[0].equals("wait")) System.out.println("? " + line);
            settle(cmd[0].equals("wait") && cmd.length > 1 ? Integer.parseInt(cmd[1]) : 1);
        }
        if (backend != null) backend.stop();
    }

    /**
     * Lets requests and timers run, follows the screens the app starts and closes, answers
     * permission requests, then prints the top one.
     */
    private void settle(int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Activity top = stack.peek().activity();
            IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (Screen screen : stack) screen.activity().finish();
                }
                Screen covered = stack.peek();
                try {
                    Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
                    covered.controller.pause();
                    stack.push(new Screen(Robolectric.buildActivity(type, next.intent).setup(), top, next));
                    covered.controller.stop();
                } catch (RuntimeException | ClassNotFoundException e) {
                    System.out.println("could not open " + next.intent.getComponent().getClassName() + ": " + e);
                }
            } else if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction())) {
                takePhoto(top, next);
            }
            close();
            allow(stack.peek().activity());
            DownloadManager downloads = (DownloadManager) top.getSystemService(Context.DOWNLOAD_SERVICE);
            for (long id = 0; id <= shadowOf(downloads).getRequestCount(); id++) {
                DownloadManager.Request request = shadowOf(downloads).getRequest(id);
                if (request != null && shown.add(request)) System.out.println("download " + shadowOf(request).getUri());
            }
        } while (System.currentTimeMillis() < end);
        Activity top = stack.peek().activity();
        titles(top.getWindow().getDecorView());
        System.out.println("== " + top.getClass().getSimpleName());
        print(top.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Destroys the finished screens as a device does: the screen below comes back, getting the
     * result of each screen its activity started for one.
     */
    private void close() {
        Screen top = stack.peek();
        List<Screen> finished = new ArrayList<>();
        for (Iterator<Screen> it = stack.iterator(); it.hasNext() && stack.size() > 1; ) {
            Screen screen = it.next();
            if (screen.activity().isFinishing()) {
                it.remove();
                finished.add(screen);
            }
        }
        if (finished.isEmpty()) return;
        if (finished.contains(top)) top.controller.pause();
        Screen shown = stack.peek();
        if (shown != top) shown.controller.restart();
        for (Screen screen : finished) {
            if (screen.request != null && screen.request.requestCode >= 0 && stack.stream().anyMatch(s -> s.activity() == screen.starter)) {
                shadowOf(screen.starter).receiveResult(screen.request.intent,
                        shadowOf(screen.activity()).getResultCode(), shadowOf(screen.activity()).getResultIntent());
            }
        }
        if (shown != top) shown.controller.resume();
        for (Screen screen : finished) (screen == top ? screen.controller.stop() : screen.controller).destroy();
    }

    /** Answers a new permission request as a user tapping Allow: what the manifest declares is granted. */
    private void allow(Activity activity) throws PackageManager.NameNotFoundException {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !answered.add(request)) return;
        List<String> declared = Arrays.asList(activity.getPackageManager().getPackageInfo(
                activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (declared.contains(request.requestedPermissions[i])) {
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions[i]);
                System.out.println("allowed " + request.requestedPermissions[i]);
            }
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The camera app: writes a blank photo where the screen asks and returns RESULT_OK. */
    private static void takePhoto(Activity starter, IntentForResult request) {
        int result = Activity.RESULT_OK;
        try (OutputStream out = starter.getContentResolver().openOutputStream(
                (Uri) request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            System.out.println("camera: " + e);
            result = Activity.RESULT_CANCELED;
        }
        shadowOf(starter).receiveResult(request.intent, result, null);
    }

    /** A finger put on the middle of the view and drawn half its height down (1) or up (-1). */
    private static void drag(Activity activity, View view, int direction) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + 10 * i, action, at[0] + view.getWidth() / 2f,
                    at[1] + view.getHeight() / 2f + direction * view.getHeight() * Math.min(i, 10) / 20f, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Hands a web view's page title to its chrome client once, as a device does on loading the page. */
    private void titles(View view) {
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            WebChromeClient chrome = shadowOf((WebView) view).getWebChromeClient();
            if (chrome == null || !shown.add(Arrays.asList(view, url))) return;
            Matcher title = Pattern.compile("(?is)<title>(.*?)</title>").matcher(page(url));
            if (title.find()) chrome.onReceivedTitle((WebView) view, title.group(1));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) titles(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The page an address serves, as the host fetches it. */
    private static String page(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "(the page could not be loaded: " + e + ")";
        }
    }

    /** The view a finger at (x, y) in the window reaches: the last drawn clickable view there, or a list's row. */
    private static View hit(View view, int x, int y, View target) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        boolean holds = false;
        for (Object v = target; v instanceof View && !holds; v = ((View) v).getParent()) holds = v == view;
        if (view.getVisibility() != View.VISIBLE || !holds
                && (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight())) return null;
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = hit(((ViewGroup) view).getChildAt(i), x, y, target);
            if (found != null) return found;
        }
        return view.isClickable() || view.getParent() instanceof AdapterView ? view : null;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            System.out.println("  [" + name(view) + "] " + url);
            System.out.println("    " + page(url).replaceAll("(?is)<(script|style|title)\\b.*?</\\1>", " ")
                    .replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        } else if (view instanceof TextView && (((TextView) view).getText().length() > 0 || view instanceof EditText)) {
            System.out.println("  [" + name(view) + "] " + ((TextView) view).getText());
        } else if (view instanceof ImageView && !name(view).isEmpty() && ((ImageView) view).getDrawable() != null) {
            System.out.println("  [" + name(view) + "] (picture)");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View find(View view, String id) {
        if (view.getVisibility() == View.VISIBLE && (id.equals(name(view))
                || view instanceof TextView && id.equals(((TextView) view).getText().toString())
                || view instanceof EditText && id.equals(String.valueOf(((EditText) view).getHint())))) return view;
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String name(View view) {
        try {
            return view.getId() <= 0 ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
