package com.pelronor.uimchat.store.event;

/**
 * Posted on EventBus when the start-up sync has filled the stores.
 */
public class InitDataEvent {
}
