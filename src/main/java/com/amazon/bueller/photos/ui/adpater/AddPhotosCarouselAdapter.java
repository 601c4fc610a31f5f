/*
 * Stands in for a photo carousel that has nothing to page through. It passes an empty list to the
 * paging base class, and every position yields the same item provider, built from the carousel
 * name. When the carousel view is attached, it reveals a view stub in the view's parent and fills
 * that stub's title and author text with fixed prompt strings.
 */
package com.amazon.bueller.photos.ui.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.ui.coverproviders.AddPhotosItemProvider;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.adapter.PagingCarouselAdapter;
import com.amazon.tv.sics.ImageManager;

import java.util.Collections;

public final class AddPhotosCarouselAdapter extends PagingCarouselAdapter {
   private CarouselView carouselView;
   private final AddPhotosItemProvider itemProvider;


   public AddPhotosCarouselAdapter(Context context, ImageManager imageManager, String carouselName) {
      super(context, Collections.emptyList(), imageManager);
      this.itemProvider = new AddPhotosItemProvider(carouselName);
   }

   /**
    * The position is ignored, so every slot gets the one provider object made in the constructor.
    */
   public final Object getItem(int position) {
      return this.itemProvider;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      return null;
   }

   public final void onCarouselViewAdded(CarouselView carouselView) {
      super.onCarouselViewAdded(carouselView);
      this.carouselView = carouselView;
      // The stub, title and author views are looked up from the carousel's parent, so they must
      // sit inside that parent's hierarchy; if an id is missing, the chained call throws a
      // NullPointerException.
      ViewGroup viewGroup = (ViewGroup)carouselView.getParent();
      viewGroup.findViewById(R.id.fragment_photos_carousel_view_stub).setVisibility(View.VISIBLE);
      TextView textTitle = (TextView)viewGroup.findViewById(R.id.title);
      TextView textAuthor = (TextView)viewGroup.findViewById(R.id.author);
      textTitle.setText(R.string.add_photos_text);
      textAuthor.setText(R.string.click_play_photos_text);
      viewGroup.requestLayout();
   }
}
