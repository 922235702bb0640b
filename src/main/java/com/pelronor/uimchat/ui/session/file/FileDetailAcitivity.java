package com.pelronor.uimchat.ui.session.file;

import android.content.Intent;
import android.os.Bundle;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.databinding.ActivityShowFileDetailBinding;
import com.pelronor.uimcore.base.BaseActivitySwipe;

/**
 * File detail: download with progress, then open. Extra "msgId" shows a chat message's file;
 * otherwise "fileId", "fileName", "filePath", "fileSize" and "fildMd5" show a file of a merged
 * message (reader mode).
 */
public class FileDetailAcitivity extends BaseActivitySwipe<ActivityShowFileDetailBinding, FileDetailViewModel> implements IFileView, IUIMActivity {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_show_file_detail;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String msgId = intent.getStringExtra("msgId");
        if (msgId != null) {
            viewModel.init(msgId);
        } else {
            viewModel.initReader(intent.getStringExtra("fileId"), intent.getStringExtra("fileName"),
                    intent.getStringExtra("filePath"), intent.getLongExtra("fileSize", 0), intent.getStringExtra("fildMd5"));
        }
    }
}
