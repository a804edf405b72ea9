/*
 * Downloads a file through the system DownloadManager and, when the download completes, opens or
 * shares it. downloadFile registers a broadcast receiver, saves the chosen Action and queues a
 * request into the public Downloads folder. The receiver queries that download's status and shows
 * toasts. On success it uses the media provider Uri, or else copies the file into a private folder
 * and wraps it in a FileProvider Uri. The Uri ends in downloadedFileUri, and downloadEnded is set
 * after each broadcast, so callers can poll both.
 */
package com.talrivo.mobile.Fragments.Documents;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.common.util.IOUtils;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FileUtils;
import com.talrivo.mobile.Utils.FileUtilsKt;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.IntentActionHelper;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadHandler {

    /**
     * Subfolder of the app's files directory; the constructor empties it, which removes copies
     * left by earlier handlers.
     */
    private final String DIRECTORY_NAME = "DownloadManager";
    private DownloadManager downloadManager;
    /**
     * Id of the latest queued download. The receiver queries only this id, so a new downloadFile
     * call replaces the download it reports on.
     */
    private long downloadId;
    private Activity context;
    /**
     * Chosen in downloadFile and run in onDownloadSuccess; it stays null until the first download
     * is started.
     */
    private Action action;
    /**
     * Reset to null when a download starts and again at the start of onDownloadSuccess; set only
     * after a successful download whose action has run.
     */
    public Uri downloadedFileUri;
    /**
     * Set true after every broadcast the receiver handles, whatever the status and even when no
     * row matches. It is volatile, so a thread polling it sees the write.
     */
    public volatile boolean downloadEnded;
    private IntentFilter downloadCompleteIntentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = downloadManager.query(query);
            // With no matching row, the receiver only closes the cursor and marks the download
            // ended.
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int columnTitle = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
                int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                int columnMediaProviderUri = c.getColumnIndex(DownloadManager.COLUMN_MEDIAPROVIDER_URI);

                int status = c.getInt(columnIndex);
                int reason = c.getInt(columnReason);
                String title = c.getString(columnTitle);
                String mediaProviderUri = c.getString(columnMediaProviderUri);
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        Toast.makeText(context, GetLang.strById(R.string.lng_file_download_paused), Toast.LENGTH_LONG).show();
                        Log.d("*", String.format("Download manager opportunityReportStatus: STATUS_PAUSED, reason:%s", getReasonString(reason)));
                        break;
                    case DownloadManager.STATUS_PENDING:
                        Toast.makeText(context, GetLang.strById(R.string.lng_file_download_waiting), Toast.LENGTH_LONG).show();
                        Log.d("*", String.format("Download manager opportunityReportStatus: STATUS_PENDING, reason:%s", getReasonString(reason)));
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        Log.d("*", String.format("Download manager opportunityReportStatus: STATUS_RUNNING, reason:%s", getReasonString(reason)));
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        try {
                            Toast.makeText(context, GetLang.strById(R.string.lng_file_download_completed), Toast.LENGTH_LONG).show();
                            Uri mediaUri = null;
                            FileDescriptor fileDescriptor = null;
                            // A media provider Uri is used as it is; otherwise the downloaded file
                            // is opened by id and its descriptor is passed on for copying.
                            if (mediaProviderUri != null){
                                mediaUri = Uri.parse(mediaProviderUri);
                            }else {
                                ParcelFileDescriptor fileParce = downloadManager.openDownloadedFile(downloadId);
                                fileDescriptor = fileParce.getFileDescriptor();
                            }
                            onDownloadSuccess(mediaUri, title, fileDescriptor);
                        } catch (Exception e) {
                            Logger.log(context, e);
                        }
                        // The receiver is unregistered only on success or failure; paused, pending
                        // and running states leave it registered for later broadcasts.
                        unregisterReceiver();
                        break;
                    case DownloadManager.STATUS_FAILED:
                        Toast.makeText(context, GetLang.strById(R.string.lng_file_download_error), Toast.LENGTH_LONG).show();
                        Logger.log(context, new Throwable(String.format("Download manager opportunityReportStatus: STATUS_FAILED, reason:%s", getReasonString(reason))));
                        unregisterReceiver();
                        break;
                }
            }
            c.close();
            downloadEnded = true;
        }
    };

    @SuppressWarnings("SpellCheckingInspection")
    private String getReasonString(int reason) {
        switch (reason) {
            case DownloadManager.ERROR_HTTP_DATA_ERROR:
                return "ERROR_HTTP_DATA_ERROR";
            case DownloadManager.ERROR_FILE_ERROR:
                return "ERROR_FILE_ERROR";
            case DownloadManager.ERROR_UNKNOWN:
                return "ERROR_UNKNOWN";
            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                return "ERROR_INSUFFICIENT_SPACE";
            case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                return "ERROR_DEVICE_NOT_FOUND";
            case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                return "ERROR_FILE_ALREADY_EXISTS";
            case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                return "ERROR_TOO_MANY_REDIRECTS";
            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                return "ERROR_UNHANDLED_HTTP_CODE";
            case DownloadManager.ERROR_CANNOT_RESUME:
                return "ERROR_CANNOT_RESUME";
            case DownloadManager.PAUSED_WAITING_TO_RETRY:
                return "PAUSED_WAITING_TO_RETRY";
            case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                return "PAUSED_WAITING_FOR_NETWORK";
            case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                return "PAUSED_QUEUED_FOR_WIFI";
            case DownloadManager.PAUSED_UNKNOWN:
                return "PAUSED_UNKNOWN";

            default:
                return "Unknown";
        }
    }

    public DownloadHandler(Activity context) {
        this.context = context;
        // Deletes and recreates the private download folder, so each new handler starts with it
        // empty.
        File f = new File(this.context.getFilesDir(), DIRECTORY_NAME);
        if (f.exists()) {
            FileUtilsKt.deleteDirectory(f, true);
        }
        f.mkdir();
        downloadManager = (DownloadManager) this.context.getSystemService(Activity.DOWNLOAD_SERVICE);
    }

    private void registerReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 on, registration passes an explicit export flag; older versions use
            // the two-argument call.
            context.registerReceiver(downloadCompleteReceiver, downloadCompleteIntentFilter, Context.RECEIVER_EXPORTED);
        }else {
            context.registerReceiver(downloadCompleteReceiver, downloadCompleteIntentFilter);
        }
    }

    private void unregisterReceiver() {
        context.unregisterReceiver(downloadCompleteReceiver);
    }

    private void onDownloadSuccess(Uri mediaUri, String title, FileDescriptor fileDescriptor) {
        // Cleared first, so an early return below leaves it null and the action unperformed.
        downloadedFileUri = null;

        if (mediaUri == null){
            // Without a media Uri, the file is copied into the private folder under its title,
            // which is the fileName given to downloadFile.
            File newFile = new File(context.getFilesDir(), DIRECTORY_NAME);
            File out_file = new File(newFile, title);
            // Example: a title of ../x resolves outside the folder, fails this check, and nothing
            // is copied or performed.
            if (!isInsideDirectory(newFile, out_file)) {
                Logger.log(context, new Throwable("Invalid download file name"));
                return;
            }

            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(out_file);

                inputStream = new FileInputStream(fileDescriptor);
                IOUtils.copyStream(inputStream, outputStream);

                outputStream.flush();
            } catch (Throwable e) {
                Logger.log(context, e);
                return;
            } finally {
                // Both streams are closed whether the copy succeeded or failed.
                if (outputStream != null) {
                    IOUtils.closeQuietly(outputStream);
                }
                if (inputStream != null) {
                    IOUtils.closeQuietly(inputStream);
                }
            }

            // Wraps the copy in a content Uri from the app's FileProvider, so the receiving app
            // can read a file in private storage.
            mediaUri = FileProvider.getUriForFile(context, GetLang.strById(R.string.file_provider_name), out_file);
        }

        // Runs open or share; the Uri is stored only after this call returns.
        action.perform(context, mediaUri);

        downloadedFileUri = mediaUri;
    }

    private boolean isInsideDirectory(File directory, File file) {
        try {
            // The trailing separator keeps a sibling such as DownloadManagerX from passing the
            // prefix test, and canonical paths resolve any .. parts. A path that cannot be
            // resolved counts as outside.
            String base = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public void downloadFile(Uri uri, String fileName, Action action) {
        // Without a network, shows a toast and returns before registering the receiver or changing
        // any state.
        if (!Utility.isNetworkConnected(context)) {
            Toast.makeText(context, GetLang.strById(R.string.lng_no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        // The receiver is registered on each call and unregistered only once a download succeeds
        // or fails.
        registerReceiver();

        downloadedFileUri = null;
        downloadEnded = false;
        this.action = action;
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Allows mobile or Wi-Fi but not roaming; the file goes to the public Downloads folder
        // under fileName, with a notification kept after completion.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setTitle(fileName);
        request.setDescription(GetLang.strById(R.string.lng_document_download_title));
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        request.setMimeType(FileUtils.getFileMimeType(fileName));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * What to do with the file once it is downloaded; None keeps the default perform, which does
     * nothing.
     */
    public enum Action {
        None, OpenFile {
            @Override
            public void perform(Activity context, Uri uri) {
                IntentActionHelper.intentOpenViewByFileType(context, uri);
            }
        }, Share {
            @Override
            public void perform(Activity context, Uri uri) {
                IntentActionHelper.intentShareByFileType(context, uri);
            }
        };

        public void perform(Activity context, Uri uri) {
        }
    }
}
