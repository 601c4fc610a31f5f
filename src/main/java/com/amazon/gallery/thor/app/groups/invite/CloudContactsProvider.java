/*
 * Wraps contact searches as observables of paged lists, configured by an immutable Config of
 * search term, type filters, member and invite filters and an album-share flag. search turns the
 * Config into a ListContactsDataSource.Factory, and on each subscription creates a data source on
 * an io thread, publishes it through listContactsDataSource and pages it with the injected
 * executors. getLoadingState follows whichever data source was published last, so loading state
 * tracks the newest search.
 */
package com.amazon.gallery.thor.app.groups.invite;

import androidx.paging.PagedList;

import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.ListContactsDataSource;
import com.amazon.gallery.thor.app.groups.model.LoadingState;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

public class CloudContactsProvider {

    public static enum Filter {
        GROUP, PERSON;

        public static Set<Filter> getSetOfAll() {
            return setOfAll;
        }

        /**
         * An immutable copy of every Filter value, built once; getSetOfAll returns this same
         * instance each time.
         */
        public static Set<Filter> setOfAll =
                ImmutableSet.copyOf(EnumSet.allOf(Filter.class));
    }

    /**
     * Lombok generates getters for all five fields (isAlbumShare for the boolean), plus equals,
     * hashCode and toString over those fields.
     */
    @Getter
    @ToString
    @EqualsAndHashCode
    public static final class Config {

        public static Config createWithTypeFilter(final String term,
                                                  final Set<Filter> filters,
                                                  final boolean isAlbumShare) {
            return new Config(term, filters, null, null, isAlbumShare);
        }

        /**
         * The term and the type filter set are empty, so search passes a null contact type to the
         * data source factory.
         */
        public static Config createWithMemberAndInviteFilter(final Iterable<String> memberFilter,
                                                             final Iterable<String> inviteFilter,
                                                             final boolean isAlbumShare) {
            return new Config("", ImmutableSet.of(), memberFilter, inviteFilter, isAlbumShare);
        }

        public final String term;
        public final Set<Filter> filters;
        public final Iterable<String> memberFilter;
        public final Iterable<String> inviteFilter;
        public final boolean isAlbumShare;

        public Config(final String term,
                      final Set<Filter> filters,
                      final Iterable<String> memberFilter,
                      final Iterable<String> inviteFilter,
                      final boolean isAlbumShare) {
            // term and filters are required, while memberFilter and inviteFilter may be null, as
            // createWithTypeFilter passes them.
            if (term == null) {
                throw new IllegalArgumentException("term is null");
            }
            if (filters == null) {
                throw new IllegalArgumentException("filters is null");
            }
            this.term = term;
            this.filters = filters;
            this.memberFilter = memberFilter;
            this.inviteFilter = inviteFilter;
            this.isAlbumShare = isAlbumShare;
        }
    }

    public final GroupsDAO groupsDAO;
    public final Executor mainThreadExecutor;
    public final Executor backgroundThreadExecutor;
    /**
     * Serialized so that onNext calls from different io threads reach subscribers one at a time;
     * as a PublishSubject it replays nothing, so getLoadingState observers only see sources
     * created after they subscribe.
     */
    public final Subject<ListContactsDataSource> listContactsDataSource =
            PublishSubject.<ListContactsDataSource>create().toSerialized();

    @Inject
    public CloudContactsProvider(final GroupsDAO groupsDAO,
                                 final Executor mainThreadExecutor,
                                 final Executor backgroundThreadExecutor) {
        this.groupsDAO = groupsDAO;

        // Only the two executors are null-checked, throwing NullPointerException at construction;
        // groupsDAO is stored as given.
        Preconditions.checkNotNull(mainThreadExecutor);
        this.mainThreadExecutor = mainThreadExecutor;
        Preconditions.checkNotNull(backgroundThreadExecutor);
        this.backgroundThreadExecutor = backgroundThreadExecutor;
    }

    public Observable<PagedList<GalleryContact>> search(final Config config) {

        // A contact type is set only when exactly one filter is present: {GROUP} gives GROUP and
        // {PERSON} gives CLOUD_PERSON, while an empty set or both filters leave it null.
        final Set<Filter> filters = config.getFilters();
        GalleryContact.ContactType contactType = null;
        if (filters.size() == 1 && filters.contains(Filter.GROUP)) {
            contactType = GalleryContact.ContactType.GROUP;
        } else if (filters.size() == 1 && filters.contains(Filter.PERSON)) {
            contactType = GalleryContact.ContactType.CLOUD_PERSON;
        }
        // The factory is built when search is called, but each subscription creates and publishes
        // its own data source on an io thread.
        return Observable.just(new ListContactsDataSource.Factory(groupsDAO, config.getTerm(), contactType, config.getMemberFilter(), config.getInviteFilter(),
                config.isAlbumShare()))
                .observeOn(Schedulers.io())
                .map(ListContactsDataSource.Factory::create)
                .map((final ListContactsDataSource contactsDataSource) -> {
                    this.listContactsDataSource.onNext(contactsDataSource);
                    // Pages hold 10 contacts; list notifications are posted on the main-thread
                    // executor and page fetches run on the background executor.
                    PagedList.Builder<String, GalleryContact> builder = new PagedList.Builder<>(contactsDataSource, 10);
                    builder.setNotifyExecutor(mainThreadExecutor);
                    builder.setFetchExecutor(backgroundThreadExecutor);
                    return builder.build();
                })
                .subscribeOn(Schedulers.io());
    }

    public Observable<LoadingState> getLoadingState() {
        // switchMap drops the previous source's loading stream each time a new data source is
        // published.
        return listContactsDataSource
                .switchMap(ListContactsDataSource::getLoadingState)
                .subscribeOn(Schedulers.io());
    }

    /**
     * For example, addEmailPrefix("name") returns "EMAIL:name"; addSmsPrefix prepends "SMS:" the
     * same way.
     */
    public static String addEmailPrefix(final String name) {
        return "EMAIL:" + name;
    }

    public static String addSmsPrefix(final String name) {
        return "SMS:" + name;
    }
}
