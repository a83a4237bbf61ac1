/*
 * Displays the app name and the installed version name under a titled action bar whose up arrow
 * goes back.
 */
package com.blogspot.atifsoftwares.islamicpro.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.islamicpro.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("About");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Starts empty so that, if the package lookup fails, the text still shows, just with
        // nothing after "Version ".
        String version = "";
        try {
            // Reads this package's own versionName; flags 0 asks the package manager for no extra
            // details.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView aboutTv = findViewById(R.id.aboutTv);
        aboutTv.setText(getString(R.string.app_name) + "\nVersion " + version);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
