/*
 * Searches the device's ContactsContract.Data table for email rows, and phone rows on AOSP builds,
 * whose name or address matches a term, and returns the cursor as a ResponseWrapper stream run on
 * the io scheduler. Config pairs the term with a Filter set, and an empty set short-circuits to an
 * empty cursor. Without READ_CONTACTS, an empty term gives an error wrapper and a typed term an
 * empty cursor. When nothing matches, a valid email or US phone term becomes one synthetic
 * new_email or new_sms row, which LocalContactsAdapter shows as an add-as-contact item.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.amazon.gallery.foundation.utils.InputValidation;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.thor.app.groups.model.LoadingState;
import com.amazon.gallery.thor.app.groups.model.ResponseWrapper;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class LocalContactsProvider {
    /**
     * This column order is the row layout for every MatrixCursor row built below and in
     * fromListToCursor, so adding or reordering a column means updating each addRow.
     */
    public static final String[] PROJECTION = {
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
            ContactsContract.CommonDataKinds.Email.PHOTO_THUMBNAIL_URI,
            ContactsContract.Data.MIMETYPE};
    /**
     * The BehaviorSubject hands the latest loading state to each new subscriber.
     */
    public final Subject<LoadingState> ioState = BehaviorSubject.create();

    public final Context context;

    public LocalContactsProvider(Context context) {
        this.context = context;
    }

    public ObservableSource<ResponseWrapper<Cursor>> search(Config config) {
        // An empty filter returns an empty cursor at once, without checking permission or touching
        // the content resolver.
        if (config.getFilter().isEmpty()) {
            return Observable.just(ResponseWrapper.success(new MatrixCursor(PROJECTION, 0)));
        }

        // Wrapping the term in just moves the permission check and the query into the chain. They
        // then run on the io scheduler set by subscribeOn, at subscription time rather than when
        // search is called.
        return Observable.just(config.getTerm())
                .switchMap(term -> {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) !=
                            PackageManager.PERMISSION_GRANTED) {
                        // Without permission, an empty term reports a SecurityException in the
                        // wrapper. A typed term gets an empty cursor instead, so the step below
                        // can still offer it as a new contact.
                        if (TextUtils.isEmpty(term)) {
                            return Observable.just(ResponseWrapper.<Cursor>error(new SecurityException("No READ_CONTACTS Permission")));
                        }
                        return Observable.just(ResponseWrapper.<Cursor>success(new MatrixCursor(PROJECTION, 0)));
                    }

                    ioState.onNext(LoadingState.loading());

                    // A null cursor from the resolver is replaced by an empty one, so the next
                    // step always receives a non-null cursor.
                    Cursor localContactsCursor = query(term, config.getFilter());
                    return Observable
                            .just(ResponseWrapper.<Cursor>success(localContactsCursor == null ?
                                    new MatrixCursor(PROJECTION, 0) : localContactsCursor));
                })
                .map(cursorResponseWrapper -> {
                    // Error wrappers pass through unchanged and carry no cursor to inspect.
                    if (cursorResponseWrapper.getError() != null) {
                        return cursorResponseWrapper;
                    }

                    Cursor cursor = cursorResponseWrapper.getResponse();
                    Preconditions.checkNotNull(cursor);

                    // No match: offer the search term itself as a new email or phone contact
                    if (cursor.getCount() == 0) {
                        MatrixCursor matrixCursor = new MatrixCursor(PROJECTION);
                        final String searchTerm = config.getTerm();
                        // Email is tried first, so a term valid as both email and phone becomes a
                        // new_email row. The phone row stores the raw term as id and address and
                        // the beautified number as its display name.
                        if (config.getFilter().contains(Filter.EMAIL) && InputValidation.isValidEmailAddress(searchTerm)) {
                            matrixCursor.addRow(new Object[] {searchTerm, searchTerm, searchTerm, null, "new_email"});
                            // The empty result is closed once it is replaced. If neither check
                            // passes, the empty cursor is returned as it is.
                            cursor.close();
                            cursor = matrixCursor;
                        } else if (BuildFlavors.isAosp() && config.getFilter().contains(Filter.SMS) && InputValidation.isValidPhoneNumberUS(InputValidation.stripPhoneNumber(searchTerm))) {
                            matrixCursor.addRow(new Object[] {searchTerm, InputValidation.beautifyPhoneNumber(searchTerm), searchTerm, null, "new_sms"});
                            cursor.close();
                            cursor = matrixCursor;
                        }
                    }
                    return ResponseWrapper.success(cursor);
                })
                .subscribeOn(Schedulers.io());
    }

    public Observable<LoadingState> getIoState() {
        return ioState;
    }

    public final Cursor query(String term, Set<LocalContactsProvider.Filter> filter) {
        // The term "ann" becomes "%ann%", and an empty term becomes "%", which matches every row.
        // The same pattern is bound to both LIKE placeholders.
        String searchTerm = "%";
        searchTerm += TextUtils.isEmpty(term) ? "" : term + "%";

        String[] selectionArgs = new String[] {searchTerm, searchTerm};
        // Results are ordered by the sort_key column.
        return context.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                PROJECTION,
                getSelection(filter),
                selectionArgs,
                "sort_key");
    }

    /**
     * For example, {EMAIL, SMS} on AOSP gives the name-or-address clause AND (email MIME type OR
     * phone MIME type); on other builds SMS adds nothing.
     */
    public final String getSelection(Set<LocalContactsProvider.Filter> filter) {
        List<String> filterPredicates = new ArrayList<>();
        String namePredicate = "(" + ContactsContract.Data.DISPLAY_NAME + " LIKE ? OR " + ContactsContract.CommonDataKinds.Email.ADDRESS + " LIKE ?)";

        if (filter.contains(Filter.EMAIL)) {
            filterPredicates.add(ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "'");
        }

        if (BuildFlavors.isAosp() && filter.contains(Filter.SMS)) {
            filterPredicates.add(ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'");
        }

        // If no type predicate is added, as with {SMS} on a non-AOSP build, only the
        // name-or-address clause applies and rows of every MIME type match.
        if (filterPredicates.isEmpty()) {
            return namePredicate;
        }

        return namePredicate + " AND (" + TextUtils.join(" OR ", filterPredicates) + ")";
    }

    /**
     * Writes each contact as a PROJECTION row with no photo. LOCAL_EMAIL contacts get the email
     * MIME type and every other type gets the phone one.
     */
    public static Cursor fromListToCursor(List<GalleryContact> contacts) {
        MatrixCursor matrixCursor = new MatrixCursor(PROJECTION);

        for (GalleryContact contact : contacts) {
            matrixCursor.addRow(new Object[] {contact.getId(), contact.getDisplayName(),
                    contact.getContactAddress(), null, GalleryContact.ContactType.LOCAL_EMAIL.equals(contact.getContactType())
                    ? ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE : ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE});
        }

        return matrixCursor;
    }

    /**
     * Immutable value compared by term and filter, so two configs built from the same inputs are
     * equal.
     */
    public static final class Config {

        public final String term;

        public final Set<Filter> filter;

        /**
         * A null term or filter throws IllegalArgumentException, so both getters always return
         * non-null values.
         */
        public Config(String term, Set<Filter> filter) {
            if (term == null) {
                throw new IllegalArgumentException("term is null");
            }
            if (filter == null) {
                throw new IllegalArgumentException("filter is null");
            }
            this.term = term;
            this.filter = filter;
        }

        public static Config createWithTypeFilter(String term, Set<Filter> filter) {
            return new Config(term, filter);
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Config)) {
                return false;
            }
            Config other = (Config) o;
            String thisTerm = getTerm();
            String otherTerm = other.getTerm();
            if (thisTerm == null ? otherTerm != null : !thisTerm.equals(otherTerm)) {
                return false;
            }
            Set<Filter> thisFilter = getFilter();
            Set<Filter> otherFilter = other.getFilter();
            if (thisFilter == null ? otherFilter != null : !thisFilter.equals(otherFilter)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String thisTerm = getTerm();
            // Combines the term and filter hashes with multiplier 59, using the same two fields as
            // equals so equal configs hash alike.
            int result = (thisTerm == null ? 43 : thisTerm.hashCode()) + 59;
            Set<Filter> thisFilter = getFilter();
            return result * 59 + (thisFilter != null ? thisFilter.hashCode() : 43);
        }

        @Override
        public String toString() {
            return "LocalContactsProvider.Config(term=" + getTerm() + ", filter=" + getFilter() + ")";
        }

        public String getTerm() {
            return term;
        }

        public Set<Filter> getFilter() {
            return filter;
        }
    }

    /**
     * setOfAll is an immutable copy of both values, so code sharing it cannot add or remove
     * members.
     */
    public enum Filter {
        EMAIL, SMS;

        public static Set<Filter> setOfAll = ImmutableSet.copyOf(EnumSet.allOf(Filter.class));

        public static Set<Filter> getSetOfAll() {
            return setOfAll;
        }
    }
}
