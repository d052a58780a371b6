package com.github.quavirel.clipping;

import android.graphics.Canvas;
import android.view.View;

/**
 * Clips the canvas so only the portion of the view given by the ratio stays visible.
 */
public interface Clipper {

  /**
   * The ratio is the visible fraction of the view, from 0 for nothing to 1 for all of it.
   */
  void clip(Canvas canvas, float ratio, View view);
}
