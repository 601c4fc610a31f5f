/*
 * Empties the carousel's adapter when run, holding the PhotosHome2D carousel list lock so the
 * clear cannot interleave with other code synchronized on that lock.
 */
package com.amazon.bueller.photos.fragment;

import com.amazon.bueller.launcher.ui.carousel.CarouselView;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter2D;
import com.amazon.gallery.foundation.utils.log.GLogger;

final class ClearCarouselRunnable
  implements Runnable
{
  final PhotosHome2D photosHome2D;

  ClearCarouselRunnable(PhotosHome2D paramPhotosHome2D)
  {
    this.photosHome2D = paramPhotosHome2D;
  }

  public final void run()
  {
    synchronized (this.photosHome2D.carouselListLock)
    {
      CarouselView localCarouselView = this.photosHome2D.getCarousel();
      // With no carousel yet, only logs and changes nothing.
      if (localCarouselView == null)
      {
        GLogger.i(PhotosHome2D.TAG, "The carousel does not yet exist!");
      }
      else
      {
        // The cast assumes a CarouselAdapter2D; any other adapter type throws ClassCastException.
        CarouselAdapter2D localCarouselAdapter2D = (CarouselAdapter2D)localCarouselView.getAdapter();
        if (localCarouselAdapter2D != null)
        {
          localCarouselAdapter2D.clear();
          // Notifies after clearing so observers of the adapter see the empty data.
          localCarouselAdapter2D.notifyDataSetChanged();
        }
      }
    }
  }
}
