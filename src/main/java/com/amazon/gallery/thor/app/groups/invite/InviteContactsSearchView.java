/*
 * Drives the invite screen's chip search bar from the selection tracker's streams. A caller builds
 * it, calls attach with the chips input, icon target and two notes, and only then calls init. init
 * subscribes on the main thread and returns a disposable that the caller keeps and disposes. The
 * selected-contacts stream sets the chips and the comment note. The selected-types stream is
 * reduced to a SearchBarState and combined with whether the selection is empty, which picks the
 * hint, icon and selected-note text. attach also hands the chips input to the view model, which
 * feeds chip removals back into the tracker.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact.ContactType;
import com.amazon.gallery.thor.app.groups.invite.chips.ChipsInput;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.google.common.base.Preconditions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Set;

public class InviteContactsSearchView {
    public ChipsInput searchText;
    public TextView contactSelectedNote;
    public DrawableTarget searchIcon;
    public TextView commentNote;
    public final InviteContactsSearchViewModel viewModel;
    public final InviteContactsSelectionTracker selectionTracker;
    public final Context context;
    /**
     * Set true only at the end of attach, so attach can be retried if a check or initSearchView
     * throws; init refuses to run until it is true.
     */
    public boolean isAttached = false;

    /**
     * Enum class represents the 4 different states of search bar in InviteContactsActivity
     * GROUP: When user select a group chip, show group related hint and selected note
     * EMAIL: When user select an email chip, show email related hint and selected note
     * SMS: When user select a sms chip, show sms related hint and selected note
     * DEFAULT: Any other selection, show the generic hint and selected note
     */
    public enum SearchBarState {
        /**
         * Each constant pairs an icon, a hint and a selected-note string. For EMAIL, SMS and
         * DEFAULT the hint is chosen by BuildFlavors.isAosp() once, when the enum is first loaded.
         */
        GROUP(R.drawable.ic_contact_search_group, R.string.adrive_gallery_share_to_group_search_hint,
                R.string.adrive_gallery_invite_contacts_group_selected_text),
        EMAIL(R.drawable.ic_contact_search_email, BuildFlavors.isAosp()
                ? R.string.adrive_gallery_invite_contacts_search_hint
                : R.string.adrive_gallery_invite_contacts_search_hint_tablet,
                R.string.adrive_gallery_invite_contacts_person_selected_text),
        SMS(R.drawable.ic_contact_search_sms, BuildFlavors.isAosp()
                ? R.string.adrive_gallery_invite_contacts_search_hint
                : R.string.adrive_gallery_invite_contacts_search_hint_tablet,
                R.string.adrive_gallery_invite_contacts_person_selected_text),
        DEFAULT(R.drawable.ic_contact_search, BuildFlavors.isAosp()
                ? R.string.adrive_gallery_invite_contacts_search_hint
                : R.string.adrive_gallery_invite_contacts_search_hint_tablet,
                R.string.adrive_gallery_invite_contacts_person_selected_text);

        public final int drawableId;
        public final int hintStringId;
        public final int selectedStringId;

        SearchBarState(int drawableId, int hintStringId, int selectedStringId) {
            this.drawableId = drawableId;
            this.hintStringId = hintStringId;
            this.selectedStringId = selectedStringId;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public int getHintStringId() {
            return hintStringId;
        }

        public int getSelectedStringId() {
            return selectedStringId;
        }
    }

    /**
     * Lets the caller decide how a drawable resource id reaches the search icon; init calls it
     * with the current state's drawableId on every combined emission.
     */
    @FunctionalInterface
    public interface DrawableTarget {
        void setDrawable(int drawableId);
    }

    public InviteContactsSearchView(InviteContactsSearchViewModel viewModel,
                                    InviteContactsSelectionTracker selectionTracker,
                                    Context context) {
        this.viewModel = viewModel;
        this.selectionTracker = selectionTracker;
        this.context = context;
    }

    public void attach(ChipsInput searchText, DrawableTarget searchIcon, TextView contactSelectedNote, TextView commentNote) {
        Preconditions.checkState(!isAttached, "Already attached");

        this.searchText = Preconditions.checkNotNull(searchText);
        this.contactSelectedNote = Preconditions.checkNotNull(contactSelectedNote);
        this.commentNote = Preconditions.checkNotNull(commentNote);
        this.searchIcon = Preconditions.checkNotNull(searchIcon);

        initSearchView();

        isAttached = true;
    }

    /**
     * getDimensionPixelSize already returns pixels, so the size is set with COMPLEX_UNIT_PX; the
     * default sp unit would scale it a second time. The method then registers the view model's
     * chip listener.
     */
    public final void initSearchView() {
        EditText editText = searchText.getEditText();

        int verticalPadding = context.getResources().getDimensionPixelOffset(R.dimen.invite_contacts_search_bar_icon_padding);
        editText.setPadding(0, verticalPadding, 0, verticalPadding);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.display_text_size_small));
        viewModel.setSearchText(searchText);

    }

    public Disposable init() {
        Preconditions.checkState(isAttached, "Not attached");

        CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(selectionTracker.getSelectedContacts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(contacts -> {
                // Wrapped as unmodifiable so the chips input cannot alter the set, which the
                // tracker keeps publishing as its own object.
                searchText.setChipList(Collections.unmodifiableCollection(contacts));
                setCommentNoteVisibility(contacts);
            })
        );

        // combineLatest waits for both sources to emit. Both come from BehaviorSubjects that
        // replay their current value, so the bar is set up as soon as init subscribes.
        disposable.add(Observable.combineLatest(
            selectionTracker.getSelectedContactTypes()
                .map(contactTypes -> {
                        // A state other than DEFAULT needs exactly one kind of contact. {GROUP}
                        // gives GROUP and {NEW_EMAIL, LOCAL_EMAIL} gives EMAIL, but {GROUP,
                        // NEW_SMS} gives DEFAULT. With nothing selected the tracker publishes its
                        // empty-state types, so that set decides the state.
                        boolean isSelectedGroup = contactTypes.contains(ContactType.GROUP);
                        boolean isSelectedEmail = contactTypes.contains(ContactType.NEW_EMAIL)
                                || contactTypes.contains(ContactType.LOCAL_EMAIL);
                        boolean isSelectedSms = contactTypes.contains(ContactType.NEW_SMS)
                                || contactTypes.contains(ContactType.LOCAL_SMS);
                        if (isSelectedGroup && !isSelectedEmail && !isSelectedSms) {
                            return SearchBarState.GROUP;
                        } else if (!isSelectedGroup && isSelectedEmail && !isSelectedSms) {
                            return SearchBarState.EMAIL;
                        } else if (!isSelectedGroup && !isSelectedEmail && isSelectedSms) {
                            return SearchBarState.SMS;
                        } else {
                            return SearchBarState.DEFAULT;
                        }
                }),
            selectionTracker.getSelectedContacts().map(Set::isEmpty),
            Pair::new)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(pair -> {
                searchText.updateHint(pair.first.getHintStringId());
                searchIcon.setDrawable(pair.first.getDrawableId());
                // pair.second is true when no contact is selected, which hides the note; otherwise
                // the note shows the state's selected text.
                if (pair.second) {
                    this.contactSelectedNote.setVisibility(View.GONE);
                } else {
                    this.contactSelectedNote.setText(pair.first.getSelectedStringId());
                    this.contactSelectedNote.setVisibility(View.VISIBLE);
                }
            }));
        return disposable;
    }

    /**
     * Shows the comment note when at least one contact has the ALEXA_COMMUNICATIONS group kind and
     * hides it otherwise, including for an empty set; the loop stops at the first match.
     */
    public final void setCommentNoteVisibility(final Set<GalleryContact> contacts) {
        boolean isSelectedGalianaGroup = false;
        for (GalleryContact c : contacts) {
            if (GalleryGroup.GroupKind.ALEXA_COMMUNICATIONS.equals(c.getGroupKind())) {
                isSelectedGalianaGroup = true;
                break;
            }
        }
        commentNote.setVisibility(isSelectedGalianaGroup ? View.VISIBLE : View.GONE);
    }
}
