/*
 * Drives a TV header bar showing a title, an item count, and optional slideshow, options and
 * tertiary-title controls. The constructor uses the ViewContext to decide which controls exist.
 * attach builds the ViewHolder, which wires listeners only for the enabled controls, and then
 * picks the default focus. Data callbacks and NUM_ITEMS_FOUND or TAG_LABEL_CHANGED events are
 * passed to the ViewHolder, which updates the count, the visibility and the label. attach must run
 * before any data, event or focus call, because all of them dereference viewHolder.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.model.AbstractData;
import com.amazon.gallery.framework.gallery.widget.ImageTextView;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.event.NumItemsFoundEvent;
import com.amazon.gallery.framework.ui.view.event.OptionsSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.SlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.TagLabelChangedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import java.text.NumberFormat;
import java.util.List;

public class TopNavBar<T> extends AbstractTvBaseView<T> {

    /**
     * These flags default to true and are turned off per ViewContext in the constructor.
     * ViewHolder reads them when wiring and binding, so they must be settled before attach.
     */
    public boolean hasSideshow = true;
    public boolean hasOptions = true;
    public boolean hasItems = true;
    /**
     * Zero means there is no tertiary title; only FACES and PLACES set a resource here.
     */
    public int tertiaryTitleRes = 0;

    public final AccountStateManager accountStateManager;
    public final Context context;
    public final CharSequence title;

    public TopNavBar<T>.ViewHolder viewHolder;
    /**
     * requestFocus restores this view. It starts as the default focus and is then replaced by
     * whichever enabled control last gained focus.
     */
    public View lastFocusedView;

    public TopNavBar(@NonNull final Context context,
                     @NonNull final CharSequence title,
                     @NonNull final ViewContext viewContext,
                     @NonNull final AccountStateManager accountStateManager) {
        this.context = context;
        this.title = title;
        this.accountStateManager = accountStateManager;

        // FACES and PLACES lose slideshow, options and the plural item wording, but gain a
        // tertiary title. The folder, group and album contexts lose only slideshow. THIS_DAY_YOURS
        // and SEARCH lose only options, and every other context keeps all three.
        switch (viewContext) {
            case FACES:
            case PLACES:
                hasSideshow = false;
                hasOptions = false;
                hasItems = false;
                tertiaryTitleRes = R.string.adrive_gallery_firetv_tertiary_title;
                break;
            case FOLDERS:
            case LIST_GROUPS:
            case ALBUMS:
            case CLOUD_FOLDERS:
                hasSideshow = false;
                break;
            case THIS_DAY_YOURS:
            case SEARCH:
                hasOptions = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void attach(View view) {
        viewHolder = new ViewHolder(view);
        // This must come after the ViewHolder is built, because findDefaultFocus reads its views.
        lastFocusedView = findDefaultFocus();
    }

    @Override
    public void detach() {
        // do nothing
    }

    @Override
    public void onDataLoaded(@NonNull final T data) {
        super.onDataLoaded(data);
        viewHolder.bind(data);
    }

    @Override
    public void onDataEmpty(@NonNull final T data) {
        super.onDataEmpty(data);
        viewHolder.bind(data);
    }

    @Override
    public void onLoadError(@NonNull final Throwable exception) {
        super.onLoadError(exception);
        // Binding null gives a count of 0, so the count shows zero and both action controls are
        // hidden.
        viewHolder.bind(null);
    }

    @Override
    public void requestFocus() {
        if (lastFocusedView != null) {
            lastFocusedView.requestFocus();
        }
    }

    @Override
    public boolean hasFocus() {
        // Only the two action controls count here; focus on the title or the count text is not
        // reported.
        return viewHolder.slideshowTextView.hasFocus() || viewHolder.optionsTextView.hasFocus();
    }

    @Override
    public void handleEvent(@NonNull final ViewEvent viewEvent) {
        // Event names other than these two are ignored.
        switch (viewEvent.getName()) {
            case NUM_ITEMS_FOUND:
                handleNumItemsFoundEvent((NumItemsFoundEvent)viewEvent);
                break;
            case TAG_LABEL_CHANGED:
                handleTagLabelEvent((TagLabelChangedEvent)viewEvent);
                break;
            default:
                break;
        }
    }

    public final void handleTagLabelEvent(@NonNull final TagLabelChangedEvent event) {
        viewHolder.updateLabel(event.getLabel());
    }

    /**
     * Slideshow is preferred over options. When neither exists, as for FACES and PLACES, this
     * returns null and requestFocus has nothing to focus.
     */
    public final View findDefaultFocus() {
        if (hasSideshow) {
            return viewHolder.slideshowTextView;
        } else if (hasOptions) {
            return viewHolder.optionsTextView;
        } else {
            return null;
        }
    }

    public final void handleNumItemsFoundEvent(@NonNull final NumItemsFoundEvent event) {
        viewHolder.updateCount(event.getNumItems());
    }

    /**
     * A non-static inner class, so it reads the outer flags, context and title and writes the
     * outer lastFocusedView.
     */
    public class ViewHolder {

        public final View titleDivider;
        public final TextView numItemsTextView;
        public final TextView slideshowTextView;
        public final TextView titleTextView;
        public final TextView optionsTextView;
        public final ImageTextView tertiaryTitleTextView;

        public ViewHolder(final View view) {
            titleTextView = (TextView) view.findViewById(R.id.title);
            titleDivider = view.findViewById(R.id.title_divider);
            numItemsTextView = (TextView) view.findViewById(R.id.num_items);
            slideshowTextView = (TextView) view.findViewById(R.id.start_slideshow);
            optionsTextView = (TextView) view.findViewById(R.id.options);
            tertiaryTitleTextView = (ImageTextView) view.findViewById(R.id.tertiary_title);
            // The title is set once here; TAG_LABEL_CHANGED events later replace it through
            // updateLabel.
            titleTextView.setText(title);
            final ColorStateList stateList = context.getResources().getColorStateList(R.color.tv_common_text_color_selector);
            // Both controls are tinted with the same selector, even when they are disabled.
            setTextViewColorStateList(slideshowTextView, stateList);
            setTextViewColorStateList(optionsTextView, stateList);

            // Disabled controls get no click or focus listeners, so they never send events or
            // become lastFocusedView.
            if (hasSideshow) {
                slideshowTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendViewEvent(new SlideshowSelectedEvent());
                    }
                });
                slideshowTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(final View v, final boolean hasFocus) {
                        onFocusChanged(v, hasFocus);
                    }
                });
            }
            if (hasOptions) {
                optionsTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendViewEvent(new OptionsSelectedEvent());
                    }
                });
                optionsTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(final View v, final boolean hasFocus) {
                        onFocusChanged(v, hasFocus);
                    }
                });
            }

            if (tertiaryTitleRes != 0) {
                tertiaryTitleTextView.setText(context.getResources().getString(tertiaryTitleRes));
            }
        }

        /**
         * Set the tint color of a TextView's right compound Drawable.
         *
         * @param textView The TextView to update.
         * @param colorStateList The tint to apply.
         */
        public final void setTextViewColorStateList(@NonNull TextView textView, ColorStateList colorStateList) {
            // Index 2 of getCompoundDrawables is the right-hand drawable (the order is left, top,
            // right, bottom).
            final Drawable resultDrawable = textView.getCompoundDrawables()[2];
            DrawableCompat.setTintList(DrawableCompat.wrap(resultDrawable), colorStateList);
        }

        public void bind(T data) {
            titleDivider.setVisibility(View.VISIBLE);

            // The count is shown even when it is zero, and it also drives the visibility of the
            // controls below.
            final int count = getCount(data);
            updateCount(count);
            // A control is shown only when data is non-null, holds at least one item, and the
            // control's flag is set. For example, a SEARCH list of 3 items shows slideshow but
            // hides options.
            final boolean showViews = data != null && getCount(data) > 0;
            optionsTextView.setVisibility(showViews && hasOptions ? View.VISIBLE : View.GONE);
            slideshowTextView.setVisibility(showViews && hasSideshow ? View.VISIBLE : View.GONE);

            // The tertiary title needs both a resource chosen in the constructor and the voice
            // search feature enabled on the account.
            final boolean showTertiaryTitle = tertiaryTitleRes != 0
                    && accountStateManager.isFeatureInGivenState(AccountFeatures.VOICE_SEARCH, AccountFeatureState.ENABLED);
            tertiaryTitleTextView.setVisibility(showTertiaryTitle ? View.VISIBLE : View.GONE);
        }

        public final void sendViewEvent(@NonNull final ViewEvent viewEvent) {
            // Events are dropped when no listener is registered.
            final ViewEventListener listener = getEventListener();
            if (listener != null) {
                listener.onViewEvent(viewEvent);
            }
        }

        public final void onFocusChanged(View v, boolean hasFocus) {
            // Losing focus leaves lastFocusedView unchanged, so focus returns to the last control
            // that held it.
            if (hasFocus) {
                lastFocusedView = v;
            }
        }

        /**
         * AbstractData is counted through its cursor, a List by its size and a Cursor by its row
         * count. Null and any other type give 0, which hides the action controls in bind.
         */
        public final int getCount(T data) {
            if (data == null) {
                return 0;
            } else if (data instanceof AbstractData) {
                return ((AbstractData)data).getCursor().getCount();
            } else if (data instanceof List) {
                return ((List)data).size();
            } else if (data instanceof Cursor) {
                return ((Cursor)data).getCount();
            }
            return 0;
        }

        public final void updateCount(int count) {
            // The number is formatted for the default locale, so 1234 becomes "1,234" in English.
            // With hasItems, count chooses the plural form around that text; otherwise the bare
            // number is shown, as for FACES and PLACES.
            final String numItemsText = NumberFormat.getInstance().format(count);
            if (hasItems) {
                numItemsTextView.setText(context.getResources().getQuantityString(R.plurals.firetv_num_items, count, numItemsText));
            } else {
                numItemsTextView.setText(numItemsText);
            }
        }

        public final void updateLabel(@NonNull final String label) {
            titleTextView.setText(label);
        }

    }

}
