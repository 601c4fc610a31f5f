/*
 * Exposes the calls the comments tab makes when posts are enabled. attach takes the parent view,
 * group id, topic and the activity's input, send and reply widgets, and the other methods cover
 * refresh, hiding the reply banner, keyboard enable changes and detach. Its constructor takes no
 * dependencies.
 */
package com.amazon.gallery.thor.app.groups.events;

import android.view.View;
import android.widget.EditText;

import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.comment.ReactionTopic;

import javax.inject.Inject;

public class PostsView {

  @Inject
  public PostsView() {

  }

  public void attach(final View parentView, final String groupId, final ReactionTopic commentTopic,
                     final ViewContext parentViewContext, final boolean isThemeEnabled,
                     final boolean isInputFieldHiddenOnEmpty, final EditText commentInput,
                     final View sendButton, final View replyView) {
  }

  public void refresh() {
  }

  public void detach() {
  }

  public void hideReplyBanner() {
  }

  public void onKeyboardEnableChange(boolean visible) {
  }
}
