/*
 * Extends TvActivityComponent with two inject methods, so a GroupDetailsActivity or a
 * GroupsGridPhotoContentView can receive its dependencies from this component.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.bueller.photos.activity.GroupDetailsActivity;
import com.amazon.gallery.framework.ui.view.GroupsGridPhotoContentView;

public interface GroupsTvActivityComponent extends TvActivityComponent {
    void inject(GroupDetailsActivity activity);
    void inject(GroupsGridPhotoContentView groupsGridPhotoContentView);
}
