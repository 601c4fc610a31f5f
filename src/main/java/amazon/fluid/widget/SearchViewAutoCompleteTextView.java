package amazon.fluid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

/**
 * A {@link android.widget.AutoCompleteTextView} specifically meant to be used
 * as the text view used in {@link androidx.appcompat.widget.SearchView} with some changes
 * geared mainly towards allowing disabling of ContextualActionBar and having fine control
 * over what happens on key press, preIme.
 */
public class SearchViewAutoCompleteTextView extends SearchView.SearchAutoComplete {
  /**
   * ActionMode.Callback that prevents the user from opening the ContextualActionBar
   * when e.g. a long press on editText happens
   */
  public static final ActionMode.Callback ACTION_MODE_CALLBACK_DISABLE_CAB = new ActionMode.Callback() {
    @Override
    public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
      // Returning false cancels creating the action mode, so long press opens no contextual action
      // bar.
      return false;
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
      return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
      return false;
    }

    @Override
    public void onDestroyActionMode(final ActionMode mode) {

    }
  };

  public OnKeyPreImeListener mOnKeyPreImeListener;

  public static interface OnKeyPreImeListener {
    /**
     * Called from onKeyPreIme before the view handles the key event itself.
     *
     * @param keyCode The key code of the event that is being dispatched.
     * @param event The key event
     * @return true if the event was handled and should not be passed on
     */
     boolean onKeyPreIme(int keyCode, KeyEvent event);
  }

  public SearchViewAutoCompleteTextView(final Context context, final AttributeSet attrs) {
    // Uses the platform auto-complete style as the default style attribute.
    super(context, attrs, android.R.attr.autoCompleteTextViewStyle);

    setCustomSelectionActionModeCallback(ACTION_MODE_CALLBACK_DISABLE_CAB);
  }

  /**
   * Sets or removes the onPreIme key listener.
   * @param l listener
   */
  public void setOnKeyPreImeListener(final OnKeyPreImeListener l) {
    mOnKeyPreImeListener = l;
  }

  public OnKeyPreImeListener getOnKeyPreImeListener() {
    return mOnKeyPreImeListener;
  }

  @Override
  public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
    if (mOnKeyPreImeListener != null) {
      // If the listener consumes the event, the view's own pre-IME handling is skipped; otherwise
      // the event continues to the base class.
      if (mOnKeyPreImeListener.onKeyPreIme(keyCode, event)) {

        return true;
      }
    }

    return super.onKeyPreIme(keyCode, event);
  }
}
