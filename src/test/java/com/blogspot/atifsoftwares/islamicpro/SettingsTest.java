/*
 * Checks that the settings screen writes each choice to the Settings_SP preferences, under the
 * keys that other screens read, such as Calc_Pos and Time_Method, which the prayer time screen
 * uses.
 */
package com.blogspot.atifsoftwares.islamicpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.blogspot.atifsoftwares.islamicpro.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void eachChoiceIsSavedUnderTheKeysItsReadersUse() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SharedPreferences sp = a.getSharedPreferences("Settings_SP", Context.MODE_PRIVATE);

        a.findViewById(R.id.calc_titleTv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        assertEquals(3, sp.getInt("Calc_Pos", -1));
        assertEquals("Muslim World League", sp.getString("Calc_Method", ""));

        ((SwitchCompat) a.findViewById(R.id.timeSwitch)).setChecked(true);
        assertTrue(sp.getBoolean("Time_Method", false));

        a.findViewById(R.id.calendar_titleTv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("-1", sp.getString("Calendar_Day", ""));
    }
}
