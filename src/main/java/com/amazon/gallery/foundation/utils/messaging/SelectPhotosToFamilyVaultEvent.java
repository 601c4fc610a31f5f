package com.amazon.gallery.foundation.utils.messaging;

/**
 * Asks the home screen to start picking photos to add to the family vault.
 */
public class SelectPhotosToFamilyVaultEvent {
}
