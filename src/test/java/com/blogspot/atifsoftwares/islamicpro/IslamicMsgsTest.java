/*
 * Checks the Islamic messages screen with a WebStandIn built over a temporary folder of post
 * files. It covers the list rows, the detail screen a row opens, image loading through Picasso,
 * and the error toast when the posts can't be fetched. Each post file holds header lines, a blank
 * line, then an HTML body; the tests expect titles, dates and tag-free text in the views. Loading
 * runs off the main thread, so the tests poll with RoboHelper.idleUntil before reading views, and
 * they stop the WebStandIn at the end.
 */
package com.blogspot.atifsoftwares.islamicpro;

import static com.blogspot.atifsoftwares.islamicpro.RoboHelper.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.islamicpro.activities.IslamicMsgDtlActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.IslamicMsgsActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubs.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class IslamicMsgsTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards; it holds the post files and
     * the image.
     */
    @Rule
    public TemporaryFolder posts = new TemporaryFolder();

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void postsOfTheFeedListAndOpenTheirDetail() throws Exception {
        // Header lines, a blank line, then an HTML body with Arabic text and an image whose file
        // name, a.png, is copied into the same folder below.
        Files.writeString(posts.newFile("1.post").toPath(), "Title: Patience\nAuthor: Ali\nDate: 2026-12-01\n\n"
                + "<p>Be <b>patient</b>. بِسْمِ اللَّهِ</p><img src=\"http://atifsoftwares.blogspot.com/a.png\">");
        Files.writeString(posts.newFile("2.post").toPath(), "Title: Charity\nAuthor: Sara\nDate: 2026-12-02\n\n<p>Give.</p>");
        // Copies the app's own drawable in as a.png, so Picasso has a real picture to decode.
        Files.copy(new File("src/main/res/drawable/ic_messages.png").toPath(), new File(posts.getRoot(), "a.png").toPath());
        WebStandIn web = new WebStandIn(posts.getRoot());
        // Sets up Picasso's content provider so Picasso can be used inside the test.
        Robolectric.setupContentProvider(PicassoProvider.class);

        IslamicMsgsActivity a = Robolectric.buildActivity(IslamicMsgsActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.msgsRecyclerView);
        // The adapter is set only after the load finishes on another thread, so the test polls
        // until it exists.
        RoboHelper.idleUntil(() -> rows.getAdapter() != null);
        // Without a measured layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        RoboHelper.layout(rows);
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Patience", text(first, R.id.rTitleTv));
        // The row shows the body with its tags removed and the Arabic kept.
        assertEquals("Be patient. بِسْمِ اللَّهِ", text(first, R.id.rDescriptionTv));
        assertEquals("2026-12-01", text(first, R.id.rDateTv));
        assertEquals("Charity", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.rTitleTv));

        first.performClick();
        // The click only records the Intent; the detail screen is then built from that Intent
        // here.
        Intent intent = nextStarted();
        IslamicMsgDtlActivity detail = Robolectric.buildActivity(IslamicMsgDtlActivity.class, intent).setup().get();
        View content = detail.getWindow().getDecorView();
        assertEquals("Patience", text(content, R.id.dTitleTv));
        assertEquals("Ali", text(content, R.id.dAuthorTv));
        assertEquals("2026-12-01", text(content, R.id.dDateTv));
        // The image tag turns into an object-replacement character in the spanned text, so that
        // character is dropped before the comparison.
        assertEquals("Be patient. بِسْمِ اللَّهِ", text(content, R.id.dDescriptionTv).replace("\uFFFC", "").trim());

        //the first row, once its picture is in, recycled for the post without one
        ImageView image = first.findViewById(R.id.rImageIv);
        // Waits until Picasso has put a picture other than the ic_messages drawable into the first
        // row.
        RoboHelper.idleUntil(() -> image.getDrawable() != null
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.ic_messages);
        // Rebinding that same holder to the post without an image must reset it to ic_messages
        // rather than keep the earlier picture.
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(first), 1);
        assertEquals(R.drawable.ic_messages, shadowOf(image.getDrawable()).getCreatedFromResId());
        web.stop();
    }

    @Test
    public void aServerErrorShowsTheErrorToast() throws Exception {
        // Points the WebStandIn at a folder that is never created, so the feed load fails.
        WebStandIn web = new WebStandIn(new File(posts.getRoot(), "missing"));
        Robolectric.buildActivity(IslamicMsgsActivity.class).setup();
        // The toast appears only after the failed load returns on another thread, so the test
        // waits for it.
        RoboHelper.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong! \nCheck internet connection...", ShadowToast.getTextOfLatestToast());
        web.stop();
    }
}
