package com.renrevex.merchants.chat.manager;

import android.content.Context;
import android.content.Intent;

import com.renrevex.merchants.chat.ui.ChatActivity;

/**
 * Entry to customer service. The chat service itself is not rebuilt here: it opens a plain
 * customer-service screen.
 */
public class ChatInitManager {
    private static ChatInitManager instance;

    public static synchronized ChatInitManager getInstance() {
        if (instance == null) {
            instance = new ChatInitManager();
        }
        return instance;
    }

    public void startServerView(Context context, boolean showGoods) {
        context.startActivity(new Intent(context, ChatActivity.class));
    }

    /**
     * Forgets the chat session of the user who logs out.
     */
    public static synchronized void logout() {
        instance = null;
    }
}
