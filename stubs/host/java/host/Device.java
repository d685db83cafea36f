/*
 * The Android host for the README's start command: Robolectric plays the device. It starts the
 * backend stand-in in-process (unless -Dbackend.url names a running one), stores a seeded
 * merchant's profile when -Dmerchant=<mid> is given, launches the app's launcher activity and
 * prints each screen it reaches (activity, visible texts, an open dialog). Commands on standard
 * input act as the user: "tap <id or text>", "type <id> <text>", "back", "wait <seconds>", "quit".
 * Shown pictures print as "picture <width>x<height>". A tap reaches the nearest clickable view, as a
 * touch does; a finished screen's result goes to the one below; the user has allowed the camera and
 * storage, and the camera app takes a plain photo.
 */
package host;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import backend.BackendServer;
import im.thebot.business.activity.animation.SplashActivity;
import im.thebot.business.base.App;
import im.thebot.business.util.network.response.UserProfile;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Device {
    private final Deque<Activity> stack = new ArrayDeque<>();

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        stack.push(Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get());
        settle(3);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            String[] cmd = line.trim().split(" ", 3);
            Activity top = stack.peek();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
            String what = cmd[0].equals("tap") ? line.trim().substring(3).trim() : cmd.length > 1 ? cmd[1] : "";
            View target = find(root, what);
            if (target == null) target = find(top.getWindow().getDecorView(), what);
            while (cmd[0].equals("tap") && target != null && !target.isClickable()
                    && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
                target = (View) target.getParent();
            }
            if (cmd[0].equals("tap") && target != null && target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
            } else if (cmd[0].equals("tap") && target != null) target.performClick();
            else if (cmd[0].equals("type") && target instanceof EditText) ((EditText) target).setText(cmd.length > 2 ? cmd[2] : "");
            else if (cmd[0].equals("back")) top.onBackPressed();
            else if (!cmd[0].equals("wait")) System.out.println("? " + line);
            settle(cmd[0].equals("wait") && cmd.length > 1 ? Integer.parseInt(cmd[1]) : 1);
        }
        if (backend != null) backend.stop();
    }

    /** Lets requests and timers run, follows the screens the app starts, then prints the top one. */
    private void settle(int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Activity top = stack.peek();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
                try (OutputStream out = top.getContentResolver().openOutputStream(next.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                    Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                shadowOf(top).receiveResult(next, Activity.RESULT_OK, null);
            } else if (next != null && next.getComponent() != null) {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) stack.clear();
                try {
                    stack.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get());
                } catch (RuntimeException | ClassNotFoundException e) {
                    System.out.println("could not open " + next.getComponent().getClassName() + ": " + e);
                }
            }
            while (stack.size() > 1 && stack.peek().isFinishing()) {
                Activity done = stack.pop();
                try {
                    shadowOf(stack.peek()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                }
            }
        } while (System.currentTimeMillis() < end);
        Activity top = stack.peek();
        System.out.println("== " + top.getClass().getSimpleName());
        print(top.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || view instanceof EditText)) {
            System.out.println("  [" + name(view) + "] " + ((TextView) view).getText());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap picture = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            System.out.println("  [" + name(view) + "] picture " + picture.getWidth() + "x" + picture.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View find(View view, String id) {
        if (view.getVisibility() == View.VISIBLE && (id.equals(name(view))
                || view instanceof TextView && id.equals(((TextView) view).getText().toString()))) return view;
        if (view instanceof ViewGroup) {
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
