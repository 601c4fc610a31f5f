/*
 * Builds a FamilyFragment whose arguments set the library type to the FAMILY content type and ask
 * for local content to be included. The keys are plain strings, so the fragment has to read them
 * with exactly the same spelling.
 */
package com.amazon.gallery.framework.ui.main.factory;

import android.os.Bundle;

import com.amazon.gallery.foundation.utils.di.Factory;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.main.FamilyFragment;

public class FamilyFragmentFactory implements Factory<FamilyFragment> {
    @Override
    public FamilyFragment newInstance() {
        final Bundle argument = new Bundle();
        argument.putSerializable("arg_library_type", MediaItemGalleryPresenter.ContentType.FAMILY);
        argument.putBoolean("include_local_content", true);
        final FamilyFragment familyFragment = new FamilyFragment();
        familyFragment.setArguments(argument);
        return familyFragment;
    }
}
