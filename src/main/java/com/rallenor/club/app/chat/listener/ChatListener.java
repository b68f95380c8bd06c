/*
 * Callbacks for taps on chat message items, each passing the item's position, message, ImageView
 * or MatchReply as declared.
 */
package com.rallenor.club.app.chat.listener;

import android.widget.ImageView;

import com.rallenor.club.common.database.ChatMessage;
import com.rallenor.club.common.persistence.chat.MatchReply;

public interface ChatListener {
    void onTextLongClick(int position);

    void onPhotoClick(int position, ImageView imageView);

    void onResendClick(ChatMessage message, int position);

    void onMatchProblemClick(MatchReply problem);

    void onCustomerServiceClick(ChatMessage message);
}
