/*
 * Checks what the home screen shows on a first launch: the custom title text, the Rate Us label
 * and one of the two random promote labels. It also checks that the first permission requested is
 * READ_PHONE_STATE. A denial answered through onRequestPermissionsResult must open a note dialog
 * showing permission_deny_phone.
 */
package com.IxneDor.surahmuzammil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeAndDeniedPhoneStateShowsNote() {
        MainActivity home = App.launch().get();

        // The title is not a view of the content layout, so titleText looks for it in the decor
        // view while skipping the content.
        assertEquals("Surah Muzammil", titleText(home.getWindow().getDecorView(), home.findViewById(android.R.id.content)));
        assertEquals("Rate Us", ((Button) home.findViewById(R.id.btn_rate_us)).getText().toString());
        String promote = ((Button) home.findViewById(R.id.btn_promote_business)).getText().toString();
        assertTrue(promote, promote.equals("Follow Me on Mobile Phone") || promote.equals("Promote Your Business"));

        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        home.onRequestPermissionsResult(125, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        assertEquals(home.getString(R.string.permission_deny_phone),
                ((TextView) note.findViewById(android.R.id.message)).getText().toString());
    }

    /** The text of the custom title: the first text in the window outside its content. */
    static String titleText(View view, View content) {
        // Walks the tree depth first with children in order, and returns null when it reaches the
        // content view so that none of its text counts. The first TextView met outside the content
        // is taken as the title, and null means there is none.
        if (view == content) {
            return null;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // A plain View that is no ViewGroup fails the loop condition at once and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = titleText(((ViewGroup) view).getChildAt(i), content);
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
