/*
 * Handles OPPO data messages in a service: each message is forwarded to PushManager as a
 * PushMessage. Its content is then passed to PushIntentUtils.startApp, which opens the app through
 * the configured scheme URI.
 */
package com.pelronor.messagepush.platform.oppo;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.pelronor.messagepush.PushManager;
import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.platform.PushIntentUtils;
import com.pelronor.messagepush.platform.PushMessage;

public class APPOPPOPushService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage)
    {
        super.processMessage(context, dataMessage);
        String extra = dataMessage.getContent();
        Log.d("processMessage: ",extra);
        // Message id and type are numbers, turned into strings by concatenation with an empty
        // string.
        PushMessage pushmsg = new PushMessage(""+dataMessage.getMessageID(),dataMessage.getDescription(),dataMessage.getContent(),""+dataMessage.getType(),dataMessage.getTitle());
        PushManager.getInstance().notifyReciveMessage(PushType.OPPO,pushmsg);

        PushIntentUtils.startApp(context,extra);
    }
}
