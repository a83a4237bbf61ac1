package com.blogspot.atifsoftwares.islamicpro.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows prayer times for a city and country fetched over HTTP, and keeps the last successful
 * result in the "My_Data" preferences so the screen is filled at once on the next launch, even
 * offline.
 */
public class PrayerTimeActivity extends AppCompatActivity {

    /**
     * Calculation method index sent as the "method" query parameter; it is read from "Settings_SP"
     * with a default of 1.
     */
    int calcPos;
    boolean isTime24;
    SharedPreferences pref;
    SharedPreferences calcPref;
    TextView mLocationTv, mMethodTv, mDateTv, mDayTv, mFajarTv, mSunTv,
            mZohrTv, mAsrTv, mMagribTv, mIshaTv;
    EditText mCountryEt, mCityEt;
    ImageButton mSearchBtn;
    String newUrl = "";
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prayer_time);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Prayer Times");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Every field defaults to an empty string, so a first launch shows blank views and an
        // empty city and country, which makes the refresh at the end of onCreate do nothing.
        pref = getSharedPreferences("My_Data", MODE_PRIVATE);
        // retrieve the data from shared preference
        String FLoc = pref.getString("My_LOC", "");
        String FMethod = pref.getString("My_METHOD", "");
        String FCity = pref.getString("My_CITY", "");
        String FCountry = pref.getString("My_COUNTRY", "");

        String FDate = pref.getString("My_DATE", "");
        String FDay = pref.getString("My_WEEKDAY", "");

        String FFajar = pref.getString("My_FAJAR", "");
        String FSun = pref.getString("My_SUN", "");
        String FDohar = pref.getString("My_DOHAR", "");
        String FAsar = pref.getString("My_ASAR", "");
        String FMagrib = pref.getString("My_MAGRIB", "");
        String FIsha = pref.getString("My_ISA", "");

        calcPref = getSharedPreferences("Settings_SP", MODE_PRIVATE);
        // These values are read again in onResume, so a change made in SettingsActivity applies to
        // the next refresh without recreating this screen.
        calcPos = calcPref.getInt("Calc_Pos", 1);
        isTime24 = calcPref.getBoolean("Time_Method", false);

        //Init views
        mLocationTv = findViewById(R.id.locTv);
        mMethodTv = findViewById(R.id.methodTv);
        mDateTv = findViewById(R.id.dateTv);
        mDayTv = findViewById(R.id.dayTv);
        mFajarTv = findViewById(R.id.fjrTv);
        mSunTv = findViewById(R.id.sunTv);
        mZohrTv = findViewById(R.id.zhrTv);
        mAsrTv = findViewById(R.id.asrTv);
        mMagribTv = findViewById(R.id.mgrbTv);
        mIshaTv = findViewById(R.id.isaTv);

        mCountryEt = findViewById(R.id.countryEt);
        mCityEt = findViewById(R.id.cityEt);
        mSearchBtn = findViewById(R.id.searchBtn);

        //Set the method, city, country name
        mMethodTv.setText(FMethod);
        mCountryEt.setText(FCountry);
        mCityEt.setText(FCity);

        mLocationTv.setText(FLoc);
        mDateTv.setText(FDate);
        mDayTv.setText(FDay);
        mFajarTv.setText(FFajar);
        mSunTv.setText(FSun);
        mZohrTv.setText(FDohar);
        mAsrTv.setText(FAsar);
        mMagribTv.setText(FMagrib);
        mIshaTv.setText(FIsha);

        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUrl();
            }
        });

        // This runs only when the saved city and country were put into the inputs above, because
        // setUrl needs both to be non-empty.
        refresh();
    }

    // check with Wifi or Mobile Data is enabled or not
    private boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        boolean w = false;
        boolean m = false;
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                if (ni.isConnected()) {
                    w = true;
                }
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (ni.isConnected()) {
                    m = true;
                }
            }
        }
        return w || m;
    }

    public void refresh() {
        setUrl();
    }

    /**
     * The URL is rebuilt on every call, so the current inputs and the current calcPos are always
     * the ones used.
     */
    private void setUrl() {
        String country = mCountryEt.getText().toString().trim();
        String city = mCityEt.getText().toString().trim();

        // The emptiness test uses the trimmed text, so input made only of spaces sends nothing.
        if (!country.isEmpty() && !city.isEmpty()) {

            if (haveNetworkConnection()) {

                // Uri.encode escapes spaces and reserved characters, so a city such as "New York"
                // becomes New%20York and cannot split the query string.
                newUrl = "http://api.aladhan.com/v1/timingsByCity?city="
                        + Uri.encode(city) + "&country=" + Uri.encode(country) + "&method=" + calcPos;
                loadUrlData();
            } else {
                Toast.makeText(this, "Something went wrong! \nCheck internet connection...",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each call shows its own progress dialog and adds to the screen's one request queue; both
     * response paths dismiss the dialog.
     */
    private void loadUrlData() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Refreshing time...");
        pd.show();

        StringRequest request = new StringRequest(Request.Method.GET, newUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing; a response that can't be read leaves the
                // old values on screen and says so.
                pd.dismiss();
                try {
                    JSONObject JO_main = new JSONObject(response);
                    JSONObject JO_data = JO_main.getJSONObject("data");
                    JSONObject JO_timings = JO_data.getJSONObject("timings");
                    JSONObject JO_date = JO_data.getJSONObject("date");

                    JSONObject JO_gregorian = JO_date.getJSONObject("gregorian");
                    JSONObject JO_weekday = JO_gregorian.getJSONObject("weekday");

                    JSONObject JO_meta = JO_data.getJSONObject("meta");
                    JSONObject JO_method = JO_meta.getJSONObject("method");

                    String FAJAR = JO_timings.getString("Fajr");
                    String SUN = JO_timings.getString("Sunrise");
                    String DOHAR = JO_timings.getString("Dhuhr");
                    String ASAR = JO_timings.getString("Asr");
                    String MAGRIB = JO_timings.getString("Maghrib");
                    String ISHA = JO_timings.getString("Isha");

                    String DATE = JO_date.getString("readable");
                    String DAY = JO_weekday.getString("en");

                    String METHOD = JO_method.getString("name"); //find of meta ... method ... name
                    // The API response supplies latitude and longitude as strings, so they are
                    // parsed here; a non-numeric value throws NumberFormatException, which the
                    // catch below handles like a JSONException.
                    double LAT = Double.parseDouble(JO_meta.getString("latitude"));
                    double LONG = Double.parseDouble(JO_meta.getString("longitude"));

                    //find city region and country..
                    String city = "";
                    String region = "";
                    String country = "";
                    // shown location: country first; stays empty if the lookup fails
                    String location = "";

                    // Reverse geocoding turns the coordinates back into place names, because the
                    // response gives only coordinates and not the resolved place.
                    Geocoder gc = new Geocoder(PrayerTimeActivity.this, Locale.getDefault());
                    try {
                        List<Address> address = gc.getFromLocation(LAT, LONG, 1);
                        // An empty result list throws IndexOutOfBoundsException here, which the
                        // handler below takes like an IOException.
                        country = address.get(0).getCountryName();
                        region = address.get(0).getAdminArea();
                        city = address.get(0).getSubAdminArea();
                        // a part that the address lacks is left out, not shown as "null"
                        for (String part : new String[]{country, region, city}) {
                            if (part != null) {
                                location += location.isEmpty() ? part : ", " + part;
                            }
                        }

                    } catch (IOException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    // The API times are converted only for 12-hour mode; in 24-hour mode they are
                    // shown and saved exactly as received.
                    if (!isTime24) {
                        Log.d("TimeFormat: ", "12hr");
                        FAJAR = Utils.timeTo12hr(FAJAR);
                        SUN = Utils.timeTo12hr(SUN);
                        DOHAR = Utils.timeTo12hr(DOHAR);
                        ASAR = Utils.timeTo12hr(ASAR);
                        MAGRIB = Utils.timeTo12hr(MAGRIB);
                        ISHA = Utils.timeTo12hr(ISHA);
                    } else {
                        Log.d("TimeFormat: ", "24hr");
                    }
                    // set the data in views
                    mLocationTv.setText(location);
                    mMethodTv.setText(METHOD);
                    mDateTv.setText(DATE);
                    mDayTv.setText(DAY);
                    mFajarTv.setText(FAJAR);
                    mSunTv.setText(SUN);
                    mZohrTv.setText(DOHAR);
                    mAsrTv.setText(ASAR);
                    mMagribTv.setText(MAGRIB);
                    mIshaTv.setText(ISHA);

                    // save data if refresh... and save data in sharedPref:
                    SharedPreferences.Editor editor = pref.edit();
                    // The inputs are saved only after a successful parse, so a failed request
                    // leaves the previous city and country in place for the next launch.
                    editor.putString("My_CITY", mCityEt.getText().toString().trim());
                    editor.putString("My_COUNTRY", mCountryEt.getText().toString().trim());
                    // The saved location is the shown one, so the next launch shows it in the same
                    // order, and empty if the lookup fails.
                    editor.putString("My_LOC", location);
                    editor.putString("My_METHOD", METHOD);
                    editor.putString("My_DATE", DATE);
                    editor.putString("My_WEEKDAY", DAY);
                    // The saved times are in the format that applied at this refresh, so changing
                    // the 12/24-hour setting does not reformat them until the next refresh.
                    editor.putString("My_FAJAR", FAJAR);

                    editor.putString("My_SUN", SUN);
                    editor.putString("My_DOHAR", DOHAR);
                    editor.putString("My_ASAR", ASAR);
                    editor.putString("My_MAGRIB", MAGRIB);
                    editor.putString("My_ISA", ISHA);
                    editor.apply();


                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(PrayerTimeActivity.this, "Something went wrong! \nCheck internet connection...",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(PrayerTimeActivity.this, "Something went wrong! \nCheck internet connection...",
                        Toast.LENGTH_SHORT).show();
            }
        });

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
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
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        // get the saved calculation position and 12/24hr time setting on resume
        // to update according to the change
        calcPos = calcPref.getInt("Calc_Pos", 1);
        isTime24 = calcPref.getBoolean("Time_Method", false);
        super.onResume();
    }

    //Inflate the menu to the toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);

        //Hide search icon from menu on this page
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // findItem returns null if R.menu.menu does not contain this id, so these ids must stay in
        // the shared menu resource.
        searchItem.setVisible(false);

        //Hide clear icon from menu on this page
        MenuItem menuItem = menu.findItem(R.id.action_clear);
        menuItem.setVisible(false);

        return true;
    }

    // set click function of the menu items here
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up from if it
        // is present.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_about) {
            startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            return true;
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
            return true;
        } else if (id == R.id.action_refresh) {
            refresh();
            return true;
        } else if (id == R.id.action_rate) {
            Utils.rateApp();
            return true;
        } else if (id == R.id.action_share) {
            // There is no return true here, so after sharing, the call still falls through to
            // super.onOptionsItemSelected.
            Utils.shareApp();
        } else if (id == R.id.action_more) {
            Utils.moreApps();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
