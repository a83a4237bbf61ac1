package com.blogspot.atifsoftwares.islamicpro.activities;

import android.os.Bundle;

import com.blogspot.atifsoftwares.islamicpro.R;

/**
 * The six kalmas, shown by the supplication detail screen.
 */
public class KalmasActivity extends SupplicationDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The topic is given before super.onCreate, so the parent's onCreate already runs with it
        // set.
        showTopic("Six Kalmas", R.array.kalmas_arab, R.array.kalmas_eng, R.array.kalmas_ref);
        super.onCreate(savedInstanceState);
    }
}
