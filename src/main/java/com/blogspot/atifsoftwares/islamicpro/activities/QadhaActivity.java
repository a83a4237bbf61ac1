/*
 * Keeps six counts, five prayers and Ramadan, in the "My_Qadah" preferences, shows them in text
 * views and lets the user edit each one in a dialog. onCreate reads the stored ints, defaulting to
 * 0, into the views. A row click parses that row's current text and opens showEditValueDialog. The
 * dialog's plus and minus buttons change only its own field, while its save button writes both the
 * row's view and the preference. The row text, not the stored fields, is what each dialog starts
 * from, so a saved edit shows on the next click without reading preferences again.
 */
package com.blogspot.atifsoftwares.islamicpro.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.Utils;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class QadhaActivity extends AppCompatActivity {

    TextView mQFajrTv, mQZuhrTv, mQAsrTv, mQMagribTv, mQIshaTv, mQRamadanTv;
    SharedPreferences pref;
    /**
     * Hold the number parsed from a row's text when that row is clicked; qadhaOnClick is the only
     * place that sets them.
     */
    int mQFajr, mQZuhr, mQAsr, mQMagrib, mQIsha, mQRamadan;
    /**
     * Read from preferences once in onCreate and never updated after a save, so they can lag
     * behind the rows.
     */
    int sFajr, sZuhr, sAsr, sMaghrib, sIsha, sRamadan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qadha);

        initCollapsingToolbar();

        // Kept in a field because the save listener in showEditValueDialog writes through the same
        // preference file.
        pref = getSharedPreferences("My_Qadah", MODE_PRIVATE);

        // These keys must match the ones written in the save switch; a key never saved yet reads
        // as 0.
        sFajr = pref.getInt("My_Fajr", 0);
        sZuhr = pref.getInt("My_Zuhr", 0);
        sAsr = pref.getInt("My_Asr", 0);
        sMaghrib = pref.getInt("My_Maghrib", 0);
        sIsha = pref.getInt("My_Isha", 0);
        sRamadan = pref.getInt("My_Ramadan", 0);

        mQFajrTv = findViewById(R.id.qFajarTv);
        mQZuhrTv = findViewById(R.id.qZuhrTv);
        mQAsrTv = findViewById(R.id.qAsrTv);
        mQMagribTv = findViewById(R.id.qMaghribTv);
        mQIshaTv = findViewById(R.id.qIshaTv);
        mQRamadanTv = findViewById(R.id.qRamadanTv);

        //Set the saved values to the text views
        mQFajrTv.setText(sFajr + "");
        // Appending "" turns each int into a String; passing the int alone would pick the setText
        // overload that takes a string resource id.
        mQZuhrTv.setText(sZuhr + "");
        mQAsrTv.setText(sAsr + "");
        mQMagribTv.setText(sMaghrib + "");
        mQIshaTv.setText(sIsha + "");
        mQRamadanTv.setText(sRamadan + "");
    }

    /**
     * setSupportActionBar must run before the getSupportActionBar calls, since it installs the
     * layout's toolbar as the action bar they act on.
     */
    private void initCollapsingToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsingToolbarLayout);
        // The title goes on the collapsing layout, which draws it and shrinks it as the page
        // scrolls.
        collapsingToolbar.setTitle("Qadha");
    }

    // handle clicks on the qadha rows
    public void qadhaOnClick(View view) {
        // The clicked view is compared with each row found by id. For example, tapping the Asr row
        // while it shows "3" sets mQAsr to 3 and opens the Asr dialog holding 3. Row text is only
        // ever set from an int or from text that parsed, so parseInt here reads a number.
        if (view == findViewById(R.id.qFajarLl)) {
            mQFajr = Integer.parseInt(mQFajrTv.getText().toString());
            showEditValueDialog("Fajr", mQFajr);
        } else if (view == findViewById(R.id.qZuhrLl)) {
            mQZuhr = Integer.parseInt(mQZuhrTv.getText().toString());
            showEditValueDialog("Zuhr", mQZuhr);
        } else if (view == findViewById(R.id.qAsrLl)) {
            mQAsr = Integer.parseInt(mQAsrTv.getText().toString());
            showEditValueDialog("Asr", mQAsr);
        } else if (view == findViewById(R.id.qMaghribLl)) {
            mQMagrib = Integer.parseInt(mQMagribTv.getText().toString());
            showEditValueDialog("Maghrib", mQMagrib);
        } else if (view == findViewById(R.id.qIshaLl)) {
            mQIsha = Integer.parseInt(mQIshaTv.getText().toString());
            showEditValueDialog("Isha", mQIsha);
        } else if (view == findViewById(R.id.qRamadanLl)) {
            mQRamadan = Integer.parseInt(mQRamadanTv.getText().toString());
            showEditValueDialog("Ramadan", mQRamadan);
        }
    }

    // open the popup dialog on button click
    private void showEditValueDialog(final String name, int value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent because the builder attaches it as the dialog's content; its
        // children are then looked up in v, not in the activity.
        final View v = getLayoutInflater().inflate(R.layout.dialog_qada, null);
        v.setMinimumHeight(400); // custom minimum height
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before its fields are filled; the values set below still appear
        // because the views update in place.
        dialog.show();

        ImageView mQDIconIv = v.findViewById(R.id.qd_iconIv);
        TextView mQDTitleTv = v.findViewById(R.id.qd_titleTv);
        ImageButton mQDIncIb = v.findViewById(R.id.qd_incIb);
        ImageButton mQDDecIb = v.findViewById(R.id.qd_decIb);
        final EditText mQDValueEt = v.findViewById(R.id.qd_valueEt);
        Button mQDSaveBtn = v.findViewById(R.id.qd_saveBtn);

        // set data according to the clicked view
        if (name.equals("Fajr")) {
            mQDIconIv.setImageResource(R.drawable.q_fajr);
            mQDTitleTv.setText(name);
            mQDValueEt.setText(String.valueOf(value));
        } else if (name.equals("Zuhr")) {
            mQDIconIv.setImageResource(R.drawable.q_zuhr);
            mQDTitleTv.setText(name);
            mQDValueEt.setText(String.valueOf(value));
        } else if (name.equals("Asr")) {
            mQDIconIv.setImageResource(R.drawable.q_asr);
            mQDTitleTv.setText(name);
            mQDValueEt.setText(String.valueOf(value));
        } else if (name.equals("Maghrib")) {
            mQDIconIv.setImageResource(R.drawable.q_magrib);
            mQDTitleTv.setText(name);
            mQDValueEt.setText(String.valueOf(value));
        } else if (name.equals("Isha")) {
            mQDIconIv.setImageResource(R.drawable.q_isha);
            mQDTitleTv.setText(name);
            mQDValueEt.setText(String.valueOf(value));
        } else if (name.equals("Ramadan")) {
            mQDIconIv.setImageResource(R.drawable.q_fast);
            mQDTitleTv.setText(name);
            mQDValueEt.setText(String.valueOf(value));
        }

        //Increase button on click
        mQDIncIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: "4" becomes "5", while "" or "abc" becomes "1".
                String numStr = mQDValueEt.getText().toString();
                // An emptied or unreadable field counts from 0.
                int val;
                try {
                    val = Integer.parseInt(numStr) + 1;
                } catch (NumberFormatException e) {
                    val = 1;
                }
                mQDValueEt.setText(val + "");
            }
        });

        //Decrease button on click
        mQDDecIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: "1" becomes "0", "0" stays "0", and a typed "-3" also gives 0 through
                // Math.max.
                String numStr = mQDValueEt.getText().toString();
                // A count never goes below 0.
                int val;
                try {
                    val = Math.max(0, Integer.parseInt(numStr) - 1);
                } catch (NumberFormatException e) {
                    val = 0;
                }
                mQDValueEt.setText(val + "");
            }
        });

        //Save button on click
        mQDSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The editor is taken before parsing; on a refused value it is dropped without
                // writing anything.
                SharedPreferences.Editor editor = pref.edit();

                // An empty or unreadable value is refused before the row changes, and the dialog
                // stays open.
                int count;
                try {
                    // Parsed once, so the stored int and the shown text can differ in form: "05"
                    // saves 5, but the row shows "05" until the screen is rebuilt from
                    // preferences.
                    count = Integer.parseInt(mQDValueEt.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(QadhaActivity.this, "Enter a number", Toast.LENGTH_SHORT).show();
                    return;
                }

                String nums;
                // Switches on the same name the dialog was opened with, so each row's view and its
                // "My_" key change together; an unknown name changes nothing but still closes the
                // dialog.
                switch (name) {
                    case "Fajr":
                        nums = mQDValueEt.getText().toString();
                        mQFajrTv.setText(nums);
                        editor.putInt("My_Fajr", count);
                        editor.apply();
                        break;
                    case "Zuhr":
                        nums = mQDValueEt.getText().toString();
                        mQZuhrTv.setText(nums);
                        editor.putInt("My_Zuhr", count);
                        editor.apply();
                        break;
                    case "Asr":
                        nums = mQDValueEt.getText().toString();
                        mQAsrTv.setText(nums);
                        editor.putInt("My_Asr", count);
                        editor.apply();
                        break;
                    case "Maghrib":
                        nums = mQDValueEt.getText().toString();
                        mQMagribTv.setText(nums);
                        editor.putInt("My_Maghrib", count);
                        editor.apply();
                        break;
                    case "Isha":
                        nums = mQDValueEt.getText().toString();
                        mQIshaTv.setText(nums);
                        editor.putInt("My_Isha", count);
                        editor.apply();
                        break;
                    case "Ramadan":
                        nums = mQDValueEt.getText().toString();
                        mQRamadanTv.setText(nums);
                        editor.putInt("My_Ramadan", count);
                        editor.apply();
                        break;
                }

                dialog.dismiss(); // dismiss the dialog after save process
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as back, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    //Inflate the menu to the toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);

        //Hide refresh icon from menu on this page
        MenuItem menuItem = menu.findItem(R.id.action_refresh);
        // findItem must find each id in R.menu.menu, or the setVisible call on the null result
        // throws NullPointerException.
        menuItem.setVisible(false);

        //Hide search icon from menu on this page
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(false);

        //Hide clear icon from menu on this page
        MenuItem clearItem = menu.findItem(R.id.action_clear);
        clearItem.setVisible(false);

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
            // About and settings open their screens and stop here by returning true.
            startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            return true;
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
            return true;
        } else if (id == R.id.action_rate) {
            // Rate, share and more run their Utils call and then still fall through to the
            // superclass call below.
            Utils.rateApp();
        } else if (id == R.id.action_share) {
            Utils.shareApp();
        } else if (id == R.id.action_more) {
            Utils.moreApps();
        }

        // Every other id, and the three Utils items above, go to the superclass; the up arrow is
        // handled separately in onSupportNavigateUp.
        return super.onOptionsItemSelected(item);
    }
}
