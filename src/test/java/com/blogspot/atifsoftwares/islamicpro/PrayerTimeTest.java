/*
 * Checks the prayer time screen: a city search fills six time fields, the method name and the
 * date, and the result survives to the next start. It also checks that Settings' 24-hour and
 * method choices change the next refresh. A WebStandIn is created before each test and stopped
 * after it, and the network infos get type names first. The main test runs three activity
 * instances in order, and each one relies on what the previous one saved.
 */
package com.blogspot.atifsoftwares.islamicpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blogspot.atifsoftwares.islamicpro.activities.PrayerTimeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import stubs.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimeTest {

    /**
     * Fajr, sunrise, Zuhr, Asr, Maghrib and Isha fields, in that order, so index 0 is Fajr and
     * index 5 is Isha.
     */
    private static final int[] TIMES = {R.id.fjrTv, R.id.sunTv, R.id.zhrTv, R.id.asrTv, R.id.mgrbTv, R.id.isaTv};

    @Rule
    public TemporaryFolder posts = new TemporaryFolder();
    private WebStandIn web;

    @Before
    public void startStandIn() throws Exception {
        web = new WebStandIn(posts.getRoot());
        //the device's part: Robolectric's default networks carry no type names
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // ReflectionHelpers writes the private mTypeName field, giving each network the standard
        // name for its type.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", ConnectivityManager.getNetworkTypeName(info.getType()));
        }
    }

    @After
    public void stopStandIn() {
        web.stop();
    }

    private static String text(PrayerTimeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsTheCitysTimesAndKeepsThemForTheNextStart() throws Exception {
        PrayerTimeActivity a = Robolectric.buildActivity(PrayerTimeActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.cityEt)).setText("London");
        ((EditText) a.findViewById(R.id.countryEt)).setText("United Kingdom");
        a.findViewById(R.id.searchBtn).performClick();
        // Isha is the last field filled, so a non-empty Isha means the reply has been shown.
        RoboHelper.idleUntil(() -> !text(a, R.id.isaTv).isEmpty());

        String[] twelveHour = new String[TIMES.length];
        for (int i = 0; i < TIMES.length; i++) {
            twelveHour[i] = text(a, TIMES[i]);
            // Expects 12-hour form, for example 05:12 AM; the assertion message is the value that
            // failed.
            assertTrue(twelveHour[i], twelveHour[i].matches("\\d\\d:\\d\\d [AP]M"));
        }
        assertEquals("University of Islamic Sciences, Karachi", text(a, R.id.methodTv));
        // The date is expected in the city's own time zone, as day, month and year with an English
        // month name.
        LocalDate today = LocalDate.now(ZoneId.of("Europe/London"));
        assertEquals(today.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)), text(a, R.id.dateTv));

        //kept: shown again on the next start, even when the service can't be reached
        web.stop();
        PrayerTimeActivity next = Robolectric.buildActivity(PrayerTimeActivity.class).setup().get();
        assertEquals("London", ((EditText) next.findViewById(R.id.cityEt)).getText().toString());
        assertEquals(twelveHour[0], text(next, R.id.fjrTv));

        //Settings' 24-hour time and method, applied by the refresh of the next start
        web = new WebStandIn(posts.getRoot());
        // Selects method position 3 and 24-hour time; commit writes synchronously, so the third
        // instance reads the new values.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings_SP", Context.MODE_PRIVATE).edit()
                .putBoolean("Time_Method", true).putInt("Calc_Pos", 3).commit();
        PrayerTimeActivity third = Robolectric.buildActivity(PrayerTimeActivity.class).setup().get();
        // Waits until the refresh has replaced the kept 12-hour values, which end in M.
        RoboHelper.idleUntil(() -> !text(third, R.id.fjrTv).endsWith("M"));
        assertEquals("Muslim World League", text(third, R.id.methodTv));
        for (int i = 0; i < TIMES.length; i++) {
            assertTrue(text(third, TIMES[i]).matches("\\d\\d:\\d\\d"));
            // Indices 1 to 4, converted back through Utils.timeTo12hr, must equal the first run's
            // text exactly.
            if (i > 0 && i < 5) { //Fajr and Isha move with the method's angles
                assertEquals(twelveHour[i], Utils.timeTo12hr(text(third, TIMES[i])));
            }
        }
    }

    @Test
    public void anEmptyCitySendsNothing() {
        PrayerTimeActivity a = Robolectric.buildActivity(PrayerTimeActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.countryEt)).setText("Pakistan");
        a.findViewById(R.id.searchBtn).performClick();
        // No dialog appears, so no request was started for an empty city.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
