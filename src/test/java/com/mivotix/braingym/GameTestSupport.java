package com.mivotix.braingym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Arrays;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** What the games' tests share: their boxes, rules dialog and result dialog. */
final class GameTestSupport {

    /** The box numbers 1 to 16, row by row, as the games' click listeners pass them on. */
    private static final int[] IDS = {
            R.id.box1, R.id.box2, R.id.box3, R.id.box4,
            R.id.box11, R.id.box12, R.id.box13, R.id.box14,
            R.id.box21, R.id.box22, R.id.box23, R.id.box24,
            R.id.box31, R.id.box32, R.id.box33, R.id.box34};

    static <T extends View> T box(Activity activity, int number) {
        return activity.findViewById(IDS[number - 1]);
    }

    /** The first box number that is not among the given ones. */
    static int outside(Integer[] numbers) {
        for (int number = 1; ; number++) {
            if (!Arrays.asList(numbers).contains(number)) {
                return number;
            }
        }
    }

    /** Ticks "do not show again" in the open rules dialog, presses OK and returns the dialog. */
    static AlertDialog tickRulesAndConfirm() {
        AlertDialog rules = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) rules.findViewById(R.id.do_not_again)).setChecked(true);
        rules.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return rules;
    }

    static void assertResultCounts(String right, String wrong, String total) {
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(right, ((TextView) result.findViewById(R.id.dialog_right)).getText().toString());
        assertEquals(wrong, ((TextView) result.findViewById(R.id.dialog_wrong)).getText().toString());
        assertEquals(total, ((TextView) result.findViewById(R.id.dialog_total)).getText().toString());
    }

    private GameTestSupport() {}
}
