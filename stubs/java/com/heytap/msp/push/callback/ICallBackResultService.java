package com.heytap.msp.push.callback;

/**
 * Stand-in of the HeyTap MSP push SDK's ICallBackResultService.
 */
public interface ICallBackResultService {

    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String result);
}
