/*
 * Clicks each splash button in turn and checks which activity it starts, pairing the buttons and
 * screens arrays by index.
 */
package com.mivotix.braingym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        int[] buttons = {R.id.open_colors_identification, R.id.open_memory_grid, R.id.open_follow_the_path,
                R.id.open_follow_the_path_hard, R.id.open_achievements, R.id.open_settings};
        Class<?>[] screens = {ColorsIdentificationActivity.class, MemoryGridActivity.class, FollowPathActivity.class,
                FollowPathHardActivity.class, AchievementsActivity.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            splash.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass reads
            // only the start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
