/*
 * Each axis scales by target over source: x by 250/100, so 40 becomes 100; y by 10/50, so 10
 * becomes 2.
 */
package com.github.quavirel.scaling;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RatioScalerTest {

  @Test
  public void scalesEachAxisFromSourceToTargetSize() {
    ScaleBase scaler = new RatioScaler.Builder().setSourceWidth(100).setSourceHeight(50)
        .setTargetWidth(250).setTargetHeight(10).build();
    assertEquals(100, scaler.scaleX(40), 0);
    assertEquals(2, scaler.scaleY(10), 0);
  }
}
