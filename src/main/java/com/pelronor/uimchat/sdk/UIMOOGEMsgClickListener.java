/*
 * Click callback that receives the Message together with the OOGEOperate for that click.
 */
package com.pelronor.uimchat.sdk;

import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.vo.OOGEOperate;

public interface UIMOOGEMsgClickListener {
    void oogeMsgClick(Message message, OOGEOperate operate);
}
