/*
 * Runs BottomClipper and MathUtils.clamp under Robolectric with native graphics, so canvas clips
 * are computed as they would be on a device.
 */
package com.github.quavirel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.github.quavirel.clipping.BottomClipper;
import com.github.quavirel.utils.MathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {

  /**
   * Lays out a 100×200 view, clips a canvas of the same size to the given ratio, and returns the
   * clip that results.
   */
  private Rect clip(float ratio) {
    View view = new View(RuntimeEnvironment.getApplication());
    view.layout(0, 0, 100, 200);
    Canvas canvas = new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
    new BottomClipper().clip(canvas, ratio, view);
    Rect bounds = new Rect();
    canvas.getClipBounds(bounds);
    return bounds;
  }

  @Test
  public void bottomClipperKeepsTheBottomRatioOfTheView() {
    // A ratio of 0.25 keeps the bottom quarter: 200 × 0.25 = 50 px, so the top edge is at 150.
    assertEquals(new Rect(0, 150, 100, 200), clip(0.25f));
    assertEquals(new Rect(0, 0, 100, 200), clip(1));
    assertTrue(clip(0).isEmpty());
  }

  @Test
  public void clampKeepsValuesInRangeAndTheMinimumWinsOverTheMaximum() {
    // The arguments read (min, value, max): 7 clamps to 3, -1 to 0, and 2 stays as it is; with a
    // min of 5 above a max of 3, the result is 5.
    assertEquals(3, MathUtils.clamp(0, 7, 3), 0);
    assertEquals(0, MathUtils.clamp(0, -1, 3), 0);
    assertEquals(2, MathUtils.clamp(0, 2, 3), 0);
    assertEquals(5, MathUtils.clamp(5, 1, 3), 0);
  }
}
