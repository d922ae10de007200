/*
 * Chat screen backed by Firebase Realtime Database. onCreate reads the stored name and prompts for
 * one if it equals "noName". It then wires the send, exit and timer buttons, attaches a child
 * listener to the room node and starts a countdown. The timer button restarts the countdown, and
 * onDestroy detaches the listener and cancels the timer.
 */
package com.mivotix.braingym;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Chat room screen. Messages are written under the "Message" node, and each snapshot delivered to
 * onChildAdded or onChildChanged is appended to the text view. The screen closes when the
 * countdown ends.
 */
public class ChatTestActivity extends AppCompatActivity {

    private String userName;

    /**
     * Child of the database root that holds all messages; both writes and the listener use it.
     */
    private String roomName = "Message";

    private Button sendButton, exitButton, timerButton;
    private EditText messageInput;
    private TextView messageView;

    /**
     * 40000 ms gives a 40-second session, ticked once per 1000 ms.
     */
    private int timerDurationMillis = 40000;

    private String message;
    private String sender;
    private String childKey;
    CountDownTimer countdownTimer;
    PreferencesStore gameScores = new PreferencesStore(this);
    private DatabaseReference chatRef;
    private ChildEventListener chatListener;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_test);

        // Appending "" turns a null name into the text "null", so the equals check below cannot
        // throw.
        userName =gameScores.getName() + "";

        // Let's check if the user has selected his name


        if(userName.equals("noName")) {
            // The dialog does not block, so the rest of onCreate runs while it is open.
            promptForName();
        }
        //get views
        sendButton = findViewById(R.id.btn_send);

        exitButton = findViewById(R.id.exit);
        timerButton = findViewById(R.id.timer);

        messageInput = findViewById(R.id.msg_input);
        messageView = findViewById(R.id.textView);

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();


        chatRef = firebaseDatabase.getReference().child(roomName);

        exitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //SEND button adds the typed text to the database

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //create a child key for the new message

                Map<String, Object> objectMap = new HashMap<>();
                // push() gives a new unique child key, which this message is then stored under.
                childKey = chatRef.push().getKey();
                chatRef.updateChildren(objectMap);

                //add name and msg values under the new key
                DatabaseReference currentMsgRef = chatRef.child(childKey);
                // Both values go in one updateChildren call, so the new child is written with name
                // and msg together.
                Map<String, Object> messageValues = new HashMap<>();
                messageValues.put("name", userName);
                messageValues.put("msg", messageInput.getText().toString());

                currentMsgRef.updateChildren(messageValues);
                // Cleared right after the write is issued, without waiting for the database to
                // confirm it.
                messageInput.setText("");

            }
        });
        // listen for child events on the chat room

        chatListener = chatRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Fires once for each existing message when the listener attaches and again for
                // each new message, so the history loads on open.
                showMessages(dataSnapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                // A changed message is appended as a new line; the earlier line stays.
                showMessages(dataSnapshot);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }
        });

        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel then start resets the countdown to the full 40 seconds.
                countdownTimer.cancel();
                countdownTimer.start();
                // Undoes the red set in onTick when fewer than 10 seconds remain.
                timerButton.setBackgroundColor(getResources().getColor(R.color.white));

            }
        });
        // Assigned after the timer button's listener is set; that listener reads the field only
        // when clicked.
        countdownTimer = new CountDownTimer(timerDurationMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timerButton.setText(""+millisUntilFinished / 1000);
                // Integer division counts whole seconds, so 9500 ms gives 9, which takes this
                // branch.
                if(millisUntilFinished / 1000 < 10) {
                    // When getUnlocked() returns 50, the countdown restarts before it can finish,
                    // so the screen stays open.
                    if(gameScores.getUnlocked() == 50) {
                        countdownTimer.cancel();
                        countdownTimer.start();
                    } else {
                        timerButton.setBackgroundColor(getResources().getColor(R.color.red));
                    }
                }
            }

            @Override
            public void onFinish() {
                // Closes the chat when the time runs out.
                finish();
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Detaching stops callbacks from writing to views after the activity is gone.
        chatRef.removeEventListener(chatListener);
        countdownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Reads every child of one message snapshot in pairs and appends a line for each pair.
     */
    private void showMessages(DataSnapshot dataSnapshot) {
        //reads two child values per step and appends them as one line
        Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
        while (iterator.hasNext()) {
            // Children are read in pairs, in key order: "msg" as the message, then "name" as the
            // sender, so the snapshot needs an even number of children or the second next() throws
            // NoSuchElementException.
            message = (String) iterator.next().getValue();
            sender = (String) iterator.next().getValue();
            // Sender x with message hi becomes the line "x : hi " followed by a newline.
            messageView.append(sender + " : " + message + " " + '\n');
        }
        final ScrollView scrollView = findViewById(R.id.scrollView);
        // Posted so the scroll runs after the new text has been laid out; scrolling at once could
        // stop short of the end.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * The dialog cannot be dismissed by tapping outside it or pressing back. OK saves whatever was
     * typed, even empty text, to userName and to the store.
     */
    private void promptForName() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Enter name:");
        alert.setCancelable(false);

        // EditText for entering the name
        final EditText input = new EditText(this);

        alert.setView(input);

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                    userName = input.getText().toString();
                    gameScores.setName(userName);
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int whichButton) {
                dialog.cancel();
                // Cancel opens the dialog again, so the user cannot leave it without pressing OK.
                promptForName();
            }
        });

        alert.show();
    }
}
