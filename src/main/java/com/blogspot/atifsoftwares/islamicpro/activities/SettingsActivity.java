/*
 * Shows and edits three settings kept in the "Settings_SP" preferences file: a prayer-time
 * calculation method, a 12 or 24 hour time format, and a calendar day offset. onCreate reads the
 * saved values, or defaults, into fields, writes them to the views, and then wires the listeners.
 * Each of the two title views opens a list dialog whose choice is saved with apply() and shown at
 * once, and the switch saves its boolean on each change. The keys are plain string names, so any
 * screen reading these settings must use the same file name and keys.
 */
package com.blogspot.atifsoftwares.islamicpro.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.Utils;

public class SettingsActivity extends AppCompatActivity {
    TextView calcTitleTv, calcMethodTv, timeCurrentTv, calendarTitleTv, calendarDayTv;
    SwitchCompat timeSwitch;
    SharedPreferences sp;
    String calMethod;
    boolean timeMethod;
    int calcPos, calendarPos;
    String calendarDay;

    /**
     * Dialog rows for the calculation method; the tapped row's index is saved as "Calc_Pos" and
     * its text as "Calc_Method", so reordering entries changes what a stored position refers to.
     */
    private String[] calculationOptions = {"Shia Ithna-Ashari, Leva Institute, Qum",
            "University of Islamic Sciences, Karachi",
            "Islamic Society of North America (ISNA)",
            "Muslim World League",
            "Umm Al-Qura University, Makkah",
            "Egyptian General Authority of Survey",
            "Islamic Society of North America (ISNA)",
            "Institute of Geophysics, University of Tehran",
            "Gulf Region",
            "Kuwait",
            "Qatar",
            "Majlis Ugama Islam Singapura, Singapore",
            "Union Organization Islamic de France",
            "Diyanet İşleri Başkanlığı, Turkey"};

    /**
     * Calendar offsets shown as text; the chosen string itself is saved as "Calendar_Day" and its
     * index as "Calendar_Pos".
     */
    private String[] calendarOptions = {"-1", "0", "+1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Settings");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        //Find views
        calcTitleTv = findViewById(R.id.calc_titleTv);
        calcMethodTv = findViewById(R.id.calc_methodTv);
        timeCurrentTv = findViewById(R.id.timeCurrentTv);
        timeSwitch = findViewById(R.id.timeSwitch);
        calendarTitleTv = findViewById(R.id.calendar_titleTv);
        calendarDayTv = findViewById(R.id.calendar_dayTv);


        // Defaults apply only until a dialog or the switch writes a value; the default method is
        // the entry at index 1 of calculationOptions, matching the default position 1.
        sp = getSharedPreferences("Settings_SP", MODE_PRIVATE);
        calMethod = sp.getString("Calc_Method", "University of Islamic Sciences, Karachi");
        timeMethod = sp.getBoolean("Time_Method", false);
        calcPos = sp.getInt("Calc_Pos", 1);
        calendarPos = sp.getInt("Calendar_Pos", 0);
        calendarDay = sp.getString("Calendar_Day", "0");

        //Update ui
        calcMethodTv.setText(calMethod);
        calendarDayTv.setText(calendarDay);

        // The checked state is restored here, before the change listener is attached below, so
        // setting it does not fire the listener or rewrite "Time_Method".
        if (timeMethod) {
            timeSwitch.setChecked(true);
            timeCurrentTv.setText("24 hrs");
        } else {
            timeSwitch.setChecked(false);
            timeCurrentTv.setText("12 hrs");
        }
        //Handel clicks
        calcTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalcMethodDialog();
            }
        });
        calendarTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarDayDialog();
            }
        });

        //Handle 12/24hr switch
        timeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked switch means 24-hour time (true); apply() writes the preference
                // asynchronously, while the label changes at once.
                if (isChecked) {       //24hour
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("Time_Method", true);
                    editor.apply();

                    timeCurrentTv.setText("24 hrs");
                } else {               // 12hour
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("Time_Method", false);
                    editor.apply();

                    timeCurrentTv.setText("12 hrs");
                }
            }
        });

    }

    /**
     * Opens a list dialog of calculationOptions; tapping a row saves both its text and its index,
     * updates calcMethodTv and shows a toast. Picking "Muslim World League" (index 3) stores
     * Calc_Method="Muslim World League" and Calc_Pos=3. Tapping a row also dismisses the dialog,
     * so no OK button is needed.
     */
    private void showCalcMethodDialog() {

        //Creating Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Calculation Method");


        builder.setItems(calculationOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                //get selected option title from String Arrays
                String calcMethodTitle = calculationOptions[item];
                //Save current option in shared Preference
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("Calc_Method", calcMethodTitle);
                editor.putInt("Calc_Pos", item);
                editor.apply();
                //Show selected option in textview
                calcMethodTv.setText(calcMethodTitle);
                //Show toast to tell user
                Toast.makeText(SettingsActivity.this, calcMethodTitle + " is selected", Toast.LENGTH_SHORT).show();
            }
        });
        //Create dialog
        AlertDialog dialog = builder.create();
        //Show dialog
        dialog.show();
    }

    /**
     * Same flow as showCalcMethodDialog for calendarOptions: choosing "+1" (index 2) saves
     * Calendar_Pos=2 and Calendar_Day="+1" and shows "+1" in calendarDayTv.
     */
    private void showCalendarDayDialog() {
        //Creating Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Calendar Day");


        builder.setItems(calendarOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                //get selected option title from String Arrays
                String calDay = calendarOptions[item];
                //Save current option in shared Preference
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("Calendar_Pos", item);
                editor.putString("Calendar_Day", calDay);
                editor.apply();
                //Show selected option in textview
                calendarDayTv.setText(calDay);
                //Show toast to tell user
                Toast.makeText(SettingsActivity.this, calDay + " is selected", Toast.LENGTH_SHORT).show();
            }
        });
        //Create dialog
        AlertDialog dialog = builder.create();
        //Show dialog
        dialog.show();
    }

    //Handel click of back button in ActionBar
    @Override
    public boolean onSupportNavigateUp() {
        // Back handling closes this screen; the super result is then returned as the up-navigation
        // result.
        onBackPressed();                        //Go to previous Activity
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the shared menu
        getMenuInflater().inflate(R.menu.menu, menu);
        //Hide menu items from this activity
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_clear).setVisible(false);
        // Settings is also hidden here, which is why onOptionsItemSelected has no branch for it.
        menu.findItem(R.id.action_settings).setVisible(false);

        return true;
    }

    //Handle other menu items clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // About consumes the event by returning true; rate, share and more call a Utils helper and
        // then fall through to the super call, which also receives any other item.
        if (id == R.id.action_about) {
            startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            return true;
        } else if (id == R.id.action_rate) {                   //Rate app
            Utils.rateApp();
        } else if (id == R.id.action_share) {
            Utils.shareApp();
        } else if (id == R.id.action_more) {                 //more apps
            Utils.moreApps();
        }

        return super.onOptionsItemSelected(item);
    }
}
