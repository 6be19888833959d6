/*
 * Fills in and sends a guest service request through the real form. The first test copies one
 * facility from the first hotel into hotel 20 and opens that hotel from a link. It checks the
 * form's validation, picks date, time and a photo, and signs in on submit. It then reads the
 * created ticket back from the server's state. The second test signs in from the demo button,
 * opens the wake-up picker and recreates the activity to show the picker survives.
 */
package com.ralvaren.android;

import static com.ralvaren.android.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvaren.android.activities.GalleryActivity;
import com.ralvaren.android.activities.LoadingActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ImageLoaderHolder;

/** A service request with a photo, from hotel 20 (no sign-in needed to enter) given hotel 10's Housekeeping. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class ServiceRequestTest {
    @Before public void setUp() throws Exception { startServer(); }
    @After public void tearDown() throws Exception { stopServer(); }

    /** An empty required field shows the form's message; date, time and photo are picked; the guest signs in and the request is sent. */
    @Test public void requestWithPhotoAfterSignIn() throws Exception {
        JsonArray hotels = server.state().getAsJsonArray("hotels"), facilities = new JsonArray();
        // Only the facility at index 1 of the first hotel in the server state is kept, so hotel 20
        // ends up with that single facility.
        facilities.add(hotels.get(0).getAsJsonObject().getAsJsonArray("facilities").get(1));
        JsonObject patch = new JsonObject();
        patch.add("facilities", facilities);
        server.updateHotel(20, patch);
        // A view intent with a stay link opens the hotel through the loading screen.
        launch(StartupActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://hope.example/stay/Hope_Harbour_Inn"),
                RuntimeEnvironment.getApplication(), StartupActivity.class));
        next(LoadingActivity.class);
        MainActivity main = next(MainActivity.class);
        tap(main, "Housekeeping");
        tap(main, "Room service request");
        waitFor(() -> main.findViewById(R.id.submitBtn) != null);
        click(main.findViewById(R.id.submitBtn));
        // Submitting with the required text empty shows an alert naming that field.
        assertEquals(main.getString(R.string.place_request_validation_message_fmt, "What do you need?"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ((EditText) main.findViewById(R.id.controls).findViewById(R.id.input)).setText("Two towels");
        ViewGroup controls = main.findViewById(R.id.controls);
        // Form controls are found by position: child 5 holds the date picker and child 6 the time
        // picker, so reordering the form breaks these indexes.
        click(controls.getChildAt(5).findViewById(R.id.dateTimePickerBtn));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `DatePicker` months are zero-based, so month 0 is January.
        date.updateDate(2027, 0, 15);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(controls.getChildAt(6).findViewById(R.id.dateTimePickerBtn));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));

        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4x4 bitmap is written as a real JPEG so the picker can return an existing file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The click listener sits on the add-image item's parent, not on the item.
        click((View) main.findViewById(R.id.addImageItem).getParent());
        Intent picker = nextIntent();
        // The picker's result is delivered against the very intent the app started.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(GalleryActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Submission waits until the photo is in the image loader's disk cache under its file URI.
        waitFor(() -> ImageLoaderHolder.getImageLoader().getDiskCache().get(Uri.fromFile(photo).toString()) != null);
        click(main.findViewById(R.id.submitBtn));
        // Submitting without a signed-in guest opens sign-in; `finishTop` then hands the sign-in
        // result back to `MainActivity`.
        SignInTest.logIn(next(SignInActivity.class), "Garcia", "7");
        finishTop();
        // The server starts with four tickets, so the new request is the one at index 4.
        waitFor(() -> server.state().getAsJsonArray("tickets").size() > 4);
        JsonObject request = server.state().getAsJsonArray("tickets").get(4).getAsJsonObject().getAsJsonObject("guestServiceRequest");
        JsonArray options = request.getAsJsonArray("guestServiceRequestOptions");
        assertEquals(111, request.get("serviceId").getAsLong());
        assertEquals("Two towels", options.get(1).getAsJsonObject().get("displayValue").getAsString());
        // The date is sent in month/day/year form, and the time contains a T followed by hour and
        // minute.
        assertEquals("01/15/2027", options.get(5).getAsJsonObject().get("displayValue").getAsString());
        assertTrue(options.get(6).getAsJsonObject().get("displayValue").getAsString().contains("T07:30"));
        // Option 9 carries the picked photo as its single attachment.
        assertEquals(1, options.get(9).getAsJsonObject().getAsJsonArray("attachments").size());
        assertEquals(503, server.state().getAsJsonArray("tickets").get(4).getAsJsonObject().get("reservationId").getAsLong());
    }

    /** The wake-up call's date-and-time picker stays usable when the screen rotates under it. */
    @Test public void dateTimePickerAfterRotation() {
        MainActivity main = signInFromDemo(launch(StartupActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class)), "Smith", "101");
        tap(main, "Housekeeping");
        tap(main, "Room service request");
        waitFor(() -> main.findViewById(R.id.submitBtn) != null);
        click(((ViewGroup) main.findViewById(R.id.controls)).getChildAt(7).findViewById(R.id.dateTimePickerBtn));
        // The old dialog is kept so the wait below can tell a re-created one apart.
        Dialog before = ShadowDialog.getLatestDialog();
        // `recreate` saves state, destroys the activity and builds a new one from that state, as a
        // rotation does.
        Activity rotated = recreateTop();
        // A different dialog instance must be showing after recreation.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !picker.isShowing());
        assertFalse(rotated.isFinishing());
    }

}
