/*
 * Checks the process-wide event bus returned by getInstance. A subscriber receives events of its
 * class and its subclasses, only those published after it subscribed, and nothing after dispose.
 * The PausableDisposableObserver drops events while paused, keeps its subscription when the
 * handler throws, and can deliver on a given scheduler. newIfDisposed replaces an observer only
 * when it is disposed.
 */
package com.amazon.gallery.foundation.utils.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalBusHelperTest {

    /**
     * A base and subclass pair, used to show that subscribing to a class also delivers its
     * subclasses.
     */
    static class Event {
        final String name;
        Event(String name) { this.name = name; }
    }

    static class SubEvent extends Event {
        SubEvent(String name) { super(name); }
    }

    /**
     * The bus is a shared singleton, so the tests dispose each observer they subscribe. Otherwise
     * it would go on receiving events in later tests.
     */
    private final GlobalBusHelper bus = GlobalBusHelper.getInstance();

    @Test
    public void subscribersGetEventsOfTheirClassAndSubclassesPublishedAfterSubscribing() {
        // Published before anyone subscribed, so it is not replayed to the new subscriber.
        bus.publish(new Event("before"));
        List<String> heard = new ArrayList<>();
        PausableDisposableObserver<Event> observer = bus.subscribe(Event.class, e -> heard.add(e.name));

        bus.publish(new Event("a"));
        bus.publish(new SubEvent("b"));
        // A String and a null are not Events, so neither is delivered, and publishing null does
        // not throw.
        bus.publish("not an event");
        bus.publish(null);
        observer.dispose();
        bus.publish(new Event("after dispose"));

        assertEquals(List.of("a", "b"), heard);
    }

    @Test
    public void eventsArrivingWhilePausedAreDroppedNotQueued() {
        List<String> heard = new ArrayList<>();
        PausableDisposableObserver<Event> observer = bus.subscribe(Event.class, e -> heard.add(e.name));

        // The event published while paused is dropped, not held back for resume.
        observer.pause();
        bus.publish(new Event("while paused"));
        observer.resume();
        bus.publish(new Event("resumed"));
        observer.dispose();

        assertEquals(List.of("resumed"), heard);
    }

    @Test
    public void aFailingHandlerKeepsItsSubscription() {
        List<String> heard = new ArrayList<>();
        PausableDisposableObserver<Event> observer = bus.subscribe(Event.class, e -> {
            heard.add(e.name);
            if (e.name.equals("boom")) {
                // The handler records the event before throwing, so "boom" is heard. The following
                // "next" shows the failure did not end the subscription.
                throw new IllegalStateException("handler failed");
            }
        });

        bus.publish(new Event("boom"));
        bus.publish(new Event("next"));
        observer.dispose();

        assertEquals(List.of("boom", "next"), heard);
    }

    @Test
    public void withASchedulerEventsAreDeliveredOnThatScheduler() {
        TestScheduler scheduler = new TestScheduler();
        List<String> heard = new ArrayList<>();
        // With a scheduler, handling is queued on it, and nothing runs until triggerActions.
        PausableDisposableObserver<Event> observer = bus.subscribe(Event.class, e -> heard.add(e.name), scheduler);

        bus.publish(new Event("queued"));
        // Nothing has been handled yet, because delivery waits for the scheduler.
        assertEquals(List.of(), heard);
        scheduler.triggerActions();
        observer.dispose();

        assertEquals(List.of("queued"), heard);
    }

    @Test
    public void newIfDisposedKeepsALiveObserverAndReplacesADisposedOne() {
        PausableDisposableObserver<Event> live = bus.subscribe(Event.class, e -> { });
        // A live observer comes back as is, and the supplier, which would give null, is not used.
        assertSame(live, PausableDisposableObserver.newIfDisposed(live, () -> null));

        live.dispose();
        // fresh is never subscribed; it only stands as the supplier's result, returned because
        // live has been disposed.
        PausableDisposableObserver<Event> fresh = new PausableDisposableObserver<>(e -> { });
        assertSame(fresh, PausableDisposableObserver.newIfDisposed(live, () -> fresh));
    }
}
