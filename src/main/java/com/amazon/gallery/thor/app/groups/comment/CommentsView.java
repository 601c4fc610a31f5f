package com.amazon.gallery.thor.app.groups.comment;

import android.view.View;
import android.widget.EditText;

import com.amazon.gallery.framework.ui.base.view.ViewContext;

import javax.inject.Inject;

/**
 * The comment box of one item, in the comments sheet; it posts comments like MessagingView, without
 * a reply banner.
 */
public class CommentsView extends MessagingView {

    @Inject
    public CommentsView() {
    }

    public void attach(final View parentView, final ReactionTopic commentTopic,
                       final ViewContext parentViewContext, final boolean isThemeEnabled,
                       final boolean isInputFieldHiddenOnEmpty, final EditText commentInput,
                       final View sendButton) {
        attach(parentView, commentTopic, null, parentViewContext, isThemeEnabled, isInputFieldHiddenOnEmpty,
                commentInput, sendButton);
    }
}
