/*
 * Lists ten supplication topics and opens a detail screen for the first two. Tapping the sleeping
 * or awakening row loads three parallel string arrays (Arabic text, English text, references) from
 * resources and passes them, with the row text as title, to SupplicationDetailActivity through
 * intent extras. Every other row only shows a "Coming Soon..." toast. The options menu hides
 * refresh, search and clear, and routes about, settings, rate, share and more.
 */
package com.blogspot.atifsoftwares.islamicpro.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.Utils;

public class SupplicationActivity extends AppCompatActivity {

    /**
     * Row labels in display order; the click handler selects content by position, so each entry's
     * index must stay aligned with the branches in onItemClick.
     */
    private String[] list = {"01> At the time of Sleeping",
            "02> Upon Awakening",
            "03> Before entering Lavatory",
            "04> When exiting Lavatory",
            "05> To enter mosque",
            "06> When leaving mosque",
            "07> Before Ablution",
            "08> After Ablution",
            "09> For solving Problems/Troubles",
            "10> When Angry"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplication);
        //Set actionBar title
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Supplications");
        actionBar.setSubtitle("List of common supplications");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        ListView listView = findViewById(R.id.supListView);
        // android.R.layout.simple_list_item_1 renders each string in a single built-in TextView
        // row.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(SupplicationActivity.this, android.R.layout.simple_list_item_1, list);
        listView.setAdapter(arrayAdapter);           //Set ListView adapter
        //item click listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Resources resources = getResources();
                // Position 0 maps to the sleeping_* arrays and position 1 to the awakening_*
                // arrays; positions 2 to 9 fall to the else branch.
                if (position == 0) {
                    Intent intent = new Intent(SupplicationActivity.this, SupplicationDetailActivity.class);
                    // The detail screen's adapter reads these three arrays by the same index, so
                    // the English and reference arrays must have at least as many entries as the
                    // Arabic one.
                    String[] arabic = resources.getStringArray(R.array.sleeping_arab);
                    String[] english = resources.getStringArray(R.array.sleeping_eng);
                    String[] reference = resources.getStringArray(R.array.sleeping_ref);
                    // The keys "arabic", "english", "reference" and "title" are the names
                    // SupplicationDetailActivity reads in onCreate.
                    intent.putExtra("arabic", arabic);
                    intent.putExtra("english", english);
                    intent.putExtra("reference", reference);
                    // Concatenating with "" turns the Object item into its String; for position 0
                    // the title becomes "01> At the time of Sleeping".
                    String title = parent.getItemAtPosition(position) + "";
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(SupplicationActivity.this, SupplicationDetailActivity.class);
                    String[] arabic = resources.getStringArray(R.array.awakening_arab);
                    String[] english = resources.getStringArray(R.array.awakening_eng);
                    String[] reference = resources.getStringArray(R.array.awakening_ref);
                    intent.putExtra("arabic", arabic);
                    intent.putExtra("english", english);
                    intent.putExtra("reference", reference);
                    String title = parent.getItemAtPosition(position) + "";
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else {
                    Toast.makeText(SupplicationActivity.this, "Coming Soon...", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    //Handel click of back button in ActionBar
    @Override
    public boolean onSupportNavigateUp() {
        // Back handling closes this screen before the super result is returned.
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
        return true;
    }

    //Handle other menu items clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // About and settings consume the event with true; rate, share and more run a Utils helper
        // and then continue to the super call.
        if (id == R.id.action_about) {
            startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            return true;
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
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
