package com.github.quavirel.listener;

/**
 * Receives a new integer value.
 */
public interface ValueListener {

  /**
   * Called with the value after the change; the previous value is not passed.
   */
  void onValueChanged(int newValue);
}
