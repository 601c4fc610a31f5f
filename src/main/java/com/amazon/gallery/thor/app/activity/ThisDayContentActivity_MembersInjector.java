package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.ui.base.view.ThisDayContentView;

/**
 * Sets the injected fields of ThisDayContentActivity directly; each field stays as it is until its
 * setter runs.
 */
public final class ThisDayContentActivity_MembersInjector {
  public static void injectContentView(ThisDayContentActivity instance, ThisDayContentView contentView) {
    instance.contentView = contentView;
  }
}
