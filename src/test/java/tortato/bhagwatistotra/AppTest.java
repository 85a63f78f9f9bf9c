/*
 * Robolectric tests that drive the app's two screens end to end: the launcher intent must open
 * MainActivity, its start button must open BhagwatiStotra, and the hymn screen must show the raw
 * text file and control a MediaPlayer through play, pause, resume and back. Before each test,
 * setup registers the audio resource with the shadow MediaPlayer so that the player accepts it.
 * Two helpers build a fully set-up hymn screen and check which activity was started next.
 */
package tortato.bhagwatistotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * MediaInfo(1000, 0) gives a 1000 ms track with no preparation delay, so the 300 ms idle in
     * the pause test stays inside the track.
     */
    @Before
    public void registerAudioWithTheHost() {
        // Robolectric's MediaPlayer plays only media that it has been told of.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://tortato.bhagwatistotra/" + R.raw.bhagwati_stotra_audio),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void appOpensOnMainScreenWithStartButtonAndBanner() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so this checks which
        // activity the app opens on.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("Start", main.start_button.getText().toString());
        assertTrue(main.findViewById(R.id.adView_main) instanceof AdView);
    }

    @Test
    public void startButtonOpensHymnScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.start_button.performClick();
        assertStarted(BhagwatiStotra.class, main);
    }

    @Test
    public void hymnScreenShowsEachLineOfTheTextFile() throws Exception {
        StringBuilder expected = new StringBuilder();
        // The path is relative to the working directory, so the test must run from the module
        // root.
        for (String line : Files.readAllLines(Paths.get("src/main/res/raw/bhagwati_stotra.txt"))) {
            // Every line, the last one too, gets a trailing '\n'. For lines "a" and "b" the
            // TextView must hold "a\nb\n".
            expected.append(line).append('\n');
        }
        TextView text = hymnScreen().findViewById(R.id.text_bhagwati_stotra);
        assertEquals(expected.toString(), text.getText().toString());
    }

    @Test
    public void playStartsPauseKeepsThePlaceAndPlayResumes() {
        BhagwatiStotra hymn = hymnScreen();
        hymn.start.performClick();
        assertTrue(hymn.mp.isPlaying());
        // Advancing the main looper clock by 300 ms moves the shadow player's position forward, so
        // pausedAt comes out above zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        hymn.pause.performClick();
        assertFalse(hymn.mp.isPlaying());
        int pausedAt = hymn.mp.getCurrentPosition();
        assertTrue(pausedAt > 0);
        hymn.start.performClick();
        assertTrue(hymn.mp.isPlaying());
        // The clock does not move between pause and start, so the equal position shows that
        // playback resumed rather than restarted from 0.
        assertEquals(pausedAt, hymn.mp.getCurrentPosition());
    }

    @Test
    public void backOnHymnScreenStopsAudioReturnsToMainScreenAndReleasesPlayer() {
        ActivityController<BhagwatiStotra> controller = Robolectric.buildActivity(BhagwatiStotra.class).setup();
        BhagwatiStotra hymn = controller.get();
        hymn.start.performClick();
        hymn.onBackPressed();
        // The player must be STOPPED while the activity is still alive, before any teardown.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(hymn.mp).getState());
        Intent next = assertStarted(MainActivity.class, hymn);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(hymn.isFinishing());

        // Only a full teardown through destroy takes the player to END, which is the state after
        // release().
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(hymn.mp).getState());
    }

    @Test
    public void backOnMainScreenFinishesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static BhagwatiStotra hymnScreen() {
        return Robolectric.buildActivity(BhagwatiStotra.class).setup().get();
    }

    private static Intent assertStarted(Class<?> expected, Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // started activity in turn.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
