/*
 * Subclasses supply one independent mapping per axis, so callers scale x and y separately.
 */
package com.github.quavirel.scaling;

/**
 * Maps coordinates on each axis from one space to another.
 */
public abstract class ScaleBase {

  protected abstract float scaleX(float dimensionX);

  protected abstract float scaleY(float dimensionY);
}
