/*
 * Saves vCard text to a file and passes it on, either to a share intent or to a viewer.
 * shareOrExportVCF names the file after the contact's or account's display value, and any other
 * entity gets "default". It then builds a short-lived handler whose createVCFFileUri writes the
 * text into the app's external cache folder and turns the file into a provider URI.
 */
package com.talrivo.mobile.Utils;

import android.app.Activity;
import android.net.Uri;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.App;

import java.io.File;

public class ExportVCFHandler {
  private String vcfString;
  private String fileName;
  private Activity activity;

  public ExportVCFHandler(Activity activity, String fileName, String vcfString) {
    this.vcfString = vcfString;
    this.activity = activity;
    this.fileName = fileName;
  }

  /**
   * Returns null when the file could not be written. Callers pass that null straight on to the
   * intent helper.
   */
  private Uri createVCFFileUri() {
    File directory = new File(App.getAppContext().getExternalCacheDir().getPath(), fileName);
    File file = FileUtils.createTextFile(vcfString, directory.getPath());

    if (file == null || !file.exists()) {
      return null;

    }

    return FileUtils.getProvidedFile(App.getAppContext(), file);
  }

  private static void shareVCF(Activity activity, String fileName, String vcfString) {
    ExportVCFHandler handler = new ExportVCFHandler(activity, fileName, vcfString);
    Uri shareUri = handler.createVCFFileUri();
    IntentActionHelper.intentShareVCFFile(activity, shareUri);
  }

  private static void exportVCFToPhone(Activity activity, String fileName, String vcfString) {
    ExportVCFHandler handler = new ExportVCFHandler(activity, fileName, vcfString);
    Uri ShowUri = handler.createVCFFileUri();
    IntentActionHelper.intentOpenViewByFileType(activity, ShowUri);
  }

  public static void shareOrExportVCF(Activity activity, AbstractEntity entity, String vcfString, boolean export) {
    String fileName;
    boolean isAccount = entity instanceof Account;
    boolean isContact = entity instanceof Contact;
    if (isContact) {
      fileName = new ContactItem((Contact) entity).getValue();
    } else if (isAccount) {
      fileName = new AccountItem((Account) entity).getValue();
    } else {
      fileName = "default";
    }

    // Every name gets the .vcf suffix, so an entity that is neither a contact nor an account ends
    // up as default.vcf.
    fileName += ".vcf";

    // When export is true, the file opens in a viewer; otherwise it is offered through a share
    // intent.
    if (export) {
      exportVCFToPhone(activity, fileName, vcfString);
    } else {
      shareVCF(activity, fileName, vcfString);
    }
  }

}
