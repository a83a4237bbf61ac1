/*
 * Launcher screen that shows the app's tools as a three-column grid of named icons and filters the
 * grid from the action bar's search box. The list is built once in onCreate; AdapterCategory
 * handles the taps, and its filter narrows what is shown. The options menu opens the about and
 * settings screens or hands rate, share and more apps to Utils.
 */
package com.blogspot.atifsoftwares.islamicpro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.Utils;
import com.blogspot.atifsoftwares.islamicpro.adapters.AdapterCategory;
import com.blogspot.atifsoftwares.islamicpro.models.ModelCategory;

import java.util.ArrayList;

/**
 * Launcher screen: a grid of the app's tools; the search in the action bar filters it by name.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Kept as a field because the search listener, set up later in onCreateOptionsMenu, needs the
     * adapter's filter.
     */
    private AdapterCategory adapterCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //names must stay as AdapterCategory's case labels
        ArrayList<ModelCategory> categoryList = new ArrayList<>();
        // The add order sets the grid positions; BabyNamesTest taps position 6, which is "Muslim
        // Baby Names", so reordering moves what such taps open.
        categoryList.add(new ModelCategory("Islamic Messages", R.drawable.ic_messages));
        categoryList.add(new ModelCategory("Hijri Calendar", R.drawable.ic_calendar));
        categoryList.add(new ModelCategory("Prayer Timings", R.drawable.ic_prayer_time));
        categoryList.add(new ModelCategory("Qibla Compass", R.drawable.ic_qibla));
        categoryList.add(new ModelCategory("Qadha", R.drawable.ic_qadha));
        categoryList.add(new ModelCategory("Tasbeeh", R.drawable.ic_tasbeeh));
        categoryList.add(new ModelCategory("Muslim Baby Names", R.drawable.ic_baby_names));
        categoryList.add(new ModelCategory("Six Kalmas", R.drawable.ic_kalmas));
        categoryList.add(new ModelCategory("Prayers from Quran", R.drawable.ic_quran_prayers));
        categoryList.add(new ModelCategory("Allah Names", R.drawable.ic_allah_names));
        categoryList.add(new ModelCategory("Muhammad Names", R.drawable.ic_muhammad_names));
        categoryList.add(new ModelCategory("Supplications", R.drawable.ic_supplications));

        RecyclerView recyclerView = findViewById(R.id.categoryRv);
        // Three columns, so the twelve entries fill four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapterCategory = new AdapterCategory(this, categoryList);
        recyclerView.setAdapter(adapterCategory);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // The shared menu resource also holds refresh and clear items, which this screen does not
        // use, so they are hidden.
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_clear).setVisible(false);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submit and every text change filter, so the grid follows the text as it is
                // typed and an emptied box brings back all entries.
                adapterCategory.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapterCategory.getFilter().filter(newText);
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
            // About and settings report the item as handled; rate, share and more run their Utils
            // action and then fall through to the superclass call.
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
