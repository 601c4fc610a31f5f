package com.amazon.gallery.foundation.utils.messaging;

/**
 * Published when the family members cache has been (re)loaded.
 */
public class FamilyMembersCacheLoadedEvent {
}
