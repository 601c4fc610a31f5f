/*
 * Its refresh, attach and detach methods all have empty bodies, so calling them has no effect.
 */
package com.amazon.gallery.thor.app.groups.comment;

import android.view.View;

public class ReactionsView {
    public void refresh() {
    }

    public void attach(View topContainer, ReactionTopic mTopic) {

    }

    public void detach() {

    }
}
