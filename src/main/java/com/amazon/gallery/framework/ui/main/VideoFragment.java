/*
 * A video screen that, on each resume, loads video content using cloud-only-exclusion and
 * SD-card-only flags derived from the hosting activity's intent. Its menu has a slideshow button
 * that fills a bundle through applySlideshowArguments and runs a StartSlideshowAction built by the
 * injected factory. Other menu items go to the base class.
 */
package com.amazon.gallery.framework.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.ui.base.view.VideoContentView;
import com.amazon.gallery.thor.app.actions.StartSlideshowAction;
import com.amazon.gallery.thor.dagger.GalleryComponent;

public class VideoFragment extends BasePhotoFragment  {
    public ActionFactory actionFactory;

    public VideoContentView contentView;

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public VideoContentView getContentView() {
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getActivity().getIntent();
        contentView.loadVideoContent(type, IntentUtil.excludeCloudOnlyContent(intent), IntentUtil.isSdCardOnly(intent));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_video, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.slideshow_button) {
            return super.onOptionsItemSelected(item);
        }
        Bundle optionsBundle = new Bundle();
        applySlideshowArguments(optionsBundle);
        // The first execute argument is null, so the slideshow is described only by the options
        // bundle.
        actionFactory.createAction(StartSlideshowAction.class).execute(null, optionsBundle);
        return true;
    }

    @Override
    public void applySlideshowArguments(Bundle args) {
        // Overrides the base hook so the slideshow receives the VIDEO media type's string form
        // under "mediaType".
        args.putString("mediaType", MediaType.VIDEO.toString());
    }
}
