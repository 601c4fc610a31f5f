/*
 * Turns chip-input events into selection changes and a search-text stream. Removing a chip
 * unselects that contact in the shared tracker, and each text change is pushed into a subject.
 * setSearchText should be called before getTextToSearch so the stream starts from the edit text's
 * current contents.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.widget.EditText;

import com.amazon.gallery.thor.app.groups.invite.chips.ChipsInput;
import com.amazon.gallery.thor.app.groups.invite.chips.model.ChipInterface;
import com.google.common.base.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class InviteContactsSearchViewModel {

    public final InviteContactsSelectionTracker selectionTracker;

    public PublishSubject<String> searchTextWatcher;
    public EditText editText;

    public InviteContactsSearchViewModel(InviteContactsSelectionTracker selectionTracker) {
        this.selectionTracker = selectionTracker;
        this.searchTextWatcher = PublishSubject.create();
    }

    public void setSearchText(ChipsInput chipsInput) {
        this.editText = chipsInput.getEditText();

        Preconditions.checkNotNull(chipsInput).addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chipInterface, int i) {
            }

            @Override
            public void onChipRemoved(ChipInterface chipInterface, int i) {
                selectionTracker.unselect((GalleryContact) chipInterface);
            }

            @Override
            public void onTextChanged(CharSequence charSequence) {
                searchTextWatcher.onNext(String.valueOf(charSequence));
            }
        });
    }

    /**
     * Waits for a 100 ms pause in typing, starts with the edit text's contents as read when this
     * method is called (or "" before setSearchText), and drops repeats. For example, typing "a"
     * and deleting it within 100 ms yields "", which equals a starting "" and is dropped.
     */
    public Observable<String> getTextToSearch() {

        return Preconditions.checkNotNull(searchTextWatcher)
                .debounce(100L, TimeUnit.MILLISECONDS)
                .startWith(editText == null ? "" : editText.getText().toString())
                .distinctUntilChanged();
    }

}
