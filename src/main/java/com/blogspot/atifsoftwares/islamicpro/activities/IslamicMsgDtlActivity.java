/*
 * Shows one message's title, author, date and body, taken from string extras of the launching
 * intent, and renders the body as HTML so its tags become formatted text.
 */
package com.blogspot.atifsoftwares.islamicpro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.blogspot.atifsoftwares.islamicpro.R;

/**
 * Shows one post with the extras that AdapterMsgs sends.
 */
public class IslamicMsgDtlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_islamic_msg_dtl);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Islamic Message");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The keys "pTitle", "pAutho", "pDate" and "pDescr" must match those the sender puts; a
        // missing title, author or date leaves its view empty, while the body is passed straight
        // to the HTML parser.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.dTitleTv)).setText(intent.getStringExtra("pTitle"));
        ((TextView) findViewById(R.id.dAuthorTv)).setText(intent.getStringExtra("pAutho"));
        ((TextView) findViewById(R.id.dDateTv)).setText(intent.getStringExtra("pDate"));
        ((TextView) findViewById(R.id.dDescriptionTv)).setText(
                HtmlCompat.fromHtml(intent.getStringExtra("pDescr"), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
