/*
 * Hero view used for the Albums and Folders rows. The constructor accepts only ALBUM or FOLDER and
 * throws IllegalArgumentException for any other tag type. loadContent asks the tag presenter for
 * that tag's hero images.
 */
package com.amazon.gallery.thor.app.ui.widget.heroimage;

import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.base.presenter.TagHeroViewPresenter;

public class TagHeroView extends DashboardRowHeroView {

    public TagType tagType;

    public TagHeroView(TagType tagType, TagHeroViewPresenter presenter) {
        super(presenter);
        switch (tagType) {
            case ALBUM:
            case FOLDER:
                this.tagType = tagType;
                break;
            default:
                throw new IllegalArgumentException(String.format("Unsupported tag type provided: %s", tagType.toString()));
        }
    }

    @Override
    public void loadContent() {
        ((TagHeroViewPresenter) presenter).loadTagHeroImages(tagType);
    }
}
