package amazon.fluid.util;

import amazon.fluid.R;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Wrapper around an onClickListener that shows a dialog with all of the possible options to click
 * on if a user clicked on the parent.
 */
public class MultipleFocusableOnClickListener implements View.OnClickListener {
    public static final String LOG_TAG = MultipleFocusableOnClickListener.class.getName();
    public final View.OnClickListener mWrappedListener;
    public String mRowDescription;

    /**
     * Interface passed to {@link #handleClick(View, String, ClickCallback)} to be called once an
     * option has been selected from the dialog.
     */
    public interface ClickCallback {
        /**
         * Called once the user selects the clickedView item for the row.
         *
         * @param clickedView that has focus that the user would like to click.
         */
        void performClickOnOriginalView(final View clickedView);
    }

    /**
     * Constructs a MultipleFocusableOnClickListener
     *
     * @param wrappedListener to be wrapped. The wrapped listener should not display any
     *                        additional designators if it would be unnecessary as an indicator to
     *                        the user what is being clicked on as they are already in non-touch mode.
     *                        This should include things like "Selected on Row X".
     */
    public MultipleFocusableOnClickListener(final View.OnClickListener wrappedListener) {
        this(wrappedListener, null);
    }

    /**
     * Constructs a MultipleFocusableOnClickListener
     *
     * @param wrappedListener to be wrapped. The wrapped listener should not display any
     *                        additional designators if it would be unnecessary as an indicator to
     *                        the user what is being clicked on as they are already in non-touch mode.
     *                        This should include things like "Selected on Row X".
     * @param rowDescription  describing what the row specifies. Will be used for views which
     *                        contain no clickable items but need to provide a description for
     *                        the dialog
     */
    public MultipleFocusableOnClickListener(final View.OnClickListener wrappedListener,
                                            final String rowDescription) {
        if (wrappedListener == null) {
            throw new IllegalArgumentException("Wrapped listener is required");
        }

        mWrappedListener = wrappedListener;
        mRowDescription = rowDescription;
    }

    /**
     * Handles clicking on the list row.
     * <p>
     * If in touch mode, performs the wrapped listener's onClick.
     * Otherwise, if not in touch mode, searches through all clickable items within the view
     * hierarchy.
     */
    @Override
    public final void onClick(final View view) {
        // In touch mode the user tapped a specific target, so the wrapped listener runs directly.
        // Without touch mode, one click may stand for several targets in the row.
        if (view.isInTouchMode()) {
            mWrappedListener.onClick(view);
        } else {
            handleClick(view, mRowDescription, new ClickCallback() {
                @Override
                public void performClickOnOriginalView(final View view) {
                    mWrappedListener.onClick(view);
                }
            });
        }
    }

