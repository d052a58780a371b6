package com.github.quavirel.utils;

/**
 * Utils for a variety of situations where specific operations are required.
 */
public class MathUtils {

  /**
   * Arguments are minimum, value, maximum, in that order. If the minimum exceeds the maximum, the
   * minimum wins, so clamp(5, 1, 3) returns 5.
   */
  public static float clamp(float minimumAllowed, float value, float maximumAllowed) {
    return Math.max(minimumAllowed, Math.min(value, maximumAllowed));
  }
}
