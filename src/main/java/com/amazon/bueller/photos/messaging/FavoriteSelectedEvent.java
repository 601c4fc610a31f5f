package com.amazon.bueller.photos.messaging;

/**
 * Event fired when a user selects the favorite option on a photo
 */
public class FavoriteSelectedEvent {
}
