/*
 * Shows the stotra text from a raw text resource and plays a bundled audio track through play and
 * pause buttons, next to a banner ad and an interstitial ad. onCreate binds both buttons to one
 * MediaPlayer, loads both ads with a single shared AdRequest, then fills the text view from the
 * resource. A read failure becomes a long toast, and the screen stays open. Back stops any
 * playback and leaves for the main screen. The banner follows the activity's pause, resume and
 * destroy, and the player is released in onDestroy.
 */
package tortato.bhagwatistotra;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BhagwatiStotra extends AppCompatActivity {

    private AdView adView_stotra;
    MediaPlayer mp;
    Button start,pause;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhagwati_stotra);
        start = findViewById(R.id.text_navagraha_stotra_play);
        pause = findViewById(R.id.text_navagraha_stotra_pause);
        // MediaPlayer.create returns an already prepared player, so the first tap can call start
        // directly; pause keeps the position, so a later start resumes from there.
        mp = MediaPlayer.create(BhagwatiStotra.this,R.raw.bhagwati_stotra_audio);
        // button click animation
        final AlphaAnimation buttonClick = new AlphaAnimation(0.5F, 0.3F);
        //play audio
        start.setOnClickListener(new View.OnClickListener() {

            @Override
                      public void onClick(View v) {
                // Both buttons share one fade from 0.5 to 0.3 opacity as tap feedback.
                start.startAnimation(buttonClick);
                mp.start();
            }
                });
        //pause audio
        pause.setOnClickListener(new View.OnClickListener() {

            @Override
                      public void onClick(View v) {
                pause.startAnimation(buttonClick);
                mp.pause();
            }
                });

        // interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // This one request is reused for the banner below.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        //banner ad
        adView_stotra = findViewById(R.id.adView_stotra);
        adView_stotra.loadAd(adRequest);
        try {
            RawTextFile();
        } catch (IOException e) {
            // Read errors only produce a message, so the audio controls and ads still work without
            // the text.
            Toast.makeText(getApplicationContext(), "Problems: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    //method to read raw text file
    public void RawTextFile() throws IOException {
        String str = "";
        // Each line gets a newline appended, and the view is reset to everything read so far. For
        // lines "a" and "b" the view shows "a\n" and then "a\nb\n", so after the last line it
        // holds the whole file.
        StringBuffer buf = new StringBuffer();
        InputStream is = this.getResources().openRawResource(R.raw.bhagwati_stotra);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        if (is != null) {
            while ((str = reader.readLine()) != null) {
                TextView tvl = findViewById(R.id.text_bhagwati_stotra);
                buf.append(str + "\n");
                tvl.setText(buf.toString());
            }
        }
        is.close();
    }

    @Override
    public void onBackPressed() {
        if (mp.isPlaying()) {
            // Stopping here silences the audio at once instead of leaving it playing until
            // onDestroy releases the player.
            mp.stop();
        }
        // The main screen below is brought back instead of stacking a new one, and this activity
        // is finished.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        // The interstitial appears only if its load has already completed; otherwise back just
        // navigates.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    @Override
    protected void onPause() {
        if (adView_stotra != null) {
            // The banner is paused together with the activity and resumed in onResume.
            adView_stotra.pause();
        }
        super.onPause();
    }

    @Override

    protected void onResume() {
        if (adView_stotra != null) {
            adView_stotra.resume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (adView_stotra != null) {
            adView_stotra.destroy();
        }
        if (mp != null) {
            // Release frees the player's resources, so mp can't be used after this.
            mp.release();
        }
        super.onDestroy();
    }
}
