/*
 * Adds injection for GroupTvSingleContentView and GroupTvSingleViewActivity to what
 * TvActivityComponent already declares; each overload fills the fields of the instance passed in.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.bueller.photos.activity.GroupTvSingleContentView;
import com.amazon.bueller.photos.activity.GroupTvSingleViewActivity;

public interface GroupsTvSingleViewActivityComponent extends TvActivityComponent {
    void inject(GroupTvSingleContentView groupTvSingleContentView);
    void inject(GroupTvSingleViewActivity groupTvSingleViewActivity);
}
