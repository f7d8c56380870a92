package com.torletro.you.event;

import com.torletro.you.chat.ChatMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the server's events that arrive in chat messages (an "event" element whose attributes
 * give the event type, the actor, the group...) to the screens that listen.
 */
public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public interface EventListener {
        boolean onEvent(ChatMessage message, Map<String, String> map);
    }

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(ChatMessage message, Map<String, String> attributes) {
        for (EventListener listener : listeners) {
            listener.onEvent(message, attributes);
        }
    }
}
