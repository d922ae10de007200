/*
 * Runs a memory game on sixteen boxes numbered 1 to 16. Each round shows a path of up to four red,
 * numbered boxes for a short countdown, hides them, then takes taps that must repeat the path in
 * order. placeNextValue and showPattern call each other to fill the four slots of pathValues,
 * leaving a slot empty when its box is already used, and then start the timer. The timer's
 * onFinish hides the path and sets inputEnabled so the box listeners reach checkAnswer. A finished
 * path or a wrong tap ends the round, updates the counters and posts a delayed resetRound on
 * handler, which draws the next path; the level is saved after each won round.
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

public class FollowPathActivity extends AppCompatActivity {

    /**
     * Each box stands for one number in pathValues: box1 to box4 are 1 to 4, box11 to box14 are 5
     * to 8, box21 to box24 are 9 to 12 and box31 to box34 are 13 to 16, as set by the click
     * listeners in onCreate.
     */
    TextView box1, box2, box3, box4, box11, box12, box13, box14;
    TextView  box21, box22, box23, box24, box31, box32, box33, box34;
    ProgressBar progressBar;
    TextView levelText;
    Button playButton;

    /**
     * Persistent store for the level, the rules opt-out flag and the rate-button counter.
     */
    PreferencesStore store = new PreferencesStore(this);
    CountDownTimer timer;
    /**
     * Holds the delayed round resets, so onDestroy can drop any that are still pending.
     */
    Handler handler = new Handler();
    /**
     * How long the path stays visible. With the 100 ms tick interval this gives the divisor 7 in
     * the progress formula in onCreate.
     */
    private static int countdownMillis = 700;
    /**
     * Pause after a round ends, so the right or wrong marks stay visible before the next path is
     * drawn.
     */
    private static int delayMillis = 1000;
    /**
     * Timer ticks seen so far in the current countdown; it drives the progress bar and is reset to
     * 0 whenever a countdown stops or restarts.
     */
    int tickCount = 0;
    /**
     * emptySlot is 1 while the current slot is empty, which tells showPattern to draw nothing for
     * it; filledCount counts the non-empty slots and hits the correct taps this round.
     */
    Integer emptySlot = 0, currentValue = 0, pathIndex = 0, step = 1, slot = 0, hits = 0,filledCount = 0;
    /**
     * started turns 1 on the first press of the play button, and later presses leave the game.
     * roundCount counts every finished round and rightCount only the won ones.
     */
    Integer started = 0, level = 0, roundCount = 0, rightCount = 0;
    /**
     * One entry per slot of the path, each a box number from 1 to 16 or 0 for an empty slot.
     * resetRound replaces it with a fresh all-zero array.
     */
    Integer pathValues[] = new Integer[]{0,0,0,0};

    /**
     * Source of random box numbers for placeNextValue.
     */
    BoxPicker picker = new BoxPicker();

    InterstitialAd interstitialAd;
    /**
     * Box taps count only while this is 1. It is set by the timer's onFinish and cleared as soon
     * as a round is won or lost.
     */
    int inputEnabled = 0;

    /**
     * Resets the boxes of the current path to the default colour and clears their text
     */
    private void clearBoxes() {
        for (int i = 0; i < 4; i++) {
            // Empty slots hold 0, which matches no branch, so only boxes that were actually shown
            // get reset.
            if (pathValues[i] == 1) {
                box1.setBackgroundColor(getResources().getColor(R.color.box_color));
                box1.setText("");
            } else if (pathValues[i] == 2) {
                box2.setBackgroundColor(getResources().getColor(R.color.box_color));
                box2.setText("");
            } else if (pathValues[i] == 3) {
                box3.setBackgroundColor(getResources().getColor(R.color.box_color));
                box3.setText("");
            } else if (pathValues[i] == 4) {
                box4.setBackgroundColor(getResources().getColor(R.color.box_color));
                box4.setText("");
            } else if (pathValues[i] == 5) {
                box11.setBackgroundColor(getResources().getColor(R.color.box_color));
                box11.setText("");
            } else if (pathValues[i] == 6) {
                box12.setBackgroundColor(getResources().getColor(R.color.box_color));
                box12.setText("");
            } else if (pathValues[i] == 7) {
                box13.setBackgroundColor(getResources().getColor(R.color.box_color));
                box13.setText("");
            } else if (pathValues[i] == 8) {
                box14.setBackgroundColor(getResources().getColor(R.color.box_color));
                box14.setText("");
            } else if (pathValues[i] == 9) {
                box21.setBackgroundColor(getResources().getColor(R.color.box_color));
                box21.setText("");
            } else if (pathValues[i] == 10) {
                box22.setBackgroundColor(getResources().getColor(R.color.box_color));
                box22.setText("");
            } else if (pathValues[i] == 11) {
                box23.setBackgroundColor(getResources().getColor(R.color.box_color));
                box23.setText("");
            } else if (pathValues[i] == 12) {
                box24.setBackgroundColor(getResources().getColor(R.color.box_color));
                box24.setText("");
            } else if (pathValues[i] == 13) {
                box31.setBackgroundColor(getResources().getColor(R.color.box_color));
                box31.setText("");
            } else if (pathValues[i] == 14) {
                box32.setBackgroundColor(getResources().getColor(R.color.box_color));
                box32.setText("");
            } else if (pathValues[i] == 15) {
                box33.setBackgroundColor(getResources().getColor(R.color.box_color));
                box33.setText("");
            } else if (pathValues[i] == 16) {
                box34.setBackgroundColor(getResources().getColor(R.color.box_color));
                box34.setText("");
            }
        }
    }

    /**
     * Used after a wrong tap. It waits delayMillis, then clears the path, resets the tapped box
     * and starts a new round.
     */
    private void clearBoxAfterDelay(final View view){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearBoxes();
                // The tapped box needs its own reset because a wrong tap is usually on a box
                // outside the path, which clearBoxes does not touch.
                view.setBackgroundColor(getResources().getColor(R.color.box_color));
                resetRound();
            }
        }, delayMillis);
    }

    /**
     * Used after a won round. Every tapped box lay on the path, so clearBoxes alone restores all
     * the marked boxes before the next round is drawn.
     */
    private void resetAfterDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearBoxes();
                resetRound();
            }
        }, delayMillis);
    }

    private void onWrongAnswer(Integer value, View v) {
        v.setBackgroundResource(R.drawable.wrong_answer);
        roundCount += 1;
        // Input is turned off at once, so further taps during the delay cannot change hits or the
        // counters.
        inputEnabled = 0;
        clearBoxAfterDelay(v);
        timer.cancel();
        tickCount = 0;
        // The bar is shown full while waiting for the next path, matching the state after a normal
        // countdown.
        progressBar.setProgress(100);
    }

    /**
     * Every per-round counter must be back at its start value before placeNextValue runs, because
     * its switch reads slot and it adds to filledCount. It draws and shows the next path
     * immediately.
     */
    private void resetRound() {
        pathValues = new Integer[]{0,0,0,0};
        pathIndex = 0;
        currentValue = 0;
        slot = 0;
        step = 1;
        hits = 0;
        filledCount = 0;
        placeNextValue();
    }

    private void onRightAnswer(Integer value, View v) {
        v.setBackgroundResource(R.drawable.right_answer);
        hits += 1;
        // The round is won once the taps match every filled slot. For example, path {7,0,3,12} has
        // filledCount 3, so the third right tap finishes it.
        if (hits >= filledCount) {
            inputEnabled = 0;
            level += 1;
            rightCount += 1;
            // roundCount goes up on every finished round, won or lost; the result dialog derives
            // the lost count as roundCount - rightCount.
            roundCount += 1;
            levelText.setText("" + level);
            store.setFollowThePathLevel(level);
            // Reaching exactly 25 shows the unlock dialog instead of scheduling the next round.
            // The dialog's continue button does that scheduling later.
            if (level == 25) {
                showLevelUnlockDialog();
            } else {
                resetAfterDelay();
                timer.cancel();
                tickCount = 0;
                progressBar.setProgress(100);
            }
        }
    }

    /**
     * pathIndex points at the next slot to match. A right tap moves it past that slot, and the
     * round ends once hits reaches filledCount, so a filled slot is always left to match while
     * input is on.
     */
    private void checkAnswer(Integer value, View v) {
        // empty slots (0) in the path are skipped
        if (pathValues[pathIndex] == 0) {
            // Moves past one or more empty slots to the next filled one. For example, with path
            // {5,0,0,9} and pathIndex 1, it stops at index 3; tapping box21 (9) then gives hits 2
            // = filledCount and wins the round.
            do { pathIndex += 1; } while (pathValues[pathIndex] == 0);
            if (value == pathValues[pathIndex]) {
                pathIndex += 1;
                onRightAnswer(value, v);
                return;
            }
        }
        else if (value == pathValues[pathIndex]) {
            pathIndex += 1;
            onRightAnswer(value, v);
            return;
        }

        // Reached when the tap matches neither the current slot nor the filled slot after the
        // skipped empty ones.
        onWrongAnswer(value, v);
    }


    /**
     * Shows the game rules with a "do not show again" box. Ticking it stores 1, and onCreate shows
     * the rules only while the stored flag is 0.
     */
    private void showRules() {

        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        View doNotShowMsg = layoutInflater.inflate(R.layout.rules_game, null);
        final CheckBox doNotShow = doNotShowMsg.findViewById(R.id.do_not_again);
        TextView rule = doNotShowMsg.findViewById(R.id.rule);
        rule.setText(R.string.rules_follow_the_path_and_follow_the_path_hard);
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(R.string.app_name)
                .setCancelable(false)
                .setView(doNotShowMsg)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (doNotShow.isChecked()){
                            store.setDoNotShowFollowThePathRules(1);
                        }
                    }
                })
                .create().show();
    }

    /**
     * Paints the box for currentValue red and labels it with step, unless placeNextValue marked
     * the slot empty. It then either moves on to the next slot or, after slot 3, starts the
     * countdown.
     */
    private void showPattern() {
        if (emptySlot == 0) {
            switch (currentValue) {
                case 1:
                    box1.setBackgroundColor(getResources().getColor(R.color.red));
                    // step is always slot + 1, even after empty slots, so an empty slot leaves a
                    // gap in the labels. Path {4,0,9,2} shows 1 on box4, 3 on box21 and 4 on box2.
                    box1.setText(step + "" );
                    break;
                case 2:
                    box2.setBackgroundColor(getResources().getColor(R.color.red));
                    box2.setText(step + "" );
                    break;
                case 3:
                    box3.setBackgroundColor(getResources().getColor(R.color.red));
                    box3.setText(step + "" );
                    break;
                case 4:
                    box4.setBackgroundColor(getResources().getColor(R.color.red));
                    box4.setText(step + "" );
                    break;
                case 5:
                    box11.setBackgroundColor(getResources().getColor(R.color.red));
                    box11.setText(step + "" );
                    break;
                case 6:
                    box12.setBackgroundColor(getResources().getColor(R.color.red));
                    box12.setText(step + "" );
                    break;
                case 7:
                    box13.setBackgroundColor(getResources().getColor(R.color.red));
                    box13.setText(step + "" );
                    break;
                case 8:
                    box14.setBackgroundColor(getResources().getColor(R.color.red));
                    box14.setText(step + "" );
                    break;
                case 9:
                    box21.setBackgroundColor(getResources().getColor(R.color.red));
                    box21.setText(step + "" );
                    break;
                case 10:
                    box22.setBackgroundColor(getResources().getColor(R.color.red));
                    box22.setText(step + "" );
                    break;
                case 11:
                    box23.setBackgroundColor(getResources().getColor(R.color.red));
                    box23.setText(step + "" );
                    break;
                case 12:
                    box24.setBackgroundColor(getResources().getColor(R.color.red));
                    box24.setText(step + "" );
                    break;
                case 13:
                    box31.setBackgroundColor(getResources().getColor(R.color.red));
                    box31.setText(step + "" );
                    break;
                case 14:
                    box32.setBackgroundColor(getResources().getColor(R.color.red));
                    box32.setText(step + "" );
                    break;
                case 15:
                    box33.setBackgroundColor(getResources().getColor(R.color.red));
                    box33.setText(step + "" );
                    break;
                case 16:
                    box34.setBackgroundColor(getResources().getColor(R.color.red));
                    box34.setText(step + "" );
                    break;
            }
        }
        // After the fourth slot the path is complete. The countdown then runs, and its onFinish
        // hides the path and enables input.
        if (slot >= 3) {
            restartTimer();
        } else {
            slot = slot + 1;
            step = step + 1;
            placeNextValue();
        }
    }

    /**
     * The interstitial is shown only if it has finished loading; otherwise leaving the game goes
     * on without an ad.
     */
    private void showAdIfLoaded() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    /**
     * Summarises the session in a modal dialog. Both of its buttons dismiss it, show the
     * interstitial if it is ready and close the activity.
     */
    private void showResultDialog() {

        final Dialog dialog = new Dialog(FollowPathActivity.this);
        dialog.setContentView(R.layout.dialog_game_finished);
        dialog.setCancelable(false);

        TextView dialog_comment = dialog.findViewById(R.id.dialog_comment);
        TextView dialog_right =  dialog.findViewById(R.id.dialog_right);
        TextView dialog_wrong = dialog.findViewById(R.id.dialog_wrong);
        TextView dialog_total =  dialog.findViewById(R.id.dialog_total);
        // Lost rounds = all rounds - won rounds. For example, 3 won and 2 lost gives roundCount 5
        // and rightCount 3, so lostCount is 2 and the game counts as won because 3 > 2.
        Integer lostCount = roundCount - rightCount;
        String comment;
        // A tie counts as a loss. For example, 2 won and 2 lost gives rightCount 2 and lostCount
        // 2, so the "Sorry" text is shown.
        if (rightCount > lostCount) {
            comment = "Congratulations!!\nYou have Won the game";
        } else {
            comment = "Sorry!!\nYou just lost the game\nPlease try again";
        }
        dialog_comment.setText(comment);
        dialog_right.setText("" + rightCount);
        dialog_total.setText("" + roundCount);
        dialog_wrong.setText("" + lostCount);
        ImageView dialog_crown = dialog.findViewById(R.id.dialog_crown);
        dialog_crown.setImageResource(R.drawable.crown);

        dialog.show();

        Button decline = dialog.findViewById(R.id.declineButton);
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAdIfLoaded();
                FollowPathActivity.this.finish();
            }
        });

        TextView txtclose = dialog.findViewById(R.id.dialog_txtclose);
        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAdIfLoaded();
                FollowPathActivity.this.finish();
            }
        });
    }



    /**
     * Shown when the level reaches 25. It also adds one to the stored rate-button counter each
     * time it appears.
     */
    private void showLevelUnlockDialog() {

        store.setRateButtonEnable(store.getRateButtonEnable() + 1);

        final Dialog dialog = new Dialog(FollowPathActivity.this);
        dialog.setContentView(R.layout.dialog_game_level_unlock);
        dialog.setCancelable(false);

        ImageView dialog_crown = dialog.findViewById(R.id.dialog_crown);
        dialog_crown.setImageResource(R.drawable.crown);

        dialog.show();

        Button continueButton = dialog.findViewById(R.id.conti);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Does the same next-round scheduling that onRightAnswer skipped for this level,
                // so play continues after the dialog.
                resetAfterDelay();
                timer.cancel();
                tickCount = 0;
                progressBar.setProgress(100);
            }
        });

        // The button with id next_level ends the activity after showing the interstitial if it is
        // loaded.
        Button quitButton = dialog.findViewById(R.id.next_level);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showAdIfLoaded();
                FollowPathActivity.this.finish();
            }
        });
    }

    /**
     * Starts a fresh countdown from an empty bar. Input stays off until the timer's onFinish sets
     * inputEnabled.
     */
    private void restartTimer() {
        tickCount = 0;
        progressBar.setProgress(0);
        timer.start();
    }

    /**
     * Picks a random box for the current slot; a box already in the path leaves the slot empty (0)
     */
    protected void placeNextValue() {
        // The pick may repeat a box already used in this round. Slot 0 cannot collide, so it is
        // always filled and every path has at least one box.
        currentValue = picker.pick();
        switch (slot) {
            case 0:
                pathValues[slot] = currentValue;
                emptySlot = 0;
                // Only filled slots count, so filledCount is how many right taps onRightAnswer
                // needs to win. For example, picks 6 then 6 make slot 1 empty and leave
                // filledCount at 1 after two slots.
                filledCount += 1;
                break;
            case 1:
                if (pathValues[0] != currentValue) {
                    pathValues[slot] = currentValue;
                    emptySlot = 0;
                    filledCount += 1;
                } else {
                    emptySlot = 1;
                    pathValues[slot] = 0;
                }
                break;
            case 2:
                if (pathValues[0] != currentValue && pathValues[1] != currentValue) {
                    pathValues[slot] = currentValue;
                    emptySlot = 0;
                    filledCount += 1;
                } else {
                    emptySlot = 1;
                    pathValues[slot] = 0;
                }
                break;
            case 3:
                if (pathValues[0] != currentValue && pathValues[1] != currentValue && pathValues[2] != currentValue) {
                    pathValues[slot] = currentValue;
                    emptySlot = 0;
                    filledCount += 1;
                } else {
                    emptySlot = 1;
                    pathValues[slot] = 0;
                }
                break;
        }
        // showPattern calls back into this method for the next slot. One call from resetRound or
        // the play button therefore builds all four slots before returning, with four nested calls
        // at most.
        showPattern();
    }

    @Override
    public void onBackPressed() {
        // A non-zero roundCount means at least one round has finished, so there is a result to
        // show before leaving.
        if (roundCount != 0) {
            showResultDialog();
        }
        else {
            this.finish();
        }
    }

    /**
     * Drops a pending next round and stops the timer, so neither runs after the game is left.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Loads the banner and interstitial ads and restores the saved level. It then binds the views,
     * builds the countdown timer and wires the buttons; the first round starts only when the play
     * button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_path);

        AdView mAdView = findViewById(R.id.adView_follow_the_path);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Prepare an interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id_Follow_the_Path));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        levelText = findViewById(R.id.level);
        level= store.getFollowThePathLevel();
        levelText.setText("" + level);

        playButton =  findViewById(R.id.play);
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
        progressBar.setProgress(tickCount);
        // Runs 700 ms in total and ticks every 100 ms, filling the bar while the path is visible.
        timer = new CountDownTimer(countdownMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is tickCount * 100 / 7. For example, tick 1 gives 14, tick 3 gives 42
                // and tick 7 gives 100.
                progressBar.setProgress(++tickCount * 100 / (countdownMillis / 100));
            }

            @Override
            public void onFinish() {
                // The bar is forced to 100 because the last tick may not arrive before the timer
                // finishes.
                tickCount = 0;
                progressBar.setProgress(100);
                clearBoxes();
                inputEnabled = 1;
            }
        };

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press starts the game and turns the button into Stop. Any later press
                // leaves, showing the summary first if a round has ended.
                if (started == 0) {
                    started += 1;
                    playButton.setText("Stop");
                    playButton.setBackgroundResource(R.drawable.stop_button);
                    placeNextValue();
                }
                else {
                    if (roundCount != 0) {
                        showResultDialog();
                    }
                    else {
                        FollowPathActivity.this.finish();
                    }
                }
            }
        });
        // Each box passes its own number from 1 to 16 to checkAnswer, and taps are ignored unless
        // inputEnabled is 1.
        box1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputEnabled == 1) {
                    checkAnswer(1, v);
                }
            }
        });
        box2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputEnabled == 1) {
                    checkAnswer(2, v);
                }
            }
        });
        box3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputEnabled == 1) {
                    checkAnswer(3, v);
                }
            }
        });
        box4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputEnabled == 1) {
                    checkAnswer(4, v);
                }
            }
        });
        box11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputEnabled == 1) {
                    checkAnswer(5, v);
                }
            }
        });
        box12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputEnabled == 1) {
                    checkAnswer(6, v);
                }
            }
        });
        box13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputEnabled == 1) {
                    checkAnswer(7, v);
                }
            }
        });
        box14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (inputEnabled == 1) {
                    checkAnswer(8, v);
                }
            }
        });
        box21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (inputEnabled == 1) {
                    checkAnswer(9, v);
                }
            }
        });
        box22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputEnabled == 1) {
                    checkAnswer(10, v);
                }
            }
        });
        box23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (inputEnabled == 1) {
                    checkAnswer(11, v);
                }
            }
        });
        box24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (inputEnabled == 1) {
                    checkAnswer(12, v);
                }
            }
        });
        box31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (inputEnabled == 1) {
                    checkAnswer(13, v);
                }
            }
        });
        box32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (inputEnabled == 1) {
                    checkAnswer(14, v);
                }
            }
        });
        box33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (inputEnabled == 1) {
                    checkAnswer(15, v);
                 }
            }
        });
        box34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (inputEnabled == 1) {
                    checkAnswer(16, v);
                }
            }
        });
        // The rules are shown on every start until the player ticks the opt-out box.
        if (store.getDoNotShowFollowThePathRules() == 0) {
            showRules();
        }
    }

    /**
     * Returns a uniformly random box number from 1 to 16. Calls are independent, so repeats within
     * a round are possible; placeNextValue handles them by leaving the slot empty.
     */
    public class BoxPicker {
        private int[] values = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        private Random random = new Random();

        public int pick() {
            return values[random.nextInt(values.length)];
        }
    }

}
