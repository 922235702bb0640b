/*
 * Receives OPPO data messages through the SDK's compatible callback service and forwards each to
 * PushManager as a PushMessage, without opening the app.
 */
package com.pelronor.messagepush.platform.oppo;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.pelronor.messagepush.PushManager;
import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.platform.PushMessage;

public class OPPOPushService extends CompatibleDataMessageCallbackService {


    @Override
    public void processMessage(Context context, DataMessage dataMessage)
    {
        // The SDK's default handling is given the application context rather than the service's
        // own.
        super.processMessage(context.getApplicationContext(), dataMessage);
        Log.d("processMessage: ",dataMessage.getContent());
        PushMessage pushmsg = new PushMessage(""+dataMessage.getMessageID(),dataMessage.getDescription(),dataMessage.getContent(),""+dataMessage.getType(),dataMessage.getTitle());
        PushManager.getInstance().notifyReciveMessage(PushType.OPPO,pushmsg);

    }
}
