/*
 * Runs the splash screen with a paused Choreographer and advances the main looper in 50 ms steps
 * until the screen finishes. It checks the title text, how long the animations took on the fake
 * clock, that ViewPageFragmentActivity is started next, and the cache 7 log line.
 */
package com.velvovex.magic.powers.messenger.activity;

import static com.velvovex.magic.powers.messenger.TestSupport.logs;
import com.velvovex.magic.powers.messenger.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MagicStartPageActivityTest {

  @Test
  public void splashShowsTheNameThenOpensTheMainScreenWhenItsAnimationsEnd() {
    // Frames only as the clock is moved, so the animations take their configured times.
    ShadowChoreographer.setPaused(true);
    MagicStartPageActivity splash = Robolectric.buildActivity(MagicStartPageActivity.class).setup().get();
    // The first TextView found depth-first in the decor view must be the title.
    TextView title = TestSupport.find(splash.getWindow().getDecorView(), TextView.class);
    assertEquals("Magic Messenger", title.getText().toString());

    // Reveal 2 s, logo 2 s, title 3 s. A paused Choreographer gives one frame per step.
    long started = SystemClock.uptimeMillis();
    // The 10 s cap ends the loop if the splash never finishes; 2 + 2 + 3 s of animation means
    // about 7 s are expected.
    while (!splash.isFinishing() && SystemClock.uptimeMillis() - started < 10_000) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    long took = SystemClock.uptimeMillis() - started;
    // took is measured on the fake clock in 50 ms steps, so the accepted range is 7000 to 7450 ms:
    // the 7 s total plus a few steps for frames landing between them.
    assertTrue("took " + took, took >= 7000 && took < 7500);
    assertEquals(ViewPageFragmentActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(logs("GoldsCacheService").contains("cache 7"));
  }
}
