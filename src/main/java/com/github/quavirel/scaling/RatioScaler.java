/*
 * Maps X and Y coordinates linearly from a source size onto a target size, with each axis scaled
 * on its own by target over source. Instances come only from the nested Builder, whose four values
 * are passed to the private constructor; scaleX and scaleY then read those fields on every call.
 */
package com.github.quavirel.scaling;

/**
 * Scales coordinates from a source size to a target size.
 */
public class RatioScaler extends ScaleBase {

  private int sourceWidth;
  private int sourceHeight;
  private int targetWidth;
  private int targetHeight;

  private RatioScaler(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
    this.sourceWidth = sourceWidth;
    this.sourceHeight = sourceHeight;
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
  }

  @Override
  protected float scaleX(float dimensionX) {
    // Multiplies before dividing, in float, so a source width of 100, a target width of 200 and an
    // x of 25 give 200 * 25 / 100 = 50. A source width of zero yields infinity or NaN rather than
    // an exception.
    return targetWidth * dimensionX / sourceWidth;
  }

  @Override
  protected float scaleY(float dimensionY) {
    return targetHeight * dimensionY / sourceHeight;
  }

  /**
   * Any size that is never set stays 0, and each setter returns the builder so the calls can be
   * chained in any order.
   */
  public static class Builder {
    private int sourceWidth;
    private int sourceHeight;
    private int targetWidth;
    private int targetHeight;

    public Builder setSourceWidth(int sourceWidth) {
      this.sourceWidth = sourceWidth;
      return this;
    }

    public Builder setSourceHeight(int sourceHeight) {
      this.sourceHeight = sourceHeight;
      return this;
    }

    public Builder setTargetWidth(int targetWidth) {
      this.targetWidth = targetWidth;
      return this;
    }

    public Builder setTargetHeight(int targetHeight) {
      this.targetHeight = targetHeight;
      return this;
    }

    public RatioScaler build() {
      return new RatioScaler(sourceWidth, sourceHeight, targetWidth, targetHeight);
    }
  }
}
