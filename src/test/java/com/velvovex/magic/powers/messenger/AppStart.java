/*
 * Each step builds and sets up the activity named by the current intent, then idles the main
 * looper one second at a time, for at most 20 s or until the activity finishes. It then draws the
 * activity's decor view to a PNG and takes an intent it started as the next step. A null intent
 * ends the loop.
 */
package com.velvovex.magic.powers.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, with Robolectric as the host: the launcher activity, then each
 * activity the last one started. Prints each activity's name and writes its screen to
 * target/screens/. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Gives the manifest's launcher activity, or null if there is none, in which case the loop
    // never runs.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    File screens = new File("target/screens");
    // The folder is relative to the working directory; the result of mkdirs is ignored, so a
    // folder that already exists is fine.
    screens.mkdirs();
    while (intent != null) {
      // asSubclass throws ClassCastException if the intent names a class that is not an Activity.
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(type, intent).setup().get();
      // Runs what the activity has started on the main looper (the splash's animations) to its end.
      for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
        // Moves the fake clock on by one second and runs everything that falls due; the cap of 20
        // keeps a screen that never finishes from looping forever.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      }
      System.out.println("reached " + type.getSimpleName());
      View screen = activity.getWindow().getDecorView();
      // Sized to the laid-out decor view; a zero width or height would make createBitmap throw.
      Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      screen.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream(new File(screens, type.getSimpleName() + ".png"))) {
        // PNG is lossless, so the quality of 100 is ignored; try-with-resources closes the file
        // even if compress throws.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      // Takes one intent this activity started, or null if it started none; only one started
      // intent per activity is followed.
      intent = shadowOf(activity).getNextStartedActivity();
    }
  }
}
