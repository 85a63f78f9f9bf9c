/*
 * Opening screen with one button that starts the stotra screen, plus a banner and an interstitial
 * ad that begin loading when the screen is created. Tapping the button starts the stotra screen
 * first, then shows the interstitial only if it has finished loading. Back closes the app, and the
 * banner follows the activity's lifecycle.
 */
package tortato.bhagwatistotra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    private AdView adView_main;
    Button start_button;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The same request loads the banner below.
        mInterstitialAd.loadAd(adRequest);

        adView_main = findViewById(R.id.adView_main);
        adView_main.loadAd(adRequest);

        start_button = findViewById(R.id.start_button);
        // button click animation
        final AlphaAnimation buttonClick = new AlphaAnimation(0.5F, 0.3F);
        //Go next activity
        start_button.setOnClickListener(new View.OnClickListener() {

            @Override
                      public void onClick(View v) {
                start_button.startAnimation(buttonClick);
                startActivity(new Intent(getApplicationContext(), BhagwatiStotra.class));
                // If the ad hasn't loaded yet, the tap just opens the stotra screen without an ad.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                
            }
                });
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity, so back leaves the app.
        finishAffinity();
    }

    @Override
    protected void onPause() {
        if (adView_main != null) {
            // The banner is paused with the activity and resumed in onResume, then destroyed in
            // onDestroy.
            adView_main.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView_main != null) {
            adView_main.resume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (adView_main != null) {
            adView_main.destroy();
        }
        super.onDestroy();
    }
}
