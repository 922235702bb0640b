/*
 * Works out which of five transfer states an attachment is in, for file, audio and video messages
 * and for reader files, and maps file extensions to icon drawables. The message-based checks first
 * look at the local file from getAttachFileLocalPath. If there is none, they fall back to the
 * running DownloadTask from IMDataControl together with the status stored on the message. The
 * reader-file check does the same with the path on File and the value kept in
 * FileStore.fileDownStatus. updateAttachFileTransferType and showDownload read and set the
 * transfer type and status fields of Message rather than the file itself.
 */
package com.pelronor.uimchat.ui.session.message;

import android.text.TextUtils;

import com.lzy.okserver.download.DownloadTask;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.File;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.store.FileStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.utils.FileUtils;
import com.pelronor.uimcore.utils.KLog;

public class AttachFileUtils {

    /**
     * These are the transfer states returned by the status methods below and compared against
     * Message's attachFileTransferStatus. updateAttachFileTransferType also uses 0 as a transfer
     * type, which is none of these.
     */
    public static final int UNDOWNLOAD = 0x01;                      //未下载
    public static final int DOWNLOADING = 0x02;                     //正在下载
    public static final int DOWNLOADED = 0x03;                      //下载完成
    public static final int DOWNLOADERROR = 0x04;                   //下载异常
    public static final int DOWNLOADPAUSE = 0x05;                   //暂停下载


    /**
     * 本地文件是否存在
     */
    public static boolean localFileExist(Message message) {
        // An empty or null path counts as missing without touching the file system.
        String attachFileLocalPath = message.getAttachFileLocalPath();
        boolean localFileExist = false;
        if (!TextUtils.isEmpty(attachFileLocalPath)) {
            localFileExist = FileUtils.isFileExists(attachFileLocalPath);
        }
        return localFileExist;
    }

    /**
     * 更新文件消息的类型，通过消息的status和本地文件是否存在来判断
     */
    public static void updateAttachFileTransferType(Message message) {

        // Messages sent by the logged-in user are marked UNDOWNLOAD only when their status is 1
        // and the local copy is missing; otherwise they get type 0. Every message from anyone else
        // is marked UNDOWNLOAD, whether or not the file is already on disk.
        String from = message.getFrom();
        String loginUid = MainStore.ins().getLoginUid();

        if (TextUtils.equals(from, loginUid)) {

            if (message.getStatus() == 1 && !localFileExist(message)) {
                message.setAttachFileTransferType(UNDOWNLOAD);
            } else {
                message.setAttachFileTransferType(0);
            }
        } else {
            message.setAttachFileTransferType(UNDOWNLOAD);
        }
    }

    /**
     * Returns true only for messages whose transfer type is UNDOWNLOAD, and then either when the
     * last transfer failed, or when it is not paused and IMDataControl holds no DownloadTask for
     * the message id. Example: type UNDOWNLOAD, status DOWNLOADING and no task gives true; the
     * same with a task present gives false.
     */
    public static boolean showDownload(Message message) {

        if (message.getAttachFileTransferType() == UNDOWNLOAD) {

            if (message.getAttachFileTransferStatus() == DOWNLOADERROR) {
                return true;
            } else {
                if (message.getAttachFileTransferStatus() != DOWNLOADPAUSE && IMDataControl.getInstance().getDownloadTask(message.getMsgId()) == null) {
                    return true;
                }
                return false;
            }
        } else {
            return false;
        }
    }

    public static int getDonwloadFileReaderStatus(File file) {
        return getDonwloadReaderStatus(file);
    }

    public static int getDonwloadFileMsgStatus(Message message) {
        String md5 = message.getMsgData().getFileMsg().getMd5();
        return getDonwloadStatus(message, md5);
    }

    public static int getDonwloadAudioMsgStatus(Message message) {

        String md5 = message.getMsgData().getAudioMsg().getMd5();
        return getDonwloadStatus(message, md5);
    }

    public static int getDonwloadVideoMsgStatus(Message message) {

        String md5 = message.getMsgData().getVideoMsg().getMd5();
        return getDonwloadStatus(message, md5);
    }


    public static int getDonwloadStatus(Message message, String md5) {

        KLog.i("message message.attachStatus = " + message.getAttachFileTransferStatus());

        // A local file exists, so its MD5 is compared to the expected one ignoring case, with a
        // null expected MD5 treated as "". An empty computed hash or any mismatch gives
        // DOWNLOADERROR, so only a file whose hash matches is reported as DOWNLOADED.
        if (!TextUtils.isEmpty(message.getAttachFileLocalPath()) && FileUtils.isFileExists(message.getAttachFileLocalPath())) {

            String fileMD5ToString = FileUtils.getFileMD5ToString(message.getAttachFileLocalPath());
            if (TextUtils.isEmpty(fileMD5ToString) || !TextUtils.equals(fileMD5ToString.toLowerCase(), md5 == null ? "" : md5.toLowerCase())) {
                return DOWNLOADERROR;
            }
            return DOWNLOADED;
        } else {

            // There is no local file, so the result depends on whether a DownloadTask exists for
            // the message id and on the stored status. With a task: stored DOWNLOADERROR stays
            // DOWNLOADERROR, stored DOWNLOADED gives DOWNLOADPAUSE, stored DOWNLOADPAUSE falls
            // through to UNDOWNLOAD, and anything else gives DOWNLOADING. Without a task the
            // result is always UNDOWNLOAD.
            DownloadTask downloadTask = IMDataControl.getInstance().getDownloadTask(message.getMsgId());
            if (downloadTask != null && message.getAttachFileTransferStatus() == DOWNLOADERROR) {
                return DOWNLOADERROR;
            } else if (downloadTask != null && message.getAttachFileTransferStatus() == DOWNLOADED) {
                return DOWNLOADPAUSE;
            } else if (downloadTask != null && message.getAttachFileTransferStatus() != DOWNLOADPAUSE) {
                return DOWNLOADING;
            } else {
                return UNDOWNLOAD;
            }

        }
    }


