package com.pelronor.uimcore.base;

/**
 * Marks an activity of the MVVM base.
 */
public interface IBaseActivity {
}
