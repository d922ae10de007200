/*
 * Launcher screen that wires the six buttons of activity_splash to six screens. onCreate must set
 * the content view before openOnClick looks the buttons up, because findViewById searches that
 * layout. Each tap starts a new activity with an explicit intent and leaves this one beneath it.
 */
package com.mivotix.braingym;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: one button for each screen of the app.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        openOnClick(R.id.open_colors_identification, ColorsIdentificationActivity.class);
        openOnClick(R.id.open_memory_grid, MemoryGridActivity.class);
        openOnClick(R.id.open_follow_the_path, FollowPathActivity.class);
        openOnClick(R.id.open_follow_the_path_hard, FollowPathHardActivity.class);
        openOnClick(R.id.open_achievements, AchievementsActivity.class);
        openOnClick(R.id.open_settings, SettingsActivity.class);
    }

    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SplashActivity.this is needed because a plain this here is the anonymous
                // listener, which is not a Context.
                startActivity(new Intent(SplashActivity.this, screen));
            }
        });
    }
}
