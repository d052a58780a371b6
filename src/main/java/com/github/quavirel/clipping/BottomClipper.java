package com.github.quavirel.clipping;

import android.graphics.Canvas;
import android.view.View;

/**
 * Keeps the bottom part of the view visible, growing upwards as the ratio increases.
 */
public class BottomClipper implements Clipper {

  @Override
  public void clip(Canvas canvas, float ratio, View view) {
    // The top edge is height times (1 - ratio). For example, a 200 px tall view at ratio 0.25
    // clips from 150 down to the bottom, so 0 shows nothing and 1 shows everything.
    canvas.clipRect(0, (view.getBottom() - view.getTop()) * (1 - ratio), view.getRight(), view.getBottom());
  }
}
