/*
 * File helpers for the app. They load two cached asset drawables, copy a file picked through an
 * Intent into a fresh timestamped cache folder, read bytes from files and assets, map extensions
 * to MIME types and icons, and create cache files and provider URIs. getFileFromIntent is the main
 * path. It checks name and size through an OnFileRestriction and copies bytes with
 * createFileFromUri, which polls an OnStreaming listener so a caller can cancel mid-copy.
 */
package com.talrivo.mobile.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.DrawableRes;
import androidx.core.content.FileProvider;

import com.talrivo.libpipeliner.constants.DocumentIcon;
import com.talrivo.mobile.App;
import com.talrivo.mobile.Fragments.Documents.FileRestrictionException;
import com.talrivo.mobile.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class FileUtils {

  /**
   * Each drawable is decoded from assets on first request and reused. A failed load leaves the
   * field null, so the next call tries again.
   */
  private static Drawable navigator_target;
  private static Drawable navigator_target_value_background;

  public static Drawable getNavigatorTarget() {
    try {
      if (navigator_target == null) {
        navigator_target =
            Drawable.createFromStream(App.getAppContext().getAssets().open("navigator_target.png"), null);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return navigator_target;
  }

  public static Drawable getNavigatorTargetValueBackground() {
    try {
      if (navigator_target_value_background == null) {
        navigator_target_value_background = Drawable
            .createFromStream(App.getAppContext().getAssets().open("navigator_target_value_background.png"), null);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return navigator_target_value_background;
  }

  /**
   * Returns null when the Intent or its URI is missing, for android.resource URIs, and when a copy
   * fails. Throws FileRestrictionException when the restriction check rejects the file. Throws
   * IOException or NoSuchMethodException when the provider's cursor lacks what is needed.
   */
  public static File getFileFromIntent(
      Intent data, OnStreaming listener, FileUtils.OnFileRestriction fileRestriction ) throws Exception {
    Uri uri = data != null ? data.getData() : null;
    if (uri == null) {
      return null;
    }

    String scheme = uri.getScheme();
    if (scheme == null) {
      scheme = ContentResolver.SCHEME_FILE;
    }

    File file = null;
    Context context = App.getAppContext();
    File cacheDir = context.getCacheDir();
    // Each call writes into its own subfolder, named by the current time in milliseconds, so two
    // picks of files with the same name keep separate copies.
    String dir = "" + System.currentTimeMillis();

    switch (scheme) {
      case ContentResolver.SCHEME_FILE:
        File origFile = new File(uri.getPath());
        new File(cacheDir, dir).mkdir();
        File outFile = new File(cacheDir, dir + "/" + origFile.getName());
        // The app's own files (a photo, a scan) are moved; any other is copied and stays where it is.
        String appDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath() + File.separator;
        if (origFile.getCanonicalPath().startsWith(appDir) ? origFile.renameTo(outFile)
            : createFileFromUri(context, Uri.fromFile(origFile), outFile, listener)) {
          file = outFile;
        } else {
          // On a failed move or copy, the partial output is removed and null is returned.
          outFile.delete();
          break;
        }
        // For file URIs, the check runs after the copy, on the copied file's real length, and a
        // rejected file is deleted.
        if (fileRestriction != null && !fileRestriction.isRestrictionsOk(file.getName(), file.length())) {
          file.delete();
          throw new FileRestrictionException("Document is not supported");
        }
        break;
      case ContentResolver.SCHEME_ANDROID_RESOURCE:
        break;
      default:
        ContentResolver cr = context.getContentResolver();
        Cursor c = cr.query(uri, null, null, null, null);
        if (c == null) {
          throw new IOException("Cursor not available");
        }
        String fileName;
        long fileSize;
        try {
          int fileNameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
          if (fileNameIndex == -1) {
            throw new NoSuchMethodException("Cursor display name property not found");
          }
          int sizeIndex = c.getColumnIndex(OpenableColumns.SIZE);
          c.moveToFirst();
          fileName = c.getString(fileNameIndex);
          // When the provider gives no display name, the MediaStore data column is used instead.
          // Further down, that path is reduced to its last part.
          if (fileName == null) {
            int index = c.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index == -1) {
              throw new NoSuchMethodException("Cursor media store data property not found");
            }
            fileName = c.getString(index);
          }
          fileSize = c.getLong(sizeIndex);
        } finally {
          c.close();
        }
        // Here the check runs before any bytes are copied, using the size the provider reported.
        if (fileRestriction != null && !fileRestriction.isRestrictionsOk(fileName, fileSize)) {
          throw new FileRestrictionException("Document is not supported");
        }

        File targetDir = new File(cacheDir, dir);
        targetDir.mkdir();
        // Only the last part of the provider's name is kept. The canonical-path test below rejects
        // any name that would still land outside the new folder, such as "..".
        file = new File(targetDir, new File(fileName).getName());
        if (!file.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
          throw new FileRestrictionException("Document is not supported");
        }
        if (!createFileFromUri(context, uri, file, listener)) {
          file.delete();
          file = null;
        }
        break;
    }

    return file;
  }

  /**
   * Returns null for android.resource URIs, and also when opening fails, after logging the error.
   */
  private static InputStream openInputStreamByUri(Context context, Uri uri) {
    InputStream inputStream = null;
    try {
      String scheme = uri.getScheme();
      switch (scheme) {
        case ContentResolver.SCHEME_FILE:
          inputStream = new FileInputStream(uri.getPath());
          break;
        case ContentResolver.SCHEME_ANDROID_RESOURCE:
          break;
        default:
          ContentResolver cr = context.getContentResolver();
          inputStream = cr.openInputStream(uri);
          break;
      }
    } catch (Exception error) {
      Logger.log(null, error);
    }

    return inputStream;
  }

  /**
   * Returns true only when every byte was copied and the listener, if there is one, never reported
   * a cancel. destFile is overwritten, not appended to.
   */
  static boolean createFileFromUri(Context context, Uri srcUri, File destFile, OnStreaming listener) {
    boolean result = false;
    InputStream inStream = null;
    FileOutputStream outStream = null;

    try {
      inStream = openInputStreamByUri(context, srcUri);
      // A cancel seen before the copy starts closes the input and returns false without creating
      // destFile.
      if (inStream != null && listener != null && listener.isCanceled()) {
        inStream.close();
        return false;
      }
      if (inStream != null) {
        outStream = new FileOutputStream(destFile, false);
      }
    } catch (Exception error) {
      Logger.log(context, error);
      if (inStream != null) {
        try {
          inStream.close();
        } catch (IOException ignored) {
        }
      }
      inStream = null;
      outStream = null;
    }

    if (outStream != null && inStream != null) {
      byte[] buffer = new byte[1024];
      int read;
      try {
        while ((read = inStream.read(buffer)) != -1) {
          // Cancel is polled once per 1024-byte chunk, so a cancel stops the copy at the next
          // chunk and leaves a partial file for the caller to delete.
          if (listener != null && listener.isCanceled()) {
            break;
          }

          outStream.write(buffer, 0, read);
        }
        inStream.close();
        outStream.close();
        // Cancel is read again after the loop, so a cancel that broke out early makes the result
        // false even though the streams closed normally.
        result = listener == null || !listener.isCanceled();
      } catch (IOException e) {
        Logger.log(null, e);
        try {
          inStream.close();
        } catch (IOException ignored) {
        }
        try {
          outStream.close();
        } catch (IOException ignored) {
        }
      }
    }
    return result;
  }

  public interface OnStreaming {
    boolean isCanceled();
  }

  public interface OnFileRestriction {
    boolean isRestrictionsOk( String fileName, long size );
  }

  /**
   * Reads the whole file into an array sized from its length. Gives an empty array when the file
   * is missing, empty or unreadable.
   */
  public static byte[] getFileBytes(File file) {
    byte[] bytes = new byte[0];
    if (file.exists() && file.length() > 0) {
      try (FileInputStream fileInputStream = new FileInputStream(file)) {
        bytes = new byte[(int) file.length()];
        fileInputStream.read(bytes);
        fileInputStream.close();
      } catch (IOException e) {
        bytes = new byte[0];
        Logger.log(null, e);
      }
    }
    return bytes;
  }

  public static byte[] getAssetBytes(String filePath) throws IOException {
    AssetManager amanager = App.getAppContext().getAssets();
    InputStream is = null;
    try {
      is = amanager.open(filePath);
      // available() only sets the buffer's starting capacity. The loop reads in 16 KB chunks until
      // read returns nothing.
      ByteArrayOutputStream os = new ByteArrayOutputStream(is.available());
      byte[] b = new byte[16384];
      for (;;) {
        int len = is.read(b);
        if (len <= 0) {
          break;
        }
        os.write(b, 0, len);
      }
      return os.toByteArray();
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  /**
   * Returns the text after the last dot, so "a.tar.gz" gives "gz". A name with no dot comes back
   * whole, because lastIndexOf returns -1 and the substring starts at 0.
   */
  public static String getFileExtension(String fileName) {
    return fileName.substring(fileName.lastIndexOf('.') + 1);
  }

  public static String getFileMimeType(String fileExtension) {
    // getFileExtension runs again here, so both "Report.PDF" and "PDF" become "pdf" before the
    // lookup.
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(fileExtension).toLowerCase());
  }

  public static String constructIntentMimeTypesString(String[] extensions) {
    if (extensions == null || extensions.length == 0) {
      return "*/*";
    }

    List<String> mimeTypes = new ArrayList();
    for (String file : extensions) {
      String extension = getFileExtension(file);
      String mimeType = getFileMimeType(extension);
      if (!TextUtils.isEmpty(mimeType)) {
        mimeTypes.add(mimeType);
      }
    }

    return TextUtils.join("|", mimeTypes);
  }

  @DrawableRes
  public static int getDocumentIconRes(DocumentIcon icon) {
    switch (icon) {
      case Doc:
        return R.drawable.icon_document_doc;
      case Docx:
        return R.drawable.icon_document_docx;
      case Eml:
        return R.drawable.icon_document_eml;
      case Html:
        return R.drawable.icon_document_html;
      case Jpeg:
        return R.drawable.icon_document_jpeg;
      case Jpg:
        return R.drawable.icon_document_jpg;
      case Pdf:
        return R.drawable.icon_document_pdf;
      case Png:
        return R.drawable.icon_document_png;
      case Ppt:
        return R.drawable.icon_document_ppt;
      case Pptx:
        return R.drawable.icon_document_pptx;
      case Rar:
        return R.drawable.icon_document_rar;
      case Url:
        return R.drawable.icon_document_url;
      case Xls:
        return R.drawable.icon_document_xls;
      case Xlsx:
        return R.drawable.icon_document_xlsx;
      case Zip:
        return R.drawable.icon_document_zip;
      default:
        return R.drawable.icon_document_file;
    }
  }

  /**
   * Given no name, builds IMG_<yyyyMMdd_HHmmss>.jpg from the current time. The file is only named
   * here, not created.
   */
  public static File getCacheDirFile(String name) {
    String imageTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

    String imageFileName = name == null ? String.format("IMG_%s.jpg", imageTimeStamp) : name;
    File directory = App.getAppContext().getCacheDir();

    return new File(directory.getPath(), imageFileName);
  }

  public static File createUniqueImageFile() {
    File file = getCacheDirFile(null);
    boolean isCreated = false;
    try {
      isCreated = file.createNewFile();
    } catch (Exception e) {
      Logger.log(null, e);
      return null;
    }
    // createNewFile returns false when the name already exists, as happens for two calls within
    // the same second, and then null is returned.
    if (!isCreated) {
      return null;
    }
    return file;
  }

  /**
   * Returns null when FileProvider rejects the file, for example a file outside the folders the
   * provider shares. The authority comes from a string resource.
   */
  public static Uri getProvidedFile(Context context, File file) {
    final String FILE_PROVIDER_AUTHORITY = GetLang.strById(R.string.file_provider_name);
    Uri fileUri = null;
    try {
      fileUri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
    } catch (IllegalArgumentException e) {
      Logger.log(context, e);
    }
    return fileUri;
  }

  /**
   * Replaces any existing file at dstPath with src and returns it, or logs and returns null when
   * writing fails.
   */
  public static File createTextFile(String src, String dstPath) {
    try {
      File file = new File(dstPath);
      try (FileWriter fw = new FileWriter(file)) {
        fw.write(src);
        fw.flush();
        fw.close();
      }
      return file;
    } catch (Exception ex) {
      Log.e("*", ex.getMessage());
      return null;
    }
  }
}
