package com.amazon.gallery.framework.kindle.amazon;

import android.app.AlertDialog;

public interface NoWifiDialogFactory {

    AlertDialog createDialog$57c64132();

    AlertDialog createWanHardLimitDialog$57c64132();

    AlertDialog createWanSoftLimitDialog$1ef32720();
}
