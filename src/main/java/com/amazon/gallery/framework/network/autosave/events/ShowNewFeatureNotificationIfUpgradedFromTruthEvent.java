/*
 * Carries no data; the event's type alone is the whole signal to whoever receives it.
 */
package com.amazon.gallery.framework.network.autosave.events;

public class ShowNewFeatureNotificationIfUpgradedFromTruthEvent {
}
