/*
 * Plays the path game through its box views and fields. After play, each nonzero entry in
 * pathValues labels its box with the one-based slot number, and a zero marks an empty slot.
 * Tapping the nonzero boxes in order wins a level and stores it. A box outside the path then
 * loses, and going back shows 1 right, 1 wrong and 2 in all.
 */
package com.mivotix.braingym;

import static com.mivotix.braingym.GameTestSupport.assertResultCounts;
import static com.mivotix.braingym.GameTestSupport.box;
import static com.mivotix.braingym.GameTestSupport.outside;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FollowPathActivityTest {

    @Test
    public void pathTappedInOrderWinsAndAWrongBoxLoses() {
        FollowPathActivity activity = Robolectric.setupActivity(FollowPathActivity.class);
        activity.findViewById(R.id.play).performClick();
        Integer[] path = activity.pathValues.clone();
        for (int slot = 0; slot < 4; slot++) {
            // A zero slot has no box, and box(activity, 0) would index IDS at -1.
            if (path[slot] != 0) {
                assertEquals("" + (slot + 1), ((TextView) box(activity, path[slot])).getText().toString());
            }
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        for (Integer number : path) {
            if (number != 0) {
                box(activity, number).performClick();
            }
        }
        assertEquals("1", ((TextView) activity.findViewById(R.id.level)).getText().toString());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("Follow_The_Path_level", 0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        // outside picks the lowest box number not in the current path, and that tap must count as
        // wrong.
        box(activity, outside(activity.pathValues)).performClick();
        activity.onBackPressed();
        assertResultCounts("1", "1", "2");
    }

    @Test
    public void emptySlotsBetweenPathBoxesAreSkipped() {
        FollowPathActivity activity = Robolectric.setupActivity(FollowPathActivity.class);
        // A hand-made path of boxes 5 and 2 with two zero slots between them; tapping 5 and then 2
        // must still reach level 1, so the zeros are not expected taps.
        activity.pathValues = new Integer[]{5, 0, 0, 2};
        activity.filledCount = 2;
        activity.inputEnabled = 1;

        box(activity, 5).performClick();
        box(activity, 2).performClick();

        assertEquals("1", ((TextView) activity.findViewById(R.id.level)).getText().toString());
    }
}
