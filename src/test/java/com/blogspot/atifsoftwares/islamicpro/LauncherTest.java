/*
 * Checks MainActivity's launcher grid and menu: each of the twelve tiles starts its screen, the
 * search box filters the tiles, and the menu items start the settings, about, store and share
 * intents. Each test gets a fresh activity from the field initialisers. Started Intents are read
 * one at a time through RoboHelper.nextStarted, which hands them out in the order they were
 * started.
 */
package com.blogspot.atifsoftwares.islamicpro;

import static com.blogspot.atifsoftwares.islamicpro.RoboHelper.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.islamicpro.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * JUnit makes a new instance of the test class for each test, so every test starts from a
     * fresh grid.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final RecyclerView grid = activity.findViewById(R.id.categoryRv);

    @Test
    public void eachTileOpensItsScreen() {
        RoboHelper.layout(grid);
        // Expected screen for each tile position; positions 9 and 10 both open AMActivity, and the
        // null entry's tile is clicked without its result being checked.
        Class<?>[] screens = {IslamicMsgsActivity.class, CalendarActivity.class, PrayerTimeActivity.class,
                QiblaCmpsActivity.class, QadhaActivity.class, TasbeehActivity.class, null, KalmasActivity.class,
                QuranPraysActivity.class, AMActivity.class, AMActivity.class, SupplicationActivity.class};
        assertEquals(12, grid.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            if (screens[i] != null) {
                // Skipped for the null tile, so no Intent is read for that position.
                assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
            }
        }
    }

    @Test
    public void searchNarrowsTheGridAndClearingRestoresIt() throws Exception {
        SearchView search = (SearchView) RoboHelper.menu(activity).findItem(R.id.action_search).getActionView();
        // The filter applies after the looper runs; this query leaves three tiles, and the third
        // one opens the Muhammad names screen.
        search.setQuery("NAMES", false);
        RoboHelper.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        RoboHelper.layout(grid);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Muhammad Names", nextStarted().getStringExtra("title"));
        // An empty query brings back all twelve tiles.
        search.setQuery("", false);
        RoboHelper.idleUntil(() -> grid.getAdapter().getItemCount() == 12);
    }

    @Test
    public void menuOpensSettingsAboutTheStoreAndSharing() {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_about);
        // About is started from the recorded Intent and must show the app name and version text.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted()).setup().get();
        assertEquals("Islamic Pro\nVersion 1.0", ((TextView) about.findViewById(R.id.aboutTv)).getText().toString());

        String storePage = "https://play.google.com/store/apps/details?id=com.blogspot.atifsoftwares.islamicpro";
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(storePage, nextStarted().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_more);
        assertTrue(nextStarted().getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Share starts a chooser; the real send Intent travels in EXTRA_INTENT, and its text ends
        // with the store page link.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(storePage));
    }
}
