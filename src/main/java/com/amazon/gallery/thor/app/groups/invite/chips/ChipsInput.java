/*
 * Horizontal view holding a container of chip views, followed by an EditText that takes the
 * remaining width. The chips list and the container's children stay in the same order, one view
 * per chip, so a chip's list index is also its view index. setChipList replaces the whole set and
 * reports the difference, a tap on a chip calls removeChip, and every text change is forwarded to
 * all listeners. Listeners are called from a copy of the listener list, so a listener may add or
 * remove listeners during a callback.
 */
package com.amazon.gallery.thor.app.groups.invite.chips;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.amazon.gallery.thor.app.groups.invite.chips.model.ChipInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A text field led by chips: the chips show what is picked, typing goes to the text field. Tapping
 * a chip removes it. Listeners hear of chips added and removed through setChipList or a tap, and
 * of every text change.
 */
public class ChipsInput extends LinearLayout {

    /**
     * Hears of chips added and removed and of text typed.
     */
    public interface ChipsListener {
        void onChipAdded(ChipInterface chip, int newSize);

        void onChipRemoved(ChipInterface chip, int newSize);

        void onTextChanged(CharSequence text);
    }

    /**
     * Must stay in step with chipsContainer's children; removeChip relies on the indices matching.
     */
    public final List<ChipInterface> chips = new ArrayList<>();
    public final List<ChipsListener> chipsListeners = new ArrayList<>();
    public final LinearLayout chipsContainer;
    public final EditText editText;

    public ChipsInput(Context context) {
        this(context, null);
    }

    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        chipsContainer = new LinearLayout(context);
        chipsContainer.setOrientation(HORIZONTAL);
        addView(chipsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        // Zero width with weight 1 lets the text field fill whatever space the chips leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, including the clear that setChipList does after adding
                // chips.
                for (ChipsListener listener : new ArrayList<>(chipsListeners)) {
                    listener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public void addChipsListener(ChipsListener listener) {
        chipsListeners.add(listener);
    }

    public void removeChipsListener(ChipsListener listener) {
        chipsListeners.remove(listener);
    }

    public List<ChipInterface> getSelectedChipList() {
        // Returns a copy, so callers cannot change the shown chips through the result.
        return new ArrayList<>(chips);
    }

    /**
     * Shows exactly the given chips, in their order. Chips that are new are reported as added,
     * chips that are gone as removed; typed text is cleared when a chip is added.
     */
    public void setChipList(Collection<? extends ChipInterface> newChips) {
        // The diff relies on the chips' equals, so a new chip equal to an old one is neither added
        // nor removed, even if it is a different object. For example, old [A, B] and new [B, C]
        // give removed [A] and added [C].
        final List<ChipInterface> removed = new ArrayList<>(chips);
        removed.removeAll(newChips);
        final List<ChipInterface> added = new ArrayList<>(newChips);
        added.removeAll(chips);

        chips.clear();
        chips.addAll(newChips);
        // Every view is rebuilt, not just the changed ones, which keeps list order and view order
        // the same.
        chipsContainer.removeAllViews();
        for (ChipInterface chip : chips) {
            chipsContainer.addView(createChipView(chip));
        }

        // Removals are reported before additions, and every callback sees the final size: in the
        // [A, B] to [B, C] case, both callbacks get 2.
        for (ChipInterface chip : removed) {
            notifyRemoved(chip);
        }
        for (ChipInterface chip : added) {
            for (ChipsListener listener : new ArrayList<>(chipsListeners)) {
                listener.onChipAdded(chip, chips.size());
            }
        }
        if (!added.isEmpty()) {
            editText.setText("");
        }
    }

    public void removeChip(ChipInterface chip) {
        // indexOf uses equals, so the first equal chip is removed; a chip that is not shown is
        // ignored and no callback fires.
        final int index = chips.indexOf(chip);
        if (index < 0) {
            return;
        }
        chips.remove(index);
        chipsContainer.removeViewAt(index);
        notifyRemoved(chip);
    }

    public void updateHint(@StringRes int hintResId) {
        editText.setHint(hintResId);
    }

    public final View createChipView(final ChipInterface chip) {
        final TextView chipView = new TextView(getContext());
        chipView.setText(chip.getLabel());
        chipView.setContentDescription(chip.getInfo());
        chipView.setOnClickListener(v -> removeChip(chip));
        return chipView;
    }

    public final void notifyRemoved(ChipInterface chip) {
        for (ChipsListener listener : new ArrayList<>(chipsListeners)) {
            // newSize is the count after removal, because both callers update chips before
            // notifying.
            listener.onChipRemoved(chip, chips.size());
        }
    }
}
