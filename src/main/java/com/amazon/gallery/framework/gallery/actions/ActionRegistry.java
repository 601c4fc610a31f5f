package com.amazon.gallery.framework.gallery.actions;

/**
 * The application bean that stood for the gallery's set of actions in the bean-based setup
 * (Keys.ACTION_REGISTRY). Actions are now made by the ActionFactory of each screen, so nothing
 * asks this bean for one.
 */
public class ActionRegistry {
}
