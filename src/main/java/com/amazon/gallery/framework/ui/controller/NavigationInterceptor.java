/*
 * Callback that can inspect or change a navigation intent before it is started.
 */
package com.amazon.gallery.framework.ui.controller;

import android.content.Intent;

public interface NavigationInterceptor {
    void onNavigateWithIntent(Intent intent);
}
