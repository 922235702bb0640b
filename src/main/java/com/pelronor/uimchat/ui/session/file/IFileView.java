package com.pelronor.uimchat.ui.session.file;

/**
 * The file detail screen as FileDetailViewModel sees it.
 */
public interface IFileView {
    void finish();
}
