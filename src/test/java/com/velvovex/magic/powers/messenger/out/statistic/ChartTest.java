/*
 * Inflates the row layout that holds the usage chart, measures it and draws it into a 200 px
 * bitmap with native graphics. It then samples pixel colours on the ring and in the centre to
 * check segment colours, the white gaps, the uncoloured remainder and the total text.
 */
package com.velvovex.magic.powers.messenger.out.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvovex.magic.powers.messenger.R;
import com.velvovex.magic.powers.messenger.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private Bitmap draw() {
    return draw(false);
  }

  /**
   * The chart of item_app_result_chart, 200 px square at mdpi, drawn into a bitmap. A scrolling
   * list measures a wrap_content height as unspecified, with size 0.
   */
  private Bitmap draw(boolean scrolling) {
    ViewGroup item = (ViewGroup) LayoutInflater.from(app).inflate(R.layout.item_app_result_chart, null);
    View chart = item.getChildAt(0);
    // OR-ing EXACTLY into the pixel size builds the same spec as makeMeasureSpec(size, EXACTLY),
    // because the mode lives in the top two bits.
    chart.measure(chart.getLayoutParams().width | View.MeasureSpec.EXACTLY, scrolling
        ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        : chart.getLayoutParams().height | View.MeasureSpec.EXACTLY);
    // Both branches must give a height of 200: with an unspecified height, the chart has to take
    // its width as its height to stay square.
    assertEquals(200, chart.getMeasuredHeight());
    chart.layout(0, 0, chart.getMeasuredWidth(), chart.getMeasuredHeight());
    Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    chart.draw(new Canvas(bitmap));
    return bitmap;
  }

  /** The colour in the middle of the ring (radius 86 px) at this canvas angle. */
  private static int ring(Bitmap bitmap, double degrees) {
    // Canvas angles grow clockwise because y points down: 0° is to the right and 90° is at the
    // bottom.
    double radians = Math.toRadians(degrees);
    // A point on a circle of radius 86 around (100, 100); for example, -90° gives (100, 14), the
    // top of the ring.
    return bitmap.getPixel((int) Math.round(100 + 86 * Math.cos(radians)), (int) Math.round(100 + 86 * Math.sin(radians)));
  }

  private boolean centreHas(Bitmap bitmap, int colour) {
    // Scans the middle 60×60 px square for an exact colour match.
    for (int x = 70; x < 130; x++) {
      for (int y = 70; y < 130; y++) {
        if (bitmap.getPixel(x, y) == colour) {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  public void noRecordsDrawOnlyTheTotal() {
    Bitmap bitmap = draw();
    // With no launches, -40°, where the first segment would lie, stays transparent.
    assertEquals(Color.TRANSPARENT, ring(bitmap, -40));
    assertTrue(centreHas(bitmap, app.getResources().getColor(R.color.dark_gray_text)));
  }

  @Test
  public void drawsTheFirstFiveSharesWithWhiteGaps() {
    // Counts 6..1 of 21: 102, 85, 68, 51, 34 and 17 degrees from -91.
    for (int count = 6; count >= 1; count--) {
      TestSupport.launches("com.example.app" + count, "App " + count, count);
    }
    Bitmap bitmap = draw();
    // Adding up from -91, the segments end at 11, 96, 164, 215 and 249, so -40 falls in the first,
    // 190 in the fourth, 232 in the fifth, and 258 past the fifth, where the sixth share is not
    // drawn.
    assertEquals(app.getResources().getColor(R.color.colorPrimary), ring(bitmap, -40));
    // Both white samples sit on segment edges: -90 is within a degree of the start at -91, and 11
    // is the first boundary.
    assertEquals(Color.WHITE, ring(bitmap, -90));
    assertEquals(Color.WHITE, ring(bitmap, 11));
    assertEquals(app.getResources().getColor(R.color.blue_bg), ring(bitmap, 190));
    assertEquals(app.getResources().getColor(android.R.color.holo_red_dark), ring(bitmap, 232));
    assertEquals(Color.TRANSPARENT, ring(bitmap, 258));
    assertTrue(centreHas(bitmap, app.getResources().getColor(R.color.dark_gray_text)));
  }

  @Test
  public void staysSquareWhenItsHeightIsUnspecified() {
    TestSupport.launches("com.example.app", "App", 3);
    // One app holding all three launches fills the ring, so colour at -40° shows the chart was
    // drawn square despite the unspecified height.
    assertEquals(app.getResources().getColor(R.color.colorPrimary), ring(draw(true), -40));
  }
}
