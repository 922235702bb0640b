package com.heytap.msp.push.service;

/**
 * Stand-in of the HeyTap MSP push SDK's CompatibleDataMessageCallbackService (the older channel):
 * it works like DataMessageCallbackService.
 */
public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
