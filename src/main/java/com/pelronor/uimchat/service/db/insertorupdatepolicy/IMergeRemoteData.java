package com.pelronor.uimchat.service.db.insertorupdatepolicy;

/**
 * A stored row that takes over the server's fields of a fresh copy and keeps its local ones.
 */
public interface IMergeRemoteData<T> {

    T mergeRemoteData(T remoteData);
}
