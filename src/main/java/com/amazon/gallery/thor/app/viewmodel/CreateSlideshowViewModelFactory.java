/*
 * Makes a new view model on each create call. A requested class that a CreateSlideshowViewModel
 * cannot be cast to makes the cast throw ClassCastException.
 */
package com.amazon.gallery.thor.app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

/**
 * Builds the view model of the create-slideshow screen.
 */
public class CreateSlideshowViewModelFactory implements ViewModelProvider.Factory {

    @Inject
    public CreateSlideshowViewModelFactory() {
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return modelClass.cast(new CreateSlideshowViewModel());
    }
}
