package com.amazon.gallery.foundation.utils.messaging;

/**
 * Published when the first screen has drawn its content.
 */
public class SceneLoadedEvent {
}
