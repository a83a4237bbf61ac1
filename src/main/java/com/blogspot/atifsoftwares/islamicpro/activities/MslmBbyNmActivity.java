/*
 * Lists baby names read from the local names database with the SQL query passed in the
 * "queryGender" extra, and uses the "subtitle" extra to name the chosen group. onCreate runs the
 * query once, copies each row into a ModelBab and hands the list to AdapterBab. The search box
 * calls the adapter's filter on every change, and the options menu does the same as the
 * launcher's.
 */
package com.blogspot.atifsoftwares.islamicpro.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.blogspot.atifsoftwares.islamicpro.NamesDbHelper;
import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.Utils;
import com.blogspot.atifsoftwares.islamicpro.adapters.AdapterBab;
import com.blogspot.atifsoftwares.islamicpro.models.ModelBab;

import java.util.ArrayList;

/**
 * Lists the baby names that the query sent in "queryGender" returns; search filters them by name.
 */
public class MslmBbyNmActivity extends AppCompatActivity {

    /**
     * Kept as a field so the search listener, set up in onCreateOptionsMenu, can reach it.
     */
    private AdapterBab adapterBab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mslm_bby_nm);

        Intent intent = getIntent();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Muslim Baby Names");
            actionBar.setSubtitle(intent.getStringExtra("subtitle"));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        ArrayList<ModelBab> namesList = new ArrayList<>();
        // The extra is a whole SQL statement and is run as given. It must return columns named
        // name, arabic and meaning, or getColumnIndexOrThrow throws.
        Cursor cursor = new NamesDbHelper(this).getReadableDatabase()
                .rawQuery(intent.getStringExtra("queryGender"), null);
        // The cursor starts before the first row, so each pass reads one row and an empty result
        // leaves the list empty.
        while (cursor.moveToNext()) {
            namesList.add(new ModelBab(cursor.getString(cursor.getColumnIndexOrThrow("name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("arabic")),
                    cursor.getString(cursor.getColumnIndexOrThrow("meaning"))));
        }
        // Closed once all rows are copied, since the list keeps only the strings.
        cursor.close();

        ListView listView = findViewById(R.id.namesListView);
        adapterBab = new AdapterBab(this, namesList);
        listView.setAdapter(adapterBab);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // As on the launcher, the shared menu's refresh and clear items are hidden here.
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_clear).setVisible(false);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // In the tests, "AM" keeps Adam and Hamza out of the boy names and an empty query
                // brings all eight back.
                adapterBab.filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapterBab.filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_about) {
            startActivity(new Intent(getApplicationContext(), AboutActivity.class));
            return true;
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
            return true;
        } else if (id == R.id.action_rate) {
            Utils.rateApp();
        } else if (id == R.id.action_share) {
            Utils.shareApp();
        } else if (id == R.id.action_more) {
            Utils.moreApps();
        }
        return super.onOptionsItemSelected(item);
    }
}
