/*
 * Opens the names, kalmas and Quran prayer screens through the launcher grid, as a user would, and
 * checks that their lists follow the app's string arrays. openFromGrid builds MainActivity, lays
 * out its grid, clicks a tile, and starts the requested screen from the Intent that click
 * recorded. Tile positions here must therefore match the grid's order. The tests compare each row
 * with the same index of several parallel arrays.
 */
package com.blogspot.atifsoftwares.islamicpro;

import static com.blogspot.atifsoftwares.islamicpro.RoboHelper.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.islamicpro.activities.AMActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.KalmasActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.MainActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.QuranPraysActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NamesScreensTest {

    /** Taps the grid's tile at position and starts the screen that it asks for. */
    private static <T extends AppCompatActivity> T openFromGrid(int position, Class<T> screen) {
        // The layout call after this is required: a RecyclerView with no size has no view holders
        // to click.
        RecyclerView grid = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.categoryRv);
        RoboHelper.layout(grid);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The recorded Intent carries the extras, such as the title, that the opened screen reads.
        return Robolectric.buildActivity(screen, nextStarted()).setup().get();
    }

    @Test
    public void allahAndMuhammadNamesShowTheirArraysRowByRow() {
        // One row of resources per screen: number, English, Arabic and description arrays, all
        // read at the same index. The other arrays must be at least as long as the numbers array,
        // or the loop throws ArrayIndexOutOfBoundsException.
        int[][] arrays = {{R.array.allah_number, R.array.allah_english, R.array.allah_arabic, R.array.allah_description},
                {R.array.muhammad_number, R.array.muhammad_english, R.array.muhammad_arabic, R.array.muhammad_description}};
        String[] titles = {"Allah Names", "Muhammad Names"};
        for (int s = 0; s < 2; s++) {
            // Tiles 9 and 10 both start AMActivity; what their Intents carry decides which names
            // it shows.
            AMActivity a = openFromGrid(9 + s, AMActivity.class);
            assertEquals(titles[s], a.getSupportActionBar().getTitle());
            Resources res = a.getResources();
            ListView rows = a.findViewById(R.id.amListView);
            String[] numbers = res.getStringArray(arrays[s][0]);
            assertEquals(numbers.length, rows.getCount());
            for (int i = 0; i < numbers.length; i++) {
                // Each item is one string: number, a dot and a space, English, two spaces, Arabic,
                // a newline, then the description.
                assertEquals(numbers[i] + ". " + res.getStringArray(arrays[s][1])[i] + "  "
                        + res.getStringArray(arrays[s][2])[i] + "\n" + res.getStringArray(arrays[s][3])[i], rows.getItemAtPosition(i));
            }
        }
    }

    @Test
    public void sixKalmasListInOrderAndCopyARow() {
        KalmasActivity a = openFromGrid(7, KalmasActivity.class);
        assertEquals("Six Kalmas", a.getSupportActionBar().getTitle());
        ListView rows = a.findViewById(R.id.supD_listView);
        // Laying out the ListView creates its child views, so getChildAt returns rows instead of
        // null.
        RoboHelper.layout(rows);
        String[] arabic = a.getResources().getStringArray(R.array.kalmas_arab);
        assertEquals(6, rows.getCount());
        assertEquals(arabic[2], ((TextView) rows.getChildAt(2).findViewById(R.id.arabicTv)).getText().toString());

        // Clicking row 0 opens a dialog whose first option copies that row's Arabic, English and
        // reference text, joined by newlines, to the clipboard.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(arabic[0] + "\n" + a.getResources().getStringArray(R.array.kalmas_eng)[0] + "\n"
                        + a.getResources().getStringArray(R.array.kalmas_ref)[0],
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void prayersFromQuranListTheirArrays() {
        QuranPraysActivity a = openFromGrid(8, QuranPraysActivity.class);
        assertEquals("Prayers from Quran", a.getSupportActionBar().getTitle());
        ListView rows = a.findViewById(R.id.supD_listView);
        RoboHelper.layout(rows);
        // Five prayers are listed; the last row's English text is checked against index 4.
        assertEquals(5, rows.getCount());
        assertEquals(a.getResources().getStringArray(R.array.quran_prays_eng)[4],
                ((TextView) rows.getChildAt(4).findViewById(R.id.englishTv)).getText().toString());
    }
}
