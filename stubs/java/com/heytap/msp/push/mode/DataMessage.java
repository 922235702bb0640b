package com.heytap.msp.push.mode;

import android.content.Intent;

/**
 * Stand-in of the HeyTap MSP push SDK's DataMessage, read from the intent extras messageID, title,
 * description, content and type.
 */
public class DataMessage {

    private final Intent intent;

    public DataMessage(Intent intent) {
        this.intent = intent;
    }

    public String getMessageID() {
        return intent.getStringExtra("messageID");
    }

    public String getTitle() {
        return intent.getStringExtra("title");
    }

    public String getDescription() {
        return intent.getStringExtra("description");
    }

    public String getContent() {
        return intent.getStringExtra("content");
    }

    public int getType() {
        return intent.getIntExtra("type", 0);
    }
}
