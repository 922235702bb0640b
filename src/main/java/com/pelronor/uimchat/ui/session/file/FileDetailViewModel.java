/*
 * Backs a file detail screen that works in two modes: init shows a chat message's attachment, and
 * initReader shows a standalone file identified by a file id. Both modes register with EventBus,
 * load state into message or fileMsg, and turn a numeric download status into observable fields
 * that the layout binds to. Matching EventBus updates copy fresh values into that held state and
 * render it again. btnClickDownloadFile either starts or resumes a download, or opens the finished
 * file. Whether message has a msgId decides which mode applies. onDestroy removes the EventBus
 * registration that init or initReader added.
 */
package com.pelronor.uimchat.ui.session.file;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.event.EventDict;
import com.pelronor.uimchat.service.model.File;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.store.FileStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.utils.TranceferUtil;
import com.pelronor.uimchat.ui.session.message.AttachFileUtils;
import com.pelronor.uimchat.ui.session.message.IToastView;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimchat.utils.AppUtils;
import com.pelronor.uimchat.utils.FileOpenUtils;
import com.pelronor.uimchat.utils.FileUtils;
import com.pelronor.uimchat.utils.MimeTypeUtils;
import com.pelronor.uimcore.base.BaseViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only one of init or initReader should run per instance, because each one registers this object
 * with EventBus.
 */
public class FileDetailViewModel extends BaseViewModel<IFileView> {
    /**
     * Filled only by init, which copies the looked-up message into it. A non-null msgId here is
     * how showDownloaded and btnClickDownloadFile tell message mode from reader mode.
     */
    public Message message = new Message();
    /**
     * Reader-mode state. initReader may swap in the instance held in FileStore.fileMaps, so later
     * event copies write into that shared object.
     */
    public File fileMsg = new File();
    /**
     * Set to false only by showDownloading. Every other status sets it to true.
     */
    public ObservableField<Boolean> showDownload = new ObservableField<>(true);
    public ObservableField<Boolean> showUpload = new ObservableField<>(true);
    /**
     * The initial label matches status 1, so it shows before any status has been computed.
     */
    public ObservableField<String> btnShowContent = new ObservableField<>("下载并打开");
    public ObservableField<String> btnShowUploadContent = new ObservableField<>("上传并返回");
    /**
     * Holds either a plain size or a "done/total" progress string, depending on the status.
     */
    public ObservableField<String> fileStatusContent = new ObservableField<>();
    public ObservableField<Integer> fileIconSrc = new ObservableField<>(R.drawable.file_blank);
    public ObservableField<String> titleName = new ObservableField<>();
    /**
     * Read only when an external office app opens the file. Empty or any casing of ReadOnly maps
     * to "ReadOnly", any casing of Normal maps to "Normal", and any other value is passed through
     * as it is.
     */
    public ObservableField<String> fileModel = new ObservableField<>();
    public ObservableField<Boolean> uploadShow = new ObservableField<>();
    public ObservableField<String> fileNewPath = new ObservableField<>();
    public ObservableField<Integer> uploadProgress = new ObservableField<>();
    public ObservableField<Boolean> totastBool = new ObservableField<>();
    /**
     * In message mode this is the message id. In reader mode it is the file id. It is used to
     * match events and to pause the download.
     */
    String msgId;

    public FileDetailViewModel(@NonNull Application application) {
        super(application);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventDict.EventMessage eventMessage) {
        if (eventMessage.changeType == 3) {
            if (TextUtils.equals(this.msgId, eventMessage.msgId) || TextUtils.equals(this.msgId, eventMessage.message.getMsgId())) {
                TranceferUtil.copyValue2Mesasge(eventMessage.message, message);
                showContent();
            }
        } else if (eventMessage.changeType == 4) {
            if (TextUtils.equals(msgId, eventMessage.msgId) || TextUtils.equals(msgId, eventMessage.file.getFileId())) {
                TranceferUtil.copyValue2File(eventMessage.file, fileMsg);
                showReaderContent();
            }
        }

    }

