/*
 * Robolectric tests that walk from the launcher grid to the baby names list and check its rows and
 * its search. choose taps the baby names tile, picks an entry in the dialog that opens, then
 * builds the list activity from the intent that the pick started. The tests read rows through the
 * list's ModelBab items.
 */
package com.blogspot.atifsoftwares.islamicpro;

import static com.blogspot.atifsoftwares.islamicpro.RoboHelper.nextStarted;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.islamicpro.activities.MainActivity;
import com.blogspot.atifsoftwares.islamicpro.activities.MslmBbyNmActivity;
import com.blogspot.atifsoftwares.islamicpro.models.ModelBab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BabyNamesTest {

    /**
     * gender is the position picked in the dialog; 0 gives the boy list and 1 the girl list, as
     * the subtitle checks below confirm.
     */
    private static MslmBbyNmActivity choose(int gender) {
        RecyclerView grid = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.categoryRv);
        // The grid must be laid out before findViewHolderForAdapterPosition can return a holder.
        RoboHelper.layout(grid);
        // Position 6 is the "Muslim Baby Names" tile in MainActivity's add order.
        grid.findViewHolderForAdapterPosition(6).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, gender, gender);
        // The intent from nextStarted builds the activity, so it gets the same extras, query and
        // subtitle, that the dialog choice sent.
        return Robolectric.buildActivity(MslmBbyNmActivity.class, nextStarted()).setup().get();
    }

    private static String name(ListView list, int i) {
        return ((ModelBab) list.getItemAtPosition(i)).getName();
    }

    @Test
    public void boyAndGirlListTheirOwnTables() {
        MslmBbyNmActivity boys = choose(0);
        assertEquals("Boy", boys.getSupportActionBar().getSubtitle());
        ListView boyNames = boys.findViewById(R.id.namesListView);
        // The boy table holds eight rows in the test database, in order from Adam to Zaid.
        assertEquals(8, boyNames.getCount());
        assertEquals("Adam", name(boyNames, 0));
        assertEquals("Zaid", name(boyNames, 7));

        MslmBbyNmActivity girls = choose(1);
        assertEquals("Girl", girls.getSupportActionBar().getSubtitle());
        ListView girlNames = girls.findViewById(R.id.namesListView);
        assertEquals(8, girlNames.getCount());
        assertEquals("Aisha", name(girlNames, 0));
    }

    @Test
    public void searchNarrowsByNameIgnoringCaseAndEmptyRestores() throws Exception {
        MslmBbyNmActivity a = choose(0);
        SearchView search = (SearchView) RoboHelper.menu(a).findItem(R.id.action_search).getActionView();
        ListView names = a.findViewById(R.id.namesListView);
        // Upper-case "AM" still matches Adam and Hamza, so the filter ignores case and matches
        // inside names.
        search.setQuery("AM", false);
        assertEquals(2, names.getCount());
        assertEquals("Adam", name(names, 0));
        assertEquals("Hamza", name(names, 1));
        // An empty query must restore all eight rows.
        search.setQuery("", false);
        assertEquals(8, names.getCount());
    }
}
