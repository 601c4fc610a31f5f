/*
 * Builds a photo grid view in the hosted program and counts the full-data change notices of its
 * adapter. After a load error the adapter must report zero rows through exactly one such notice.
 */
package com.amazon.gallery.framework.ui.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.ProgramHost;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.view.GalleryGridPhotoContentView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A photo grid's cursor adapter, which leaves it to the grid to tell its view of a new cursor.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class RecyclerViewCursorAdapterTest {

    @Test
    public void aFailedLoadTellsTheGridItsRowsAreGone() {
        // `ProgramHost.start()` starts the hosted program and returns the context the view is
        // built with.
        final GalleryGridPhotoContentView grid = new GalleryGridPhotoContentView(
                ProgramHost.start(), MediaItemGalleryPresenter.ContentType.YOURS);
        final AtomicInteger changes = new AtomicInteger();
        // Only `onChanged` is counted; range notices would leave the count unchanged.
        grid.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes.incrementAndGet();
            }
        });

        grid.onLoadError(new Exception("no network"));

        assertEquals(0, grid.adapter.getItemCount());
        // One notice exactly: with none the grid would keep its old rows, and a second would mean
        // it was told twice.
        assertEquals(1, changes.get());
    }
}
