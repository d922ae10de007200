/*
 * Runs a memory round on a 4-by-4 grid of boxes numbered 1 to 16. Four distinct boxes are drawn,
 * painted red and labelled with four distinct ascending numbers from 1 to 20; the labels are
 * hidden when a 900 ms countdown ends, and the player must then tap the boxes in order of their
 * labels. The first round starts from Play through shuffleShownNumbers and pickNextNumber, which
 * alternates with showPathNumber until all four boxes are set and then starts the timer; taps are
 * accepted only after the timer finishes. Each tap goes through checkAnswer to onRightAnswer or
 * onWrongAnswer, which turn input off and post a delayed clear-and-restart on the shared handler.
 * Ended rounds count as attempts, fully correct ones also raise the saved level, and leaving after
 * any attempt shows a win or loss summary.
 */
package com.mivotix.braingym;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class FollowPathHardActivity extends AppCompatActivity {

    Button playButton;
    /**
     * Top grid row. Clicks on these report box ids 1 to 4, and clearBoxes and showPathNumber map
     * the same ids back to these views.
     */
    TextView box1, box2, box3, box4;
    /**
     * Second row, box ids 5 to 8.
     */
    TextView box11, box12, box13, box14;
    /**
     * Third row, box ids 9 to 12.
     */
    TextView box21, box22, box23, box24;
    /**
     * Bottom row, box ids 13 to 16.
     */
    TextView box31, box32, box33, box34;

    TextView levelText;
    CountDownTimer timer;
    Handler handler = new Handler();
    ProgressBar progressBar;
    PreferencesStore preferences = new PreferencesStore(this);
    /**
     * Timer ticks counted since the last reset. onTick turns this count into the progress
     * percentage, and every reset sets it back to 0.
     */
    int elapsedTicks = 0;

    /**
     * Box id just drawn by pickNextNumber, or 50 while a draw hit a box already on the path.
     * showPathNumber paints the box with this id.
     */
    Integer currentNumber = 0;
    /**
     * Slot of path that the next tap must match. It reaches 4 after a fully correct round.
     */
    Integer pathIndex = 0;
    /**
     * Label being written onto the current box, taken from shownNumbers.
     */
    Integer pendingNumber = 0;
    /**
     * Slot of path being filled during a round's draw, from 0 to 3. Reaching 3 ends the draw and
     * starts the timer.
     */
    Integer pathLength = 0;
    /**
     * Next slot of shownNumbers to use as a label. It advances in step with pathLength, so slot k
     * of path gets label k.
     */
    Integer displayIndex = 0;
    /**
     * Correct taps in the current round. The fourth one ends the round as a success.
     */
    Integer correctCount = 0;
    /**
     * Stays 0 until the first Play press. After that press the button acts as Stop.
     */
    Integer gameStarted = 0;
    /**
     * Saved level. It is loaded in onCreate and raised by one for each fully correct round.
     */
    Integer level = 0;
    /**
     * Rounds ended this session, right or wrong. totalAttempts minus totalCorrect is the wrong
     * count shown in the summary.
     */
    Integer totalAttempts = 0;
    Integer totalCorrect = 0;
    /**
     * Box ids of the round in tapping order. path[k] carries label shownNumbers[k], so the box
     * with the smallest label comes first. A zero means the slot is unfilled; no drawn id is 0.
     */
    Integer[] path = {0, 0, 0, 0};
    /**
     * Four distinct labels from 1 to 20, kept in ascending order by shuffleShownNumbers.
     */
    Integer[] shownNumbers = {0, 0, 0, 0};

    SixteenValuePicker sixteenPicker = new SixteenValuePicker();
    TwentyValuePicker twentyPicker = new TwentyValuePicker();

    /**
     * Length of the display countdown. onTick divides it by 100 to get the number of ticks for a
     * full bar, so 900 gives 9.
     */
    private static int totalTimeMillis = 900;
    /**
     * Pause after a round ends. It keeps the right or wrong colouring visible before the boxes are
     * cleared.
     */
    private static int delayMillis = 1000;
    /**
     * Set to 1 only from the timer's finish until a round ends. Box clicks are ignored otherwise,
     * so taps during the display or during the post-round pause do nothing.
     */
    int inputEnabled = 0;

    /**
     * Loaded in onCreate. It is shown only if it has already loaded when the player leaves.
     */
    InterstitialAd interstitialAd;

    /**
     * Compares the tapped box id with the expected path slot and advances pathIndex on a match. A
     * zero slot is stepped over first, and the tap is then checked against the following slot.
     * value == path[pathIndex] compares two boxed Integers by reference. Equal ids still match
     * because autoboxed values from 1 to 16 come from the Integer cache and are the same object.
     */
    private void checkAnswer(Integer value, View view) {
        if (path[pathIndex] == 0) {
            pathIndex++;
            if (value == path[pathIndex]) {
                pathIndex++;
                onRightAnswer(value, view);
            } else {
                onWrongAnswer(value, view);
            }
        } else if (value == path[pathIndex]) {
            pathIndex++;
            onRightAnswer(value, view);
        } else {
            onWrongAnswer(value, view);
        }
    }

    /**
     * Ends the round as a failure on the first wrong tap. The box gets the wrong drawable, and the
     * round counts as an attempt without raising totalCorrect. Input is switched off before the
     * delayed restart, so further taps during the pause are ignored, and the progress bar is set
     * full again.
     */
    private void onWrongAnswer(Integer value, View view) {
        view.setBackgroundResource(R.drawable.wrong_answer);
        totalAttempts++;
        inputEnabled = 0;
        resetViewThenNextRound(view);
        timer.cancel();
        elapsedTicks = 0;
        progressBar.setProgress(100);
    }

    /**
     * Colours the tapped box. On the fourth correct tap it closes the round as a success: the
     * round counts as both an attempt and a correct round, and the level rises and is saved.
     * Reaching exactly level 25 shows the unlock dialog instead of scheduling the next round, and
     * that dialog's continue button schedules the round itself. A level loaded above 25 never
     * equals 25 again, so the dialog does not repeat.
     */
    private void onRightAnswer(Integer number, View view) {
        view.setBackgroundResource(R.drawable.right_answer);
        correctCount++;
        if (correctCount == 4) {
            inputEnabled = 0;
            level++;
            totalCorrect++;
            totalAttempts++;
            levelText.setText("" + level);
            preferences.setFollowThePathHardLevel(level);
            if (level == 25) {
                showLevelUnlockDialog();
            }
            else {
                clearThenNextRound();
                timer.cancel();
                elapsedTicks = 0;
                progressBar.setProgress(100);
            }
        }
    }

    /**
     * Resets every per-round field to the values the fields start with, draws fresh labels, then
     * draws and shows a new path. It must run after clearBoxes, because clearBoxes finds the boxes
     * to blank through the old path.
     */
    private void startNewRound() {
        path = new Integer[]{0, 0, 0, 0};
        shownNumbers = new Integer[]{0, 0, 0, 0};
        shuffleShownNumbers();
        pathIndex = 0;
        currentNumber = 0;
        displayIndex = 0;
        pathLength = 0;
        pendingNumber = 0;
        correctCount = 0;
        pickNextNumber();
    }

    /**
     * After delayMillis, blanks the path's boxes and restores the tapped box, which may lie off
     * the path and so is not reached by clearBoxes. It then starts the next round.
     */
    private void resetViewThenNextRound(View view) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearBoxes();
                view.setBackgroundColor(getResources().getColor(R.color.box_color));
                startNewRound();
            }
        }, delayMillis);
    }

    /**
     * Restores the default colour and empty text on each box whose id is in path; zero slots match
     * no case and are skipped. It both hides the labels when the timer finishes and wipes the
     * answer colouring between rounds.
     */
    private void clearBoxes() {
        for (int i = 0; i < 4; i++) {
            switch (path[i]) {
                case 1:
                    box1.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box1.setText("");
                    break;
                case 2:
                    box2.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box2.setText("");
                    break;
                case 3:
                    box3.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box3.setText("");
                    break;
                case 4:
                    box4.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box4.setText("");
                    break;
                case 5:
                    box11.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box11.setText("");
                    break;
                case 6:
                    box12.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box12.setText("");
                    break;
                case 7:
                    box13.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box13.setText("");
                    break;
                case 8:
                    box14.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box14.setText("");
                    break;
                case 9:
                    box21.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box21.setText("");
                    break;
                case 10:
                    box22.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box22.setText("");
                    break;
                case 11:
                    box23.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box23.setText("");
                    break;
                case 12:
                    box24.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box24.setText("");
                    break;
                case 13:
                    box31.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box31.setText("");
                    break;
                case 14:
                    box32.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box32.setText("");
                    break;
                case 15:
                    box33.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box33.setText("");
                    break;
                case 16:
                    box34.setBackgroundColor(getResources().getColor(R.color.box_color));
                    box34.setText("");
                    break;
            }
        }
    }

    /**
     * Delayed restart after a correct round. It needs no extra view reset, since every tapped box
     * was on the path and clearBoxes covers it.
     */
    private void clearThenNextRound() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearBoxes();
                startNewRound();
            }
        }, delayMillis);
    }

    /**
     * Shows the rules with an opt-out checkbox. The choice is saved only when OK is pressed with
     * the box ticked, and onCreate checks that saved flag before calling this.
     */
    private void showRulesDialog() {
        final LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.rules_game, null);

        final CheckBox doNotDisplayRuleAgain = view.findViewById(R.id.do_not_again);
        TextView rule = view.findViewById(R.id.rule);
        rule.setText(R.string.rules_follow_the_path_and_follow_the_path_hard);

        new AlertDialog.Builder(this)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(R.string.app_name)
            .setCancelable(false)
            .setView(view)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (doNotDisplayRuleAgain.isChecked()) {
                        preferences.setDoNotShowFollowThePathHardRules(1);
                    }
                }
            }).create().show();
    }

    /**
     * Restarts the display countdown from an empty bar. The boxes stay visible and taps stay
     * disabled until its onFinish.
     */
    private void startTimer() {
        elapsedTicks = 0;
        progressBar.setProgress(0);
        timer.start();
    }

    /**
     * Paints the box drawn by pickNextNumber red and writes the next ascending label on it. It
     * then either draws another box or, once the fourth box is painted, starts the timer. The two
     * methods call each other in a chain on the same thread, so all four boxes are set before the
     * screen redraws. Trace: at pathLength 0, 1 and 2 the method increments and draws again; at
     * pathLength 3 the fourth box is shown and the countdown begins.
     */
    private void showPathNumber() {
        pendingNumber = shownNumbers[displayIndex];

        switch (currentNumber) {
            case 1:
                box1.setBackgroundColor(getResources().getColor(R.color.red));
                box1.setText("" + pendingNumber);
                break;
            case 2:
                box2.setBackgroundColor(getResources().getColor(R.color.red));
                box2.setText("" + pendingNumber);
                break;
            case 3:
                box3.setBackgroundColor(getResources().getColor(R.color.red));
                box3.setText("" + pendingNumber);
                break;
            case 4:
                box4.setBackgroundColor(getResources().getColor(R.color.red));
                box4.setText("" + pendingNumber);
                break;
            case 5:
                box11.setBackgroundColor(getResources().getColor(R.color.red));
                box11.setText("" + pendingNumber);
                break;
            case 6:
                box12.setBackgroundColor(getResources().getColor(R.color.red));
                box12.setText("" + pendingNumber);
                break;
            case 7:
                box13.setBackgroundColor(getResources().getColor(R.color.red));
                box13.setText("" + pendingNumber);
                break;
            case 8:
                box14.setBackgroundColor(getResources().getColor(R.color.red));
                box14.setText("" + pendingNumber);
                break;
            case 9:
                box21.setBackgroundColor(getResources().getColor(R.color.red));
                box21.setText("" + pendingNumber);
                break;
            case 10:
                box22.setBackgroundColor(getResources().getColor(R.color.red));
                box22.setText("" + pendingNumber);
                break;
            case 11:
                box23.setBackgroundColor(getResources().getColor(R.color.red));
                box23.setText("" + pendingNumber);
                break;
            case 12:
                box24.setBackgroundColor(getResources().getColor(R.color.red));
                box24.setText("" + pendingNumber);
                break;
            case 13:
                box31.setBackgroundColor(getResources().getColor(R.color.red));
                box31.setText("" + pendingNumber);
                break;
            case 14:
                box32.setBackgroundColor(getResources().getColor(R.color.red));
                box32.setText("" + pendingNumber);
                break;
            case 15:
                box33.setBackgroundColor(getResources().getColor(R.color.red));
                box33.setText("" + pendingNumber);
                break;
            case 16:
                box34.setBackgroundColor(getResources().getColor(R.color.red));
                box34.setText("" + pendingNumber);
                break;
        }
        displayIndex++;
        if (pathLength >= 3) {
            startTimer();
        }
        else {
            pathLength++;
            pickNextNumber();
        }
    }

    /**
     * Shows the interstitial only if its load has finished. Otherwise the player leaves with no
     * ad.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Fills shownNumbers with four distinct values from 1 to 20 in ascending order. Each slot is
     * redrawn until its value differs from all four entries; unfilled slots still hold 0, which no
     * draw can produce. After a slot is filled, one backward pass moves the new value into place,
     * keeping the filled prefix sorted.
     */
    private void shuffleShownNumbers() {
        for (int index = 0; index <= 3; index++) {
            int candidate = 50;

            // 50 marks a value that is already taken; draw again
            while(candidate == 50) {
                candidate = twentyPicker.nextValue();
                if (shownNumbers[0] == candidate || shownNumbers[1] == candidate || shownNumbers[2] == candidate || shownNumbers[3] == candidate) {
                    candidate = 50;
                }
                else {
                    shownNumbers[index] = candidate;
                }
            }

            // Trace: after 12 and then 5, the pass swaps them to 5, 12. A third draw of 8 gives 5,
            // 12, 8, which is swapped to 5, 8, 12, and the check against 5 leaves it there.
            for (int sortIndex = index; sortIndex > 0; sortIndex--) {
                if (shownNumbers[sortIndex] < shownNumbers[sortIndex - 1]) {
                    int temp = shownNumbers[sortIndex];
                    shownNumbers[sortIndex] = shownNumbers[sortIndex - 1];
                    shownNumbers[sortIndex - 1] = temp;
                }
            }
        }
    }

    /**
     * Summarises the session, and either button offers the interstitial and ends the activity. The
     * player wins only with more correct rounds than wrong ones. For example, 5 correct of 8
     * attempts gives 3 wrong and a win, while 4 of 8 gives 4 wrong and a loss.
     */
    private void showGameOverDialog() {
        final Dialog dialog = new Dialog(FollowPathHardActivity.this);
        dialog.setContentView(R.layout.dialog_game_finished);
        dialog.setCancelable(false);

        TextView dialogComment = dialog.findViewById(R.id.dialog_comment);
        TextView dialogRight = dialog.findViewById(R.id.dialog_right);
        TextView dialogWrong = dialog.findViewById(R.id.dialog_wrong);
        TextView dialogTotal = dialog.findViewById(R.id.dialog_total);
        Integer wrong = totalAttempts - totalCorrect;

        dialogComment.setText((totalCorrect > wrong)
            ? "Congratulations!!\nYou have Won the game"
            : "Sorry!!\nYou just lost the game\nPlease try again");
        dialogRight.setText(totalCorrect + "");
        dialogTotal.setText(totalAttempts + "");
        dialogWrong.setText(wrong + "");
        ImageView crownView = dialog.findViewById(R.id.dialog_crown);
        crownView.setImageResource(R.drawable.crown);
        dialog.show();

        dialog.findViewById(R.id.declineButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showInterstitialAd();
                finish();
            }
        });

        dialog.findViewById(R.id.dialog_txtclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showInterstitialAd();
                finish();
            }
        });
    }

    /**
     * Shown when the level reaches 25, and it raises the stored rate-button counter by one each
     * time it appears. Continue resumes play with the same delayed clear-and-restart a normal
     * correct round uses. The other button leaves through the interstitial.
     */
    private void showLevelUnlockDialog() {
        preferences.setRateButtonEnable(preferences.getRateButtonEnable() + 1);
        final Dialog dialog = new Dialog(FollowPathHardActivity.this);
        dialog.setContentView(R.layout.dialog_game_level_unlock);
        dialog.setCancelable(false);
        ImageView crownView = dialog.findViewById(R.id.dialog_crown);
        crownView.setImageResource(R.drawable.crown);
        dialog.show();

        dialog.findViewById(R.id.conti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                clearThenNextRound();
                timer.cancel();
                elapsedTicks = 0;
                progressBar.setProgress(100);
            }
        });

        dialog.findViewById(R.id.next_level).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showInterstitialAd();
                finish();
            }
        });
    }

    /**
     * Draws a box id from 1 to 16 that is not yet in path, stores it in slot pathLength and passes
     * on to showPathNumber. Example: with path 7, 3, 0, 0 and pathLength 2, a draw of 3 matches
     * slot 1 and is redrawn, and a later draw of 11 is stored in slot 2.
     */
    protected void pickNextNumber() {
        // 50 marks a box that is already on the path; draw again
        do {
            int candidate = sixteenPicker.nextValue();
            currentNumber = candidate;
            if (path[0] == candidate || path[1] == candidate || path[2] == candidate || path[3] == candidate) {
                currentNumber = 50;
            }
            else {
                path[pathLength] = currentNumber;
            }
        } while (currentNumber == 50);

        showPathNumber();
    }

    /**
     * Back, like the Stop button, shows the summary once at least one round has ended. Otherwise
     * it closes at once.
     */
    @Override
    public void onBackPressed() {
        if (totalAttempts != 0) {
            showGameOverDialog();
        }
        else {
            finish();
        }
    }

    /**
     * Drops a pending next round and stops the timer, so neither runs after the game is left.
     */
    @Override
    protected void onDestroy() {
        // Both resetViewThenNextRound and clearThenNextRound post to this handler, and the null
        // token removes either one.
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Loads the ads, restores the saved level and binds the sixteen boxes to ids 1 to 16 for
     * checkAnswer. It also builds the shared countdown and shows the rules unless the player opted
     * out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_path_hard);

        AdView mAdView = this.findViewById(R.id.adView_follow_the_path_hard);
        mAdView.loadAd(new AdRequest.Builder().build());

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getString(R.string.interstitial_ad_unit_id_Follow_the_Path_hard));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        levelText = findViewById(R.id.level);
        // The level is read before any round, so onRightAnswer continues counting from the stored
        // value.
        level = preferences.getFollowThePathHardLevel();
        levelText.setText(level + "");

        playButton = findViewById(R.id.play);
        box1 = findViewById(R.id.box1);
        box2 = findViewById(R.id.box2);
        box3 = findViewById(R.id.box3);
        box4 = findViewById(R.id.box4);
        box11 = findViewById(R.id.box11);
        box12 = findViewById(R.id.box12);
        box13 = findViewById(R.id.box13);
        box14 = findViewById(R.id.box14);
        box21 = findViewById(R.id.box21);
        box22 = findViewById(R.id.box22);
        box23 = findViewById(R.id.box23);
        box24 = findViewById(R.id.box24);
        box31 = findViewById(R.id.box31);
        box32 = findViewById(R.id.box32);
        box33 = findViewById(R.id.box33);
        box34 = findViewById(R.id.box34);

        progressBar = findViewById(R.id.progressbar);
        progressBar.setProgress(elapsedTicks);
        // One timer object serves every round. startTimer restarts it, and the answer handlers
        // cancel it.
        timer = new CountDownTimer(totalTimeMillis, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                elapsedTicks++;
                // Percentage of the full bar. totalTimeMillis / 100 gives 9 ticks for 900 ms, so
                // the fourth tick gives 400 / 9 = 44 with integer division.
                int percentage = ((elapsedTicks * 100) / (totalTimeMillis / 100));
                progressBar.setProgress(percentage);
            }

            @Override
            public void onFinish() {
                // The display time is over, so the labels are hidden and taps are accepted from
                // here on.
                elapsedTicks = 0;
                progressBar.setProgress(100);
                clearBoxes();
                inputEnabled = 1;
            }
        };

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first press starts the game from the initial field values, which already
                // match what startNewRound sets, so only the labels and path are drawn here. Later
                // presses act as Stop.
                if (gameStarted == 0) {
                    gameStarted++;
                    playButton.setText("Stop");
                    playButton.setBackgroundResource(R.drawable.stop_button);
                    shuffleShownNumbers();
                    pickNextNumber();
                }
                else if (totalAttempts != 0) {
                    showGameOverDialog();
                }
                else {
                    finish();
                }
            }
        });

        // Each box passes its fixed id. clearBoxes and showPathNumber use the same numbering, so
        // changing one mapping means changing all three.
        box1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(1, view);
                }
            }
        });

        box2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(2, view);
                }
            }
        });

        box3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(3, view);
                }
            }
        });

        box4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(4, view);
                }
            }
        });

        box11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(5, view);
                }
            }
        });

        box12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(6, view);
                }
            }
        });

        box13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(7, view);
                }
            }
        });

        box14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(8, view);
                }
            }
        });

        box21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(9, view);
                }
            }
        });

        box22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(10, view);
                }
            }
        });

        box23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(11, view);
                }
            }
        });

        box24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(12, view);
                }
            }
        });

        box31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(13, view);
                }
            }
        });

        box32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(14, view);
                }
            }
        });

        box33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(15, view);
                }
            }
        });

        box34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputEnabled == 1) {
                    checkAnswer(16, view);
                }
            }
        });

        // The rules appear on every visit until the player opts out in the rules dialog.
        if (preferences.getDoNotShowFollowThePathHardRules() == 0) {
            showRulesDialog();
        }
    }

    /**
     * Returns one of 1 to 20 with equal chance. It is used for the labels, so the sentinel 50
     * stays outside its range.
     */
    public class TwentyValuePicker {

        private int[] values = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
        private Random random = new Random();

        public int nextValue() {
            return values[random.nextInt(values.length)];
        }
    }

    /**
     * Returns a box id from 1 to 16 with equal chance. The range matches the sixteen boxes wired
     * in onCreate.
     */
    public class SixteenValuePicker {

        private int[] values = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        private Random random = new Random();

        public int nextValue() {
            return values[random.nextInt(values.length)];
        }
    }
}
