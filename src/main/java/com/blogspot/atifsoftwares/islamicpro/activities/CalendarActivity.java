/*
 * Shows a Gregorian month as a list of days paired with their Hijri dates, with today's date in a
 * header and the two years in the action bar subtitle. onCreate builds the request link from the
 * current month and year, then loadUrlData decides whether to render the saved response, fetch a
 * new one, or show the saved one while fetching. Every render goes through
 * handleHijriCalendarJson, which on success saves the response to SharedPreferences under the link
 * it came from. The Hijri day offset chosen in settings is read once in onCreate and applied to
 * every day shown.
 */
package com.blogspot.atifsoftwares.islamicpro.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.Utils;
import com.blogspot.atifsoftwares.islamicpro.adapters.AdapterCalendar;
import com.blogspot.atifsoftwares.islamicpro.models.ModelCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalendarActivity extends AppCompatActivity {

    private ActionBar actionBar;
    private TextView mCurrentTv;
    private LinearLayout refreshingStatus;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private String url;
    private List<ModelCalendar> calendarDataList;
    private SharedPreferences sp;
    /**
     * Whole days added to every Hijri day number, read from settings as a string with default "0".
     */
    private int calendarDay;
    /**
     * Kept so onDestroy can stop it; null until a network request is made.
     */
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Hijri Calendar");
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        sp = getSharedPreferences("Settings_SP", Context.MODE_PRIVATE);
        // A stored value that is not an integer makes parseInt throw here, before anything is
        // shown.
        calendarDay = Integer.parseInt(sp.getString("Calendar_Day", "0"));

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March gives 2 and the link needs 3.
        int month = calendar.get(Calendar.MONTH) + 1;

        // The link doubles as the cache key: it changes each month, which is what marks saved data
        // as stale.
        url = "http://api.aladhan.com/v1/gToHCalendar/" + month + "/" + year;

        mCurrentTv = findViewById(R.id.currenTv);
        refreshingStatus = findViewById(R.id.refreshingStatus);

        mRecyclerView = findViewById(R.id.cRecyclerView);
        mRecyclerView.setHasFixedSize(true);

        loadUrlData();

    }


    private void loadUrlData() {

        String lastUrl = sp.getString("lastHijriLink", "");
        String lastData = sp.getString("lastCalendarData", "");

        // A saved response for this same month is shown as it is, with no network call; the
        // default empty link can never match.
        if (lastUrl.equals(url) && !lastData.isEmpty()) {

            handleHijriCalendarJson(lastData, lastUrl);
            return;

        } else {

            //creating progress dialog
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("Refreshing Calendar...");

            // Data from an earlier month is shown at once, and the fetch then shows only the small
            // refreshing bar instead of blocking the screen.
            if (!lastData.isEmpty()) {
                handleHijriCalendarJson(lastData, lastUrl);

                // Offline, the older month stays on screen and nothing is fetched.
                if (!Utils.isNetworkConnected(CalendarActivity.this)) {
                    Toast.makeText(CalendarActivity.this, "Check internet connection...",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                refreshingStatus.setVisibility(View.VISIBLE);

            } else {

                // With nothing saved there is nothing to show, so being offline ends here with an
                // empty list.
                if (!Utils.isNetworkConnected(CalendarActivity.this)) {
                    Toast.makeText(CalendarActivity.this, "Check internet connection...",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // The blocking dialog is used only on a first load, when no list is on screen yet.
                pd.show();
            }


            StringRequest request = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // Both indicators are cleared because either one may be showing,
                            // depending on which branch started the fetch.
                            pd.dismiss();
                            refreshingStatus.setVisibility(View.GONE);
                            // Passing url rather than lastUrl makes the saved link match this
                            // month on the next visit.
                            handleHijriCalendarJson(response, url);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // Whatever was already rendered, such as an older month, stays on
                            // screen.
                            pd.dismiss();
                            refreshingStatus.setVisibility(View.GONE);
                            Toast.makeText(CalendarActivity.this, "Something went wrong! \nCheck internet connection...",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });

            // A new queue is made for each fetch; the field keeps only the latest one.
            requestQueue = Volley.newRequestQueue(CalendarActivity.this);
            requestQueue.add(request);

        }

    }


    /**
     * Parses the "data" array, fills the header for today and builds one row per day, then caches
     * the response under the link it came from. Any failure outside the per-day loop clears the
     * cache, so a bad response is refetched next time.
     */
    private void handleHijriCalendarJson(String response, String link) {

        try {

            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");

            // The code treats the array as one entry per Gregorian day in order, so the 15th is
            // index 14; if the array has fewer entries than today's date, this lookup throws and
            // the outer catch clears the cache.
            int todayIndex = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;

            String day = jsonArray.getJSONObject(todayIndex).getJSONObject("gregorian")
                    .getJSONObject("weekday").getString("en");
            String gYear = jsonArray.getJSONObject(todayIndex).getJSONObject("gregorian").getString("year");
            String hYear = jsonArray.getJSONObject(todayIndex).getJSONObject("hijri").getString("year");
            String gMonth = jsonArray.getJSONObject(todayIndex).getJSONObject("gregorian")
                    .getJSONObject("month").getString("en");
            String hMonth = jsonArray.getJSONObject(todayIndex).getJSONObject("hijri")
                    .getJSONObject("month").getString("en");
            String gDate = jsonArray.getJSONObject(todayIndex).getJSONObject("gregorian").getString("day");
            // The offset is added after parsing, so Hijri day 12 with offset -1 shows 11.
            int hDate = Integer.parseInt(jsonArray.getJSONObject(todayIndex).getJSONObject("hijri").getString("day")) + calendarDay;

            // Only offsets of -1 and 1 wrap, and only the day number changes: day 1 with -1 gives
            // 0, shown as 30, and day 30 with +1 gives 31, shown as 1, while the month name stays
            // as the API gives it.
            if (calendarDay == -1) {
                if (hDate < 1) hDate = 30;
            } else if (calendarDay == 1) {
                if (hDate > 30) hDate = 1;
            }

            // The subtitle shows the Gregorian year, then the Hijri year, both taken from today's
            // entry.
            actionBar.setSubtitle(gYear + " - " + hYear);
            mCurrentTv.setText(gDate + " " + gMonth + " | " + hDate + " " + hMonth + " | " + day);


            // A fresh list on every call, so rendering cached data and then fetched data replaces
            // the rows rather than appending to them.
            calendarDataList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {

                // A day that fails to parse is skipped with a toast; the other days are still
                // listed and the response is still saved, so the month can show gaps.
                try {
                    String gDay = jsonArray.getJSONObject(i).getJSONObject("gregorian")
                            .getString("day");

                    int hDay = Integer.parseInt(jsonArray.getJSONObject(i).getJSONObject("hijri")
                            .getString("day")) + calendarDay;

                    // Same wrap as the header, so today's row and the header agree.
                    if (calendarDay == -1) {
                        if (hDay < 1) hDay = 30;
                    } else if (calendarDay == 1) {
                        if (hDay > 30) hDay = 1;
                    }

                    String weekDay = jsonArray.getJSONObject(i).getJSONObject("gregorian").getJSONObject("weekday")
                            .getString("en");

                    String hMonthOfDay = jsonArray.getJSONObject(i).getJSONObject("hijri").getJSONObject("month")
                            .getString("en");

                    ModelCalendar calendarData = new ModelCalendar(gDay, "" + hDay, weekDay, hMonthOfDay);
                    calendarDataList.add(calendarData);

                } catch (Exception e) {
                    Toast.makeText(CalendarActivity.this, "Something went wrong! \nCheck internet connection...",
                            Toast.LENGTH_SHORT).show();
                }


            }

            // Besides the rows, the adapter gets today's Gregorian month name and both years.
            mAdapter = new AdapterCalendar(this, calendarDataList, gMonth, gYear, hYear);
            mRecyclerView.setAdapter(mAdapter);

            // The response is saved only after the whole month is rendered, so the cache never
            // holds data that failed to parse; an older month shown while offline keeps its own
            // link, so the next visit fetches this month again.
            sp.edit().putString("lastHijriLink", link)
                    .putString("lastCalendarData", response).apply();

        } catch (Exception e) {

            // Removing both keys sends the next visit down the fetch path with the blocking
            // dialog.
            sp.edit().remove("lastHijriLink")
                    .remove("lastCalendarData").apply();

            Toast.makeText(CalendarActivity.this, "Something went wrong! \nCheck internet connection...",
                    Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onDestroy() {
        // the queue's dispatcher threads end with the screen
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like back; returning true tells the toolbar the press was handled.
        onBackPressed();
        return true;
    }


    //Toolbar menu options..
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu resource is shared with other screens; this one handles about, settings, rate,
        // share and more from it.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);

        //hide unused items..
        MenuItem item1 = menu.findItem(R.id.action_refresh);
        item1.setVisible(false);
        MenuItem item2 = menu.findItem(R.id.action_search);
        item2.setVisible(false);
        MenuItem item3 = menu.findItem(R.id.action_clear);
        item3.setVisible(false);

        return true;
    }


    //handle action bar item clicks here..
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_about) {
            startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            return true;
        }

        if (id == R.id.action_settings) {
            startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
            return true;
        }

        // Rate, share and more are not marked handled here and fall through to the superclass call
        // below.
        if (id == R.id.action_rate) {
            Utils.rateApp();
        } else if (id == R.id.action_share) {
            Utils.shareApp();
        } else if (id == R.id.action_more) {
            Utils.moreApps();
        }

        return super.onOptionsItemSelected(item);
    }

}
