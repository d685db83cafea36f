/*
 * Drives the new-merchant application form for signed-in merchant 1004 through its child screens
 * and checks what reaches the in-process backend. Each child screen is opened from the intent the
 * form fired, and its result is handed back with receiveResult, since Robolectric does not deliver
 * activity results by itself. The full test fills every section and compares the request the
 * backend recorded. The others check a missing city, the address screen's own checks and result,
 * and the areas its suggestion popup offers. Helpers from CompanyProfileTest do the photo, hour,
 * wheel and dialog steps.
 */
package im.thebot.business;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.selvevik.javaserver.immerchant.proto.ApplyUpdateMerchantRequest;
import com.selvevik.javaserver.immerchant.proto.IBizHoursPB;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import im.thebot.business.activity.apply.ApplyProfileActivity;
import im.thebot.business.activity.company.AddressActivity;
import im.thebot.business.activity.company.DescriptionActivity;
import im.thebot.business.activity.company.MapActivity;
import im.thebot.business.activity.company.VerificationActivity;
import im.thebot.business.activity.company.data.CityData;
import im.thebot.business.activity.pay.BindActivity;

import static im.thebot.business.CompanyProfileTest.addCell;
import static im.thebot.business.CompanyProfileTest.addHour;
import static im.thebot.business.CompanyProfileTest.choosePhoto;
import static im.thebot.business.CompanyProfileTest.deleteFirstPhotosInPreview;
import static im.thebot.business.CompanyProfileTest.dialogText;
import static im.thebot.business.CompanyProfileTest.pickInWheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyProfileTest extends AppTestBase {

    @Test
    public void completeFormReachesBindActivityAndIsRecorded() throws Exception {
        ApplyProfileActivity form = openForm();
        // two more photos, then the first two deleted in the preview: only the third is sent
        for (int n = 2; n <= 3; n++) {
            choosePhoto(form, () -> addCell(form).performClick());
            // Copied into a per-iteration local because the lambda needs an effectively final
            // value; the wait lasts until the nth upload is listed.
            int uploaded = n;
            waitFor(() -> form.getImgs().size() == uploaded);
        }
        // Index 2 is the third photo, the one left after the preview deletes the first two.
        String kept = form.getImgs().get(2);
        deleteFirstPhotosInPreview(form, 2);

        click(form, R.id.address_linear);
        Intent addressIntent = nextStarted(form);
        AddressActivity address = open(addressIntent);
        fillAddress(address);
        click(address, R.id.submit);
        // Hands the address screen's result code and data back to the form, as the system would
        // when that screen finishes.
        shadowOf(form).receiveResult(addressIntent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());

        click(form, R.id.linear_ver);
        Intent licenceIntent = nextStarted(form);
        VerificationActivity licence = open(licenceIntent);
        ((EditText) licence.findViewById(R.id.email_str)).setText("100400500600007");
        choosePhoto(licence, () -> licence.findViewById(R.id.image_pic).performClick());
        // An empty path means the licence photo has not uploaded yet.
        waitFor(() -> !"".equals(licence.getPath()));
        click(licence, R.id.save_button);
        shadowOf(form).receiveResult(licenceIntent, shadowOf(licence).getResultCode(), shadowOf(licence).getResultIntent());

        click(form, R.id.apply_description_linear);
        Intent descriptionIntent = nextStarted(form);
        DescriptionActivity description = open(descriptionIntent);
        ((EditText) description.findViewById(R.id.description_content)).setText("Fresh bread every morning.");
        click(description, R.id.submit_deacription);
        shadowOf(form).receiveResult(descriptionIntent, shadowOf(description).getResultCode(), shadowOf(description).getResultIntent());

        click(form, R.id.button);
        // Submitting a complete form is expected to open BindActivity; only after that is the
        // recorded request read.
        assertEquals(BindActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        // Reads the backend state while holding its lock, as every test here does.
        synchronized (backend.state) {
            ApplyUpdateMerchantRequest sent = backend.state.merchant(1004).pendingUpdate;
            assertEquals("Desert Rose Bakery", sent.name);
            assertEquals(Arrays.asList("Sharjah", "Al Qasba Tower", "501000004"), Arrays.asList(sent.address.city, sent.address.building, sent.phone));
            assertEquals(CityData.Companion.getSharjah().get(0), sent.address.area);
            // A delta of 0 requires exactly the latitude typed on the map screen.
            assertEquals(25.3463, sent.lat, 0);
            assertEquals(Arrays.asList(new IBizHoursPB("Sun", Arrays.asList("08:00-14:00"))), sent.bizhours);
            assertEquals("100400500600007", sent.taxnum);
            // The licence is expected as a URL under the backend's file location, not as a local
            // path.
            assertTrue(sent.tradelicense.startsWith(backend.filesUrl()));
            // Only the kept photo remains: the upload from openForm and the second one were both
            // deleted in the preview.
            assertEquals(Arrays.asList(kept), sent.pictures);
            assertEquals(Arrays.asList("Fresh bread every morning.", "omar@desertrose.ae"), Arrays.asList(sent.description, sent.email));
        }
    }

    @Test
    public void missingAddressShowsItsMessageAndSendsNothing() throws Exception {
        ApplyProfileActivity form = openForm();
        click(form, R.id.linear_ver);
        Intent licenceIntent = nextStarted(form);
        assertEquals(VerificationActivity.class.getName(), licenceIntent.getComponent().getClassName());
        // Skips the licence screen and delivers its result directly: result code 7 with a tax
        // number and an image URL on the backend, so only the address is missing.
        shadowOf(form).receiveResult(licenceIntent, 7,
                new Intent().putExtra("taxinfo", "100400500600007").putExtra("img_path", backend.url() + "upload/files/licence.jpg"));

        click(form, R.id.button);
        // The form's own check stops on the missing city before any request is made.
        assertEquals("Please choose a city.", dialogText());
        // Nothing was started, and no pending update was recorded for the merchant.
        assertNull(shadowOf(form).getNextStartedActivity());
        synchronized (backend.state) {
            assertNull(backend.state.merchant(1004).pendingUpdate);
        }
    }

    @Test
    public void addressScreenReturnsChosenCityAreaAndCoordinates() {
        AddressActivity address = openAddress();
        fillAddress(address);
        ((EditText) address.findViewById(R.id.build_name)).setText("");
        click(address, R.id.submit);
        assertEquals("Please enter the building name.", dialogText());

        ((EditText) address.findViewById(R.id.build_name)).setText("Al Qasba Tower");
        click(address, R.id.submit);
        // The test expects result code 99, with the city, the first Sharjah area and the typed
        // coordinates returned as strings.
        assertEquals(99, shadowOf(address).getResultCode());
        Intent result = shadowOf(address).getResultIntent();
        assertEquals(Arrays.asList("Sharjah", CityData.Companion.getSharjah().get(0), "25.3463", "55.4209"),
                Arrays.asList(result.getStringExtra("city"), result.getStringExtra("area"), result.getStringExtra("lat"), result.getStringExtra("lng")));
    }

    @Test
    public void areaTypedBeforeAnyCityIsHarmlessAndSuggestionsFollowThePickedCity() {
        AddressActivity address = openAddress();
        EditText area = address.findViewById(R.id.area_content);
        // Typing into the area field before any city is chosen must not fail; the same text is
        // typed again after the first city pick.
        area.setText("Al");
        pickInWheel(address, R.id.city, 0);
        area.setText("Al");
        // City 5 is Sharjah, as fillAddress asserts; the newest popup is expected to have "Abu
        // Shaghara" as its first entry.
        pickInWheel(address, R.id.city, 5);
        ListView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_listview);
        assertEquals("Abu Shaghara", areas.getAdapter().getItem(0));
    }

    /** Signs in the approved new merchant and fills name, one uploaded photo and Sunday 08:00-14:00. */
    private ApplyProfileActivity openForm() throws Exception {
        signIn(1004);
        ApplyProfileActivity form = open(new Intent(RuntimeEnvironment.getApplication(), ApplyProfileActivity.class));
        ((EditText) form.findViewById(R.id.edt_name)).setText("Desert Rose Bakery");
        choosePhoto(form, () -> addCell(form).performClick());
        waitFor(() -> form.getImgs().size() == 1);
        addHour(form, 0, 8, 14);
        return form;
    }

    /** Opens the address screen from the new-merchant form of merchant 1004. */
    private AddressActivity openAddress() {
        signIn(1004);
        ApplyProfileActivity form = open(new Intent(RuntimeEnvironment.getApplication(), ApplyProfileActivity.class));
        click(form, R.id.address_linear);
        // Returns the address activity started from the form's intent; the form itself is not
        // kept.
        return open(nextStarted(form));
    }

    /** City from the wheel, area from the suggestion popup, a point from the map screen, then the other fields. */
    private static void fillAddress(AddressActivity address) {
        // Wheel index 5 is expected to show Sharjah in the city field.
        pickInWheel(address, R.id.city, 5);
        assertEquals("Sharjah", CompanyProfileTest.text(address, R.id.city_content));
        click(address, R.id.area_content);
        ListView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_listview);
        // Tapping the area field opens a popup listing every Sharjah area, and position 0 is
        // picked.
        assertEquals(CityData.Companion.getSharjah().size(), areas.getAdapter().getCount());
        areas.performItemClick(null, 0, 0);

        click(address, R.id.map);
        Intent mapIntent = nextStarted(address);
        assertEquals(MapActivity.class.getName(), mapIntent.getComponent().getClassName());
        MapActivity map = open(mapIntent);
        ((EditText) map.findViewById(R.id.map_lat)).setText("25.3463");
        ((EditText) map.findViewById(R.id.map_lng)).setText("55.4209");
        click(map, R.id.map_confirm);
        // The map screen's coordinates come back through receiveResult, as with the form's child
        // screens.
        shadowOf(address).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        ((EditText) address.findViewById(R.id.build_name)).setText("Al Qasba Tower");
        ((EditText) address.findViewById(R.id.mobile)).setText("501000004");
        ((EditText) address.findViewById(R.id.email)).setText("omar@desertrose.ae");
    }
}
