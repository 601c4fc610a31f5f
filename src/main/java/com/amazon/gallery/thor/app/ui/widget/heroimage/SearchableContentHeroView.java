/*
 * Hero view used for the People and Places rows; loadContent casts the inherited presenter back to
 * its searchable-content type and calls loadHeroViewContent.
 */
package com.amazon.gallery.thor.app.ui.widget.heroimage;

import com.amazon.gallery.framework.ui.base.presenter.SearchableContentHeroViewPresenter;

public class SearchableContentHeroView extends DashboardRowHeroView {

    public SearchableContentHeroView(SearchableContentHeroViewPresenter presenter) {
        super(presenter);
    }

    @Override
    public void loadContent() {
        ((SearchableContentHeroViewPresenter) presenter).loadHeroViewContent();
    }
}
