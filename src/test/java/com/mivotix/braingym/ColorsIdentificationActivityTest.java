/*
 * Checks the color word grid: 4 rows by 6 columns of TextViews, found by the resource names
 * color11 to color46, each holding one of five words in one of five ink colors. Two refresh taps
 * must deal a valid grid again, leave position at 23 and store colors_level as 2. The second test
 * checks that a rules dialog confirmed with its box ticked does not appear again.
 */
package com.mivotix.braingym;

import static com.mivotix.braingym.GameTestSupport.tickRulesAndConfirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorsIdentificationActivityTest {

    private static final List<String> WORDS = Arrays.asList("BLUE", "BLACK", "RED", "GREEN", "WHITE");

    private void assertGridDealt(ColorsIdentificationActivity activity) {
        List<Integer> inks = Arrays.asList(R.color.red1, R.color.blue, R.color.black, R.color.white, R.color.green);
        // Colors are resolved to ARGB ints, because getCurrentTextColor returns the resolved color
        // and not a resource id.
        List<Integer> inkColors = inks.stream().map(activity::getColor).collect(java.util.stream.Collectors.toList());
        for (int row = 1; row <= 4; row++) {
            for (int column = 1; column <= 6; column++) {
                // The id is looked up by name from the row and column; row 2, column 5 looks up
                // color25.
                int id = activity.getResources().getIdentifier("color" + row + column, "id", activity.getPackageName());
                TextView cell = activity.findViewById(id);
                assertTrue(cell.getText().toString(), WORDS.contains(cell.getText().toString()));
                assertTrue(inkColors.contains(cell.getCurrentTextColor()));
            }
        }
    }

    @Test
    public void refreshDealsANewGridAndRaisesTheStoredLevel() {
        ColorsIdentificationActivity activity = Robolectric.setupActivity(ColorsIdentificationActivity.class);
        assertGridDealt(activity);

        activity.findViewById(R.id.refresh).performClick();
        activity.findViewById(R.id.refresh).performClick();

        assertGridDealt(activity);
        assertEquals(23, activity.position);
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("colors_level", 0));
    }

    @Test
    public void tickedRulesStayAwayNextTime() {
        Robolectric.setupActivity(ColorsIdentificationActivity.class);
        AlertDialog rules = tickRulesAndConfirm();

        Robolectric.setupActivity(ColorsIdentificationActivity.class);
        // The latest alert dialog is still the one from the first launch, which shows the second
        // launch opened none.
        assertSame(rules, ShadowAlertDialog.getLatestAlertDialog());
    }
}
