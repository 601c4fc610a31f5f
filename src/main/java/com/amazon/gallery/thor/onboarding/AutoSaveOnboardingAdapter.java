/*
 * Feeds a RecyclerView of auto-save onboarding rows, where each AutoSaveOnboardingItem picks one
 * of four row kinds. The enum both inflates a row's layout and binds its data, and the adapter
 * maps rows to enum constants by ordinal in both directions. A static isAutoSaveEnabled flag,
 * shared by every adapter instance, sets the text, visibility and click behaviour of rows whose
 * items follow the auto-save toggle. setAutoSaveEnabled does not notify the adapter, so rows show
 * a new value only once they are bound again.
 */
package com.amazon.gallery.thor.onboarding;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.List;

public class AutoSaveOnboardingAdapter extends RecyclerView.Adapter<AutoSaveOnboardingAdapter.ViewHolder> {

    /**
     * One holder type serves all four layouts. findViewById returns null for any id a layout
     * lacks, which is why the prime logo and the switch are null-checked before use.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView description;
        public SwitchCompat switchButton;
        public AppCompatImageView appCompatImageView;
        public LinearLayout row;

        public ViewHolder(View view) {
            super(view);
            row = view.findViewById(R.id.note);
            description = view.findViewById(R.id.description);
            switchButton = view.findViewById(R.id.toggle_button);
            appCompatImageView = view.findViewById(R.id.prime_logo);
        }
    }


    /**
     * Each constant's ordinal is its RecyclerView view type; getItemViewType and
     * getAutoSaveOnboardingItemType convert in opposite directions.
     */
    public enum AutoSaveOnboardingItemType {
        PRIME {
            @Override
            public ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
                return new ViewHolder(inflater.inflate(R.layout.auto_save_onboarding_prime_row, parent, false));
            }

            @Override
            public void bindViewHolder(ViewHolder holder, AutoSaveOnboardingItem autoSaveOnboardingItem) {
                AppCompatImageView primeLogo = holder.appCompatImageView;
                if (primeLogo != null) {
                    primeLogo.setImageResource(autoSaveOnboardingItem.isHasPrime() ? R.drawable.ic_prime : R.drawable.photos_logo_fallback);
                }
            }
        },
        TITLE {
            @Override
            public ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
                return new ViewHolder(inflater.inflate(R.layout.auto_save_onboarding_title_row, parent, false));
            }

