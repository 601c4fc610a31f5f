/*
 * Handles the family deep link. When family vault is supported, it returns only the family vault
 * intent, built with the groups flag; otherwise it returns the plain home intent.
 */
package com.amazon.gallery.framework.kindle.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.IntentUtil;

public class FamilyVaultDeepLinkProcessor extends DeepLinkProcessor {

    public final boolean hasFamilyVault;
    public final boolean hasGroups;

    public FamilyVaultDeepLinkProcessor(Uri uri, boolean hasFamilyVault, boolean hasGroups) {
        super(uri);
        this.hasFamilyVault = hasFamilyVault;
        this.hasGroups = hasGroups;
    }

    @Override
    public Intent[] getIntents(Context context) {
        Intent homeIntent = IntentUtil.getHomeIntent(context);
        // Either way exactly one intent is returned, and the home intent is never paired with the
        // family vault intent.
        return hasFamilyVault ?
                new Intent[]{IntentUtil.getFamilyVaultIntent(context, hasGroups)} :
                new Intent[] {homeIntent};
    }
}
