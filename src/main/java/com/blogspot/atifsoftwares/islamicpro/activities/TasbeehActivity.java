package com.blogspot.atifsoftwares.islamicpro.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.Utils;
import com.google.android.material.snackbar.Snackbar;

/**
 * Tasbeeh counter: count runs 1..33 per round, total counts completed rounds, gTotal counts all
 * taps; all three persist in "My_Tasbeeh".
 */
public class TasbeehActivity extends AppCompatActivity {
    TextView mCountedTv, mTotalTv, mGTotalTv;
    Button mCountBtn;
    LinearLayout linearLayout;
    //counters
    int count, total;
    int gTotal =  0;
    //Preferences for counter save
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbeeh);
        //Set action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Tasbeeh");                        //Setting actionbar title
            actionBar.setDisplayHomeAsUpEnabled(true);              //Adding back button
            actionBar.setDisplayShowHomeEnabled(true);              //Display back button
        }
        //Find views
        mCountedTv = findViewById(R.id.countedTv);
        mTotalTv = findViewById(R.id.totalTv);
        mGTotalTv = findViewById(R.id.gTotalTv);
        mCountBtn = findViewById(R.id.countBtn);
        linearLayout = findViewById(R.id.linearLayout);
        //Init counters (load last used values)
        pref = getSharedPreferences("My_Tasbeeh", MODE_PRIVATE);
        //Retrieve current values from shared preferences to show user last session/condition
        count = pref.getInt("My_COUNT", count);
        total = pref.getInt("My_TOTAL", total);
        gTotal = pref.getInt("My_GTOTAL", gTotal);
        //Set values to textViews
        mCountedTv.setText(count + "/33");
        mTotalTv.setText("Recited: " + total + " times");
        mGTotalTv.setText("Total:"+gTotal);
        //Clicks of button
        mCountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //increment count every click
                count++;
                gTotal++;
                // At 33 → 34 the tap becomes the first of a new round: count becomes 1 and total
                // rises, e.g. count 33, total 2 → count 1, total 3.
                if (count <= 33) {
                    //update counter
                    mCountedTv.setText(count + "/33");
                    mGTotalTv.setText("Total:"+gTotal);
                    //save value to shared preferences
                    SharedPreferences.Editor editor = pref.edit();
                    //save values
                    editor.putInt("My_COUNT", count);
                    // total is unchanged in this branch, saved only to keep all three keys written
                    // together.
                    editor.putInt("My_TOTAL", total);
                    editor.putInt("My_GTOTAL", gTotal);
                    //apply
                    editor.apply();
                } else {
                    //reset count and increment total
                    count = 1;
                    total++;
                    //update ui
                    mCountedTv.setText(count + "/33");
                    mTotalTv.setText("Recited: " + total + " times");
                    mGTotalTv.setText("Total:"+gTotal);
                    //save value to shared preferences
                    SharedPreferences.Editor editor = pref.edit();
                    //save values
                    editor.putInt("My_COUNT", count);
                    editor.putInt("My_TOTAL", total);
                    editor.putInt("My_GTOTAL", gTotal);
                    //apply
                    editor.apply();

                    //show snackbar
                    Snackbar.make(linearLayout,"Recited: "+total+" times", Snackbar.LENGTH_SHORT).show();

                }
            }
        });
    }

    //Handel click of back button in ActionBar
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();                        //Go to previous Activity
        return true;
    }

    //Inflating menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the shared menu
        getMenuInflater().inflate(R.menu.menu, menu);
        //Hide menu items from this activity
        menu.findItem(R.id.action_refresh).setVisible(false);
        // Clear stays visible here, unlike on other screens, because it resets these counters.
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    //Handle other menu items clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_about) {
            startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            return true;
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
            return true;
        }
        else if (id == R.id.action_clear){
            //Handel clear menu item click
            //Show dialog to clear or not
           new AlertDialog.Builder(this).setTitle("Clear Counter!")
                   .setMessage("Are you sure you want to clear counter?")
                   .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           // Reset happens only after the user confirms; "No" passes a null
                           // listener and just dismisses.
                           count = 0;
                           total= 0;
                           gTotal = 0;

                           //update ui
                           mCountedTv.setText(count + "/33");
                           mTotalTv.setText("Recited: " + total + " times");
                           mGTotalTv.setText("Total:"+gTotal);

                           //save value to shared preferences
                           SharedPreferences.Editor editor = pref.edit();
                           //save values
                           editor.putInt("My_COUNT", count);
                           editor.putInt("My_TOTAL", total);
                           editor.putInt("My_GTOTAL", gTotal);
                           //apply
                           editor.apply();
                           //show snackbar
                           Snackbar.make(linearLayout,"Counter is cleared...", Snackbar.LENGTH_SHORT).show();

                       }
                   }).setNegativeButton("No",null)
                   .show();

            return true;

        }
        else if (id == R.id.action_rate) {                   //Rate app
            Utils.rateApp();
        } else if (id == R.id.action_share) {
            Utils.shareApp();
        } else if (id == R.id.action_more) {                 //more apps
            Utils.moreApps();
        }

        return super.onOptionsItemSelected(item);
    }
}
