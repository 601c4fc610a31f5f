/*
 * Holds the signed-in customer's family members in memory under two indexes, a map keyed by
 * customer id and a SparseArray keyed by local id, and both are always replaced together. They are
 * filled either by update with a given list or by rebuild, which reads the database on the io
 * scheduler, falls back to a network getFamily call if that read errors, and applies the result on
 * the main thread before publishing FamilyMembersCacheLoadedEvent. It also keeps the last
 * GetFamilyResponse, fetched only while hasFamily is true. Account deregistration clears
 * everything and pauses the onboarding observer; registration resumes it.
 */
package com.amazon.gallery.framework.ui.utils;

import android.util.SparseArray;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtendedClient;
import com.amazon.clouddrive.extended.model.CustomerInfo;
import com.amazon.clouddrive.extended.model.GetFamilyRequest;
import com.amazon.clouddrive.extended.model.GetFamilyResponse;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.FamilyMembersCacheLoadedEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.OnboardingAccountSetupEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.presenter.FamilyMembersPresenter;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.mixtape.persist.MixtapePersistClient;
import com.amazon.mixtape.sync.MetadataSyncException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * See {@link FamilyMembersCache}
 */
public class FamilyMembersCacheImpl implements FamilyMembersCache {

    public static final String TAG = FamilyMembersCacheImpl.class.getName();

    public final DataManager dataManager;
    public final CloudDriveServiceClientManager cloudDriveServiceClientManager;
    public final AuthenticationManager authenticationManager;
    public final AccountStateManager accountStateManager;
    /**
     * Set true when rebuild starts and back to false on completion, error or clear, so only one
     * rebuild runs at a time; volatile because the callbacks write it on the main thread while
     * rebuild may be called from elsewhere.
     */
    public volatile boolean isRebuilding;
    /**
     * Lookup by customer id; its values are what getAllFamilyMembers exposes.
     */
    public Map<String, FamilyMember> familyMembersMap;
    /**
     * Lookup by local id, always derived from familyMembersMap, so it can hold fewer entries than
     * the map.
     */
    public SparseArray<FamilyMember> familyMembersSparseArray;
    public final PausableDisposableObserver<OnboardingAccountSetupEvent> onboardingEventObserver;
    public Disposable rxSubscription;
    /**
     * Written by both getFamily methods and, as a side effect, by the network fallback of rebuild
     * on the io thread; reset to null by clear.
     */
    public GetFamilyResponse cachedGetFamilyResponse;

    /*
     * We default assume that user has a family.
     */
    public boolean hasFamily = true;

    public FamilyMembersCacheImpl(DataManager dataManager,
                                  CloudDriveServiceClientManager cloudDriveServiceClientManager,
                                  AuthenticationManager authenticationManager,
                                  AccountStateManager accountStateManager,
                                  GlobalBusHelper globalBusHelper) {
        this.dataManager = dataManager;
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
        this.authenticationManager = authenticationManager;
        this.accountStateManager = accountStateManager;
        this.familyMembersMap = new HashMap<>();
        this.familyMembersSparseArray = new SparseArray<>();
        // Subscribed once at construction; each onboarding event recomputes hasFamily.
        onboardingEventObserver = globalBusHelper.subscribe(OnboardingAccountSetupEvent.class,
                this::onOnboardingAccountSetupEvent);
    }

    /**
     * Members whose id is -1 are left out, since -1 is the not-found value here; for example three
     * members, one with id -1, give a map of 3 and a SparseArray of 2.
     */
    public final SparseArray<FamilyMember> getFamilyMembersFromMap(Map<String, FamilyMember> members) {
        SparseArray<FamilyMember> familyMemberSparseArray = new SparseArray<>(members.size());
        for(FamilyMember member : members.values()) {
            int id = member.getId();
            if(id != -1) {
                familyMemberSparseArray.put(id, member);
            }
        }
        return familyMemberSparseArray;
    }

