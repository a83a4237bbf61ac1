package com.blogspot.atifsoftwares.islamicpro.activities;

import android.os.Bundle;

import com.blogspot.atifsoftwares.islamicpro.R;

/**
 * Prayers from the Quran, shown by the supplication detail screen.
 */
public class QuranPraysActivity extends SupplicationDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The topic comes before super.onCreate, so the parent's onCreate builds the screen with
        // it already set.
        showTopic("Prayers from Quran", R.array.quran_prays_arab, R.array.quran_prays_eng, R.array.quran_prays_ref);
        super.onCreate(savedInstanceState);
    }
}
