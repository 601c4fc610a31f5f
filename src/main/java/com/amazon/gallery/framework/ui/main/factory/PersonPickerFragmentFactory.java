/*
 * Returns a new PersonPickerFragment with no arguments set each time the injection Factory's
 * newInstance is called.
 */
package com.amazon.gallery.framework.ui.main.factory;

import com.amazon.gallery.foundation.utils.di.Factory;
import com.amazon.gallery.thor.app.fragment.PersonPickerFragment;

public class PersonPickerFragmentFactory implements Factory<PersonPickerFragment> {
    @Override
    public PersonPickerFragment newInstance() {
        return new PersonPickerFragment();
    }
}