    /**
     * Handles how clicking on a row item will be managed based on which items are clickable within the
     * view hierarchy.
     * <p>
     * If there is only 1 clickable item, it calls back to the {@link ClickCallback} to perform the
     * click on the original view.
     * <p>
     * If multiple items are allowed to be clicked on, creates a dialog allowing the user to select
     * one of the items, and if the user selects the clicked view itself it will
     * call back to the {@link ClickCallback} #performClickOnOriginalView(View)} method to allow that
     * view to be clicked on.
     *
     * @param clickedView         the view that requested to be clicked
     * @param rowDescription      description of the row
     * @param originalOnClickCall used to click on the originally selected item in the hierarchy if
     *                            dialog is not needed
     */
    public static void handleClick(final View clickedView, final String rowDescription,
                                   final ClickCallback originalOnClickCall) {
        // A LinkedHashMap keeps insertion order, which is depth-first with the root first. The
        // dialog position later indexes keySet in that same order, so swapping in a plain HashMap
        // would click the wrong item.
        final HashMap<Object, CharSequence> descriptions = new LinkedHashMap<>();
        extractClickableItemsFromView(clickedView, descriptions, true, rowDescription);

        // Perform click if only one, otherwise show dialog
        if (descriptions.size() <= 1) {
            originalOnClickCall.performClickOnOriginalView(clickedView);
        } else {
            final String title = clickedView.getContext().getResources().getString(R.string.f_multiple_focusable_select_option);
            final CharSequence[] descriptionsArray = descriptions.values().toArray(new CharSequence[descriptions.size()]);
            final AlertDialog.Builder builder = new AlertDialog.Builder(clickedView.getContext());
            builder.setTitle(title);
            builder.setItems(descriptionsArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int position) {
                    dialog.dismiss();

                    // The keys are read when the user picks an item, so the map must not change
                    // while the dialog is showing.
                    final Object[] descriptionItems = descriptions.keySet().toArray();
                    if (position >= descriptionItems.length) {
                        Log.e(LOG_TAG, "Selected item that doesn't have a match in the set" + ", which: " + position + ", descriptions: " + descriptionItems.length);
                    } else if (descriptionItems[position] == clickedView) {
                        originalOnClickCall.performClickOnOriginalView(clickedView);
                    } else {
                        performClick(descriptionItems[position], clickedView);
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Extracts all of the clickable items from a {@link View} hierarchy and adds them to the map of
     * objects which associated with the choice that is displayed to the user. The key of the map
     * should be something that can be used to perform the click on the options.
     *
     * @param view                  to extract options for
     * @param displayedDescriptions map of descriptions to view elements
     * @param isRootView            {@code true} if the view is the clicked view itself, which is
     *                              added even if not clickable; children are added only if clickable.
     * @param rowDescription        describing what the row specifies. Will be used for views which
     *                              contain no clickable items but need to provide a description for
     *                              the dialog
     */
    @TargetApi(15)
    public static void extractClickableItemsFromView(final View view, final HashMap<Object, CharSequence> displayedDescriptions, final boolean isRootView, final String rowDescription) {
        // If view is not visible, skip over it
        if (view.getVisibility() != View.VISIBLE) {
            // Returning here also skips every descendant of a view that is not visible.
            return;
        }

        // Add the view if it is clickable or is the clicked view itself.
        if (view.isClickable() || isRootView) {
            final CharSequence description = getDisplayedDescription(view, isRootView, rowDescription);
            // Keys are the View or ClickableSpan objects themselves, so the same view or span is
            // stored only once.
            displayedDescriptions.put(view, description);
        }

        // Go through text from the text view to see if it contains spannables.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && view instanceof TextView) {
            final TextView textView = (TextView) view;
            final CharSequence text = textView.getText();
            if (text instanceof Spanned) {
                final Spanned spanned = (Spanned) text;
                // Each ClickableSpan becomes its own option, labelled with the text it covers.
                for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                    final CharSequence spanDescription = spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span));
                    displayedDescriptions.put(span, spanDescription);
                }
            }
        }

        // Recurse on children to extract their information.
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            final int childCount = group.getChildCount();
            for (int ii = 0; ii < childCount; ii++) {
                final View childView = group.getChildAt(ii);
                // Children are never treated as the root, so a non-clickable child contributes
                // only its spans and descendants.
                extractClickableItemsFromView(childView, displayedDescriptions, false, rowDescription);
            }
        }
    }

    /**
     * Performs a click on the view or the object associated to the view based on the type.
     *
     * @param item  the item that the user would like to perform the click on.
     * @param view  the view passed to a clickable span's click handler
     */
    public static void performClick(final Object item, final View view) {
        // Keys are only Views or ClickableSpans, and a span receives the clicked row view as its
        // widget argument.
        if (item instanceof View) {
            ((View) item).performClick();
        } else if (item instanceof ClickableSpan) {
            ((ClickableSpan) item).onClick(view);
        } else {
            Log.e(LOG_TAG, "Did not know how to perform click for item: " + item);
        }
    }

    /**
     * Retrieves the description for the {@link View}s associated with the option.
     * <p>
     * Tries to get description in the following order:
     * 1) Content Descriptor
     * 2) Text displayed in the view
     * 3) Row description or generic resource if allowed, otherwise the view class name
     *
     * @param view                 the element requesting a description associating with the user selectable item.
     * @param allowGenericResource the item is the parent of list items, so a generic response of any
     *                             description is ok.
     * @param rowDescription       the description of the row
     * @return the descriptor of the element to the user
     */
    public static CharSequence getDisplayedDescription(final View view, final boolean allowGenericResource, final String rowDescription) {
        CharSequence description;

        // AccessibilityDelegate.onPopulateAccessibilityEvent gets both the ContentDescription and the
        // text of the view, and in the case where both exist, it gives precedence to putting the
        // ContentDescription first, which is what we want to favor.
        final AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        view.onInitializeAccessibilityEvent(event);
        view.onPopulateAccessibilityEvent(event);
        description = getEventDescription(event);
        // The event is recycled only after the description has been read from it, because it goes
        // back to a shared pool.
        event.recycle();

        // If no descriptors are found in the event, fall back to the view's content description.
        if (TextUtils.isEmpty(description)) {
            description = view.getContentDescription();
        }

        // If no name was found, fall back to a generic resource if allowed, or just the view class
        // as a last resort.
        if (TextUtils.isEmpty(description)) {
            // Only the root may use the row description or the generic string. A child with no
            // label falls back to its class name so it still shows a distinct entry in the dialog.
            if (allowGenericResource) {
                if (TextUtils.isEmpty(rowDescription)) {
                    description = view.getContext().getString(R.string.f_multiple_focusable_select_row);
                } else {
                    description = rowDescription;
                }
            } else {
                description = view.getClass().getName();
                Log.w(LOG_TAG, "Displaying description using classname. This should be updated to have a content description");
            }
        }

        return description;
    }

    /**
     * Gets the description from an {@link AccessibilityEvent}, joining its text with spaces.
     * <p>
     * The ContentDescription has precedence over any text listed.
     *
     * @param event the event to extract content description or text from.
     * @return a concatenated content descriptor or text in the format for announcement.
     */
    public static CharSequence getEventDescription(final AccessibilityEvent event) {
        // First priority is the content descriptor.
        final CharSequence eventContentDescription = event.getContentDescription();
        if (!TextUtils.isEmpty(eventContentDescription)) {
            return eventContentDescription;
        }

        // If not, use any text that exists.
        final StringBuilder eventString = new StringBuilder();
        final String spaceChar = " ";
        // Empty pieces are skipped, and single spaces go only between non-empty pieces. For
        // example, ["Buy", "", "now"] becomes "Buy now".
        for (CharSequence subString : event.getText()) {
            if (TextUtils.isEmpty(subString)) {
                continue;
            }
            if (eventString.length() > 0) {
                eventString.append(spaceChar);
            }
            eventString.append(subString);
        }

        // The builder is returned as the CharSequence. It can be empty, and the caller then falls
        // back to other descriptions.
        return eventString;
    }

}
