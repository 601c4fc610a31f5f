/*
 * Binds a contacts cursor to list rows showing a name, email, photo and checkbox. It highlights
 * the first match of the current search term in the name and supports fast scrolling by alphabet
 * sections. Selection is kept in a map keyed by contact id and capped at one entry, and other
 * rows' checkboxes are disabled while a contact is chosen. swapCursor passes each new cursor to
 * the AlphabetIndexer as well. getCount and the section lookups return 0 while no cursor is set.
 */
package com.amazon.gallery.thor.app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.amazon.bueller.photos.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ContactsAdapter extends CursorAdapter implements SectionIndexer {

    public LayoutInflater inflater;
    public final ImageLoader imageLoader;
    public AlphabetIndexer alphabetIndexer;

    public String searchTerm;
    public TextAppearanceSpan highlightTextSpan;
    /**
     * Initial capacity 1 matches the one-contact selection limit enforced in setItemClicked.
     */
    public Map<String, ContactEntry> currentSelection = new HashMap<String, ContactEntry>(
            1);
    /**
     * Recomputed from currentSelection after every click; bindView reads it to decide whether
     * unselected rows stay enabled.
     */
    public int selectionSize;

    public ContactsAdapter(Context context, ImageLoader imageLoader) {
        // Starts with no cursor and flags 0; rows appear only after swapCursor supplies data.
        super(context, null, 0);
        inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;

        // The characters of this string resource become the section labels returned by
        // getSections.
        String alphabet = context.getString(R.string.alphabet);
        // column 5 of the contacts cursor holds the sort key
        alphabetIndexer = new AlphabetIndexer(null,
                5, alphabet);
        highlightTextSpan = new TextAppearanceSpan(context,
                R.style.searchTextHiglight);
    }

    /**
     * Case-insensitive search for the given searchTerm in target.
     *
     * @param target     Target string
     * @param searchTerm Substring to search for
     */
    public final int indexOfSearchQuery(String target, String searchTerm) {
        // A null or empty term returns -1, so no highlight is applied. For example, target "Alice"
        // with term "LI" returns 1.
        if (!TextUtils.isEmpty(searchTerm)) {
            return target.toLowerCase(Locale.getDefault()).indexOf(
                    searchTerm.toLowerCase(Locale.getDefault()));
        }
        return -1;
    }

    public void updateSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setItemClicked(
            String contactId,
            String displayName, String email, String contactType) {
        // Clicking a selected contact unselects it. Clicking another contact while one is selected
        // is ignored, because selectionSize is already 1.
        if (currentSelection.containsKey(contactId)) {
            currentSelection.remove(contactId);
        } else if (selectionSize < 1) {
            currentSelection
                    .put(contactId, new ContactEntry(displayName, email,
                            contactType));
        }
        selectionSize = currentSelection.size();
    }

    public Map<String, ContactEntry> getCurrentSelection() {
        return currentSelection;
    }

    @Override
    public View newView(final Context context, Cursor cursor,
                        ViewGroup parent) {
        View view = inflater.inflate(R.layout.contact_list_item, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.displayName = (TextView) view.findViewById(R.id.displayName);
        holder.email = (TextView) view.findViewById(R.id.email);
        holder.icon = (ImageView) view.findViewById(butterknife.R.id.icon);
        holder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final ViewHolder holder = (ViewHolder) view.getTag();

        // cursor columns: 0 id, 2 display name, 3 photo thumbnail uri, 4 email
        final String iconUri = cursor
                .getString(3);
        final String displayName = cursor
                .getString(2);
        final String emailString = cursor.getString(4);

        int startIndex = indexOfSearchQuery(displayName, searchTerm);

        if (startIndex == -1) {
            holder.displayName.setText(displayName);
        } else {
            SpannableString highlightedName = new SpannableString(
                    displayName);
            // The span covers searchTerm.length() characters from the match; with "Alice" and
            // "li", characters 1 to 3 are highlighted.
            highlightedName.setSpan(highlightTextSpan, startIndex, startIndex
                    + searchTerm.length(), 0);
            holder.displayName.setText(highlightedName);
        }

        holder.email.setText(emailString);

        final String contactId = cursor.getString(0);

        // A selected row stays checked and enabled. While any contact is selected, other rows are
        // unchecked and disabled; with no selection, all rows are enabled.
        if (currentSelection.containsKey(contactId)) {
            holder.checkbox.setEnabled(true);
            holder.checkbox.setChecked(true);
        } else if (selectionSize >= 1) {
            holder.checkbox.setEnabled(false);
            holder.checkbox.setChecked(false);
        } else {
            holder.checkbox.setEnabled(true);
            holder.checkbox.setChecked(false);
        }

        imageLoader.loadImage(iconUri, holder.icon);
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // Keeps the indexer's cursor in step with the adapter's, so section positions match the
        // rows shown.
        alphabetIndexer.setCursor(newCursor);
        return super.swapCursor(newCursor);
    }

    @Override
    public int getCount() {
        if (getCursor() == null) {
            return 0;
        }
        return super.getCount();
    }

    @Override
    public Object[] getSections() {
        return alphabetIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Before any cursor is set, section lookups report position 0 instead of querying the
        // indexer.
        if (getCursor() == null) {
            return 0;
        }
        return alphabetIndexer.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (getCursor() == null) {
            return 0;
        }
        return alphabetIndexer.getSectionForPosition(position);
    }

    /**
     * Created in newView and stored as the view's tag, so bindView reuses the looked-up child
     * views rather than searching again.
     */
    public static class ViewHolder {
        public TextView displayName;
        public TextView email;
        public ImageView icon;
        public CheckBox checkbox;
    }
}
