/*
 * Shows a settings screen whose reset button asks for confirmation and, on "Yes", overwrites every
 * stored progress and rules entry with its starting value through PreferencesStore. onCreate wires
 * the button, the dialog callback does the writes, and "No" only dismisses the dialog.
 */
package com.mivotix.braingym;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity{
    /**
     * Built during field initialization, before onCreate. This works because PreferencesStore only
     * keeps the reference and looks the preferences up when a method is called, which here happens
     * on a dialog click.
     */
    PreferencesStore prefs = new PreferencesStore(this);
    Button resetButton;

    private void showResetDialog(){
        new AlertDialog.Builder(this)
                .setTitle("Do you want to reset?")
                .setMessage("Are you sure you want to reset your Game? \nYou will lose all your history!")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Each value written matches the default its getter returns, so afterwards
                        // the getters read as on a fresh install; the keys are overwritten rather
                        // than removed.
                        prefs.setUnlocked(0);
                        prefs.setName("noName");
                        prefs.setFirstTime(0);
                        prefs.setDoNotShowColorsRules(0);
                        prefs.setDoNotShowMemoryGridRules(0);
                        prefs.setDoNotShowFollowThePathRules(0);
                        prefs.setDoNotShowFollowThePathHardRules(0);
                        prefs.setDoNotShowColorsChallengeRules(0);
                        prefs.setDoNotShowColorsChallengeHardRules(0);
                        prefs.setColorsLevel(0);
                        prefs.setMemoryGridLevel(0);
                        prefs.setFollowThePathLevel(0);
                        prefs.setFollowThePathHardLevel(0);
                        prefs.setColorsChallengeLevel(0);
                        prefs.setColorsChallengeHardLevel(0);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, because findViewById searches the inflated layout; before
        // that it returns null, and the next line would throw.
        resetButton = findViewById(R.id.reset);

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetDialog();
            }
        });
    }
}
