/*
 * Serves a gallery configuration whose initial view descriptor is read from the wrapped fragment
 * on every call, so later changes to that field are picked up.
 */
package com.amazon.bueller.photos.fragment;

import com.amazon.gallery.framework.gallery.config.GalleryConfiguration;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;

final class SingleViewFragmentConfiguration
  implements GalleryConfiguration
{
  final SingleViewFragment fragment;

  SingleViewFragmentConfiguration(SingleViewFragment paramSingleViewFragment)
  {
    this.fragment = paramSingleViewFragment;
  }

  public final ViewDescriptor getInitialViewDescriptor()
  {
    return this.fragment.viewDescriptor;
  }
}
