/*
 * Screen that shows the saved scores of six games, read from PreferencesStore, with a banner ad
 * and an interstitial ad. onCreate loads both ads, binds the six score views and then fills them.
 * Pressing back shows the interstitial only if it has finished loading, then closes the screen.
 */
package com.mivotix.braingym;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AchievementsActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;
    /**
     * Created when the activity instance is constructed, with the activity passed in, before
     * onCreate runs.
     */
    PreferencesStore scores = new PreferencesStore(this);

    TextView colorsScoreView;
    TextView memoryGridScoreView;
    TextView followPathScoreView;
    TextView colorsChallengeScoreView;
    TextView colorsChallengeHardScoreView;
    TextView followPathHardScoreView;

    /**
     * Shows the interstitial only when interstitialAd.isLoaded() returns true; otherwise back
     * navigation goes on without an ad.
     */
    private void showInterstitialAd () {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    /**
     * Needs all six views bound first, so it is only called at the end of onCreate, after
     * findViewById.
     */
    private void updateScoreViews(){

        colorsScoreView.setText("Score: " + scores.getColorsLevel());
        memoryGridScoreView.setText("Score: " + scores.getMemoryGridLevel());
        followPathScoreView.setText("Score: " + scores.getFollowThePathLevel());
        followPathHardScoreView.setText("Score: " + scores.getFollowThePathHardLevel());
        colorsChallengeScoreView.setText("Score: " + scores.getColorsChallengeLevel());
        colorsChallengeHardScoreView.setText("Score: " + scores.getColorsChallengeHardLevel());
    }
    @Override
    public void onBackPressed() {

        // The ad is shown before finish(), and finish() runs whether or not an ad was ready.
        showInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);
        AdView mAdView = findViewById(R.id.adView_achievements);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loading starts here so the interstitial has the screen's whole lifetime to become ready
        // before back is pressed.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id_Achievements));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        colorsScoreView = findViewById(R.id.achievements_colors);
        memoryGridScoreView = findViewById(R.id.achievements_memory_grid);
        followPathScoreView = findViewById(R.id.achievements_follow_the_path);
        colorsChallengeScoreView = findViewById(R.id.achievements_colors_challenge);
        followPathHardScoreView = findViewById(R.id.achievements_follow_the_path_hard);
        colorsChallengeHardScoreView = findViewById(R.id.achievements_colors_challenge_hard);

        // Reads each score once; the views are not refreshed while the screen stays open.
        updateScoreViews();



    }
}
