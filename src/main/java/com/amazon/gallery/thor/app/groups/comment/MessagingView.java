/*
 * Comment box that posts the typed text as a comment on a topic. attach stores the topic, input
 * and send button and wires the button to sendComment. sendComment trims the text, disables the
 * button, creates the comment on an io thread through the app's GroupsReactionDao, and handles the
 * outcome on the main thread. detach disposes any pending send and drops the stored views and
 * topic, after which sendComment returns at once.
 */
package com.amazon.gallery.thor.app.groups.comment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The comment box of a topic in messaging (chat) form, used where posts are off: the send button
 * posts the typed text as a comment on the topic. Like PostsView, the comment list itself is not
 * built on this device, so refreshing shows nothing new.
 */
public class MessagingView {

    public static final String TAG = MessagingView.class.getName();

    public ReactionTopic commentTopic;
    public EditText commentInput;
    public View sendButton;
    /**
     * The one pending comment creation, if any; a new send or a detach disposes it.
     */
    public Disposable sendDisposable;

    @Inject
    public MessagingView() {
    }

    public void attach(final View parentView, final ReactionTopic commentTopic, final View replyView,
                       final ViewContext parentViewContext, final boolean isThemeEnabled,
                       final boolean isInputFieldHiddenOnEmpty, final EditText commentInput,
                       final View sendButton) {
        this.commentTopic = commentTopic;
        this.commentInput = commentInput;
        this.sendButton = sendButton;
        // Either view may be null; each one is set up only when it is present.
        if (commentInput != null) {
            commentInput.setHint(R.string.adrive_gallery_group_comment_input_hint);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(view -> sendComment());
        }
    }

    /**
     * Posts the typed text, if any. The text stays in the box until the comment is created; a
     * failure is shown as a snackbar.
     */
    public void sendComment() {
        if (commentInput == null || commentTopic == null) {
            return;
        }
        // Whitespace-only text counts as empty, so "   " sends nothing and leaves the box as it
        // is.
        final String text = commentInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        final GroupsReactionDao groupsReactionDao = PhotosApplication.getAppComponent().provideGroupsReactionDao();
        // The topic is copied to a local, so the background call still has it if detach clears the
        // field in the meantime.
        final ReactionTopic topic = commentTopic;
        // The button stays disabled until the result or error callback enables it again.
        sendButton.setEnabled(false);
        // Any earlier send still running is disposed, so sendDisposable holds at most one
        // subscription.
        disposeSend();
        sendDisposable = Single.fromCallable(() -> groupsReactionDao.createGroupCommentSync(topic, text))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    sendButton.setEnabled(true);
                    // A result can carry an error without the Single failing; both paths show the
                    // same snackbar.
                    if (result.getError() == null) {
                        commentInput.setText("");
                    } else {
                        showCreateError();
                    }
                }, e -> {
                    GLogger.ex(TAG, "Error creating comment", e);
                    sendButton.setEnabled(true);
                    showCreateError();
                });
    }

    /**
     * The message is read through the input's context, so commentInput must still be set when this
     * runs.
     */
    public final void showCreateError() {
        GlobalBusHelper.getInstance().publish(new MessageMailbox.SnackbarMessageMailEvent(
                commentInput.getContext().getString(R.string.adrive_gallery_group_comment_create_error), false));
    }

    public void refresh() {
    }

    public void detach() {
        disposeSend();
        if (sendButton != null) {
            sendButton.setOnClickListener(null);
        }
        commentInput = null;
        sendButton = null;
        commentTopic = null;
    }

    /**
     * A comment box that is no longer shown gives up the keyboard.
     */
    public void onKeyboardEnableChange(boolean visible) {
        // Nothing happens when the keyboard becomes visible, or after detach, when the input is
        // null.
        if (!visible && commentInput != null) {
            final InputMethodManager inputMethodManager = (InputMethodManager) commentInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
            }
        }
    }

    public final void disposeSend() {
        // A disposable that is already done is skipped, so calling this repeatedly has no further
        // effect.
        if (sendDisposable != null && !sendDisposable.isDisposed()) {
            sendDisposable.dispose();
        }
    }
}
