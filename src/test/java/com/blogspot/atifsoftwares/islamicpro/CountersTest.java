/*
 * Drives the tasbeeh counter and the qadha tally screens through Robolectric by clicking their
 * views and menu items, then checks both the shown text and the SharedPreferences the screens
 * write. The tasbeeh test needs a second activity instance to read back the grand total that the
 * first instance saved. It also idles the main looper after each dialog button, so the clear has
 * run before the check. The qadha tests open the edit dialog from a row, then read the row text
 * and the stored value after saving.
 */
package com.blogspot.atifsoftwares.islamicpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blogspot.atifsoftwares.islamicpro.activities.QadhaActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.TasbeehActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CountersTest {

    /**
     * Reads a view's current text as a String; the cast means the id must name a TextView, or the
     * call throws ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tasbeehStartsANewRoundAfter33AndClearsOnlyWhenConfirmed() {
        TasbeehActivity a = Robolectric.buildActivity(TasbeehActivity.class).setup().get();
        // Thirty-three taps fill one round: the counter reads 33/33 while the rounds count is
        // still 0, so a round is counted only on the tap after it is full.
        for (int i = 0; i < 33; i++) {
            a.findViewById(R.id.countBtn).performClick();
        }
        assertEquals("33/33", text(a, R.id.countedTv));
        assertEquals("Recited: 0 times", text(a, R.id.totalTv));
        // Tap 34 wraps the counter to 1/33, raises rounds to 1 and the grand total to 34 (33 + 1).
        a.findViewById(R.id.countBtn).performClick();
        assertEquals("1/33", text(a, R.id.countedTv));
        assertEquals("Recited: 1 times", text(a, R.id.totalTv));
        assertEquals("Total:34", text(a, R.id.gTotalTv));

        // A fresh instance shows 34, so the grand total outlives the activity that counted it.
        TasbeehActivity again = Robolectric.buildActivity(TasbeehActivity.class).setup().get();
        assertEquals("Total:34", text(again, R.id.gTotalTv));
        shadowOf(again).clickMenuItem(R.id.action_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button handlers post their work to the main looper; idling runs it before the
        // text is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Answering with the negative button leaves the total untouched at 34.
        assertEquals("Total:34", text(again, R.id.gTotalTv));
        shadowOf(again).clickMenuItem(R.id.action_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0/33", text(again, R.id.countedTv));
        // The -1 default tells a missing key apart from a stored 0, so this proves the clear wrote
        // zero under My_GTOTAL.
        assertEquals(0, RuntimeEnvironment.getApplication()
                .getSharedPreferences("My_Tasbeeh", Context.MODE_PRIVATE).getInt("My_GTOTAL", -1));
    }

    @Test
    public void qadhaRowOpensTheDialogWhosePlusMinusAndSaveAreKept() {
        QadhaActivity a = Robolectric.buildActivity(QadhaActivity.class).setup().get();
        // Tapping the Asr row opens the shared edit dialog, titled for that prayer.
        a.findViewById(R.id.qAsrLl).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Asr", ((TextView) dialog.findViewById(R.id.qd_titleTv)).getText().toString());
        dialog.findViewById(R.id.qd_incIb).performClick();
        dialog.findViewById(R.id.qd_incIb).performClick();
        dialog.findViewById(R.id.qd_incIb).performClick();
        dialog.findViewById(R.id.qd_decIb).performClick();
        // Starting from 0, three increments and one decrement give 2.
        assertEquals("2", ((EditText) dialog.findViewById(R.id.qd_valueEt)).getText().toString());
        dialog.findViewById(R.id.qd_saveBtn).performClick();

        assertEquals("2", text(a, R.id.qAsrTv));
        // A new instance also shows 2, read back from the My_Qadah preferences checked below.
        assertEquals("2", text(Robolectric.buildActivity(QadhaActivity.class).setup().get(), R.id.qAsrTv));
        assertEquals(2, a.getSharedPreferences("My_Qadah", Context.MODE_PRIVATE).getInt("My_Asr", -1));
    }

    @Test
    public void qadhaDialogCountsAnEmptiedFieldFromZeroAndSavesNoEmptyValue() {
        QadhaActivity a = Robolectric.buildActivity(QadhaActivity.class).setup().get();
        a.findViewById(R.id.qIshaLl).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText value = dialog.findViewById(R.id.qd_valueEt);
        // With the field emptied, minus counts from 0 and goes no lower: two taps leave 0, not a
        // negative number.
        value.setText("");
        dialog.findViewById(R.id.qd_decIb).performClick();
        dialog.findViewById(R.id.qd_decIb).performClick();
        assertEquals("0", value.getText().toString());
        value.setText("");
        // From an emptied field, plus counts from 0 and gives 1.
        dialog.findViewById(R.id.qd_incIb).performClick();
        assertEquals("1", value.getText().toString());

        value.setText("");
        // Saving an empty field keeps the dialog open, shows the toast, leaves the row at 0 and
        // writes no My_Isha key, so the -1 default comes back.
        dialog.findViewById(R.id.qd_saveBtn).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Enter a number", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(a, R.id.qIshaTv));
        assertEquals(-1, a.getSharedPreferences("My_Qadah", Context.MODE_PRIVATE).getInt("My_Isha", -1));
    }
}
