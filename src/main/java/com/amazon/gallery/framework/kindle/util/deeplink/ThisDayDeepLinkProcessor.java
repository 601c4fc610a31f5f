/*
 * Handles the thisday deep link by returning the home intent followed by the this-day content view
 * intent.
 */
package com.amazon.gallery.framework.kindle.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

public class ThisDayDeepLinkProcessor extends DeepLinkProcessor  {

    public ThisDayDeepLinkProcessor(Uri uri) {
        super(uri);
    }

    @Override
    public Intent[] getIntents(Context context) {
        // The content view intent is built first but placed second in the array, after the home
        // intent.
        Intent thisDayContentViewIntent = IntentUtil.getThisDayContentViewIntent(context, -1, true,
                MediaItemGalleryPresenter.ContentType.YOURS);

        return new Intent[] {IntentUtil.getHomeIntent(context), thisDayContentViewIntent};
    }

}
