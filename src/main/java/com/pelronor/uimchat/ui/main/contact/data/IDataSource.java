package com.pelronor.uimchat.ui.main.contact.data;

import io.reactivex.Observable;

import java.util.List;

/**
 * Where a contacts page gets its nodes. A search key set here narrows the first level and the
 * whole list to the matches.
 */
public interface IDataSource {
    Observable<List<IDataNode>> getFristLevelList();

    Observable<List<IDataNode>> getChildDataList(String nodeId);

    Observable<List<IDataNode>> getAll();

    Observable<Boolean> hasChild(String nodeId);

    void setSearchKey(String key);
}
