/*
 * Hero view that loads group hero images through the groups presenter and, when the list is empty,
 * draws a default group cover into the hero view instead.
 */
package com.amazon.gallery.thor.app.ui.widget.heroimage;

import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.model.HeroImageListData;
import com.amazon.gallery.framework.ui.base.presenter.GroupsHeroViewPresenter;
import com.bumptech.glide.Glide;

public class GroupsHeroView extends DashboardRowHeroView {

    public GroupsHeroView(GroupsHeroViewPresenter presenter) {
        super(presenter);
    }

    @Override
    public void loadContent() {
        ((GroupsHeroViewPresenter)presenter).loadGroupsHeroImages();
    }

    @Override
    public boolean loadNextHeroImage() {
        boolean loaded = super.loadNextHeroImage();

        // If there are no group images, show the default group cover
        if (!loaded && HeroImageListData.isEmpty(imageListData) && heroImageView != null) {
            Glide.with(heroImageView)
                    .load(R.drawable.group_default_cover)
                    .into(heroImageView);

            if (heroGradientView != null) {
                heroGradientView.setVisibility(View.VISIBLE);
            }
            // Returns true so callers treat the cover as a loaded image.
            return true;
        }

        return loaded;
    }
}
