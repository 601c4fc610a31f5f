// Stand-in for androidx recyclerview-selection (no served version): keeps the selected keys of a RecyclerView, toggled by tapping items.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        /**
         * selectionId and storage are ignored here. The androidx Builder rejects an empty
         * selection id and uses the storage strategy to save and restore the selection with the
         * instance state.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        /** Call on the main thread: the tracker listens for taps on the RecyclerView. */
        public SelectionTracker<K> build() {
            final SelectionTracker<K> tracker = new SelectionTracker<>(recyclerView, keyProvider, predicate);
            final GestureDetector taps = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    final ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                    if (details == null || details.getSelectionKey() == null) {
                        return false;
                    }
                    final K key = details.getSelectionKey();
                    return tracker.isSelected(key) ? tracker.deselect(key) : tracker.select(key);
                }
            });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    taps.onTouchEvent(e);
                    return false;
                }
            });
            return tracker;
        }
    }

    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider, SelectionPredicate<K> predicate) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    /** Selects the key if it isn't yet and the predicate allows; true when the selection changed. */
    public boolean select(K key) {
        if (selection.contains(key) || !canSet(key, true)) {
            return false;
        }
        if (!predicate.canSelectMultiple()) {
            for (K other : new ArrayList<>(selection.keys)) {
                change(other, false);
            }
        }
        change(key, true);
        notifySelectionChanged();
        return true;
    }

    /** Deselects the key if it is selected and the predicate allows; true when the selection changed. */
    public boolean deselect(K key) {
        if (!selection.contains(key) || !canSet(key, false)) {
            return false;
        }
        change(key, false);
        notifySelectionChanged();
        return true;
    }

    private boolean canSet(K key, boolean nextState) {
        final int position = keyProvider.getPosition(key);
        return predicate.canSetStateForKey(key, nextState)
                && (position == RecyclerView.NO_POSITION || predicate.canSetStateAtPosition(position, nextState));
    }

    private void change(K key, boolean selected) {
        if (selected) {
            selection.keys.add(key);
        } else {
            selection.keys.remove(key);
        }
        final int position = keyProvider.getPosition(key);
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (position != RecyclerView.NO_POSITION && adapter != null && !recyclerView.isComputingLayout()) {
            adapter.notifyItemChanged(position);
        }
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onItemStateChanged(key, selected);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }
}