    public static int getDonwloadReaderStatus(File file) {

        // A reader file counts as on disk only when its path is non-empty, the file exists and
        // FileStore holds 0x05 for the file id. After that, the file's length decides the result,
        // not its MD5.
        if (!TextUtils.isEmpty(file.getFilePath()) && FileUtils.isFileExists(file.getFilePath()) && FileStore.ins().fileDownStatus.get(file.getFileId()) == 0x05) {

            String fileMD5ToString = FileUtils.getFileMD5ToString(file.getFilePath());

            Long localFileLen = FileUtils.getFileLength(file.getFilePath());

            // A file shorter than the expected size gives DOWNLOADERROR, and a size of 0 skips the
            // check. For example, expected 2048 with 1024 bytes on disk gives DOWNLOADERROR, while
            // expected 0 gives DOWNLOADED.
            if (localFileLen < file.getFileSize() && file.getFileSize() != 0) {
                return DOWNLOADERROR;
            }

            return DOWNLOADED;
        } else {

            // With a DownloadTask for the file id, the stored FileStore value picks the result:
            // 0x04 gives DOWNLOADERROR, 0x03 gives DOWNLOADPAUSE and 0x02 gives DOWNLOADING. Any
            // other value, or no task at all, gives UNDOWNLOAD.
            DownloadTask downloadTask1 = IMDataControl.getInstance().getDownloadTask(file.getFileId());

            if (downloadTask1 != null && FileStore.ins().fileDownStatus.get(file.getFileId()) == 0x04) {
                return DOWNLOADERROR;
            } else if (downloadTask1 != null && FileStore.ins().fileDownStatus.get(file.getFileId()) == 0x03) {
                return DOWNLOADPAUSE;
            } else if (downloadTask1 != null && FileStore.ins().fileDownStatus.get(file.getFileId()) == 0x02) {
                return DOWNLOADING;
            } else {
                return UNDOWNLOAD;
            }

        }
    }

    /**
     * 得到文件后缀对应的图标
     * icon 命名是按照文件后缀，由于app的资源命名不能用"."，只能忽略后缀名写
     */
    public static int getMimeType(String mimeType) {

        // Matching is exact and case-sensitive, so the caller must pass a non-null, lower-case
        // extension without the dot. Any unlisted value, such as "PDF" or "docm", keeps the blank
        // icon.
        int mimeInt = R.drawable.file_blank;


        if (mimeType.equals("cad")) {
            mimeInt = R.drawable.file_cad;
        } else if (mimeType.equals("rtf")
                || mimeType.equals("rtfd")
                || mimeType.equals("php")
                || mimeType.equals("js")
                || mimeType.equals("java")
                || mimeType.equals("py")
                || mimeType.equals("rb")
                || mimeType.equals("html")
                || mimeType.equals("htm")
                || mimeType.equals("css")
                || mimeType.equals("sql")
                || mimeType.equals("pl")
                || mimeType.equals("sh")) {
            mimeInt = R.drawable.file_code;
        } else if (mimeType.equals("doc")
                || mimeType.equals("docx")) {
            mimeInt = R.drawable.file_word;
        } else if (mimeType.equals("swf")) {
            mimeInt = R.drawable.file_flash;
        } else if (mimeType.equals("pdf")) {
            mimeInt = R.drawable.file_pdf;
        } else if (mimeType.equals("xlsx")
                || mimeType.equals("xls")) {
            mimeInt = R.drawable.file_excel;
        } else if (mimeType.equals("ppt")) {
            mimeInt = R.drawable.file_ppt;
        } else if (mimeType.equals("psd")) {
            mimeInt = R.drawable.file_psd;
        } else if (mimeType.equals("gz")
                || mimeType.equals("tgz")
                || mimeType.equals("bz")
                || mimeType.equals("bz2")
                || mimeType.equals("tbz")
                || mimeType.equals("zip")
                || mimeType.equals("rar")
                || mimeType.equals("tar")
                || mimeType.equals("7z")) {
            mimeInt = R.drawable.file_zip;
        } else if (mimeType.equals("exe")) {
            mimeInt = R.drawable.file_exe;
        } else if (mimeType.equals("txt")) {
            mimeInt = R.drawable.file_txt;
        } else if (mimeType.equals("avi")
                || mimeType.equals("dv")
                || mimeType.equals("flv")
                || mimeType.equals("mkv")
                || mimeType.equals("wm")
                || mimeType.equals("mp4")
                || mimeType.equals("mov")
                || mimeType.equals("mpg")
                || mimeType.equals("mpeg")) {
            mimeInt = R.drawable.file_video;
        } else if (mimeType.equals("ogg")
                || mimeType.equals("wma")
                || mimeType.equals("wav")
                || mimeType.equals("mp3")
                || mimeType.equals("mid")
                || mimeType.equals("amr")
                || mimeType.equals("mp4a")) {
            mimeInt = R.drawable.file_music;
        } else if (mimeType.equals("bmp")
                || mimeType.equals("tif")
                || mimeType.equals("tiff")
                || mimeType.equals("gif")
                || mimeType.equals("jpeg")
                || mimeType.equals("jpg")
                || mimeType.equals("png")
                || mimeType.equals("tga")) {
            mimeInt = R.drawable.file_img;
        }
        return mimeInt;


    }
}
