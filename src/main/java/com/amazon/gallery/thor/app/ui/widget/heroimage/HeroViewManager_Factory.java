/*
 * Supplies HeroViewManager instances for Dagger, each from a fresh no-argument constructor, with
 * no fields set at this step.
 */
package com.amazon.gallery.thor.app.ui.widget.heroimage;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class HeroViewManager_Factory implements Factory<HeroViewManager> {
  @Override
  public HeroViewManager get() {
    return newHeroViewManager();
  }

  public static HeroViewManager newHeroViewManager() {
    return new HeroViewManager();
  }
}
