/*
 * Seeds the default shared preferences with six level keys set to 1 through 6 before the activity
 * is created. It then checks that each of six TextViews shows "Score: " followed by its key's
 * value. The views array follows the same order as the puts, so views[i] must show i + 1, and
 * reordering only one side breaks the match.
 */
package com.mivotix.braingym;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AchievementsActivityTest {

    @Test
    public void showsTheSixStoredScores() {
        // commit rather than apply writes the values synchronously, before setupActivity runs
        // onCreate.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("colors_level", 1).putInt("memory_grid_level", 2).putInt("Follow_The_Path_level", 3)
                .putInt("Follow_The_Path_Hard_level", 4).putInt("Colors_Challenge_level", 5)
                .putInt("Colors_Challenge_Hard_level", 6).commit();
        Activity activity = Robolectric.setupActivity(AchievementsActivity.class);
        int[] views = {R.id.achievements_colors, R.id.achievements_memory_grid, R.id.achievements_follow_the_path,
                R.id.achievements_follow_the_path_hard, R.id.achievements_colors_challenge,
                R.id.achievements_colors_challenge_hard};
        for (int i = 0; i < views.length; i++) {
            assertEquals("Score: " + (i + 1), ((TextView) activity.findViewById(views[i])).getText().toString());
        }
    }
}
