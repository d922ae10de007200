/*
 * Checks the reset confirmation in SettingsActivity. Every key in RESET_KEYS is seeded to 5; the
 * No button must leave them unchanged, and the Yes button must set each of them to 0, while keys
 * outside the list are handled as checked at the end.
 */
package com.mivotix.braingym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * These are the keys the reset must write to 0. Their spelling and case must match the app's
     * keys exactly, as in Colors_Challenge_Hard_level next to
     * do_not_show_colors_challenge_Hard_rules.
     */
    private static final List<String> RESET_KEYS = Arrays.asList("unlocked", "first_time",
            "do_not_show_colors_rules", "do_not_show_memory_grid_rules", "do_not_show_follow_the_path_rules",
            "do_not_show_follow_the_path_hard_rules", "do_not_show_colors_challenge_rules",
            "do_not_show_colors_challenge_Hard_rules", "colors_level", "memory_grid_level", "Follow_The_Path_level",
            "Follow_The_Path_Hard_level", "Colors_Challenge_level", "Colors_Challenge_Hard_level");

    @Test
    public void resetAfterYesWritesEveryKeyBackAndNoChangesNothing() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // name and rate_button_enable are not in the reset list: after Yes, name reads noName and
        // rate_button_enable keeps its value of 7.
        SharedPreferences.Editor editor = prefs.edit().putString("name", "Ann").putInt("rate_button_enable", 7);
        for (String key : RESET_KEYS) {
            editor.putInt(key, 5);
        }
        editor.commit();
        Activity activity = Robolectric.setupActivity(SettingsActivity.class);

        activity.findViewById(R.id.reset).performClick();
        // The negative button is the No answer. Idling the looper lets queued work finish, so
        // unchanged values show that No wrote nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (String key : RESET_KEYS) {
            assertEquals(key, 5, prefs.getInt(key, 0));
        }

        activity.findViewById(R.id.reset).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (String key : RESET_KEYS) {
            // The default of -1 makes a missing key fail, so each key has to be written as 0
            // rather than removed.
            assertEquals(key, 0, prefs.getInt(key, -1));
        }
        assertEquals("noName", prefs.getString("name", null));
        assertEquals(7, prefs.getInt("rate_button_enable", 0));
    }
}
