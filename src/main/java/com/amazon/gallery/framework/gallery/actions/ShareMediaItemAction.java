/*
 * Shares a selection of media items through an app the user picks from a dialog. execute first
 * stops if the first item lacks the LOCAL property and the offline prompt returns true, or if demo
 * mode is on. It then builds the share intent and asks the package manager for the activities that
 * can handle it. Any whose package is in filterPackages are dropped, and the rest are shown in a
 * dialog. Picking an entry aims the intent at that activity and hands it, with the items, to
 * prepareItemsToShare.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.share.IntentListAdapter;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ShareMediaItemAction extends GenericShareAction {
    public static final String TAG = ShareMediaItemAction.class.getName();

    private final DialogManager dialogManager;

    // a set of package names to be excluded from the share list
    private Set<String> filterPackages = new HashSet<>();

    /**
     * The single-item send string is the action's title resource; the dialog title is chosen again
     * on each call to execute.
     */
    public ShareMediaItemAction(Activity context, DialogManager dialogManager, ViewManager viewManager,
            NetworkConnectivity networkConnectivity, PhotosDemoManager photosDemoManager,
            ShareStore shareStore, RestClient restClient,
            Profiler profiler) {
        super(context, viewManager, networkConnectivity, photosDemoManager,
                R.string.adrive_gallery_common_dialog_send_single, shareStore, restClient, profiler);
        this.dialogManager = dialogManager;
    }

    @Override
    public final void execute(final List<MediaItem> list) {
        // Only the first item is checked, so a list whose first item is LOCAL skips the
        // connectivity prompt even if later items are not, and an empty list skips it too.
        if (list.size() > 0 && !list.get(0).hasProperty(CommonMediaProperty.LOCAL)
                && networkConnectivity.promptIfOffline(context, false)) {
            return;
        }

        // In demo mode nothing is shared and no dialog is shown.
        if (photosDemoManager.isInDemoMode()) {
            return;
        }

        Log.d("ShareMediaItemAction", "Executing Share MediaItems Action on a List<MediaItem>:");

        Intent intent = getShareIntent(list);
        // query the list of installed applications that are able to handle share intent
        final List<ResolveInfo> shareIntentRIList = context.getPackageManager().queryIntentActivities(intent, 0);
        final IntentListAdapter adapter = new IntentListAdapter(shareIntentRIList, context);
        // Estimated list height, in the units of getListItemSize, used below to cap the dialog
        // window; for example, 6 matches at 40 each give 240.
        int listHeight = shareIntentRIList.size() * adapter.getListItemSize();

        // The listener captures this reference and changes the same intent object when an entry is
        // chosen.
        final Intent shareIntent = intent;
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int selectedIndex) {
                ShareMediaItemAction.this.viewManager.setStateMode(ViewManager.StateMode.NONE);
                // The clicked index is resolved through the adapter, so it must follow the
                // adapter's item order; setClassName then makes the intent explicit, so only the
                // chosen activity receives it.
                ResolveInfo resolveInfo = (ResolveInfo) adapter.getItem(selectedIndex);
                shareIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                ShareMediaItemAction.this.prepareItemsToShare(shareIntent, list);
            }
        };

        // filter out the excluded list
        for (Iterator<ResolveInfo> riIterator = shareIntentRIList.iterator(); riIterator.hasNext() ;) {
            ResolveInfo resolveInfo = riIterator.next();
            if (filterPackages.contains(resolveInfo.activityInfo.packageName)) {
                // Removal goes through the iterator so the list can shrink while it is being
                // walked.
                riIterator.remove();
            }
        }

        // Two or more items get the plural title; one item or an empty list gets the singular one.
        int dialogTitleId = (list.size() > 1) ? R.string.adrive_gallery_common_dialog_send_multi : R.string.adrive_gallery_common_dialog_send_single;
        String title = context.getString(dialogTitleId);
        String emptyStateMessage = context.getString(R.string.adrive_gallery_common_no_apps_to_share);
        // The remaining match count is passed along with the message for the case where no app is
        // left.
        AlertDialog alertDialog = dialogManager.createDialog(context, title, shareIntentRIList.size(), emptyStateMessage, adapter, listener);

        // Tapping outside or pressing back closes the dialog, and the click listener, which alone
        // starts sharing, does not run.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();

        // The window is resized after show(); a height over 200 caps the window at 200 pixels with
        // wrapped width, so 240 becomes 200, while 180 keeps the default size.
        if (listHeight > 200) {
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, 200);
        }
        alertDialog.getWindow().setGravity(Gravity.CENTER);
    }

}
