package com.blogspot.atifsoftwares.islamicpro;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.islamicpro.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.WebStandIn;

/**
 * Starts the app as the launcher intent does, on Robolectric with the web stand-in of stubs/
 * answering its requests, and prints the names that its grid shows. Not part of the test run:
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Built before the activity, so the proxy properties point at WebStandIn when the activity
        // starts making requests.
        WebStandIn web = new WebStandIn(new File("stubs/posts"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView grid = activity.findViewById(R.id.categoryRv);
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so the
        // grid is laid out before its rows are read.
        RoboHelper.layout(grid);
        System.out.println("Started " + launch.getComponent().getShortClassName() + "; its grid shows:");
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            System.out.println("  " + ((TextView) grid.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.title_tv)).getText());
        }
        web.stop();
    }
}
