/*
 * A single-content view that, when its intent names the WhisperPlay single-view context, loads a
 * WhisperPlay photo from the shared state holder instead of using the base loading. If that photo
 * has a network URL, it becomes the adapter's only page and the pager and listener move to
 * position 0. Without one, the adapter's single-item mode is cleared and the presenter loads
 * content by the photo's node id. The intent used is a replaceable field, set by the constructor
 * and by setWhisperPlayIntent, and returned by getIntent.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.amazon.bueller.photos.whisperPlay.WhisperPlayPhoto;
import com.amazon.bueller.photos.whisperPlay.WhisperPlayStateHolder;
import com.amazon.bueller.photos.whisperPlay.WhisperPlayUtil;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.activity.SingleViewCurrentItem;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.view.SingleContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.photos.services.AddPhoto;

public class WhisperPlaySingleContentView extends SingleContentView {

    public final WhisperPlayUtil whisperPlayUtil;

    public Intent whisperPlayIntent;

    public WhisperPlaySingleContentView(Activity activity,
                                        GalleryPreloadContentPresenter galleryPreloadContentPresenter,
                                        TvWhisperPlayMediaPagerAdapter whisperPlayAdapter,
                                        Intent intent,
                                        OnSingleViewUpdatedListener listener,
                                        ViewPager mediaPager,
                                        SingleViewCurrentItem currentItem,
                                        MediaItemDao mediaItemDao,
                                        Profiler profiler) {
        super(activity, galleryPreloadContentPresenter, whisperPlayAdapter, intent, listener, mediaPager, currentItem, mediaItemDao, profiler);
        // The utility is built on the same MediaItemDao given to the base view.
        whisperPlayUtil = new WhisperPlayUtil(mediaItemDao);
        whisperPlayIntent = intent;
    }

    @Override
    public void loadContent() {
        ViewContext viewContext = null;
        Intent intent = getIntent();
        if (intent != null) {
            // The context comes from the source_view_context extra. It stays null when there is no
            // intent or no extra.
            viewContext = (ViewContext)(intent.getSerializableExtra("source_view_context"));
        }

        if (viewContext != null && ViewContext.WHISPER_PLAY_SINGLE_VIEW == viewContext) {
            AddPhoto addPhoto = WhisperPlayStateHolder.getWhisperPlayState().getAddPhoto();

            if (addPhoto == null) {
                // In this context the state holder must already carry an AddPhoto. Without one,
                // loading fails with IllegalArgumentException.
                throw new IllegalArgumentException("ViewContext.WHISPER_PLAY_SINGLE_VIEW without providing correct data");
            } else {
                WhisperPlayPhoto whisperPlayPhoto = whisperPlayUtil.getPhoto(addPhoto);

                // Only null counts as missing here. An empty URL takes the else branch, and the
                // adapter's getItem then treats it as absent and builds the page from the item.
                if (whisperPlayPhoto.getNetworkUrl() == null) {
                    // The photo is cleared before notifying, so the rebuilt pages come from the
                    // cursor that loadCustomContent fills.
                    getWhisperPlayAdapter().setWhisperPlayPhoto(null);
                    getWhisperPlayAdapter().notifyDataSetChanged();
                    getPresenter().loadCustomContent(intent, whisperPlayPhoto.getNodeId());
                } else {
                    getWhisperPlayAdapter().setWhisperPlayPhoto(whisperPlayPhoto);
                    getWhisperPlayAdapter().notifyDataSetChanged();
                    // Jumps to the single page without animation, then reports position 0 to the
                    // listener if one is set.
                    getPager().setCurrentItem(0, false);
                    if (getOnSingleViewUpdatedListener() != null) {
                        getOnSingleViewUpdatedListener().onSingleViewUpdated(0);
                    }
                }
            }

        } else {
            super.loadContent();
        }
    }

    @Override
    public void onDataEmpty(MediaGalleryData data) {

    }

    public TvWhisperPlayMediaPagerAdapter getWhisperPlayAdapter() {
        // The constructor passes a TvWhisperPlayMediaPagerAdapter to the base class, and this cast
        // relies on that.
        return (TvWhisperPlayMediaPagerAdapter) super.getAdapter();
    }

    @Override
    public Intent getIntent() {
        return whisperPlayIntent;
    }

    public void setWhisperPlayIntent(Intent whisperPlayIntent) {
        this.whisperPlayIntent = whisperPlayIntent;
    }
}
