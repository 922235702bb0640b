package com.pelronor.uimcore.base;

/**
 * A screen a view model can close.
 */
public interface IBaseView {
    void finish();
}
