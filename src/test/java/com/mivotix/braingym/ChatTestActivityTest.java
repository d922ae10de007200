/*
 * Drives ChatTestActivity under Robolectric, moving the main looper's clock by hand. The first
 * test checks that each sent line is appended as "name : text " plus a newline, that the input is
 * cleared, that a second instance shows the lines too, and that the screen finishes between 39 and
 * 41 seconds. The second checks that a screen closed with exit and then destroyed stops updating
 * its message and timer views. The third checks that, with no stored name, a dialog asks for one
 * and saves it under "name".
 */
package com.mivotix.braingym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatTestActivityTest {

    /**
     * These are the same default preferences the activity reads, so a name written here reaches
     * it.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void sentMessagesShowInOrderForEveryoneUntilTheCountdownEnds() {
        prefs.edit().putString("name", "Ann").commit();
        ChatTestActivity chat = Robolectric.setupActivity(ChatTestActivity.class);
        TextView messages = chat.findViewById(R.id.textView);
        EditText input = chat.findViewById(R.id.msg_input);
        // The text already shown is kept so the check covers only what the two sends append.
        String before = messages.getText().toString();

        input.setText("hello");
        chat.findViewById(R.id.btn_send).performClick();
        input.setText("bye");
        chat.findViewById(R.id.btn_send).performClick();

        assertEquals(before + "Ann : hello \nAnn : bye \n", messages.getText().toString());
        assertEquals("", input.getText().toString());
        // A second instance showing the same lines means the messages reach beyond the first
        // activity's own TextView.
        ChatTestActivity second = Robolectric.setupActivity(ChatTestActivity.class);
        assertTrue(((TextView) second.findViewById(R.id.textView)).getText().toString()
                .endsWith("Ann : hello \nAnn : bye \n"));

        // After 39 seconds the screen is still running, and 2 more seconds finish it, so the
        // countdown ends after 39 seconds but by 41.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(39));
        assertFalse(chat.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aClosedChatNeitherListensNorCountsDown() {
        prefs.edit().putString("name", "Ann").putInt("unlocked", 50).commit();
        ActivityController<ChatTestActivity> closed = Robolectric.buildActivity(ChatTestActivity.class).setup();
        TextView closedMessages = closed.get().findViewById(R.id.textView);
        TextView closedTimer = closed.get().findViewById(R.id.timer);
        closed.get().findViewById(R.id.exit).performClick();
        // The destroyed activity's views stay reachable from the test, so any later listener or
        // timer callback would still show up in them.
        closed.pause().stop().destroy();
        String shown = closedMessages.getText().toString();
        String secondsLeft = closedTimer.getText().toString();

        ChatTestActivity open = Robolectric.setupActivity(ChatTestActivity.class);
        ((EditText) open.findViewById(R.id.msg_input)).setText("still there?");
        open.findViewById(R.id.btn_send).performClick();
        // Five seconds gives another instance's message time to arrive and a countdown time to
        // tick; the closed screen's views must show neither.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(shown, closedMessages.getText().toString());
        assertEquals(secondsLeft, closedTimer.getText().toString());
    }

    @Test
    public void withNoNameThePromptStoresTheOneEntered() {
        Robolectric.setupActivity(ChatTestActivity.class);
        // With no name stored, onCreate shows this prompt, and its EditText is the first child of
        // the dialog's custom frame.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) prompt.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Bob");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's queued work finish before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Bob", prefs.getString("name", null));
    }
}
