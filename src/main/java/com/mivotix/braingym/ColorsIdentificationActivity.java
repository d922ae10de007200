/*
 * Deals a 24-cell grid of color words: each cell's word comes from wordIds and its text color from
 * colorIds. onCreate binds the views, bumps a stored counter, may show the rules dialog, and then
 * calls startRound. startRound shuffles both 30-entry id arrays and fills the cells one at a time
 * through showNextCell, which is driven by the shared position cursor. The refresh button raises
 * level, saves it, resets position to 0 and deals again. PreferencesStore is read and written for
 * the rules flag, the level and the counter.
 */
package com.mivotix.braingym;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * All round state lives in instance fields that the methods share: the two id arrays hold the
 * current deal, position is the cursor that showNextCell advances, and level counts refreshes.
 * Every entry point is a lifecycle or click callback, which Android runs on the main thread, so
 * the fields are used without locking.
 */
public class ColorsIdentificationActivity extends AppCompatActivity {

    /**
     * The 24 grid views, bound once in onCreate. showNextCell sends position p to the field whose
     * first digit is p/6+1 and whose second is p%6+1; for example p=14 gives 14/6=2 and 14%6=2, so
     * colorText33. They are null until onCreate binds them, so showNextCell must not run before
     * that.
     */
    TextView colorText11, colorText12, colorText13, colorText14, colorText15, colorText16,
            colorText21, colorText22, colorText23, colorText24, colorText25, colorText26,
            colorText31, colorText32, colorText33, colorText34, colorText35, colorText36,
            colorText41, colorText42, colorText43, colorText44, colorText45, colorText46;
    /**
     * Cursor shared by both id arrays and the grid, advanced by showNextCell from 0 to 23. The
     * last case does not increment it, so it is left at 23 after a round. It must therefore be
     * reset to 0 before every startRound after the first. If it is not, only case 23 runs and only
     * the last cell is redrawn.
     */
    int position = 0;
    /**
     * Starts at 0 here. onCreate replaces it with the stored value, and each refresh tap
     * increments it and writes it back.
     */
    int level = 0;
    /**
     * Ink ids for the cells: each of 1 through 5 appears six times, 30 entries in all. Shuffling
     * reorders them in place but keeps those counts. Indices 0 to 23 are read directly. Indices 24
     * to 28 are reached only through the five-ahead substitution, because the highest index read
     * is 23+5=28, so the array needs at least 29 entries.
     */
    int colorIds[] = {1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
    /**
     * Word ids, built and shuffled the same way. Their text mapping (1 BLUE, 2 BLACK, 3 RED, 4
     * GREEN, 5 WHITE) differs from the ink mapping in showNextCell. Equal ids in the two arrays
     * therefore do not give a matching word and ink: word 1 with color 1 shows BLUE in red1.
     */
    int wordIds[] = {1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
    /**
     * Created while the activity is constructed, with the activity itself passed in. Every
     * persisted value this screen uses goes through it: the rules flag, the colors level and the
     * rate-button counter.
     */
    PreferencesStore progress = new PreferencesStore(this);

    /**
     * Shows the rules in a dialog built from the rules_game layout. show() returns at once, so
     * onCreate goes on to deal the first round behind the dialog. OK is the only way out. Ticking
     * the box before OK stores 1, and onCreate's test of that flag against 0 then skips this
     * dialog on later launches.
     */
    private void showRulesDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // A null parent is passed because the dialog supplies the container once setView is
        // called. The checkbox and rule text are looked up in this inflated view, not in the
        // activity's own layout.
        View alertLayout = inflater.inflate(com.mivotix.braingym.R.layout.rules_game, null);
        CheckBox do_not_again = alertLayout.findViewById(com.mivotix.braingym.R.id.do_not_again);
        TextView rules = alertLayout.findViewById(com.mivotix.braingym.R.id.rule);
        rules.setText(com.mivotix.braingym.R.string.rules_colors_identification);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set custom dialog title
        builder.setIcon(com.mivotix.braingym.R.mipmap.ic_launcher);
        builder.setTitle(com.mivotix.braingym.R.string.app_name);
        builder.setView(alertLayout);
        // Back presses and taps outside do not dismiss the dialog, so the OK handler is the one
        // place where the checkbox state is read.
        builder.setCancelable(false);
        // The listener uses do_not_again from the enclosing method; that local is never
        // reassigned, so it is effectively final and the anonymous class may capture it.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // An unticked box writes nothing. Whatever flag is already stored stays as it is,
                // and if it is 0 the dialog appears again the next time the screen is created.
                if (do_not_again.isChecked()) {
                    // 1 is the only value this class writes here, and any value other than 0 makes
                    // onCreate skip the dialog.
                    progress.setDoNotShowColorsRules(1);
                }
            }
        });
        // Only OK closes the dialog, and closing it does not restart or change the round that is
        // already shown.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Deals a full grid. Both arrays are shuffled independently, so a cell's word and ink come
     * from unrelated draws. showNextCell then fills cells from the current position onward. The
     * field's initial 0 covers the first call from onCreate, and the refresh handler resets
     * position to 0 before each later call.
     */
    private void startRound() {
        shuffle(colorIds);
        shuffle(wordIds);
        // Both shuffles must come first: showNextCell reads the arrays by position, and its
        // substitution looks five entries ahead in the same shuffled order.
        showNextCell();
    }

    // Fills the grid cell at the current position, then recurses to the next one until the last cell
    private void showNextCell() {
        // Each case fills one cell, increments position and calls showNextCell again. One call
        // from startRound therefore recurses 24 levels deep before case 23 ends the chain by not
        // recursing. A position outside 0 to 23 matches no case, and the call returns without
        // touching any view.
        switch (position) {
            // Cell 0 maps to colorText11. It has no earlier cell, so it skips the repeat check
            // that the other cases run. Running that check here would read wordIds[-1] and throw
            // ArrayIndexOutOfBoundsException.
            case 0:
                // Both arrays hold only the ids 1 to 5, and every branch of this switch and the
                // ink switch below covers one of them, so each cell always gets both a word and a
                // color.
                switch (wordIds[position]) {
                    case 1:
                        colorText11.setText("BLUE");
                        break;
                    case 2:
                        colorText11.setText("BLACK");
                        break;
                    case 3:
                        colorText11.setText("RED");
                        break;
                    case 4:
                        colorText11.setText("GREEN");
                        break;
                    case 5:
                        colorText11.setText("WHITE");
                        break;
                }
                // Ink ids map to color resources as 1 red1, 2 blue, 3 black, 4 white and 5 green.
                // This map is repeated in every case, so a change to it has to be made 24 times to
                // stay consistent.
                switch (colorIds[position]) {
                    case 1:
                        // getColor resolves the resource to an ARGB int on every cell.
                        // setTextColor applies it to this view only, so each cell's ink is
                        // independent of its neighbours.
                        colorText11.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText11.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText11.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText11.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText11.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                // Position has to advance before the recursive call. With the two lines swapped,
                // the call would re-enter case 0 endlessly and end in StackOverflowError.
                position++;
                showNextCell();
                break;
            // Cell 1 maps to colorText12. Example: wordIds starting 3, 3, 1 gives, at position 1,
            // wordIds[1]==wordIds[0]==3, and 3 is not 5, so wordPosition becomes 6 and the text
            // comes from wordIds[6].
            case 1:
                // When the value repeats the previous cell's (and isn't 5), take the one five entries ahead instead
                int wordPosition = position;
                // Example of the exemption: wordIds[0]=5 and wordIds[1]=5 keep wordPosition at 1,
                // so two WHITE words can sit next to each other. No other id may repeat without
                // the five-ahead substitution.
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                int colorPosition = position;
                // The ink check runs apart from the word check, so a cell can take its word from
                // position and its ink from position+5, or the other way round. Example:
                // colorIds[0]=2 and colorIds[1]=2 make colorPosition 6. A repeated 5 stays, so two
                // green cells can be neighbours.
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                // Reads at wordPosition, which is position or position+5. At cell 1 that is index
                // 1 or index 6, both inside the 30 entries.
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText12.setText("BLUE");
                        break;
                    case 2:
                        colorText12.setText("BLACK");
                        break;
                    case 3:
                        colorText12.setText("RED");
                        break;
                    case 4:
                        colorText12.setText("GREEN");
                        break;
                    case 5:
                        colorText12.setText("WHITE");
                        break;
                }
                // The ink is taken at colorPosition, so a substituted cell reads index 6 here
                // while its word may still come from index 1.
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText12.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText12.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText12.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText12.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText12.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                // Same advance-then-recurse order as in case 0. The next call compares cell 2's
                // entries with entry 1.
                position++;
                showNextCell();
                break;
            // Cell 2 maps to colorText13. Both position locals are reset to position first.
            // Without that reset, an index substituted in case 1, such as 6, would carry over into
            // this cell.
            case 2:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText13.setText("BLUE");
                        break;
                    case 2:
                        colorText13.setText("BLACK");
                        break;
                    case 3:
                        colorText13.setText("RED");
                        break;
                    case 4:
                        colorText13.setText("GREEN");
                        break;
                    case 5:
                        colorText13.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText13.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText13.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText13.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText13.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText13.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 3 maps to colorText14. Trace: colorIds[2]=4 and colorIds[3]=4 make
            // colorPosition 8, so the ink comes from colorIds[8]. If that entry is 5, the cell
            // turns green.
            case 3:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText14.setText("BLUE");
                        break;
                    case 2:
                        colorText14.setText("BLACK");
                        break;
                    case 3:
                        colorText14.setText("RED");
                        break;
                    case 4:
                        colorText14.setText("GREEN");
                        break;
                    case 5:
                        colorText14.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText14.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText14.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText14.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText14.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText14.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 4 maps to colorText15. A substitution here reads index 9, which cell 9
            // (colorText24) also reads directly.
            case 4:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText15.setText("BLUE");
                        break;
                    case 2:
                        colorText15.setText("BLACK");
                        break;
                    case 3:
                        colorText15.setText("RED");
                        break;
                    case 4:
                        colorText15.setText("GREEN");
                        break;
                    case 5:
                        colorText15.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText15.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText15.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText15.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText15.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText15.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 5 maps to colorText16, the last cell whose first digit is 1. Its checks compare
            // with entry 4, and a substituted read goes to index 10.
            case 5:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText16.setText("BLUE");
                        break;
                    case 2:
                        colorText16.setText("BLACK");
                        break;
                    case 3:
                        colorText16.setText("RED");
                        break;
                    case 4:
                        colorText16.setText("GREEN");
                        break;
                    case 5:
                        colorText16.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText16.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText16.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText16.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText16.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText16.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 6 maps to colorText21, the first cell whose first digit is 2. The check
            // compares with entry 5, the entry behind colorText16, so repeats are caught across
            // the step from the first group to the second. A substitution here reads index 11.
            case 6:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText21.setText("BLUE");
                        break;
                    case 2:
                        colorText21.setText("BLACK");
                        break;
                    case 3:
                        colorText21.setText("RED");
                        break;
                    case 4:
                        colorText21.setText("GREEN");
                        break;
                    case 5:
                        colorText21.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText21.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText21.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText21.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText21.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText21.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 7 maps to colorText22. Example: wordIds[6]=wordIds[7]=2 makes wordPosition 12.
            // Entry 12 is also the entry cell 12 (colorText31) reads directly, so those two cells
            // then show the same word.
            case 7:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText22.setText("BLUE");
                        break;
                    case 2:
                        colorText22.setText("BLACK");
                        break;
                    case 3:
                        colorText22.setText("RED");
                        break;
                    case 4:
                        colorText22.setText("GREEN");
                        break;
                    case 5:
                        colorText22.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText22.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText22.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText22.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText22.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText22.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 8 maps to colorText23 (8/6=1 gives first digit 2, 8%6=2 gives second digit 3).
            // A substituted read goes to index 13.
            case 8:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText23.setText("BLUE");
                        break;
                    case 2:
                        colorText23.setText("BLACK");
                        break;
                    case 3:
                        colorText23.setText("RED");
                        break;
                    case 4:
                        colorText23.setText("GREEN");
                        break;
                    case 5:
                        colorText23.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText23.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText23.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText23.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText23.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText23.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 9 maps to colorText24. If both checks fire, the word and ink both come from
            // index 14. If only one fires, they come from different indices, 9 and 14.
            case 9:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText24.setText("BLUE");
                        break;
                    case 2:
                        colorText24.setText("BLACK");
                        break;
                    case 3:
                        colorText24.setText("RED");
                        break;
                    case 4:
                        colorText24.setText("GREEN");
                        break;
                    case 5:
                        colorText24.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText24.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText24.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText24.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText24.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText24.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 10 maps to colorText25. Trace: wordIds[9]=1 and wordIds[10]=1 make wordPosition
            // 15, so the text becomes whatever word id 15 holds, for example GREEN if it is 4.
            case 10:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText25.setText("BLUE");
                        break;
                    case 2:
                        colorText25.setText("BLACK");
                        break;
                    case 3:
                        colorText25.setText("RED");
                        break;
                    case 4:
                        colorText25.setText("GREEN");
                        break;
                    case 5:
                        colorText25.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText25.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText25.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText25.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText25.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText25.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 11 maps to colorText26, the last cell whose first digit is 2. A substituted
            // index of 16 is the entry that cell 16 (colorText35) reads directly.
            case 11:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText26.setText("BLUE");
                        break;
                    case 2:
                        colorText26.setText("BLACK");
                        break;
                    case 3:
                        colorText26.setText("RED");
                        break;
                    case 4:
                        colorText26.setText("GREEN");
                        break;
                    case 5:
                        colorText26.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText26.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText26.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText26.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText26.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText26.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 12 maps to colorText31, which opens the group whose first digit is 3. Its check
            // looks back at entry 11, the one behind colorText26, and a substitution reads index
            // 17.
            case 12:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText31.setText("BLUE");
                        break;
                    case 2:
                        colorText31.setText("BLACK");
                        break;
                    case 3:
                        colorText31.setText("RED");
                        break;
                    case 4:
                        colorText31.setText("GREEN");
                        break;
                    case 5:
                        colorText31.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText31.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText31.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText31.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText31.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText31.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 13 maps to colorText32. Trace: colorIds[12]=3 and colorIds[13]=3 make
            // colorPosition 18, so the ink comes from entry 18, the one colorText41 reads
            // directly.
            case 13:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText32.setText("BLUE");
                        break;
                    case 2:
                        colorText32.setText("BLACK");
                        break;
                    case 3:
                        colorText32.setText("RED");
                        break;
                    case 4:
                        colorText32.setText("GREEN");
                        break;
                    case 5:
                        colorText32.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText32.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText32.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText32.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText32.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText32.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 14 maps to colorText33. A substitution reads index 19. The word and ink checks
            // are independent, so at most two of the four reads differ from position.
            case 14:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText33.setText("BLUE");
                        break;
                    case 2:
                        colorText33.setText("BLACK");
                        break;
                    case 3:
                        colorText33.setText("RED");
                        break;
                    case 4:
                        colorText33.setText("GREEN");
                        break;
                    case 5:
                        colorText33.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText33.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText33.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText33.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText33.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText33.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 15 maps to colorText34. Example: wordIds[14]=5 and wordIds[15]=5 leave
            // wordPosition at 15 because of the exemption, so WHITE appears twice in a row.
            case 15:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText34.setText("BLUE");
                        break;
                    case 2:
                        colorText34.setText("BLACK");
                        break;
                    case 3:
                        colorText34.setText("RED");
                        break;
                    case 4:
                        colorText34.setText("GREEN");
                        break;
                    case 5:
                        colorText34.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText34.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText34.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText34.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText34.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText34.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 16 maps to colorText35. A substituted read goes to index 21, which is still
            // within the 24 entries read directly.
            case 16:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText35.setText("BLUE");
                        break;
                    case 2:
                        colorText35.setText("BLACK");
                        break;
                    case 3:
                        colorText35.setText("RED");
                        break;
                    case 4:
                        colorText35.setText("GREEN");
                        break;
                    case 5:
                        colorText35.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText35.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText35.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText35.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText35.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText35.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 17 maps to colorText36, the last cell whose first digit is 3. A substitution
            // reads index 22.
            case 17:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText36.setText("BLUE");
                        break;
                    case 2:
                        colorText36.setText("BLACK");
                        break;
                    case 3:
                        colorText36.setText("RED");
                        break;
                    case 4:
                        colorText36.setText("GREEN");
                        break;
                    case 5:
                        colorText36.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText36.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText36.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText36.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText36.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText36.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 18 maps to colorText41, which opens the group whose first digit is 4. The check
            // compares with entry 17, the one behind colorText36, and a substitution reads index
            // 23, the last index read directly.
            case 18:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText41.setText("BLUE");
                        break;
                    case 2:
                        colorText41.setText("BLACK");
                        break;
                    case 3:
                        colorText41.setText("RED");
                        break;
                    case 4:
                        colorText41.setText("GREEN");
                        break;
                    case 5:
                        colorText41.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText41.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText41.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText41.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText41.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText41.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 19 maps to colorText42. From here on a substituted read lands on index 24 or
            // higher, in the tail entries 24 to 28 that only the substitution uses.
            case 19:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText42.setText("BLUE");
                        break;
                    case 2:
                        colorText42.setText("BLACK");
                        break;
                    case 3:
                        colorText42.setText("RED");
                        break;
                    case 4:
                        colorText42.setText("GREEN");
                        break;
                    case 5:
                        colorText42.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText42.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText42.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText42.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText42.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText42.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 20 maps to colorText43. Trace: colorIds[19]=1 and colorIds[20]=1 make
            // colorPosition 25, so the ink comes from tail entry 25.
            case 20:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText43.setText("BLUE");
                        break;
                    case 2:
                        colorText43.setText("BLACK");
                        break;
                    case 3:
                        colorText43.setText("RED");
                        break;
                    case 4:
                        colorText43.setText("GREEN");
                        break;
                    case 5:
                        colorText43.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText43.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText43.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText43.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText43.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText43.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 21 maps to colorText44. A substitution reads index 26. Like every cell from 19
            // on, a substituted value here comes from the tail entries that no cell reads
            // directly.
            case 21:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText44.setText("BLUE");
                        break;
                    case 2:
                        colorText44.setText("BLACK");
                        break;
                    case 3:
                        colorText44.setText("RED");
                        break;
                    case 4:
                        colorText44.setText("GREEN");
                        break;
                    case 5:
                        colorText44.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText44.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText44.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText44.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText44.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText44.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 22 maps to colorText45. A substituted read goes to index 27, one below the
            // highest index any cell reaches.
            case 22:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText45.setText("BLUE");
                        break;
                    case 2:
                        colorText45.setText("BLACK");
                        break;
                    case 3:
                        colorText45.setText("RED");
                        break;
                    case 4:
                        colorText45.setText("GREEN");
                        break;
                    case 5:
                        colorText45.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText45.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText45.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText45.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText45.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText45.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                position++;
                showNextCell();
                break;
            // Cell 23 maps to colorText46, the last cell. A substitution here reads index 28, the
            // highest index showNextCell ever touches.
            case 23:
                wordPosition = position;
                if (wordIds[position] == wordIds[position - 1] && !(wordIds[position] == 5)) {
                    wordPosition = position + 5;
                }
                colorPosition = position;
                if (colorIds[position] == colorIds[position - 1] && !(colorIds[position] == 5)) {
                    colorPosition = position + 5;
                }
                switch (wordIds[wordPosition]) {
                    case 1:
                        colorText46.setText("BLUE");
                        break;
                    case 2:
                        colorText46.setText("BLACK");
                        break;
                    case 3:
                        colorText46.setText("RED");
                        break;
                    case 4:
                        colorText46.setText("GREEN");
                        break;
                    case 5:
                        colorText46.setText("WHITE");
                        break;
                }
                switch (colorIds[colorPosition]) {
                    case 1:
                        colorText46.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.red1));
                        break;
                    case 2:
                        colorText46.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.blue));
                        break;
                    case 3:
                        colorText46.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.black));
                        break;
                    case 4:
                        colorText46.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.white));
                        break;
                    case 5:
                        colorText46.setTextColor(getResources().getColor(com.mivotix.braingym.R.color.green));
                        break;
                }
                // Ends the recursion: there is no increment and no further call, so position stays
                // at 23. Each earlier frame then returns through its own break.
                break;
        }


    }

    /**
     * In-place Fisher–Yates shuffle. It walks i from the last index down to 1 and swaps a[i] with
     * a random index in 0..i, which gives every ordering an equal chance and keeps the same
     * values. Arrays of length 0 or 1 skip the loop, and a null array throws NullPointerException
     * at a.length. A fresh Random is created for each call and seeds itself.
     */
    static void shuffle(int[] a) {
        Random rng = new Random();
        // The loop stops at i=1, because at i=0 the only choice would be index 0 and the swap
        // would do nothing. For 30 entries that is 29 swaps.
        for (int i = a.length - 1; i > 0; i--) {
            // nextInt(i+1) returns a value from 0 to i inclusive, so a[i] may stay where it is.
            // For example, when i=29 the index is any of 0 to 29. Excluding i would bias the
            // result.
            int index = rng.nextInt(i + 1);
            // Simple swap
            int temp = a[index];
            // The value from the old a[i] moves down to the chosen slot, and the saved a[index]
            // then fills position i, which is final for the rest of the loop.
            a[index] = a[i];
            a[i] = temp;
        }
    }


    /**
     * Setup runs in a fixed order: the layout first, so findViewById can find the grid, then the
     * views, the counter and the optional rules dialog, then the first deal, and last the level
     * load and the refresh handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls; without the layout they return null, and
        // showNextCell would fail on the first setText.
        setContentView(com.mivotix.braingym.R.layout.activity_colors_identification);
        // Each grid field is bound to its id. An id missing from the layout would leave its field
        // null, and the matching case in showNextCell would throw NullPointerException.
        colorText11 = findViewById(com.mivotix.braingym.R.id.color11);
        colorText12 = findViewById(com.mivotix.braingym.R.id.color12);
        colorText13 = findViewById(com.mivotix.braingym.R.id.color13);
        colorText14 = findViewById(com.mivotix.braingym.R.id.color14);
        colorText15 = findViewById(com.mivotix.braingym.R.id.color15);
        colorText16 = findViewById(com.mivotix.braingym.R.id.color16);
        colorText21 = findViewById(com.mivotix.braingym.R.id.color21);
        colorText22 = findViewById(com.mivotix.braingym.R.id.color22);
        colorText23 = findViewById(com.mivotix.braingym.R.id.color23);
        colorText24 = findViewById(com.mivotix.braingym.R.id.color24);
        colorText25 = findViewById(com.mivotix.braingym.R.id.color25);
        colorText26 = findViewById(com.mivotix.braingym.R.id.color26);
        colorText31 = findViewById(com.mivotix.braingym.R.id.color31);
        colorText32 = findViewById(com.mivotix.braingym.R.id.color32);
        colorText33 = findViewById(com.mivotix.braingym.R.id.color33);
        colorText34 = findViewById(com.mivotix.braingym.R.id.color34);
        colorText35 = findViewById(com.mivotix.braingym.R.id.color35);
        colorText36 = findViewById(com.mivotix.braingym.R.id.color36);
        colorText41 = findViewById(com.mivotix.braingym.R.id.color41);
        colorText42 = findViewById(com.mivotix.braingym.R.id.color42);
        colorText43 = findViewById(com.mivotix.braingym.R.id.color43);
        colorText44 = findViewById(com.mivotix.braingym.R.id.color44);
        colorText45 = findViewById(com.mivotix.braingym.R.id.color45);
        colorText46 = findViewById(com.mivotix.braingym.R.id.color46);
        // The button is kept in a local because only the listener set below uses it. The listener
        // reaches level, position and progress through the activity instance.
        ImageButton refresh_button = findViewById(com.mivotix.braingym.R.id.refresh);
        // Adds one to the stored counter every time onCreate runs, including recreation after a
        // configuration change such as rotation.
        progress.setRateButtonEnable(progress.getRateButtonEnable() + 1);
        // 0 means the box was never ticked; any other stored value skips the dialog.
        if (progress.getDoNotShowColorsRules() == 0) {
            showRulesDialog();
        }
        // The first round relies on the field's starting position of 0, so no reset is needed
        // here, unlike in the refresh handler.
        startRound();
        // level is loaded after the first grid is dealt. That order is fine because startRound and
        // showNextCell never read level.
        level = progress.getColorsLevel();
        // Each tap moves to the next level and deals a fresh grid into the same 24 views.
        refresh_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // level is incremented before it is saved, so the stored value is the new one.
                // With a stored level of 4, one tap leaves both the field and the store at 5.
                level++;
                progress.setColorsLevel(level);
                // This reset is required because the previous round left position at 23.
                // startRound then reshuffles both arrays and refills all 24 cells from cell 0.
                position = 0;
                startRound();
            }
        });
    }
}
