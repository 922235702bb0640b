/*
 * A contact-browsing operation with selection switched off. Every IDataOpreate method returns
 * false, 0 or null, or does nothing, except getTitle, which returns a fixed title. Callers must
 * cope with the null Observables from the add and remove child methods and the null from
 * getSelectResult.
 */
package com.pelronor.uimchat.ui.main.contact.opreate.impl;

import android.content.Context;

import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.OutMaxSelectException;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.SelectHandler;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IDataOpreateView;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IItemSelectChangeListener;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.ISelectAllListener;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.ISelectChangeCallback;

import io.reactivex.Observable;

import java.util.List;

public class DepartDataOpreate implements IDataOpreate {
    /**
     * Returning false keeps the contact list in plain browsing mode with no selection state.
     */
    @Override
    public boolean isSelectModel() {
        return false;
    }

    @Override
    public boolean addSelectData(ISelectAllListener selectAllListener, IDataNode... node) throws OutMaxSelectException {
        return false;
    }

    @Override
    public boolean isSelect(String id) {
        return false;
    }

    @Override
    public boolean isCanOpreate(String contactPermission) {
        return false;
    }

    @Override
    public int selectedCount() {
        return 0;
    }

    @Override
    public void removeSelectData(IDataNode... node) {

    }

    @Override
    public void onCannel() {

    }

    @Override
    public boolean isCanAddAll() {
        return false;
    }

    @Override
    public void onComfirmClick(Context context, IDataOpreateView iDataOpreateView) {

    }

    @Override
    public void onItemCilck(Context context, IDataNode node, IDataOpreateView iDataOpreateView) {

    }

    /**
     * This and the other three child add and remove methods return null rather than an empty
     * Observable, so subscribing to them directly would throw.
     */
    @Override
    public Observable<List<IDataNode>> addAndChildSelectData(IDataNode node) {
        return null;
    }

    @Override
    public Observable<List<IDataNode>> removeAndChildSelectData(IDataNode node) {
        return null;
    }

    @Override
    public Observable<List<IDataNode>> addAndChildSelectData(List<IDataNode> node) {
        return null;
    }

    @Override
    public Observable<List<IDataNode>> removeAndChildSelectData(List<IDataNode> node) {
        return null;
    }

    @Override
    public String getTitle(String contactPermission) {
        return "通讯录";
    }

    @Override
    public boolean isMutliModel() {
        return false;
    }

    /**
     * Both caps are 0, and no selection exists to enforce them against.
     */
    @Override
    public int maxSelectCount(int operateType) {
        return 0;
    }

    @Override
    public int maxSelectCount() {
        return 0;
    }

    /**
     * Registered listeners are not stored, so no selection callback ever fires.
     */
    @Override
    public void addSelectChangeListener(ISelectChangeCallback iSelectChangeCallback) {

    }

    @Override
    public void removeSelectChangeListener(ISelectChangeCallback iSelectChangeCallback) {

    }

    @Override
    public void addItemSelectChangeListener(IItemSelectChangeListener iItemSelectChangeListener) {

    }

    @Override
    public void removeItemSelectChangeListener(IItemSelectChangeListener iItemSelectChangeListener) {

    }

    /**
     * Callers get null here, not an empty SelectResult.
     */
    @Override
    public SelectHandler.SelectResult getSelectResult() {
        return null;
    }
}