            @Override
            public void bindViewHolder(ViewHolder holder, AutoSaveOnboardingItem autoSaveOnboardingItem) {
                TextView description = holder.description;
                // Bold is applied on every bind, on top of whatever the current typeface is.
                description.setTypeface(description.getTypeface(), Typeface.BOLD);
                // Only items flagged to follow the toggle swap their title; the others keep the
                // description set in onBindViewHolder.
                if (autoSaveOnboardingItem.shouldUpdateOnAutoSaveToggle()) {
                    Context context = description.getContext();
                    holder.description.setText(context.getString(isAutoSaveEnabled ? R.string.adrive_gallery_auto_save_onboarding_data_title
                            : R.string.adrive_gallery_auto_save_onboarding_add_photos));
                }
            }
        },
        NOTE {
            @Override
            public ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
                return new ViewHolder(inflater.inflate(R.layout.auto_save_onboarding_note_row, parent, false));
            }

            @Override
            public void bindViewHolder(ViewHolder holder, AutoSaveOnboardingItem autoSaveOnboardingItem) {
                holder.description.setText(autoSaveOnboardingItem.getDescription());

                if (autoSaveOnboardingItem.shouldUpdateOnAutoSaveToggle()) {
                    // Notes that follow the toggle are shown only while auto-save is on.
                    holder.row.setVisibility(isAutoSaveEnabled ? View.VISIBLE : View.GONE);
                }
            }
        },
        PREFERENCE {
            @Override
            public ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
                return new ViewHolder(inflater.inflate(R.layout.auto_save_onboarding_preference_row, parent, false));
            }

            @Override
            public void bindViewHolder(ViewHolder holder, AutoSaveOnboardingItem autoSaveOnboardingItem) {
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = autoSaveOnboardingItem.getOnCheckedChangeListener();
                SwitchCompat switchButton = holder.switchButton;
                if (onCheckedChangeListener != null && switchButton != null) {
                    // Detaching the listener first stops setChecked from reporting the stored
                    // state back as a user change.
                    switchButton.setOnCheckedChangeListener(null);
                    switchButton.setChecked(autoSaveOnboardingItem.isEnabled());
                    switchButton.setOnCheckedChangeListener(onCheckedChangeListener);
                } else {
                    GLogger.e(TAG, "Preference has no on checked change listener!");
                }

                View.OnClickListener onItemClicked = autoSaveOnboardingItem.getOnItemViewClickListener();
                // Preferences that follow the toggle change form. With auto-save on, they show the
                // switch and the data description and ignore row clicks. With it off, they hide
                // the switch, show the plus icon and send row clicks to onItemClicked.
                if (autoSaveOnboardingItem.shouldUpdateOnAutoSaveToggle() && onItemClicked != null) {
                    Context context = holder.itemView.getContext();
                    holder.description.setText(context.getString(isAutoSaveEnabled ? R.string.adrive_gallery_auto_save_onboarding_data_description
                            : R.string.adrive_gallery_auto_save_onboarding_gallery));

                    if (holder.switchButton != null) {
                        holder.switchButton.setVisibility(isAutoSaveEnabled ? View.VISIBLE : View.GONE);
                        // When the mobile-data weblab is off, a hidden switch is also unchecked;
                        // the listener is attached again by this point, so it receives this
                        // change.
                        if (!isAutoSaveEnabled && !autoSaveOnboardingItem.isMobileDataWeblabEnabled()) {
                            holder.switchButton.setChecked(/* checked= */false);
                        }
                    }


                    View plusIcon = holder.itemView.findViewById(R.id.plus_icon);
                    plusIcon.setVisibility(isAutoSaveEnabled ? View.GONE : View.VISIBLE);

                    holder.itemView.setOnClickListener(isAutoSaveEnabled ? null : onItemClicked);
                }
            }
        };

        public static AutoSaveOnboardingItemType getAutoSaveOnboardingItemType(int itemType) {
            AutoSaveOnboardingItemType[] autoSaveOnboardingItemTypeValues = AutoSaveOnboardingItemType.values();
            // A type number too large for the enum hits DebugAssert and falls back to PREFERENCE;
            // for example, 7 with four constants returns PREFERENCE.
            if (itemType >= autoSaveOnboardingItemTypeValues.length) {
                DebugAssert.fail("Out of bounds for expected AutoSaveOnboardingItemType values", null);
                return AutoSaveOnboardingItemType.PREFERENCE;
            }
            return autoSaveOnboardingItemTypeValues[itemType];
        }

        public abstract ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater);

        public abstract void bindViewHolder(ViewHolder holder, AutoSaveOnboardingItem autoSaveOnboardingItem);
    }

    public static final String TAG = AutoSaveOnboardingAdapter.class.getName();

    public final List<AutoSaveOnboardingItem> autoSaveOnboardingPreferenceItems;
    /**
     * Being static, one value applies to every adapter and lasts until it is changed; it starts as
     * true.
     */
    public static boolean isAutoSaveEnabled = true;

    public static void setAutoSaveEnabled(boolean value) {
        isAutoSaveEnabled = value;
    }

    public AutoSaveOnboardingAdapter(List<AutoSaveOnboardingItem> autoSaveOnboardingPreferenceItems) {
        this.autoSaveOnboardingPreferenceItems = autoSaveOnboardingPreferenceItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // viewType is the ordinal produced by getItemViewType.
        return AutoSaveOnboardingItemType.getAutoSaveOnboardingItemType(viewType).createViewHolder(parent, inflater);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AutoSaveOnboardingItem autoSaveOnboardingItem = autoSaveOnboardingPreferenceItems.get(position);
        // Every row first shows its item's description, so each row layout needs a description
        // view; the type-specific bind may then overwrite this text.
        holder.description.setText(autoSaveOnboardingItem.getDescription());

        AutoSaveOnboardingItemType.getAutoSaveOnboardingItemType(getItemViewType(position)).bindViewHolder(holder, autoSaveOnboardingItem);
    }

    @Override
    public int getItemViewType(int position) {
        AutoSaveOnboardingItemType autoSaveOnboardingItemType = autoSaveOnboardingPreferenceItems.get(position).getItemType();
        // An item with no type uses the default view type 0, which maps to the first constant,
        // PRIME.
        return (autoSaveOnboardingItemType != null) ? autoSaveOnboardingItemType.ordinal() : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return autoSaveOnboardingPreferenceItems.size();
    }
}
