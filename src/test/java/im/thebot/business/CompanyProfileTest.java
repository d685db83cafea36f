/*
 * Tests of CompanyProfileActivity and the screens it starts: photo picker, photo preview, address
 * editor, map and notes editor. The tests edit fields, save, and check both the update request
 * stored as pendingUpdate on the merchant in backend.state and what the screen shows when
 * reopened. Each sub-screen is opened from the intent the profile (or address editor) started. Its
 * result is handed back with receiveResult before the parent is checked. The @Before method clears
 * the profile kept in the companion, so each test starts with a fresh fetch.
 */
package im.thebot.business;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.selvevik.javaserver.immerchant.proto.ApplyUpdateMerchantRequest;
import com.selvevik.javaserver.immerchant.proto.IBizHoursPB;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import im.thebot.business.activity.apply.CompanyProfileActivity;
import im.thebot.business.activity.apply.image.ImagePreviewDelActivity;
import im.thebot.business.activity.company.CompanyAddressActivity;
import im.thebot.business.activity.company.DescriptionActivity;
import im.thebot.business.activity.company.MapActivity;
import im.thebot.business.wheelview.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompanyProfileTest extends AppTestBase {

    /** The screen shows the profile it fetched last at once; a fresh process has none. */
    @Before
    public void forgetFetchedProfile() {
        CompanyProfileActivity.Companion.setMerchantInfo(null);
    }

    @Test
    public void editedNameHourAndPhotoAreSentAndShownOnNextLoad() throws IOException {
        signIn(1001);
        CompanyProfileActivity profile = open(fromDashboard());
        // Waits for the fetched name before reading the address and hours, which come from the
        // same load.
        waitFor(() -> text(profile, R.id.edt_name).equals("Saffron Grill"));
        assertEquals("Sky Tower, 201, Al Barsha Road, Al Barsha Area, Dubai, United Arab Emirates", text(profile, R.id.Country));
        // Hours show one row per day and range, so Sunday's split shift gives two rows.
        assertEquals(Arrays.asList("Sun 09:00-15:00", "Sun 18:00-23:00", "Mon 09:00-23:00", "Fri 13:00-23:30"), hourRows(profile));

        // The add cell is the last child of the photo grid.
        choosePhoto(profile, () -> addCell(profile).performClick());
        // The wait for one image keeps the save from starting before the upload has finished.
        waitFor(() -> profile.getImgs().size() == 1);
        ((EditText) profile.findViewById(R.id.edt_name)).setText("Saffron Grill House");
        // Day 2 with hours 10 and 12 is expected to be sent as "Tue" with "10:00-12:00".
        addHour(profile, 2, 10, 12);
        click(profile, R.id.button);
        confirmUpdated(profile);

        synchronized (backend.state) {
            ApplyUpdateMerchantRequest sent = backend.state.merchant(1001).pendingUpdate;
            assertEquals("Saffron Grill House", sent.name);
            assertTrue(sent.bizhours.contains(new IBizHoursPB("Tue", Arrays.asList("10:00-12:00"))));
            assertEquals(1, sent.pictures.size());
            // Uploaded pictures are sent as addresses under backend.filesUrl(), not as local
            // paths.
            assertTrue(sent.pictures.get(0).startsWith(backend.filesUrl()));
        }
        // Reopening fetches the profile again, so the new name and hour must come back from the
        // backend.
        CompanyProfileActivity again = open(fromDashboard());
        waitFor(() -> text(again, R.id.edt_name).equals("Saffron Grill House"));
        assertTrue(hourRows(again).contains("Tue 10:00-12:00"));
    }

    /** On reopening, Glide fetches the kept picture from the stand-in's https address. */
    @Test
    public void photoLeftAfterPreviewIsSentAndShownOnReopening() throws IOException {
        signIn(1001);
        CompanyProfileActivity profile = open(fromDashboard());
        waitFor(() -> text(profile, R.id.edt_name).equals("Saffron Grill"));
        // Adds two photos one after the other, waiting for each upload. uploaded is a copy of n
        // because the lambda needs an effectively final value.
        for (int n = 1; n <= 2; n++) {
            choosePhoto(profile, () -> addCell(profile).performClick());
            int uploaded = n;
            waitFor(() -> profile.getImgs().size() == uploaded);
        }
        // The second photo is the one that survives deleting the first in the preview, so it must
        // be the only picture sent.
        String kept = profile.getImgs().get(1);
        deleteFirstPhotosInPreview(profile, 1);
        click(profile, R.id.button);
        confirmUpdated(profile);
        synchronized (backend.state) {
            assertEquals(Arrays.asList(kept), backend.state.merchant(1001).pendingUpdate.pictures);
        }

        CompanyProfileActivity again = open(fromDashboard());
        RecyclerView photos = again.findViewById(R.id.recyclerView);
        // Two children means the kept photo plus the add cell; a non-null drawable means the photo
        // was loaded.
        waitFor(() -> photos.getChildCount() == 2 && ((ImageView) photos.getChildAt(0).findViewById(R.id.iv_img)).getDrawable() != null);
    }

    @Test
    public void storeWithoutMapPointPicksOneAndSavesItsAddress() {
        synchronized (backend.state) {
            // Store 2001 gets a picture first, so the save is not stopped by the missing-photo
            // check.
            backend.state.merchant(2001).pictures.add(backend.filesUrl() + "front.jpg");
        }
        signIn(2001);
        CompanyProfileActivity profile = open(fromDashboard());
        waitFor(() -> text(profile, R.id.edt_name).equals("Golden Fork Marina"));
        click(profile, R.id.address_linear);
        Intent addressIntent = nextStarted(profile);
        CompanyAddressActivity address = open(addressIntent);
        click(address, R.id.map);
        Intent mapIntent = nextStarted(address);
        MapActivity map = open(mapIntent);
        ((EditText) map.findViewById(R.id.map_lat)).setText("25.0805");
        ((EditText) map.findViewById(R.id.map_lng)).setText("55.1403");
        click(map, R.id.map_confirm);
        // The map's result goes to the address editor, and the editor's result goes to the
        // profile, in the order the screens were opened.
        shadowOf(address).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        ((EditText) address.findViewById(R.id.email)).setText("marina@goldenfork.ae");
        click(address, R.id.submit);
        shadowOf(profile).receiveResult(addressIntent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        click(profile, R.id.button);
        confirmUpdated(profile);
        synchronized (backend.state) {
            ApplyUpdateMerchantRequest sent = backend.state.merchant(2001).pendingUpdate;
            // The typed latitude and longitude must arrive unchanged in the request.
            assertEquals(Arrays.asList(25.0805, 55.1403), Arrays.asList(sent.lat, sent.lng));
            assertEquals("Al Majara 2", sent.address.building);
        }
    }

    @Test
    public void editedOfferNotesAreShown() {
        signIn(1001);
        // The notes extra fills the notes editor when it opens.
        CompanyProfileActivity profile = open(fromDashboard().putExtra("notes", "Weekdays only"));
        click(profile, R.id.offerNotesContainer);
        Intent notesIntent = nextStarted(profile);
        DescriptionActivity notes = open(notesIntent);
        assertEquals("Weekdays only", text(notes, R.id.description_content));
        ((EditText) notes.findViewById(R.id.description_content)).setText("Two for one on Mondays");
        click(notes, R.id.submit_deacription);
        shadowOf(profile).receiveResult(notesIntent, shadowOf(notes).getResultCode(), shadowOf(notes).getResultIntent());
        assertEquals("Two for one on Mondays", text(profile, R.id.offerNotescontent));
    }

    @Test
    public void missingPhotoShowsItsMessage() {
        signIn(1001);
        CompanyProfileActivity profile = open(fromDashboard());
        waitFor(() -> text(profile, R.id.edt_name).equals("Saffron Grill"));
        click(profile, R.id.button);
        // Without any photo the save shows this message and nothing reaches the backend.
        assertEquals("Please add at least one restaurant photo.", dialogText());
        synchronized (backend.state) {
            assertNull(backend.state.merchant(1001).pendingUpdate);
        }
    }

    @Test
    public void unchangedProfileSaysNothingChanged() {
        synchronized (backend.state) {
            // With a stored picture and no edits, the save reports that nothing changed and sends
            // nothing.
            backend.state.merchant(1001).pictures.add(backend.url() + "upload/files/front.jpg");
        }
        signIn(1001);
        CompanyProfileActivity profile = open(fromDashboard());
        waitFor(() -> text(profile, R.id.edt_name).equals("Saffron Grill"));
        click(profile, R.id.button);
        assertEquals("Nothing has been changed.", dialogText());
        synchronized (backend.state) {
            assertNull(backend.state.merchant(1001).pendingUpdate);
        }
    }

    /** The stored number shows whole; a tap on the focused area field replaces its list with one whose pick fills the field. */
    @Test
    public void addressEditorShowsStoredMobileAndPicksFromTappedAreaField() {
        // A first editor with an empty city is opened and its area field tapped; the assertions
        // concern only the second editor, opened with city Dubai.
        click(open(addressEditor("")), R.id.area_content);
        CompanyAddressActivity address = open(addressEditor("Dubai"));
        assertEquals("509712345", text(address, R.id.mobile));
        EditText area = address.findViewById(R.id.area_content);
        area.requestFocus();
        // Focusing the area field shows a popup; the tap must close it and show a second popup,
        // whose list is used below.
        PopupWindow focused = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(address, R.id.area_content);
        assertFalse(focused.isShowing());
        ListView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_listview);
        // Picking position 1 must put that adapter item's text into the area field.
        areas.performItemClick(null, 1, 1);
        assertEquals(areas.getAdapter().getItem(1), area.getText().toString());
    }

    private static Intent addressEditor(String city) {
        // Coordinates are passed as the strings "0.0", and the mobile number as "509712345", which
        // the editor must show whole.
        return new Intent(RuntimeEnvironment.getApplication(), CompanyAddressActivity.class).putExtra("city", city)
                .putExtra("area_content", "Al").putExtra("lat", "0.0").putExtra("lng", "0.0").putExtra("mobile", "509712345");
    }

    private static Intent fromDashboard() {
        return new Intent(RuntimeEnvironment.getApplication(), CompanyProfileActivity.class).putExtra("from", "DashboardActivity");
    }

    static View addCell(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Idling lets the grid lay out before its last child, the add cell, is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return grid.getChildAt(grid.getChildCount() - 1);
    }

    /** The rows of the opening-hours list as "day ranges". */
    static List<String> hourRows(Activity activity) {
        ListView list = activity.findViewById(R.id.hour_listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Fresh row views give text like "Sun 09:00-15:00", as the tests compare.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.hour_week) + " " + text(row, R.id.hour_time));
        }
        return rows;
    }

    /** Picks weekday (0 = Sunday), start and end hour in the wheel dialogs, then taps Add. */
    static void addHour(Activity activity, int day, int from, int to) {
        pickInWheel(activity, R.id.tab1, day);
        pickInWheel(activity, R.id.tab2, from);
        pickInWheel(activity, R.id.tab3, to);
        click(activity, R.id.tab4);
    }

    /** Taps the view that opens a wheel dialog, taps the row at index of its first wheel, then OK. */
    static void pickInWheel(Activity activity, int opener, int index) {
        click(activity, opener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wv1);
        ((ViewGroup) wheel.getChildAt(0)).getChildAt(index + 2).performClick();
        assertTrue(dialog.findViewById(R.id.tv_ok).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the add-photo menu with the given tap, chooses "Choose Photo", picks a new picture in
     * the image picker and hands the picker's result back.
     */
    static void choosePhoto(Activity activity, Runnable openMenu) throws IOException {
        // The camera permission is granted up front, so the photo menu is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Each call writes a new 8 by 8 PNG with a unique nanoTime name, so the picker has a new
        // picture to offer.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + System.nanoTime() + ".png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openMenu.run();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Menu item 1 is the "Choose Photo" entry this helper uses.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        Intent pick = nextStarted(activity);
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ImageGridActivity picker = open(pick);
        AbsListView grid = find(picker.getWindow().getDecorView(), AbsListView.class);
        grid.performItemClick(null, 1, 1);
        // The picker's result code and intent are handed to the screen that started it.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the first photo, deletes the given number of photos in the preview and hands its result back. */
    static void deleteFirstPhotosInPreview(Activity activity, int deletes) {
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The preview opens from the intent that the tap on the first photo started.
        Intent previewIntent = nextStarted(activity);
        ImagePreviewDelActivity preview = open(previewIntent);
        for (int n = 0; n < deletes; n++) {
            click(preview, R.id.btn_del);
        }
        click(preview, R.id.title_left);
        shadowOf(activity).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
    }

    /** Waits for the update's confirmation; its OK closes the screen. */
    private static void confirmUpdated(Activity profile) {
        // Blocks until the latest dialog has a submit view, which marks the update confirmation.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null);
        assertEquals("Company profile updated.", dialogText());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick());
        assertTrue(profile.isFinishing());
    }

    static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search that checks the root before its children and returns the first match,
        // or null if none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
