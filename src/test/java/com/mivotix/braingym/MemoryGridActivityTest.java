/*
 * Drives MemoryGridActivity under Robolectric: each test builds the activity, clicks views as a
 * player would, and advances the main looper by set delays so that timed steps finish before the
 * next checks. Results are read from the level TextView, the default SharedPreferences and the
 * latest dialog. The GameTestSupport helpers find boxes, pick a box outside the sequence and check
 * the result dialog. The last test covers the hidden tap sequence, the password dialog and the
 * top-bar reset of the unlocked preference.
 */
package com.mivotix.braingym;

import static com.mivotix.braingym.GameTestSupport.assertResultCounts;
import static com.mivotix.braingym.GameTestSupport.box;
import static com.mivotix.braingym.GameTestSupport.outside;
import static com.mivotix.braingym.GameTestSupport.tickRulesAndConfirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MemoryGridActivityTest {

    /**
     * These are the same default preferences the activity uses, so a test can seed keys before
     * setup and read back what the game saved.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void litBoxesWinTheRoundAndAWrongBoxLosesIt() {
        MemoryGridActivity activity = Robolectric.setupActivity(MemoryGridActivity.class);
        activity.findViewById(R.id.play).performClick();
        // The sequence is cloned so that the shown boxes are still known after the activity moves
        // on to a new round.
        Integer[] shown = activity.sequence.clone();
        for (Integer number : shown) {
            // Right after Play, every box in the sequence shows red.
            assertEquals(activity.getColor(R.color.red), ((ColorDrawable) box(activity, number).getBackground()).getColor());
        }

        // 600 ms of looper time ends the showing phase, so each box is back to box_color before it
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The LinkedHashSet drops repeats but keeps the order, so a box shown twice is tapped only
        // once; these taps alone raise the level to 1.
        for (Integer number : new LinkedHashSet<>(Arrays.asList(shown))) {
            assertEquals(activity.getColor(R.color.box_color), ((ColorDrawable) box(activity, number).getBackground()).getColor());
            box(activity, number).performClick();
        }
        assertEquals("1", ((TextView) activity.findViewById(R.id.level)).getText().toString());
        // The level reached is saved under memory_grid_level.
        assertEquals(1, prefs.getInt("memory_grid_level", 0));

        // 1600 ms lets the next round's sequence show and then hide before the wrong tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // A tap on a box that is not in the new sequence loses the round.
        box(activity, outside(activity.sequence)).performClick();
        activity.findViewById(R.id.play).performClick();

        // The GameTestSupport helper checks the counts shown after the lost round, and declining
        // that dialog finishes the activity.
        assertResultCounts("1", "1", "2");
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFoundBoxCountsOnceHoweverOftenItIsTapped() {
        MemoryGridActivity activity = Robolectric.setupActivity(MemoryGridActivity.class);
        // Replaces the random picker with one that returns 1, 2, 3 and so on in turn, so the
        // round's boxes are known in advance. The test expects boxes 1 to 4 to make up the round.
        activity.picker = activity.new BoxPicker() {
            private int number;

            @Override
            public int next() {
                return ++number;
            }
        };
        activity.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TextView level = activity.findViewById(R.id.level);

        // Four taps on box 1 still leave the level at 0, so a box that has already been found does
        // not count again.
        for (int tap = 0; tap < 4; tap++) {
            box(activity, 1).performClick();
        }
        assertEquals("0", level.getText().toString());
        for (int number = 2; number <= 4; number++) {
            box(activity, number).performClick();
        }
        assertEquals("1", level.getText().toString());
    }

    @Test
    public void tickedRulesStayAwayNextTime() {
        Robolectric.setupActivity(MemoryGridActivity.class);
        AlertDialog rules = tickRulesAndConfirm();

        // On the second launch the latest alert dialog is still the first launch's rules dialog,
        // which shows that no new rules dialog opened.
        Robolectric.setupActivity(MemoryGridActivity.class);
        assertSame(rules, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void hiddenSequenceAndPasswordOpenTheChatRoomAndTopBarTapsResetIt() {
        // unlocked starts at 9, and the rules flag is set so no rules dialog covers the grid.
        prefs.edit().putInt("unlocked", 9).putInt("do_not_show_memory_grid_rules", 1).commit();
        MemoryGridActivity activity = Robolectric.setupActivity(MemoryGridActivity.class);
        // Tapping box3 and then box21, done twice, is the hidden sequence that opens the password
        // dialog.
        for (int tap = 0; tap < 2; tap++) {
            activity.findViewById(R.id.box3).performClick();
            activity.findViewById(R.id.box21).performClick();
        }
        androidx.appcompat.app.AlertDialog password = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds the EditText as its first child.
        EditText input = (EditText) ((ViewGroup) password.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        input.setText("PASSWORD_PLACEHOLDER");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets work queued by the positive button run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChatTestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Four top-bar taps leave unlocked at 9, and the fifth tap resets it to 0.
        for (int tap = 0; tap < 4; tap++) {
            activity.findViewById(R.id.topBar).performClick();
        }
        assertEquals(9, prefs.getInt("unlocked", 0));
        activity.findViewById(R.id.topBar).performClick();
        assertEquals(0, prefs.getInt("unlocked", -1));
    }
}
