/*
 * Holds fixed, app-wide listener sets that callers register with and trigger by reference to a
 * static field; nothing here decides when a set fires. Each set wraps a HashSet, so the same
 * listener is stored once, null is refused, and notification order is unspecified. removeFromAll
 * walks only the sets listed in activeListenerSets.
 */
package com.torletro.beautycircle.utility;

import java.util.Collection;
import java.util.HashSet;

/**
 * Static sets of listeners. Each set notifies all of its listeners in turn when triggered.
 */
public abstract class ListenerHub {
    public interface Listener {
        void onNotified();
    }

    public static class ListenerSet {
        /**
         * HashSet iterators are fail-fast, so a listener must not add or remove listeners on this
         * same set from inside onNotified.
         */
        private Collection<Listener> listeners = new HashSet<Listener>();

        public boolean addListener(Listener listener) {
            // Returns false for null or for a listener already present.
            return (listener != null) && listeners.add(listener);
        }

        public boolean removeListener(Listener listener) {
            return (listener != null) && listeners.remove(listener);
        }

        public void notifyAllListeners() {
            for (Listener listener : listeners) {
                listener.onNotified();
            }
        }
    }

    public final static ListenerSet listenerSetA = new ListenerSet();
    public final static ListenerSet listenerSetB = new ListenerSet();
    public final static ListenerSet listenerSetC = new ListenerSet();
    public final static ListenerSet listenerSetD = new ListenerSet();
    public final static ListenerSet listenerSetE = new ListenerSet();
    public final static ListenerSet listenerSetF = new ListenerSet();
    public final static ListenerSet listenerSetG = new ListenerSet();
    public final static ListenerSet listenerSetH = new ListenerSet();
    public final static ListenerSet listenerSetI = new ListenerSet();
    public final static ListenerSet listenerSetJ = new ListenerSet();
    /**
     * Told when the user likes or unlikes a post.
     */
    public final static ListenerSet LikeChangeNotifier = new ListenerSet();

    /**
     * Lists eight of the sets; listenerSetC, listenerSetJ and LikeChangeNotifier are not included,
     * so removeFromAll never touches them.
     */
    public final static ListenerSet[] activeListenerSets = new ListenerSet[] {
            listenerSetA,
            listenerSetB,
            listenerSetD,
            listenerSetE,
            listenerSetF,
            listenerSetG,
            listenerSetH,
            listenerSetI,
    };

    /**
     * Stops at the first listed set that held the listener, so a listener registered in two listed
     * sets stays in the later one; returns whether any removal happened.
     */
    public static boolean removeFromAll(Listener listener) {
        boolean result = false;
        for (ListenerSet j : activeListenerSets) {
            if (j.removeListener(listener)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
