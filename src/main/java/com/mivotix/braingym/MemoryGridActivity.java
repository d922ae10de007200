/*
 * Runs a memory game on a four-by-four grid: four randomly picked boxes turn red at once, turn
 * back after a short timer, and the player must then tap each of them. Play starts a round through
 * pickNextBox, which fills sequence and recurses through showCurrentBox until four boxes are
 * shown, then starts the timer whose finish turns input on. Each box tap goes through checkAnswer
 * to onRightAnswer or onWrongAnswer, which update the shared counters and, after a delay, clear
 * the sequence and begin the next round on their own. The level, the rules flag and an unlock
 * value persist through PreferencesStore, and leaving after any finished round shows a win/loss
 * summary. A hidden tap pattern on box3 and box21, armed only by an unlock value of 9, opens a
 * password dialog.
 */
package com.mivotix.braingym;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class MemoryGridActivity extends AppCompatActivity {
    TextView levelText;
    ProgressBar progressBar;
    CountDownTimer timer;
    /**
     * Posts the delayed reset that ends each round; onDestroy removes anything still pending.
     */
    Handler handler = new Handler();
    /**
     * How long the four boxes stay red. It must be at least 100, since onTick divides by
     * gameDurationMillis / 100 and a smaller value makes that divisor zero.
     */
    private static int gameDurationMillis = 500;
    /**
     * Pause after a round ends, right or wrong, before the colors are reset and the next round is
     * picked.
     */
    private static int resetDelayMillis = 1000;

    RelativeLayout topBar;
    /**
     * Starts from the stored unlock value. Only 9 arms the hidden pattern, and top-bar taps lower
     * it.
     */
    private int topBarTaps = 0;
    /**
     * State of the hidden pattern: 0, then 3, 39 and 393 as each correct tap arrives.
     */
    private int secretStep = 0;

    /**
     * Grid cells, numbered 1 to 16 row by row in the order box1..box4, box11..box14, box21..box24,
     * box31..box34. These numbers are what sequence stores and what each listener passes to
     * checkAnswer.
     */
    View box1, box2, box3, box4;
    View box11, box12, box13, box14;
    View box21, box22, box23, box24;
    View box31, box32, box33, box34;
    Button playButton;

    /**
     * Persistent store for the level, the rules flag, the unlock value and the rate-button
     * counter.
     */
    PreferencesStore progress = new PreferencesStore(this);
    BoxPicker picker = new BoxPicker();

    /**
     * 1 only between the timer finishing and the round ending, so taps while boxes are shown or
     * during the reset delay are ignored.
     */
    int inputEnabled = 0;
    /**
     * Ticks seen by the running timer, used to scale the progress bar. It is reset whenever the
     * timer starts or is cancelled.
     */
    int timerTicks = 0;

    /**
     * Last box number drawn by picker, read by showCurrentBox to decide which cell to paint.
     */
    Integer currentBox = 0;
    /**
     * Index of the next slot in sequence to fill, from 0 to 3.
     */
    Integer shownCount = 0;
    /**
     * Distinct shown boxes tapped correctly so far this round.
     */
    Integer roundCorrect = 0;
    /**
     * How many of the four picks repeated an earlier pick. It is computed once all four are shown,
     * and the win check subtracts it from 4.
     */
    Integer repeatCount = 0;
    /**
     * 0 until Play is first tapped; after that, Play acts as Stop.
     */
    Integer gameStarted = 0;
    /**
     * Current level, loaded from and saved to PreferencesStore; it rises by one for each won
     * round.
     */
    Integer level = 0;
    Integer roundCount = 0;
    /**
     * Rounds won since the activity started, shown as the right count in the summary.
     */
    Integer rightCount = 0;

    /**
     * Box numbers shown in the current round. A 0 marks an empty slot and matches no box in either
     * switch.
     */
    Integer[] sequence = {0, 0, 0, 0};

    /**
     * The boxes tapped correctly this round, so that each counts once however often it is tapped.
     */
    Set<View> foundBoxes = new HashSet<>();

    /**
     * Loaded in onCreate and shown only when the player leaves through the game-over or unlock
     * dialog.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_grid);


        // Load the banner ad
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Prepare the interstitial ad
        interstitialAd = new InterstitialAd(MemoryGridActivity.this);


        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id_MemoryGrid));


        // Request for Ads
        adRequest = new AdRequest.Builder()
                .build();


        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);

        // A local copy of the stored unlock value. The top-bar and hidden-pattern listeners work
        // on this copy, and only the reset to 0 is written back to the store.
        topBarTaps = progress.getUnlocked();

        topBar = findViewById(R.id.topBar);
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
        levelText = findViewById(R.id.level);

        // The rules are shown unless the checkbox was ticked in an earlier rules dialog, which
        // stores 1.
        if (progress.getDoNotShowMemoryGridRules() == 0) {
            showRulesDialog();
        }
        // Resumes from the saved level, so progress carries over between sessions.
        level = progress.getMemoryGridLevel();
        levelText.setText("" + level);
        // Tapping the top bar counts the unlock value down; reaching 5 resets it
        topBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a stored 9 becomes 8, 7, 6 and 5 over four taps, and the fifth tap
                // clears it to 0. Values outside 5 to 9 ignore taps, and once below 9 the hidden
                // pattern no longer works.
                if ((topBarTaps > 5) && (topBarTaps <= 9)) {
                    topBarTaps -= 1;
                } else if (topBarTaps == 5) {
                    topBarTaps = 0;
                    progress.setUnlocked(0);
                    Toast.makeText(getApplicationContext(), "done!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        progressBar = findViewById(R.id.progressbar);
        progressBar.setProgress(timerTicks);
        // Times how long the boxes stay visible, ticking every 100 ms. startTimer starts it once
        // all four boxes are shown.
        timer = new CountDownTimer(gameDurationMillis, 100) {
            @Override
            public void onFinish() {
                // The only place input is turned on, and it happens after the boxes are hidden, so
                // the player answers from memory.
                timerTicks = 0;
                progressBar.setProgress(100);
                resetBoxColors();
                inputEnabled = 1;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                timerTicks++;
                // Scales ticks to a percentage: with 500 ms and 100 ms ticks the divisor is 5, so
                // tick 3 gives 3 * 100 / 5 = 60.
                progressBar.setProgress(timerTicks * 100 / (gameDurationMillis / 100));
            }
        };

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap other than on box3 or box21 breaks the hidden pattern.
                resetTapSequence();
                // The first tap starts the first round. Later rounds start themselves from the
                // delayed reset, so every later tap acts as Stop.
                if (gameStarted == 0) {
                    gameStarted += 1;
                    playButton.setText("Stop");
                    playButton.setBackgroundResource(R.drawable.stop_button);
                    // Draws all four boxes of the round in one call and starts the timer.
                    pickNextBox();
                } else {
                    // roundCount counts every finished round, won or lost. It is non-zero once any
                    // round has ended.
                    if (roundCount != 0) {
                        showGameOverDialog();
                    } else {
                        // Leaving before any round has ended skips the summary.
                        finish();
                    }
                }
            }
        });
        box1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                // Ignored while boxes are shown, during the reset delay and before Play.
                if (inputEnabled == 1) {
                    // Passes this box's grid number; each box listener below does the same with
                    // its own number.
                    checkAnswer(1, v);
                }
            }
        });
        box2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                if (inputEnabled == 1) {
                    checkAnswer(2, v);
                }
            }
        });
        box3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // box3 skips resetTapSequence because it belongs to the pattern. The pattern is
                // only checked while input is off and the unlock value is exactly 9.
                if (inputEnabled == 1) {
                    checkAnswer(3, v);
                } else if (topBarTaps == 9) {
                    // Hidden tap sequence: box3, box21, box3, box21
                    if (secretStep == 0) {
                        // 0 goes to 3 on the first tap and 39 goes to 393 on the third; from any
                        // other state box3 restarts the pattern at 0.
                        secretStep = 3;
                    } else if (secretStep == 39) {
                        secretStep = 393;
                    } else {
                        secretStep = 0;
                    }
                }
            }
        });
        box4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                if (inputEnabled == 1) {
                    checkAnswer(4, v);
                }
            }
        });
        box11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                if (inputEnabled == 1) {
                    checkAnswer(5, v);
                }
            }
        });
        box12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                if (inputEnabled == 1) {
                    checkAnswer(6, v);
                }
            }
        });
        box13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                if (inputEnabled == 1) {
                    checkAnswer(7, v);
                }
            }
        });
        box14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                if (inputEnabled == 1) {
                    checkAnswer(8, v);
                }
            }
        });
        box21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like box3, it skips resetTapSequence. It moves 3 to 39, opens the password
                // dialog at 393, and resets from any other state.
                if (inputEnabled == 1) {
                    checkAnswer(9, v);
                } else if (topBarTaps == 9) {
                    if (secretStep == 3) {
                        secretStep = 39;
                    } else if (secretStep == 393) {
                        // Cleared before the dialog opens, so the full pattern must be entered
                        // again next time.
                        secretStep = 0;
                        showPasswordDialog();
                    } else {
                        secretStep = 0;
                    }
                }
            }

            private void showPasswordDialog() {
                androidx.appcompat.app.AlertDialog.Builder alertDialog =
                        new androidx.appcompat.app.AlertDialog.Builder(MemoryGridActivity.this);

                // Setting Dialog Title
                alertDialog.setTitle("Enter password:");
                // Can only close through OK or Cancel.
                alertDialog.setCancelable(false);

                final EditText input = new EditText(MemoryGridActivity.this);
                alertDialog.setView(input);

                // Setting Positive "OK" Button
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Compares the typed text with a fixed string. On a match it opens
                        // ChatTestActivity; otherwise OK just closes the dialog.
                        if (input.getText().toString().equals("PASSWORD_PLACEHOLDER")) {
                            Toast.makeText(getApplicationContext(), "Welcome to my heart!!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(MemoryGridActivity.this, ChatTestActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                // on pressing cancel button
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alertDialog.show();
            }
        });
        box22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                if (inputEnabled == 1) {
                    checkAnswer(10, v);
                }
            }
        });
        box23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                if (inputEnabled == 1) {
                    checkAnswer(11, v);
                }
            }
        });
        box24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                if (inputEnabled == 1) {
                    checkAnswer(12, v);
                }
            }
        });
        box31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                if (inputEnabled == 1) {
                    checkAnswer(13, v);
                }
            }
        });
        box32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                if (inputEnabled == 1) {
                    checkAnswer(14, v);
                }
            }
        });
        box33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                if (inputEnabled == 1) {
                    checkAnswer(15, v);
                }
            }
        });
        box34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTapSequence();
                if (inputEnabled == 1) {
                    checkAnswer(16, v);
                }
            }
        });
    }

    /**
     * Paints the four boxes in sequence back to box_color. A 0 slot matches no case and is
     * skipped. A wrongly tapped box is not in sequence, so delayResetBox repaints it separately.
     */
    private void resetBoxColors() {
        int i = 0;
        // Visits exactly four slots, matching the length of sequence.
        do {
            switch (sequence[i]) {
                case 1:
                    box1.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 2:
                    box2.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 3:
                    box3.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 4:
                    box4.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 5:
                    box11.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 6:
                    box12.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 7:
                    box13.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 8:
                    box14.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 9:
                    box21.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 10:
                    box22.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 11:
                    box23.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 12:
                    box24.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 13:
                    box31.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 14:
                    box32.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 15:
                    box33.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
                case 16:
                    box34.setBackgroundColor(getResources().getColor(R.color.box_color));
                    break;
            }
            i++;
        } while (i < 4);
    }

    /**
     * After resetDelayMillis, restores the shown boxes and the wrongly tapped one, then
     * clearSequence starts the next round.
     */
    private void delayResetBox(final View box) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetBoxColors();
                box.setBackgroundColor(getResources().getColor(R.color.box_color));
                clearSequence();
            }
        }, resetDelayMillis);
    }

    /**
     * Like delayResetBox but with no extra box, used after a won round; every correct tap is in
     * sequence, so resetBoxColors covers them all.
     */
    private void delayNextRound() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetBoxColors();
                clearSequence();
            }
        }, resetDelayMillis);
    }

    /**
     * Ends the round as a loss: roundCount rises but rightCount does not, so the summary counts it
     * as wrong. Input stops at once so further taps during the delay do nothing.
     */
    private void onWrongAnswer(View v) {
        v.setBackgroundResource(R.drawable.wrong_answer);
        roundCount++;
        inputEnabled = 0;
        delayResetBox(v);
        // Matches the won-round path and leaves the bar full until startTimer sets it back to 0.
        timer.cancel();
        timerTicks = 0;
        progressBar.setProgress(100);
    }

    /**
     * Resets every per-round counter and foundBoxes, then starts the next round at once. It is
     * called only from the two delayed runnables.
     */
    private void clearSequence() {
        // A fresh array, which pickNextBox fills from slot 0 since shownCount is reset below.
        sequence = new Integer[]{0, 0, 0, 0};
        currentBox = 0;
        shownCount = 0;
        roundCorrect = 0;
        repeatCount = 0;
        foundBoxes.clear();
        pickNextBox();
    }

    /**
     * Marks the tapped box with right_answer and counts it once. The round is won when the count
     * reaches the number of distinct boxes shown.
     */
    private void onRightAnswer(View v) {
        v.setBackgroundResource(R.drawable.right_answer);
        // A second tap on an already found box is redrawn but not counted, so it cannot finish the
        // round early.
        if (!foundBoxes.add(v)) {
            return;
        }
        roundCorrect++;
        // Round is complete once every distinct shown box has been tapped
        if (roundCorrect >= 4 - repeatCount) {
            // Example: sequence {5, 5, 9, 5} gives repeatCount 2, so two distinct taps, on 5 and
            // 9, finish the round. Input stops here so taps during the delay are ignored.
            inputEnabled = 0;
            level += 1;
            rightCount += 1;
            // roundCount also counts rounds won. The game-over dialog subtracts rightCount from it
            // to get the losses.
            roundCount += 1;
            levelText.setText("" + level);
            // Saved after every win, so leaving mid-game keeps the level.
            progress.setMemoryGridLevel(level);
            // Only exactly 25 shows the unlock dialog. Its Continue button then starts the next
            // round, in place of this else branch.
            if (level == 25) {
                showLevelUnlockDialog();
            } else {
                delayNextRound();
                timer.cancel();
                timerTicks = 0;
                progressBar.setProgress(100);
            }
        }
    }

    /**
     * A tap is right if its number is in any of the four slots, so tapping order does not matter.
     * Repeated picks are handled by repeatCount in onRightAnswer.
     */
    private void checkAnswer(Integer answerBox, View v) {
        if ((answerBox == sequence[0]) || (answerBox == sequence[1]) || (answerBox == sequence[2]) || (answerBox == sequence[3])) {
            onRightAnswer(v);
        } else {
            onWrongAnswer(v);
        }
    }

    /**
     * Shows the game rules with a checkbox. Ticking it stores 1, which onCreate checks before
     * calling this method.
     */
    private void showRulesDialog() {
        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(this);
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.rules_game, null);
        // Final so the OK listener can read its state when the button is pressed.
        final CheckBox checkBox = view.findViewById(R.id.do_not_again);
        TextView rule = view.findViewById(R.id.rule);


        rule.setText(R.string.rules_memory_grid);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        // Not cancelable, so the dialog only closes through OK, which is where the checkbox is
        // read.
        builder.setTitle(R.string.app_name)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (checkBox.isChecked()) {
                            progress.setDoNotShowMemoryGridRules(1);
                        }

                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Returns one of 1 to 16 with equal chance. The same value can come back within one round, and
     * showCurrentBox counts such repeats.
     */
    public class BoxPicker {
        private int[] numbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        private Random random = new Random();

        public int next() {
            // nextInt(16) gives an index from 0 to 15, which maps to the box number one higher.
            int i = random.nextInt(numbers.length);
            return numbers[i];
        }
    }

    /**
     * Breaks the hidden pattern. It is called by Play and by every box listener except box3 and
     * box21.
     */
    private void resetTapSequence() {
        secretStep = 0;
    }

    /**
     * Paints currentBox red, then either recurses through pickNextBox for the next slot or, after
     * the fourth pick, counts repeats and starts the timer. All four boxes therefore appear
     * together, not one after another.
     */
    private void showCurrentBox() {
        switch (currentBox) {
            case 1:
                box1.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 2:
                box2.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 3:
                box3.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 4:
                box4.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 5:
                box11.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 6:
                box12.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 7:
                box13.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 8:
                box14.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 9:
                box21.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 10:
                box22.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 11:
                box23.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 12:
                box24.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 13:
                box31.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 14:
                box32.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 15:
                box33.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 16:
                box34.setBackgroundColor(getResources().getColor(R.color.red));
                break;
        }
        // shownCount reaches 3 only after the fourth pick, so all four slots are filled here.
        if (shownCount >= 3) {
            // Count boxes that were picked more than once in this round
            if (sequence[0] == sequence[1]) {
                repeatCount += 1;
            }
            if ((sequence[2] == sequence[1]) || (sequence[2] == sequence[0])) {
                repeatCount += 1;
            }
            // Each later slot adds at most one, when it equals any earlier slot. Example: {2, 7,
            // 2, 2} adds 0, 1 and 1 for repeatCount 2, leaving two distinct boxes to tap.
            if ((sequence[3] == sequence[2]) || (sequence[3] == sequence[1]) || (sequence[3] == sequence[0])) {
                repeatCount += 1;
            }
            // Input stays off until this timer finishes.
            startTimer();
        } else {
            // The slot advances before the recursive pick, so the next box is written into the
            // next slot.
            shownCount++;
            pickNextBox();
        }
    }

    /**
     * Draws a box, stores it at sequence[shownCount] and shows it. Together with showCurrentBox it
     * recurses four calls deep for each round.
     */
    protected void pickNextBox() {
        currentBox = picker.next();
        sequence[shownCount] = currentBox;
        showCurrentBox();
    }

    private void showInterstitialAd() {
        //Call interstitial ad on exit
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Same rule as the Stop button.
     */
    @Override
    public void onBackPressed() {
        // Show the result dialog if a round has been played, else just leave
        if (roundCount != 0) {
            showGameOverDialog();
        } else {
            finish();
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
     * Summarises the session from rightCount and roundCount and offers two ways out. Each
     * dismisses the dialog, tries the interstitial ad and finishes the activity.
     */
    private void showGameOverDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_game_finished);
        // Not cancelable, so the only ways out are the two close controls below.
        dialog.setCancelable(false);

        TextView dialog_Comment = dialog
                .findViewById(R.id.dialog_comment);


        TextView dialog_Right = dialog
                .findViewById(R.id.dialog_right);
        TextView dialog_Wrong = dialog
                .findViewById(R.id.dialog_wrong);
        TextView dialog_Total = dialog
                .findViewById(R.id.dialog_total);


        // Example: roundCount 5 with rightCount 3 gives 2 wrong rounds out of 5 in total.
        Integer wrong = roundCount - rightCount;
        // A tie counts as lost: 2 right and 2 wrong shows the losing text.
        if (rightCount > wrong) {

            dialog_Comment.setText("Congratulations!!\nYou have Won the game");
        } else dialog_Comment.setText("Sorry!!\nYou just lost the game\nPlease try again");

        dialog_Right.setText("" + rightCount);
        dialog_Total.setText("" + roundCount);
        dialog_Wrong.setText("" + wrong);

        ImageView image = dialog
                .findViewById(R.id.dialog_crown);
        image.setImageResource(R.drawable.crown);

        dialog.show();
        Button declineButton = dialog.findViewById(R.id.declineButton);
        // Close dialog
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showInterstitialAd();
                finish();

            }

        });
        TextView closeText = dialog
                .findViewById(R.id.dialog_txtclose);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showInterstitialAd();
                finish();

            }

        });
    }

    /**
     * Shown on reaching level 25. Each time it appears, it adds one to the stored rate-button
     * counter.
     */
    private void showLevelUnlockDialog() {
        progress.setRateButtonEnable(progress.getRateButtonEnable() + 1);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_game_level_unlock);
        dialog.setCancelable(false);

        ImageView image = dialog
                .findViewById(R.id.dialog_crown);
        image.setImageResource(R.drawable.crown);
        dialog.show();
        Button continueButton = dialog
                .findViewById(R.id.conti);
        // Continue resumes play the same way a normal win does: a delayed reset, then a new round.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                delayNextRound();
                timer.cancel();
                timerTicks = 0;
                progressBar.setProgress(100);
            }
        });
        // Leaves the game after trying the interstitial ad.
        Button quitButton = dialog
                .findViewById(R.id.next_level);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showInterstitialAd();
                finish();
            }
        });
    }

    /**
     * Zeroes the ticks and the bar before starting, so each round's bar fills from empty rather
     * than staying full from the last round.
     */
    private void startTimer() {
        timerTicks = 0;
        progressBar.setProgress(0);
        timer.start();
    }
}
