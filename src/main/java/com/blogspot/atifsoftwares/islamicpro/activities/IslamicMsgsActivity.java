/*
 * Downloads a blog feed as JSON, turns each entry into a ModelMsgs and lists them with
 * AdapterMsgs. onCreate sets up the list and calls loadPosts, which stops with a toast when
 * offline and otherwise shows a progress dialog and queues one Volley GET. Either the success or
 * the error listener dismisses the dialog. A parse failure is reported with the same toast as a
 * network error.
 */
package com.blogspot.atifsoftwares.islamicpro.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blogspot.atifsoftwares.islamicpro.R;
import com.blogspot.atifsoftwares.islamicpro.Utils;
import com.blogspot.atifsoftwares.islamicpro.adapters.AdapterMsgs;
import com.blogspot.atifsoftwares.islamicpro.models.ModelMsgs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the posts of the blog's JSON feed.
 */
public class IslamicMsgsActivity extends AppCompatActivity {

    /**
     * The alt=json query asks for the feed as JSON, which is the shape the parsing below expects.
     */
    private static final String FEED_URL = "http://atifsoftwares.blogspot.com/feeds/posts/default?alt=json";

    /**
     * Kept as a field so the response callback, which runs later, can attach the adapter.
     */
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_islamic_msgs);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Islamic Messages");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        mRecyclerView = findViewById(R.id.msgsRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadPosts();
    }

    private void loadPosts() {
        // Checked first, so no dialog is shown for a request that cannot succeed.
        if (!Utils.isNetworkConnected(this)) {
            Toast.makeText(this, "Check internet connection...", Toast.LENGTH_SHORT).show();
            return;
        }

        // Final so both anonymous listeners can dismiss it.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading Messages...");
        pd.show();

        StringRequest request = new StringRequest(Request.Method.GET, FEED_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog closes even when the JSON is
                        // bad.
                        pd.dismiss();
                        try {
                            // Expects feed.entry to be an array; a feed with no entry key throws
                            // JSONException and ends in the toast below rather than in an empty
                            // list.
                            JSONArray entries = new JSONObject(response).getJSONObject("feed").getJSONArray("entry");
                            List<ModelMsgs> msgsList = new ArrayList<>();
                            for (int i = 0; i < entries.length(); i++) {
                                JSONObject entry = entries.getJSONObject(i);
                                // Each field is an object whose text sits under "$t", and the
                                // author is the first item of the author array. The argument order
                                // must match the ModelMsgs constructor: id, title, content, author
                                // name, published.
                                msgsList.add(new ModelMsgs(entry.getJSONObject("id").getString("$t"),
                                        entry.getJSONObject("title").getString("$t"),
                                        entry.getJSONObject("content").getString("$t"),
                                        entry.getJSONArray("author").getJSONObject(0).getJSONObject("name").getString("$t"),
                                        entry.getJSONObject("published").getString("$t")));
                            }
                            // Each load sets a new adapter, replacing any earlier list.
                            mRecyclerView.setAdapter(new AdapterMsgs(msgsList, IslamicMsgsActivity.this));
                        } catch (JSONException e) {
                            Toast.makeText(IslamicMsgsActivity.this, "Something went wrong! \nCheck internet connection...",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        Toast.makeText(IslamicMsgsActivity.this, "Something went wrong! \nCheck internet connection...",
                                Toast.LENGTH_SHORT).show();
                    }
                });
        // A new request queue is made on each call; Volley delivers both listeners on the main
        // thread, so they may touch views.
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
