/*
 * Robolectric test that the package's launch intent targets MainActivity, and that the screen it
 * starts holds each of the eight expected buttons.
 */
package com.calrevo.cerdasmatematika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherOpensTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() drives the activity through create, start and resume, so the layout is inflated
        // before any view lookup.
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        int[] buttons = {R.id.penjumlahanButton, R.id.penguranganButton, R.id.perkalianButton, R.id.playPlusminusButton,
                R.id.moreGamesButton, R.id.feedbackButton, R.id.aboutButton, R.id.ajakTemanButton};
        for (int id : buttons) {
            // The resource entry name is the failure message, so a missing id is named. A view
            // that is absent gives null, which fails instanceof as well.
            assertTrue(activity.getResources().getResourceEntryName(id), activity.findViewById(id) instanceof Button);
        }
    }
}
