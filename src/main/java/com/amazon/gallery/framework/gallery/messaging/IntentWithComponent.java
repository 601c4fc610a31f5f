/*
 * Pairs an explicit Intent aimed at a component class with that class, so callers can test the
 * class type and still send the prepared intent.
 */
package com.amazon.gallery.framework.gallery.messaging;

import android.content.Context;
import android.content.Intent;

public class IntentWithComponent {
    public Intent intent;
    public Class component;

    public IntentWithComponent(Context context, Class component) {
        this.intent = new Intent(context, component);
        this.component = component;
    }

    public Intent getIntent() {
        return intent;
    }

    public Class getComponent() {
        return component;
    }
}
