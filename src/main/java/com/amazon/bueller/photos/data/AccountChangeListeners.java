/*
 * A global, static registry of account-change listeners, kept in ascending priority order. add
 * wraps each listener with its Priorities value and re-sorts the list. get returns a fresh list of
 * the bare listeners in that order, so callers can iterate without touching the registry. Wrapper
 * equality looks only at the listener, which lets remove find an entry without knowing its
 * priority.
 */
package com.amazon.bueller.photos.data;

import com.amazon.gallery.framework.data.account.AccountChangeListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class AccountChangeListeners
{
    private static final List<PriorityWrapperAccountChangeListener> accountChangeListeners = new ArrayList<>();
    /**
     * Orders wrappers by ascending priority; for example, HTTP_FACTORY (0) sorts before
     * REST_CLIENT (2). Collections.sort is stable, so listeners with equal priority keep the order
     * in which they were added.
     */
    private static Comparator sortOrder = new Comparator() {
        public final int compare(Object first, Object second)
        {
            PriorityWrapperAccountChangeListener firstListener = (PriorityWrapperAccountChangeListener)first;
            PriorityWrapperAccountChangeListener secondListener = (PriorityWrapperAccountChangeListener)second;
            if (firstListener.priority < secondListener.priority)
            {
                return -1;
            } else
            {
                return firstListener.priority <= secondListener.priority ? 0 : 1;
            }
        }
    };

    public static Collection<AccountChangeListener> get()
    {
        ArrayList<AccountChangeListener> listeners = new ArrayList<>(accountChangeListeners.size());
        // The loop body is empty; the update clause copies each wrapped listener into the result
        // in list order.
        for(Iterator<PriorityWrapperAccountChangeListener> iterator = accountChangeListeners.iterator(); iterator.hasNext(); listeners.add(iterator.next().listener)) { }
        return listeners;
    }

    /**
     * No duplicate check: adding the same listener twice stores two entries.
     */
    public static void add(AccountChangeListener accountchangelistener, Priorities priorities)
    {
        accountChangeListeners.add(new PriorityWrapperAccountChangeListener(accountchangelistener, priorities.priority));
        Collections.sort(accountChangeListeners, sortOrder);
    }

    public static void remove(AccountChangeListener accountchangelistener)
    {
        // The priority passed here is irrelevant because equals ignores it. List.remove drops only
        // the first matching entry, so a listener added twice stays registered once.
        accountChangeListeners.remove(new PriorityWrapperAccountChangeListener(accountchangelistener, 0));
        Collections.sort(accountChangeListeners, sortOrder);
    }

    private static final class PriorityWrapperAccountChangeListener
    {

        AccountChangeListener listener;
        int priority;

        public PriorityWrapperAccountChangeListener(AccountChangeListener accountchangelistener, int priority)
        {
            listener = accountchangelistener;
            this.priority = priority;
        }

        /**
         * Equality and hashCode both depend only on the wrapped listener, which keeps them
         * consistent for removal by listener alone.
         */
        public final boolean equals(Object other)
        {
            boolean isEqual;
            isEqual = true;
            if (this != other) {

                if (other != null)
                {
                    if (getClass() != other.getClass())
                    {
                        return false;
                    }
                    PriorityWrapperAccountChangeListener otherWrapper = (PriorityWrapperAccountChangeListener)other;
                    boolean listenersEqual;
                    if (listener != null)
                    {
                        listenersEqual = listener.equals(otherWrapper.listener);
                    } else
                    {
                        listenersEqual = otherWrapper.listener == null;
                    }
                    return listenersEqual;
                } else
                {
                    return false;
                }
            }
            return isEqual;
        }

        public final int hashCode()
        {
            return listener != null ? listener.hashCode() : 0;
        }
    }

    /**
     * Lower numbers come first in get; OTHER, at 10, sorts after all the named stages.
     */
    public enum Priorities
    {
        HTTP_FACTORY(0),
        USER_MANAGER(1),
        REST_CLIENT(2),
        CONTENT_QUERY_FACTORY(3),
        APP_SERVICE_HANDLER(4),
        OTHER(10);

        public int priority;

        Priorities(int priority)
        {
            this.priority = priority;
        }
    }
}
