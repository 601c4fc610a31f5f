package com.amazon.gallery.framework.gallery.actions.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Finds the apps that can take a share intent, with the label and icon the share sheet shows for
 * each, and the intent addressed to each app.
 */
public class ShareDialogAppListViewModel {

    /**
     * One app of the share sheet.
     */
    public static class ShareApp {
        public final CharSequence label;
        public final Drawable icon;
        public final Intent intent;

        public ShareApp(final CharSequence label, final Drawable icon, final Intent intent) {
            this.label = label;
            this.icon = icon;
            this.intent = intent;
        }
    }

    public final PackageManager packageManager;
    public final AccountStateManager accountStateManager;
    public final Context context;

    public ShareDialogAppListViewModel(final PackageManager packageManager,
                                       final AccountStateManager accountStateManager, final Context context) {
        this.packageManager = packageManager;
        this.accountStateManager = accountStateManager;
        this.context = context;
    }

    /**
     * The package manager is asked on the io scheduler; the apps come in its order.
     */
    public Single<List<ShareApp>> loadShareApps(final Intent shareIntent) {
        return Single.fromCallable(() -> {
            final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(shareIntent, 0);
            final List<ShareApp> shareApps = new ArrayList<>(resolveInfos.size());
            for (final ResolveInfo resolveInfo : resolveInfos) {
                final Intent appIntent = new Intent(shareIntent);
                appIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                shareApps.add(new ShareApp(resolveInfo.loadLabel(packageManager), resolveInfo.loadIcon(packageManager), appIntent));
            }
            return shareApps;
        }).subscribeOn(Schedulers.io());
    }
}
