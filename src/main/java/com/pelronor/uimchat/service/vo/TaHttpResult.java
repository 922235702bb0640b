package com.pelronor.uimchat.service.vo;

/**
 * Reply of the OA QR-code replace request; its callers read none of its fields.
 */
public class TaHttpResult {
}
