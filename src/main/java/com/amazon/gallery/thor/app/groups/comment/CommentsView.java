package com.amazon.gallery.thor.app.groups.comment;

import android.view.View;
import android.widget.EditText;

import com.amazon.gallery.framework.ui.base.view.ViewContext;

import javax.inject.Inject;

/**
 * The comments of one item, shown in the comments sheet. Like PostsView and MessagingView, the
 * comment list itself is not built on this device, so attaching, refreshing and detaching show
 * nothing.
 */
public class CommentsView {

    @Inject
    public CommentsView() {
    }

    public void attach(final View parentView, final ReactionTopic commentTopic,
                       final ViewContext parentViewContext, final boolean isThemeEnabled,
                       final boolean isInputFieldHiddenOnEmpty, final EditText commentInput,
                       final View sendButton) {
    }

    public void refresh() {
    }

    public void detach() {
    }

    public void onKeyboardEnableChange(boolean visible) {
    }
}
