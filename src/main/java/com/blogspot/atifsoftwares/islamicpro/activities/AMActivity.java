/*
 * Shows a plain list of named entries built from four string arrays in the launching intent, plus
 * a "title" extra for the action bar. Each row joins the entries found at one index, so the arrays
 * must line up by position. The up arrow acts as back.
 */
package com.blogspot.atifsoftwares.islamicpro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.islamicpro.R;

/**
 * Lists names (Allah's or Muhammad's) from four arrays sent side by side: number, English name,
 * Arabic name and description, one row per index.
 */
public class AMActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_am);

        Intent intent = getIntent();
        String[] numbers = intent.getStringArrayExtra("numbers");
        String[] engNames = intent.getStringArrayExtra("engNames");
        String[] arabicNames = intent.getStringArrayExtra("arabicNames");
        String[] engDescription = intent.getStringArrayExtra("engDescription");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(intent.getStringExtra("title"));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The row count comes from numbers; the other three arrays must be at least as long or
        // indexing them throws, and a missing numbers extra gives null here.
        String[] rows = new String[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            // Each row reads number, a dot, the English name, two spaces, the Arabic name, then
            // the description on a second line.
            rows[i] = numbers[i] + ". " + engNames[i] + "  " + arabicNames[i] + "\n" + engDescription[i];
        }
        ListView listView = findViewById(R.id.amListView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
