/*
 * Tracks, for each observed key, the set of observers watching it. It fires one action when a key
 * gains its first observer and another when it loses its last, so an outside registration is made
 * once per key however many observers share it. All methods are synchronized on the map, and the
 * actions run while that lock is held, so outside registrations follow the same order as the map
 * changes. Readers get copied sets, so callers can iterate and notify without holding the lock.
 */
package com.amazon.gallery.framework.data.provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Simple map that keeps track of an Observable object 
 * being watched for data changes via one or more observers.
 * Usage:
 * Make a new one in your instance code.  When you get a registration request...
 * registerObserver(id, observer);
 * When you get an unregister request...
 * unregisterObserver(id, observer);
 * when you are destroyed...
 * destroy();
 * 
 * When you get a call from the provider...
 * Set<ObserverType> observers = get(id);
 * notify(observers);
 * 
 * To get all the keys currently being observed, 
 * use the method getObservableSet()
 *
 */

public final class ProviderObserverMap<Observable, ObserverType> {
    /** 
     * Use this ASAP when a key is added after no observers are present.
     * 
     */
    private final ObserverAction<Observable> newObservedKeyAddedAction;
    
    /** 
     * Use this ASAP when a last observer has unregistered for a key
     * and there are no more observers registered to it.
     * 
     */
    private final ObserverAction<Observable> lastKeyObserverRemovedAction;
    /**
     * A key is present only while it has at least one observer: registration creates its set with
     * one entry, and unregistration removes the key once its set empties.
     */
    private Map<Observable, Set<ObserverType>> observers;

    /**
     * @param newObjectAddedAction run by the registerObserver() method asap when a
     * key gets its first observer.
     * @param lastObjectRemovedAction run by the unregisterObserver() method asap 
     * when the last observer of a key was removed.
     */
    public ProviderObserverMap(ObserverAction<Observable> newObjectAddedAction,
            ObserverAction<Observable> lastObjectRemovedAction) {
        super();
        this.newObservedKeyAddedAction = newObjectAddedAction;
        this.lastKeyObserverRemovedAction = lastObjectRemovedAction;
        this.observers = new HashMap<Observable, Set<ObserverType>>();
    }
    
    /** 
     * Registers an observer to an observable
     * @param observableKey the key to observe.
     * @param observer the observer to add.
     */
    public final synchronized void registerObserver(Observable observableKey, ObserverType observer) {
        if (!observers.containsKey(observableKey)) {
            // The action runs before the entry is stored; if it throws, the key is not recorded.
            newObservedKeyAddedAction.run(observableKey);
            Set<ObserverType> observerSet = new HashSet<ObserverType>();
            observerSet.add(observer);
            observers.put(observableKey, observerSet);
        } else {
            Set<ObserverType> observerSet = observers.get(observableKey);
            // A stored empty set also counts as a newly observed key.
            if (observerSet.isEmpty()) {
                newObservedKeyAddedAction.run(observableKey);
            }
            // Set semantics apply: adding the same observer twice keeps one entry and does not
            // rerun the action.
            observerSet.add(observer);
        }
    }
    
    /**
     * Unregisters an observer from the map.
     * @param observableKey the observed key.
     * @param observer the observer to remove.
     */
    public final synchronized void unregisterObserver(Observable observableKey,
            ObserverType observer) {
        Set<ObserverType> observerSet = observers.get(observableKey);
        if (observerSet != null) {
            // Removing an observer that is not in the set leaves the set unchanged, so the action
            // fires only when the set actually ends up empty. Unknown keys are ignored.
            observerSet.remove(observer);
            if (observerSet.isEmpty()) {
                lastKeyObserverRemovedAction.run(observableKey);
                observers.remove(observableKey);
            }
        }
    }
    
    /**
     * @return a Set of the keys we currently have records of.
     * Does not return a set linked to the underlying records; 
     * the set is a copy.
     */
    public final synchronized Set<Observable> getObservableSet() {
        // An empty map yields the shared immutable empty set; otherwise the keys are copied.
        return (observers.isEmpty())
            ? Collections.<Observable>emptySet()
            : new HashSet<Observable>(observers.keySet());
    }

    /**
     * @param observableKey the observed key.
     * @return A set of the observers watching this key.
     * Does not return a set linked to the underlying records;
     * the set is a copy.
     */
    public final synchronized Set<ObserverType> get(Observable observableKey) {
        // The empty set returned for an unknown key is immutable, so callers must not modify it.
        return (observers.containsKey(observableKey))
                ? new HashSet<ObserverType>(observers.get(observableKey))
                : Collections.<ObserverType>emptySet();
    }
    

    /**
     * This will run the lastKeyObserverRemovedAction for each key
     * in the map.  Assumes that the map will not be used again.
     */
    public final synchronized void destroy() {
        // Runs the removal action for every key so the owner can undo its outside registrations;
        // the entries themselves stay in the map.
        if (!observers.isEmpty()) {
            for (Observable observableObject : observers.keySet()) {
                this.lastKeyObserverRemovedAction.run(observableObject);
            }
        }
    }
    
    /**
     * Simple interface that runs an action on the given
     * observable object.
     */
    public interface ObserverAction<T>  {
        /**
         * @param observableObject the object to run some action on.
         */
        public void run(T observableObject);
    }
}