    @Override
    public boolean isCustomerInFamily() {
        // This cache will hold either data or nothing. So if the cache doesn't hold data,
        // then the customer isn't in a family.
        return hasData();
    }

    @Override
    public FamilyMember getFamilyMemberWithId(String customerID) {
        return familyMembersMap.get(customerID);
    }

    @Override
    public int getLocalIdForFamilyMember(String customerId) {
        FamilyMember familyMember = familyMembersMap.get(customerId);
        // Returns -1 both for an unknown customer id and for a member stored with id -1.
        return (familyMember != null) ? 
                familyMember.getId() : -1;
    }

    @Override
    public FamilyMember getFamilyMemberWithLocalId(int localId) {
        // -1 short-circuits to null without touching the SparseArray.
        return localId != -1 ? familyMembersSparseArray.get(localId): null;
    }

    @Override
    public Collection<FamilyMember> getAllFamilyMembers() {
        // This is a view of the current map, so it empties on clear but keeps the old contents
        // after update or rebuild assign a new map.
        return familyMembersMap.values();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(List<FamilyMember> familyMembers) {
        // The map must be built first because the SparseArray is derived from it.
        this.familyMembersMap = convertMembersListToMap(familyMembers);
        this.familyMembersSparseArray = getFamilyMembersFromMap(familyMembersMap);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refresh() {
        // Does nothing while data is present, so it never reloads a non-empty cache.
        if(!hasData()) {
            rebuild();
        }
    }

    /**
     * Clears the cache and stops listening for updates.
     */
    public void clear() {
        // Clearing in place also empties any collection earlier handed out by getAllFamilyMembers.
        familyMembersMap.clear();
        familyMembersSparseArray.clear();
        cachedGetFamilyResponse = null;
        // Disposing the pending rebuild keeps its onNext from refilling the cache after the
        // account has gone.
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
        // Reset so the next account can start a rebuild even if the disposed one never reached
        // onComplete or onError.
        isRebuilding = false;
        // Paused until the next account registers, whose onboarding then updates hasFamily.
        onboardingEventObserver.pause();
    }

    @Override
    public boolean hasData() {
        // Both indexes must be non-empty, so a family whose members all have id -1 counts as no
        // data and isCustomerInFamily returns false.
        return !familyMembersMap.isEmpty() && familyMembersSparseArray.size() > 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GetFamilyResponse getCachedGetFamilyResponse(AmazonCloudDriveExtendedClient cloudDriveExtendedClient)
            throws InterruptedException, CloudDriveException {
        // Fetches at most once while a response is cached; with hasFamily false and nothing cached
        // it returns null without a network call.
        if (cachedGetFamilyResponse == null && hasFamily) {
            cachedGetFamilyResponse = cloudDriveExtendedClient.getFamily(new GetFamilyRequest());
        }

        return cachedGetFamilyResponse;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GetFamilyResponse persistAndCacheGetFamilyResponse(MixtapePersistClient mixtapePersistClient)
            throws InterruptedException, CloudDriveException, MetadataSyncException {
        // Unlike getCachedGetFamilyResponse this always refetches when hasFamily is true,
        // overwriting the cached response; otherwise it returns whatever is cached, possibly null.
        if (hasFamily) {
            cachedGetFamilyResponse = mixtapePersistClient.getFamilyPersist(new GetFamilyRequest());
        }
        return cachedGetFamilyResponse;
    }

    @Override
    public void onAccountRegistered() {
        onboardingEventObserver.resume();
    }

    @Override
    public void onAccountDeregistered() {
        clear();
    }

    public final void rebuild() {
        // check if there are no current subscriptions
        if(authenticationManager.hasActiveAccount() && !isRebuilding) {
            isRebuilding = true;
            // The network observable is built here, but its getFamily call only runs if the
            // database observable signals an error.
            rxSubscription = getFamilyMembersFromDB()
                    .onErrorResumeNext(getFamilyMembersFromNetwork())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Map<String, FamilyMember>>() {
                        @Override
                        public void onComplete() {
                            isRebuilding = false;
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            GLogger.ex(TAG, "Failed to load family members", throwable);
                            isRebuilding = false;
                        }

                        @Override
                        public void onNext(Map<String, FamilyMember> familyMembers) {
                            // Runs on the main thread; both indexes are replaced before the loaded
                            // event is published so listeners see consistent data.
                            familyMembersMap = familyMembers;
                            familyMembersSparseArray =
                                    getFamilyMembersFromMap(familyMembersMap);
                            GlobalBusHelper.getInstance().publish(new FamilyMembersCacheLoadedEvent());
                        }
                    });
        }
    }

    public final Observable<Map<String, FamilyMember>> getFamilyMembersFromDB() {
        // Each list emitted by the presenter's observable becomes one map, so the observer may
        // receive several updates.
        return FamilyMembersPresenter.getFamilyMembersObservable(dataManager)
                .flatMap(new Function<List<FamilyMember>, ObservableSource<Map<String, FamilyMember>>>() {
                    @Override
                    public ObservableSource<Map<String, FamilyMember>> apply(List<FamilyMember> familyMembers) {
                        return Observable.fromCallable(() -> convertMembersListToMap(familyMembers));
                    }
                });
    }

    public final Observable<Map<String, FamilyMember>> getFamilyMembersFromNetwork() {
        return Observable.fromCallable(() -> {
            // Executes on the subscribing thread, which is the io scheduler when reached through
            // rebuild.
            AmazonCloudDriveExtendedClient amazonCloudDriveExtendedClient = cloudDriveServiceClientManager.getForegroundCdsClient();
            // Storing the response here lets a later getCachedGetFamilyResponse reuse it instead
            // of calling the service again.
            cachedGetFamilyResponse = amazonCloudDriveExtendedClient.getFamily(new GetFamilyRequest());
            return cachedGetFamilyResponse;
        }).flatMap(new Function<GetFamilyResponse, ObservableSource<Map<String, FamilyMember>>>() {
            @Override
            public ObservableSource<Map<String, FamilyMember>> apply(GetFamilyResponse getFamilyResponse) {
                return Observable.fromCallable(() -> convertGetFamilyResponseToMap(getFamilyResponse));
            }
        });
    }

    public final Map<String, FamilyMember> convertMembersListToMap(List<FamilyMember> familyMembers) {
        Map<String, FamilyMember> map;
        // An empty list yields the immutable empty map; with duplicate customer ids the last
        // member in the list wins.
        if(familyMembers.isEmpty()) {
            map = Collections.emptyMap();
        } else {
            map = new HashMap<>(familyMembers.size());
            for(FamilyMember familyMember : familyMembers) {
                map.put(familyMember.getCustomerId(), familyMember);
            }
        }
        return map;
    }

    public final Map<String, FamilyMember> convertGetFamilyResponseToMap(GetFamilyResponse getFamilyResponse) {
        List<CustomerInfo> familyMembers = getFamilyResponse.getMembers();
        Map<String, FamilyMember> map;
        if(familyMembers.isEmpty()) {
            map = Collections.emptyMap();
        } else {
            String familyId = getFamilyResponse.getFamilyId();
            String currentCustomerId = getFamilyResponse.getCallerId();
            map = new HashMap<>(familyMembers.size());
            for(CustomerInfo customerInfo : familyMembers) {
                // A null from fromCustomerInfo drops that member, so the map can be smaller than
                // the response's member list.
                FamilyMember familyMember = FamilyMember.fromCustomerInfo(customerInfo, familyId, currentCustomerId);
                if(familyMember != null) {
                    map.put(customerInfo.getCustomerId(), familyMember);
                }
            }
        }
        return map;
    }

    public final void onOnboardingAccountSetupEvent(OnboardingAccountSetupEvent onboardingAccountSetupEvent) {
        // hasFamily becomes true only when the family archive feature is in the ENABLED state, and
        // it gates both getFamily methods.
        hasFamily = accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE,
                AccountFeatureState.ENABLED);
    }
}
