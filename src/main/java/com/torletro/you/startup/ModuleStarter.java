/*
 * Keeps one shared starter; its start registers Smack extension providers by element name and
 * namespace, then attaches the chat manager.
 */
package com.torletro.you.startup;

import com.torletro.you.chat.ChatManager;
import com.torletro.you.chat.ExtensionProviderUtils;

import org.jivesoftware.smack.provider.ProviderManager;

/**
 * Starts the chat module once: Smack learns the chat's message extensions (sticker, media,
 * shared post, archive result, forwarded message, event, reply), and the chat manager takes the
 * received messages.
 */
public class ModuleStarter {
    private static final ModuleStarter instance = new ModuleStarter();
    private boolean started;

    public static ModuleStarter instance() {
        return instance;
    }

    /**
     * Synchronized with the started flag, so concurrent first calls register only once; the flag
     * is set last, so a throw before it leaves the module unstarted and a later call tries again.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        // Each provider is keyed by element name and namespace together, so the same name under
        // another namespace is not parsed by it.
        ProviderManager.addExtensionProvider("sticker", "U", new ExtensionProviderUtils.StickerExtensionProvider());
        ProviderManager.addExtensionProvider("media", "U", new ExtensionProviderUtils.MediaExtensionProvider());
        ProviderManager.addExtensionProvider("post", "urn:xmpp:post:0", new ExtensionProviderUtils.BCPostExtensionProvider());
        ProviderManager.addExtensionProvider("result", "urn:xmpp:mam:tmp", new ExtensionProviderUtils.resultExtensionProvider());
        ProviderManager.addExtensionProvider("message", "urn:xmpp:forward:0", new ExtensionProviderUtils.archiveMsgExtensionProvider());
        ProviderManager.addExtensionProvider("event", "urn:xmpp:custom:event", new ExtensionProviderUtils.EventExtensionProvider());
        ProviderManager.addExtensionProvider("textReply", "urn:xmpp:textreply:0", new ExtensionProviderUtils.ReplyMessageExtensionProvider());
        ChatManager.getInstance().attach();
        started = true;
    }
}
