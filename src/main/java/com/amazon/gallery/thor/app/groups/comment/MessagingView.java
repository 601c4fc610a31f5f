package com.amazon.gallery.thor.app.groups.comment;

import android.view.View;
import android.widget.EditText;

import com.amazon.gallery.framework.ui.base.view.ViewContext;

import javax.inject.Inject;

/**
 * The comments of a topic in messaging (chat) form, used where posts are off. Like PostsView, the
 * comment list itself is not built on this device, so attaching, refreshing and detaching show
 * nothing.
 */
public class MessagingView {

    @Inject
    public MessagingView() {
    }

    public void attach(final View parentView, final ReactionTopic commentTopic, final View replyView,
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
