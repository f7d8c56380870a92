/*
 * The chat input bar reports each action to a single MessageSendListener through action(); while
 * no listener is set, actions are dropped. Argument flags control it: "enableEmptyInput", false by
 * default, lets Send pass with empty text, while "enableChatPlus", "enableSticker" and
 * "enableSharePost" default to true and hide their button when false. Send trims the text, clears
 * the field, then reports it.
 */
package com.torletro.you.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.torletro.you.AppResources;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat's input bar. Send hands the typed text to the listener as the "sendText" action (its
 * "text" entry); the plus button, the sticker button and the share-post button, when their
 * arguments enable them, send the "chatPlus", "sticker" and "sharePost" actions.
 */
public class MessageInputFragment extends Fragment {

    public interface MessageSendListener {
        void onMessageAction(String actionTag, Map<String, Object> map);
    }

    private MessageSendListener sendListener;
    private EditText inputEditText;

    public void setMessageSendListener(MessageSendListener listener) {
        sendListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout.u_fragment_message_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without arguments an empty Bundle is used, so every flag takes its default.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        inputEditText = (EditText) view.findViewById(AppResources.Id.inputEditText);
        view.findViewById(AppResources.Id.sendBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputEditText.getText().toString().trim();
                // For example, "  " trims to "" and is dropped unless enableEmptyInput is true.
                if (text.isEmpty() && !args.getBoolean("enableEmptyInput")) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("text", text);
                // The field is cleared before the listener runs, so the listener must read the
                // text from the map, not the field.
                inputEditText.setText("");
                action("sendText", map);
            }
        });
        bindAction(view.findViewById(AppResources.Id.chatPlusBtn), args.getBoolean("enableChatPlus", true), "chatPlus");
        bindAction(view.findViewById(AppResources.Id.stickerBtn), args.getBoolean("enableSticker", true), "sticker");
        bindAction(view.findViewById(AppResources.Id.sharePostBtn), args.getBoolean("enableSharePost", true), "sharePost");
    }

    private void bindAction(View button, boolean enabled, final String actionTag) {
        // A hidden button keeps its click listener, but a GONE view receives no taps.
        button.setVisibility(enabled ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These actions carry an empty map.
                action(actionTag, new HashMap<String, Object>());
            }
        });
    }

    private void action(String actionTag, Map<String, Object> map) {
        // The listener is looked up at click time, so it may be set after the view is created.
        if (sendListener != null) {
            sendListener.onMessageAction(actionTag, map);
        }
    }
}
