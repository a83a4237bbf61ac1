/*
 * Robolectric tests of the supplication screens. Tapping a topic in SupplicationActivity's list
 * either starts the detail screen with a title and string-array extras, or shows a toast. Tapping
 * a detail row and picking the dialog's first option puts that row's Arabic, English and reference
 * text on the clipboard. Started intents are taken through RoboHelper.nextStarted.
 */
package com.blogspot.atifsoftwares.islamicpro;

import static com.blogspot.atifsoftwares.islamicpro.RoboHelper.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.blogspot.atifsoftwares.islamicpro.activities.SupplicationActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.SupplicationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplicationTest {

    @Test
    public void firstTwoTopicsOpenTheirArraysAndTheRestComeSoon() {
        SupplicationActivity a = Robolectric.buildActivity(SupplicationActivity.class).setup().get();
        ListView topics = a.findViewById(R.id.supListView);
        Resources res = a.getResources();

        // A null view is enough here, since performItemClick only hands the position to the list's
        // item-click listener.
        topics.performItemClick(null, 0, 0);
        Intent sleeping = nextStarted();
        assertEquals("01> At the time of Sleeping", sleeping.getStringExtra("title"));
        // The arrays are checked against the app's resources, not literal text, so edits to the
        // resource arrays don't break the test.
        assertArrayEquals(res.getStringArray(R.array.sleeping_arab), sleeping.getStringArrayExtra("arabic"));
        assertArrayEquals(res.getStringArray(R.array.sleeping_ref), sleeping.getStringArrayExtra("reference"));
        topics.performItemClick(null, 1, 1);
        assertArrayEquals(res.getStringArray(R.array.awakening_eng), nextStarted().getStringArrayExtra("english"));
        // Position 2 is expected to have no arrays and to give the "Coming Soon..." toast.
        topics.performItemClick(null, 2, 2);
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTappedDetailRowIsCopied() {
        SupplicationActivity list = Robolectric.buildActivity(SupplicationActivity.class).setup().get();
        ((ListView) list.findViewById(R.id.supListView)).performItemClick(null, 1, 1);
        // The detail screen is built from the intent that tapping topic 1 started, so its extras
        // are the awakening arrays.
        SupplicationDetailActivity a = Robolectric.buildActivity(SupplicationDetailActivity.class, nextStarted()).setup().get();
        ListView rows = a.findViewById(R.id.supD_listView);
        // Before layout the list has no child views, and getChildAt(1) would return null.
        RoboHelper.layout(rows);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);

        Resources res = a.getResources();
        // Row 1 of each awakening array, joined by newlines in Arabic, English, reference order.
        String expected = res.getStringArray(R.array.awakening_arab)[1] + "\n"
                + res.getStringArray(R.array.awakening_eng)[1] + "\n" + res.getStringArray(R.array.awakening_ref)[1];
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
