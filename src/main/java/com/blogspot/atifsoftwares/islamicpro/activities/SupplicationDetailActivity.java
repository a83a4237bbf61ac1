/*
 * Displays one supplication topic as a list whose rows show an Arabic text, an English text and a
 * reference, taken from three string arrays passed as intent extras. onCreate reads the title and
 * arrays, sets the action bar title, and binds them to MyAdapter, which indexes all three arrays
 * by the same row position. Tapping a row reads that row's three texts back from its views, joins
 * them with newlines, and offers Copy or Share through Utils. showTopic fills the same intent keys
 * from resource array ids.
 */
package com.blogspot.atifsoftwares.islamicpro.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.Utils;

public class SupplicationDetailActivity extends AppCompatActivity {
    /**
     * Parallel arrays: entry i of each belongs to the same row; they are set once from intent
     * extras in onCreate.
     */
    String arabic[], english[], reference[];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supplication_detail);
        //Set actionBar title
        ActionBar actionBar = getSupportActionBar();
        //intent
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        arabic = intent.getStringArrayExtra("arabic");
        english = intent.getStringArrayExtra("english");
        reference = intent.getStringArrayExtra("reference");

        // The action bar is null-checked before use; the title comes from the "title" extra and is
        // null when that extra is absent.
        if (actionBar!=null){
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }


        ListView listView = findViewById(R.id.supD_listView);
        MyAdapter myAdapter = new MyAdapter(this,arabic,english,reference);
        listView.setAdapter(myAdapter);
        //listView item click listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Text is read from the tapped row's views, so it matches what the adapter rendered
            // for that position, e.g. arabic[2], english[2] and reference[2] for the third row.
            // The joined string is final so the dialog's anonymous listener can capture it; texts
            // A, E and R give "A\nE\nR".
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //Get data to clipboard/share
                String mArabic = ((TextView)view.findViewById(R.id.arabicTv)).getText().toString();
                String mEnglish = ((TextView)view.findViewById(R.id.englishTv)).getText().toString();
                String mReference = ((TextView)view.findViewById(R.id.referenceTv)).getText().toString();
                //concat arabic, english, reference
                final String data = mArabic + "\n" + mEnglish + "\n" + mReference;

                //options for dialog
                String[] options = {" Copy", " Share"};
                //Dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(SupplicationDetailActivity.this);
                // Index 0 is " Copy" and index 1 is " Share", matching the two which checks below.
                builder.setTitle("Choose Action").setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Handel dialog item click
                        if (which==0){
                            //copy to clipboard
                            Utils.copyText(data);
                        }
                        if (which==1){
                            Utils.shareText(data);
                        }
                    }
                });
                builder.show();
            }
        });
    }

    //hand this screen a topic's arrays, as SupplicationActivity does through the intent
    protected void showTopic(String title, int arabicId, int englishId, int referenceId) {
        // Writes the four extras that onCreate reads onto this screen's own intent; the list
        // already shown is not rebuilt here, so the new arrays take effect only when onCreate
        // reads the intent again.
        Resources resources = getResources();
        getIntent().putExtra("title", title)
                .putExtra("arabic", resources.getStringArray(arabicId))
                .putExtra("english", resources.getStringArray(englishId))
                .putExtra("reference", resources.getStringArray(referenceId));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();                        //Go to previous Activity
        // Returns true directly rather than the super result, reporting the up event as handled.
        return true;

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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Handle every item click
        int id = item.getItemId();
        // About and settings return true; rate, share and more fall through to the super call
        // after their Utils helper.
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

    //Adapter class
    private class MyAdapter extends ArrayAdapter<String>{
        Context context;
        String myArabic[];
        String myEnglish[];
        String myReference[];

        /**
         * The arabic array goes to the super constructor, so the row count is arabic.length;
         * english and reference must hold at least that many entries, or getView indexes past
         * their end.
         */
        MyAdapter(Context context, String[] arabic, String[] english, String[] reference) {
            super(context, R.layout.row_suplications, R.id.arabicTv, arabic);
            this.context = context;
            this.myArabic =arabic;
            this.myEnglish=english;
            this.myReference=reference;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // A new row is inflated on every call and convertView is not reused, so the slide-in
            // animation started below runs each time a row is bound, including when it scrolls
            // back into view.
            View view = layoutInflater.inflate(R.layout.row_suplications,parent,false);

            //Find views
            TextView arabicTv = view.findViewById(R.id.arabicTv);
            TextView englishTv = view.findViewById(R.id.englishTv);
            TextView referenceTv = view.findViewById(R.id.referenceTv);


            //Set Data to views
            arabicTv.setText(myArabic[position]);
            englishTv.setText(myEnglish[position]);
            referenceTv.setText(myReference[position]);

            //Load animation
            Animation animation = AnimationUtils.loadAnimation(SupplicationDetailActivity.this, android.R.anim.slide_in_left);

            //start animation of row
            view.startAnimation(animation);

            return view;
        }
    }
}
