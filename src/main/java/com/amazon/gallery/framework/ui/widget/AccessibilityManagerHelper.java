/*
 * Reports whether the accessibility manager lists any enabled service for the feedback flag passed
 * below; a null or empty list gives false.
 */
package com.amazon.gallery.framework.ui.widget;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

public class AccessibilityManagerHelper {
    public static boolean isVoiceViewEnabled(AccessibilityManager accessibilityManager) {
        List<AccessibilityServiceInfo> accessibilityServices = accessibilityManager.getEnabledAccessibilityServiceList(1);
        return (accessibilityServices == null || accessibilityServices.isEmpty()) ? false : true;
    }
}
