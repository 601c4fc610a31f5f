/*
 * Builds three alert dialogs: no Wi-Fi, WAN hard limit and WAN soft limit.
 */
package com.amazon.gallery.framework.kindle.amazon;

import android.app.AlertDialog;

public interface NoWifiDialogFactory {

    AlertDialog createDialog();

    AlertDialog createWanHardLimitDialog();

    AlertDialog createWanSoftLimitDialog();
}
