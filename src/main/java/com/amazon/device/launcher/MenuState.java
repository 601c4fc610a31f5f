package com.amazon.device.launcher;

/**
 * The MenuState enum enumerates the states that the LeftNav can be in.
 */
public enum MenuState {

  /** The LeftNav is in the expanded state. */
  EXPANDED,
  /** The LeftNav is in the minimized state. */
  MINIMIZED,
  /**
   * Indicates that the LeftNav is hidden and previously was in the expanded state.
   */
  HIDDEN_WAS_EXPANDED,
  /**
   * Indicates that the LeftNav is hidden and previously was in the minimized state.
   */
  HIDDEN_WAS_MINIMIZED
}