    @Override
    public void setiView(IFileView iView) {
        super.setiView(iView);
    }

    /**
     * Resets the flags, registers for events, then looks up the message asynchronously. Nothing
     * renders until the lookup result arrives.
     */
    public void init(String msgId) {
        this.msgId = msgId;
        totastBool.set(false);
        titleName.set("");
        showUpload.set(true);
        EventBus.getDefault().register(this);
        IMDataControl.getInstance().findMessageById(msgId).compose(RxUtils.schedulersTransformer()).
                compose(RxUtils.bindToLifecycle(getContext())).compose(RxUtils.loseError()).
                subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A result that is not a Message leaves the screen at its initial
                        // defaults.
                        if (o != null && o instanceof Message) {
                            TranceferUtil.copyValue2Mesasge(((Message) o), FileDetailViewModel.this.message);
                            // Assumes the copied message has non-null msgData and a file message.
                            titleName.set(message.getMsgData().getFileMsg().getName());
                            fileIconSrc.set(AttachFileUtils.getMimeType(FileUtils.getFileExtension
                                    (message.getMsgData().getFileMsg().getPath())));
                            showContent();
                        }
                    }
                });
    }

    /**
     * 查看文件
     *
     * @param reFileId
     * @param reFileName
     * @param filePath
     * @param reFileSize
     * @param md5
     */
    public void initReader(String reFileId, String reFileName, String filePath, long reFileSize, String md5) {
        // Reusing msgId for the file id lets onEventMessage and the pause commands work in reader
        // mode.
        this.msgId = reFileId;
        EventBus.getDefault().register(this);
        // An existing FileStore entry wins, so the name, path, size and md5 passed in are not
        // applied to it.
        if (FileStore.ins().fileMaps.containsKey(reFileId)) {
            fileMsg = FileStore.ins().fileMaps.get(reFileId);
        } else {
            fileMsg.setFileId(reFileId);
            fileMsg.setFileName(reFileName);
            fileMsg.setFilePath(filePath);
            fileMsg.setFileSize(reFileSize);
            fileMsg.setFileMd5(md5);
            // Status 1 is stored only when no download task exists. A running task keeps whatever
            // status is already stored.
            if (IMDataControl.getInstance().getDownloadTask(reFileId) == null) {
                // 1: waiting for download
                FileStore.ins().fileDownStatus.put(fileMsg.getFileId(), 1);
            }
        }
        if (reFileName.contains(".")) {
            // The title is cut at the first dot, so "report.v2.pdf" becomes "report".
            titleName.set(reFileName.substring(0, reFileName.indexOf(".")));
            fileIconSrc.set(AttachFileUtils.getMimeType(FileUtils.getFileExtension(reFileName)));
        } else {
            titleName.set(reFileName);
            // When the name has no dot, the icon comes from the last segment of the path instead.
            // For example, "/a/b/data.xlsx" gives "data.xlsx".
            if (!TextUtils.isEmpty(fileMsg.getFilePath()))
                fileIconSrc.set(AttachFileUtils.getMimeType(FileUtils.getFileExtension(getImDownloadUrlName(fileMsg.getFilePath()))));
        }
        showReaderContent();
    }

    /**
     * Returns the text after the last '/'. With no '/', lastIndexOf gives -1, start becomes 0, and
     * the whole string is returned.
     */
    private String getImDownloadUrlName(String filePath) {
        int start = filePath.lastIndexOf("/") + 1;
        return filePath.substring(start);
    }

    /**
     * A cached file whose status is not 3 has its stored file deleted by a fire-and-forget
     * request. Then the current status is rendered. A file that is not cached is rendered from its
     * status only.
     */
    private void showReaderContent() {
        int attachDownloadReaderStatus = AttachFileUtils.getDonwloadFileReaderStatus(this.fileMsg);
        if (FileStore.ins().fileMaps.containsKey(fileMsg.getFileId())) {
            if (attachDownloadReaderStatus == 3) {
                showDownloaded();
            } else {
                IMDataControl.getInstance().deleteFile(fileMsg.getFileId()).compose(RxUtils.schedulersTransformer()).
                        compose(RxUtils.bindToLifecycle(getContext())).compose(RxUtils.loseError()).
                        subscribe();
                showDownloadWithStatus(attachDownloadReaderStatus);
            }
        } else {
            showDownloadWithStatus(attachDownloadReaderStatus);
        }
    }


    private void showContent() {
        int attachDownloadStatus = AttachFileUtils.getDonwloadFileMsgStatus(this.message);
        // When the sender is the logged-in user and the transfer type is 0, the attachment counts
        // as downloaded whatever its download status says.
        if (TextUtils.equals(message.getFrom(), MainStore.ins().getLoginUid())) {
            if (message.getAttachFileTransferType() == 0) {
                showDownloaded();
            } else {
                showDownloadWithStatus(attachDownloadStatus);
            }
        } else {
            showDownloadWithStatus(attachDownloadStatus);
        }

    }

    private void showDownloadWithStatus(int attachDownloadStatus) {
        // Status values: 1 waiting, 2 downloading, 3 done, 4 failed, 5 paused. Any other value
        // leaves every field unchanged.
        switch (attachDownloadStatus) {
            case 1:
                showGoDownload();
                break;
            case 2:
                showDownloading();
                break;
            case 3:
                showDownloaded();
                break;
            case 4:
                showDownloadError();
                break;
            case 5:
                showPause();
                break;
        }
    }

    private void showGoDownload() {
        showDownload.set(true);
        btnShowContent.set("下载并打开");
        // The attachment size is preferred. Otherwise fileMsg's size is used, and a size of 0
        // clears the text to null.
        if (message != null && message.getMsgData() != null && message.getMsgData().getFileMsg() != null) {
            fileStatusContent.set(FileUtils.byte2FitMemorySize(message.getMsgData().getFileMsg().getSize()));
        } else {
            if (fileMsg.getFileSize() == 0) {
                fileStatusContent.set(null);
            } else {
                fileStatusContent.set(FileUtils.byte2FitMemorySize(fileMsg.getFileSize()));
            }
        }
    }

    /**
     * Shows the resume label with "done/total". For example, a message with process 512 and total
     * 2048 gives both values formatted by byte2FitMemorySize.
     */
    private void showPause() {
        showDownload.set(true);
        btnShowContent.set("继续下载");
        if (message != null && message.getMsgData() != null && message.getMsgData().getFileMsg() != null) {
            fileStatusContent.set("已下载..." + FileUtils.byte2FitMemorySize(message.getProcess())
                    + "/" + FileUtils.byte2FitMemorySize(message.getTotalSize()));
        } else {
            fileStatusContent.set("已下载..." + FileUtils.byte2FitMemorySize(fileMsg.getProcess())
                    + "/" + FileUtils.byte2FitMemorySize(fileMsg.getFileSize()));
        }
    }

    private void showDownloading() {
        // Hides the action button. btnShowContent keeps its previous label.
        showDownload.set(false);
        if (message != null && message.getMsgData() != null && message.getMsgData().getFileMsg() != null) {
            fileStatusContent.set("正在下载..." + FileUtils.byte2FitMemorySize(message.getProcess())
                    + "/" + FileUtils.byte2FitMemorySize(message.getTotalSize()));
        } else {
            fileStatusContent.set("正在下载..." + FileUtils.byte2FitMemorySize(fileMsg.getProcess())
                    + "/" + FileUtils.byte2FitMemorySize(fileMsg.getFileSize()));
        }
    }

    private void showDownloaded() {
        showDownload.set(true);
        btnShowContent.set("选择其他应用打开");
        if (message != null && message.getMsgData() != null && message.getMsgData().getFileMsg() != null) {
            fileStatusContent.set(FileUtils.byte2FitMemorySize(message.getMsgData().getFileMsg().getSize()));
        } else {
            fileStatusContent.set(FileUtils.byte2FitMemorySize(fileMsg.getFileSize()));
        }
        // Runs the download command at once, which checks the status again and acts on it. In
        // message mode the screen is then finished, while reader mode stays on screen.
        btnClickDownloadFile.execute();
        if (message.getMsgId() != null) {
            getContext().finish();
        }

    }

    /**
     * In reader mode the status text keeps its previous value, because only the message branch
     * updates it.
     */
    private void showDownloadError() {
        showDownload.set(true);
        btnShowContent.set("重新下载");
        if (message != null && message.getMsgData() != null && message.getMsgData().getFileMsg() != null) {
            fileStatusContent.set(FileUtils.byte2FitMemorySize(message.getMsgData().getFileMsg().getSize()));
        }
    }


    /**
     * Compares exactly and case-sensitively against the listed extensions, so "DOCX" and "pdf"
     * both return false. strFileType must be non-null because equals is called on it.
     */
    public static boolean IsWPSFile(String strFileType) {
        if (strFileType.equals("doc") || strFileType.equals("dot") || strFileType.equals("wps") || strFileType.equals("wpt") || strFileType.equals("docx") || strFileType.equals("dotx") ||
                strFileType.equals("docm") || strFileType.equals("dotm") || strFileType.equals("rtf") ||
                strFileType.equals("xls") || strFileType.equals("xlt") || strFileType.equals("et") || strFileType.equals("ett") || strFileType.equals("xlsx") || strFileType.equals("xltx") || strFileType.equals("csv") || strFileType.equals("xlsb") || strFileType.equals("xlsm") ||
                strFileType.equals("xml") || strFileType.equals("html") || strFileType.equals("htm") ||
                strFileType.equals("ppt") || strFileType.equals("pptx") || strFileType.equals("dps") || strFileType.equals("pot") ||
                strFileType.equals("pps") || strFileType.equals("dpt") || strFileType.equals("potx") || strFileType.equals("ppsx") ||
                strFileType.equals("pptm") || strFileType.equals("txt") || strFileType.equals("potm") ||
                strFileType.equals("ppsm")) {
            return true;
        } else if (strFileType.equals("pdf")) {
            return false;
        }
        return false;
    }


    /**
     * The status source follows the mode: the message status when msgId is set, otherwise the
     * reader status of fileMsg. Status 2 does nothing.
     */
    public BindingCommand btnClickDownloadFile = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            int attachDownloadStatus;
            if (message.getMsgId() != null) {
                attachDownloadStatus = AttachFileUtils.getDonwloadFileMsgStatus(message);
            } else {
                attachDownloadStatus = AttachFileUtils.getDonwloadReaderStatus(fileMsg);
            }

            switch (attachDownloadStatus) {
                case 1://等待下载
                case 4://下载失败
                case 5://暂停中
                    // Message mode takes priority. The reader download starts only when fileMsg
                    // has a file id.
                    if (message.getMsgId() != null) {
                        IMDataControl.getInstance().downloadIMFile(message, new IToastView() {
                            @Override
                            public void OnListener(boolean isSuccess) {
                                // isSuccess is ignored. Every callback posts what 0, which
                                // mHandler turns into a toast.
                                mHandler.sendEmptyMessage(0);
                            }
                        });

                    } else if (fileMsg.getFileId() != null) {
                        IMDataControl.getInstance().downloadReaderFile(fileMsg, new IToastView() {
                            @Override
                            public void OnListener(boolean isSuccess) {
                                mHandler.sendEmptyMessage(0);
                            }
                        });
                    }
                    break;
                case 2://正在下载
                    break;
                case 3://打开文件
                    if (message.getMsgId() != null) {
                        // Opens the attachment's local path and then closes the view.
                        FileOpenUtils.openFile(UIMApp.getContext(), message.getAttachFileLocalPath());
                        iView.finish();
                    } else if (fileMsg.getFileId() != null) {
                        // The explicit intent is used only when the extension is listed and the
                        // external package is installed. If the package is missing, its market
                        // page opens instead.
                        if (IsWPSFile(FileUtils.getFileExtension(fileMsg.getFilePath()))) {
                            if (AppUtils.isInstallApp("cn.wps.moffice_eng")) {
                                Intent startIntent = new Intent();
                                Bundle bundle = new Bundle();

                                if (TextUtils.isEmpty(fileModel.get())) {
                                    bundle.putString("OpenMode", "ReadOnly");
                                } else if ("ReadOnly".equalsIgnoreCase(fileModel.get())) {
                                    bundle.putString("OpenMode", "ReadOnly"); //文档打开模式：ReadOnly：只读模式，Normal：普通模式，ReviseOnly：修订模式， SaveOnly：另存模式
                                } else if ("Normal".equalsIgnoreCase(fileModel.get())) {
                                    bundle.putString("OpenMode", "Normal"); //文档打开模式：ReadOnly：只读模式，Normal：普通模式，ReviseOnly：修订模式， SaveOnly：另存模式
                                } else {
                                    bundle.putString("OpenMode", fileModel.get());
                                }
                                bundle.putBoolean("SendSaveBroad", true);
                                bundle.putBoolean("SendCloseBroad", false);//是否发送关闭广播：true，false
                                bundle.putString("ThirdPackage", getContext().getPackageName());
                                //是否清除痕迹：true，false，默认为true，清除历史打开记录，则会清除文档痕迹；
                                //清除后，文档中不会保留“我最近使用”的记录信息
                                bundle.putBoolean("ClearTrace", true);

                                // SavePath is the file's own path, so the external app saves back
                                // over the same file.
                                bundle.putString("SavePath", fileMsg.getFilePath());

                                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startIntent.setAction("android.intent.action.VIEW");
                                startIntent.setClassName("cn.wps.moffice_eng",
                                        "cn.wps.moffice.documentmanager.PreStartActivity2");
                                java.io.File file = new java.io.File(fileMsg.getFilePath());
                                // The existence check comes after the bundle is built. A missing
                                // file shows a toast and returns without finishing the view.
                                if (!file.exists()) {
                                    ToastUtils.showShort("文件不存在！");
                                    return;
                                }
                                String type = MimeTypeUtils.getMimeType(fileMsg.getFilePath());
                                // On Android 7.0 and above the file is shared as a content URI.
                                // The authority is the package name plus ".fileProvider", which
                                // has to match the provider declared for the app. setFlags
                                // replaces the earlier flags here, so the intent keeps only the
                                // read grant.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android7.0 以上
                                    startIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    Uri contentUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileProvider", file);
                                    startIntent.setDataAndType(contentUri, type);
                                } else {
                                    Uri uri = Uri.fromFile(file);
                                    startIntent.setDataAndType(uri, type);
                                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 设置标志
                                }
                                startIntent.putExtras(bundle);
                                try {
                                    ActivityUtils.startActivity(UIMApp.getContext(), startIntent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                    FileOpenUtils.openFile(UIMApp.getContext(), fileMsg.getFilePath());
                                }


                            } else {
                                Uri uri = Uri.parse("market://details?id=cn.wps.moffice_eng");
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                ActivityUtils.startActivity(getContext(), it);
                            }
                        } else {
                            // Extensions that are not in the list go straight to the generic
                            // opener, and the view is then finished.
                            FileOpenUtils.openFile(UIMApp.getContext(), fileMsg.getFilePath());
                            iView.finish();
                        }

                    }
                    break;
            }
        }
    });
    public BindingCommand btnClickUploadFile = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only hides the upload control. No upload is started here.
            showUpload.set(false);
        }
    });

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs this view model. Code 0 shows a centered short toast.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("已被清理！");
            }
        }
    };
    public BindingCommand btnClickPauseUploadFile = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    public BindingCommand btnClickPauseDonloadFile = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Pauses by msgId, which is the file id in reader mode.
            IMDataControl.getInstance().pauseDownload(msgId);
        }
    });
    public BindingCommand btnbackClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Pauses before finishing, so leaving the screen stops any transfer for this id.
            IMDataControl.getInstance().pauseDownload(msgId);
            iView.finish();
        }
    });


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that init or initReader registered, so events stop after the
        // screen is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
