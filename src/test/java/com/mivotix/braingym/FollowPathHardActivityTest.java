/*
 * Checks the hard path game starting from a stored level of 24. After play, the path holds four
 * distinct boxes whose labels rise and stay at most 20. Tapping them in path order raises the
 * level to 25 in both the view and the preferences, and moves rate_button_enable from 3 to 4.
 * After the dialog's continue button and a 2 s idle, a box outside the path loses, and the result
 * dialog shows 1, 1 and 2.
 */
package com.mivotix.braingym;

import static com.mivotix.braingym.GameTestSupport.assertResultCounts;
import static com.mivotix.braingym.GameTestSupport.box;
import static com.mivotix.braingym.GameTestSupport.outside;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FollowPathHardActivityTest {

    @Test
    public void ascendingPathWinsUnlocksLevel25AndAWrongBoxLoses() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putInt("Follow_The_Path_Hard_level", 24).putInt("rate_button_enable", 3).commit();
        FollowPathHardActivity activity = Robolectric.setupActivity(FollowPathHardActivity.class);
        activity.findViewById(R.id.play).performClick();
        Integer[] path = activity.path.clone();
        // A HashSet of the four entries has size 4 only if no box repeats.
        assertEquals(4, new HashSet<>(Arrays.asList(path)).size());
        int previous = 0;
        for (Integer number : path) {
            // Labels must strictly increase along the path: 3, 7, 12, 19 passes, while 3, 3 or 7,
            // 3 fails.
            int label = Integer.parseInt(((TextView) box(activity, number)).getText().toString());
            assertTrue(label > previous && label <= 20);
            previous = label;
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        for (Integer number : path) {
            box(activity, number).performClick();
        }
        assertEquals("25", ((TextView) activity.findViewById(R.id.level)).getText().toString());
        assertEquals(25, prefs.getInt("Follow_The_Path_Hard_level", 0));
        assertEquals(4, prefs.getInt("rate_button_enable", 0));

        // After the win, the latest dialog is the one holding the continue button.
        ShadowDialog.getLatestDialog().findViewById(R.id.conti).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        box(activity, outside(activity.path)).performClick();
        activity.onBackPressed();
        assertResultCounts("1", "1", "2");
    }
}
