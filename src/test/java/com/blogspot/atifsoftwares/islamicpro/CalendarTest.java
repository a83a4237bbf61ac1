/*
 * Robolectric tests of CalendarActivity that drive it through its saved settings and check its
 * views. Each test seeds or reads the "Settings_SP" preferences, builds the activity, waits with
 * RoboHelper.idleUntil for asynchronous work, then checks the header, the day rows and the dialogs
 * a day opens. Month data is cached under "lastCalendarData" beside the link in "lastHijriLink".
 * The tests expect a cached month to be drawn at once and a different month to be fetched again
 * when the service answers.
 */
package com.blogspot.atifsoftwares.islamicpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.islamicpro.activities.CalendarActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.Locale;

import stubs.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Folder passed to WebStandIn in the tests that start it; JUnit creates it before each test
     * and deletes it after.
     */
    @Rule
    public TemporaryFolder posts = new TemporaryFolder();

    /**
     * The same preferences file the activity reads, so writes here change what it loads; commit is
     * used so each write lands before the activity is built.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication()
            .getSharedPreferences("Settings_SP", Context.MODE_PRIVATE);

    private static RecyclerView days(CalendarActivity a) {
        RecyclerView days = a.findViewById(R.id.cRecyclerView);
        // Lays the list out so that view holders exist for the positions read below.
        RoboHelper.layout(days);
        return days;
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Caches a month whose Hijri days alternate 1 and 30, under that month's link. */
    private void cache(LocalDate month, int days) throws Exception {
        // For d from 1 to days, the Gregorian day is d and the Hijri day is 1 when d is odd and 30
        // when even, so position 0 holds Hijri 1 and position 1 holds Hijri 30.
        JSONArray data = new JSONArray();
        for (int d = 1; d <= days; d++) {
            JSONObject g = new JSONObject().put("day", "" + d).put("year", "" + month.getYear())
                    .put("weekday", new JSONObject().put("en", "Monday")).put("month", new JSONObject()
                            .put("en", month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH)));
            JSONObject h = new JSONObject().put("day", d % 2 == 0 ? "30" : "1").put("year", "1448")
                    .put("month", new JSONObject().put("en", "H"));
            data.put(new JSONObject().put("gregorian", g).put("hijri", h));
        }
        // The link is saved with the data so the cached JSON is tied to one month; the month
        // number has no leading zero, so March gives "3/" followed by the year.
        sp.edit().putString("lastHijriLink", "http://api.aladhan.com/v1/gToHCalendar/"
                        + month.getMonthValue() + "/" + month.getYear())
                .putString("lastCalendarData", new JSONObject().put("data", data).toString()).commit();
    }

    @Test
    public void showsTheMonthThenDrawsTheNextStartFromTheCache() throws Exception {
        WebStandIn web = new WebStandIn(posts.getRoot());
        CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // Waits until the first load has set an adapter, then stops WebStandIn, so the second
        // activity below has only the cache to draw from.
        RoboHelper.idleUntil(() -> days(a).getAdapter() != null);
        web.stop();

        LocalDate today = LocalDate.now();
        // One row for each day of the current Gregorian month.
        assertEquals(today.lengthOfMonth(), days(a).getAdapter().getItemCount());
        String header = text(a.getWindow().getDecorView(), R.id.currenTv);
        // The header should open with the two-digit day, the English month name, a bar and today's
        // Hijri day from java.time's Hijrah calendar, and end with the weekday name; only the
        // start and end are checked.
        assertTrue(header, header.startsWith(String.format(Locale.US, "%02d %s | %d ", today.getDayOfMonth(),
                today.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                HijrahDate.now().get(ChronoField.DAY_OF_MONTH))));
        assertTrue(header.endsWith(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH)));

        // Built with no service running, this activity must draw the same header from what the
        // first one cached.
        CalendarActivity cached = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        assertEquals(header, text(cached.getWindow().getDecorView(), R.id.currenTv));
        RecyclerView.ViewHolder first = days(cached).findViewHolderForAdapterPosition(0);
        // Day numbers are zero-padded to two digits.
        assertEquals("01", text(first.itemView, R.id.georgianTv));

        // A tap opens a detail dialog whose Gregorian year and Hijri day must match the tapped
        // row.
        first.itemView.performClick();
        AlertDialog detail = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(today.getYear()), text(detail.getWindow().getDecorView(), R.id.gYearTv));
        assertEquals(text(first.itemView, R.id.hijriTv), text(detail.getWindow().getDecorView(), R.id.hDayTv));

        // A long press opens a choice list; item 0 copies the day in the AH, AD, Day form checked
        // below, with the weekday of the first of the month.
        first.itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AH: " + text(first.itemView, R.id.hijriTv) + "\nAD: 01\nDay: "
                        + today.withDayOfMonth(1).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theDaySettingShiftsHijriDaysAndWrapsAt30And1() throws Exception {
        // Caches the whole current month, so Hijri 1 sits at position 0 and Hijri 30 at position
        // 1.
        cache(LocalDate.now(), LocalDate.now().lengthOfMonth());

        // With -1, Hijri 1 wraps back to 30 and 30 becomes 29; with +1, 1 becomes 2 and 30 wraps
        // round to 1.
        String[][] expected = {{"-1", "30", "29"}, {"+1", "2", "1"}};
        for (String[] shift : expected) {
            // Calendar_Day holds the shift as text; a new activity is built for each value so it
            // reads the setting afresh.
            sp.edit().putString("Calendar_Day", shift[0]).commit();
            RecyclerView days = days(Robolectric.buildActivity(CalendarActivity.class).setup().get());
            assertEquals(shift[1], text(days.findViewHolderForAdapterPosition(0).itemView, R.id.hijriTv));
            assertEquals(shift[2], text(days.findViewHolderForAdapterPosition(1).itemView, R.id.hijriTv));
        }
    }

    @Test
    public void lastMonthShownOfflineIsFetchedAgainOnTheNextVisit() throws Exception {
        // Caches last month as 31 days, then starts WebStandIn and stops it at once.
        cache(LocalDate.now().minusMonths(1), 31);
        new WebStandIn(posts.getRoot()).stop(); //the refresh finds no service
        CalendarActivity offline = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The toast marks the failed refresh, and the list is checked once it appears.
        RoboHelper.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The 31 rows come from last month's cached data, drawn even though it is not the current
        // month.
        assertEquals(31, days(offline).getAdapter().getItemCount());

        // WebStandIn is started again so the next visit can fetch.
        WebStandIn web = new WebStandIn(posts.getRoot());
        CalendarActivity next = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // Once the service answers, the header must come to name the current month, so the stale
        // cache is replaced on this visit.
        RoboHelper.idleUntil(() -> text(next.getWindow().getDecorView(), R.id.currenTv)
                .contains(LocalDate.now().getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH)));
        web.stop();
    }
}
