package com.pelronor.messagepush.interfaces;

/**
 * A message a vendor push delivered.
 */
public interface IPushMessage {
}
