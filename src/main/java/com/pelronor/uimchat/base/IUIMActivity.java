package com.pelronor.uimchat.base;

/**
 * Marks the IM client's own screens.
 */
public interface IUIMActivity {
}
