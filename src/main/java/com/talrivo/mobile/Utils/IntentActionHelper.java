/*
 * Builds and launches Android intents from an Activity for phone calls, SMS, email, maps, web
 * links, store pages, file sharing and viewing, and picking files or images. Most methods fill in
 * an Intent and pass it to startActivityResolver. That method asks the package manager which
 * activities match, shows a chooser only when more than one does, and starts the intent either
 * plainly or for a result under a BaseActivity request code. When nothing matches it shows a
 * failure toast. Email reply and forward build their text from a RemoteEmail and go through the
 * private intentActionEmail, which holds LoginActivity.dbDownloadLock while the intent is built
 * and launched.
 */
package com.talrivo.mobile.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;

import com.google.android.gms.maps.model.LatLng;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public final class IntentActionHelper {
    public static final String SALESPOP_PACKAGE = "com.talrivo.salespop";

    /**
     * ACTION_CALL dials at once and needs the CALL_PHONE runtime permission; the lint check is
     * suppressed here, so the caller must already hold it.
     */
    @SuppressLint ("MissingPermission")
    public static void startCallInternal (Activity activity, String number)
    {
        // normalizeNumber drops separators and turns keypad letters into digits, so "(555)
        // 123-4567" becomes "5551234567".
        number = PhoneNumberUtils.normalizeNumber (number);
        // A number that normalizes to empty, such as "--", only shows the toast and starts no
        // call.
        if (!StringUtils.isEmpty (number)) {
            Intent callIntent = new Intent (android.content.Intent.ACTION_CALL, Uri.fromParts ("tel", number, null));
            startActivityResolverWithResult (activity, callIntent, R.string.lng_activity_default_chooser, R.string.lng_activity_resolving_failed, 51729);
        } else
            Toast.makeText (activity, "The number is not valid.", Toast.LENGTH_SHORT).show ();
    }

    public static void intentShowGooglePlayApplication (Context context)
    {
        String packageName = context.getPackageName ();
        try
        {
            // The market: scheme is handled by a store app; if none is installed,
            // ActivityNotFoundException switches to the web page. That second start is not caught.
            context.startActivity (new Intent (Intent.ACTION_VIEW, Uri.parse ("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe)
        {
            context.startActivity (new Intent (Intent.ACTION_VIEW, Uri.parse ("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void intentActionAddress (Activity activity, String address)
    {
        try
        {
            AppCompatActivity act = Utility.scanForContextActivity (activity);

            // Asks the Geocoder for up to 5 matches for the free-text address and uses only the
            // first; an empty or null list shows the not-found toast.
            List<Address> addresses = new Geocoder (act).getFromLocationName (address, 5);
            if(addresses == null || addresses.isEmpty())
            {
                Toast.makeText (act, R.string.lng_address_no_address_found, Toast.LENGTH_SHORT).show ();
                return;
            }

            Address location = addresses.get (0);
            intentActionMap (activity, new LatLng (location.getLatitude (), location.getLongitude ()));
        } catch (Exception e)
        {
            // Any failure, including an IOException from the geocoder service, is logged and gets
            // the same not-found toast as an empty result.
            Logger.log (activity, e);
            Toast.makeText (activity, R.string.lng_address_no_address_found, Toast.LENGTH_SHORT).show ();
        }
    }

    public static void intentActionMap (Activity activity, LatLng location)
    {
        // Locale.ENGLISH forces '.' as the decimal separator, so 48.2,16.37 becomes
        // "geo:48.200000,16.370000?z=17&q=48.200000,16.370000" even on devices whose locale writes
        // decimals with commas.
        Uri gmmIntentUri = Uri.parse (String.format (Locale.ENGLISH, "geo:%f,%f?z=17&q=%f,%f", location.latitude, location.longitude, location.latitude, location.longitude));
        Intent mapIntent = new Intent (android.content.Intent.ACTION_VIEW, gmmIntentUri);
        // With the package set, resolveActivity only finds Google Maps, so the check below tells
        // whether that app is installed.
        mapIntent.setPackage ("com.google.android.apps.maps");

        boolean isMapsInstalled = mapIntent.resolveActivity (activity.getPackageManager ()) != null;
        if (isMapsInstalled)
            startActivityResolverNoResult (activity, mapIntent, R.string.lng_activity_default_chooser, R.string.lng_activity_resolving_failed);
        else
        {
            // The fallback web link uses Double.toString coordinates and zoom 8, and can be opened
            // by any browser through the resolver.
            Uri mapLink = Uri.parse ("https://maps.google.com/?q=" + location.latitude + "," + location.longitude + "&z=8");
            startActivityResolverNoResult (activity, new Intent (android.content.Intent.ACTION_VIEW, mapLink), R.string.lng_activity_default_chooser, R.string.lng_activity_resolving_failed);
        }
    }

    public static void intentActionSms (Activity activity, String number)
    {
        // A null or empty number is ignored without any message.
        if (TextUtils.isEmpty (number)) return;
        try
        {
            // The first attempt starts the mms-sms type intent directly, with no chooser; if no
            // activity handles it, the exception leads to the smsto: fallback below.
            Intent sendIntent = new Intent (Intent.ACTION_VIEW);
            sendIntent.setType ("vnd.android-dir/mms-sms");
            sendIntent.putExtra ("address", number);
            sendIntent.putExtra ("sms_body", "");
            activity.startActivityForResult (sendIntent, BaseActivity.SMS_REQUEST_CODE);
        } catch (Exception exc) {
            try
            {
                Intent smsIntent = new Intent (Intent.ACTION_SENDTO);
                // Uri.encode escapes the number, so "+1 555" becomes "smsto:%2B1%20555".
                smsIntent.setData (Uri.parse ("smsto:" + Uri.encode (number)));
                startActivityResolverWithResult (activity, smsIntent, R.string.lng_activity_default_chooser, R.string.lng_activity_resolving_failed, BaseActivity.SMS_REQUEST_CODE);
            } catch (Exception e)
            { Logger.log (activity, e); }
        }
    }

    public static void intentActionEmailReply (Activity activity, RemoteEmail email, List<Uri> attachments)
    {
        String to = email.getSender ();
        // The reply-prefix resource is a format string applied to the original subject.
        String subject = String.format (GetLang.strById (R.string.lng_email_reply_prefix), email.getSubject ());
        // The header gets the formatted send date and the sender, and ends with "\n\n> " so the
        // quoted body starts on its own line.
        String emailBody = String.format (GetLang.strById (R.string.lng_email_reply_header), getEmailInfo (email), email.getSender () + "\n\n> ");
        // Each newline becomes newline plus "> ", so a body of "Hi\nBye" ends up as "> Hi\n> Bye"
        // and every line is quoted.
        emailBody += email.getBodySummary ().replace ("\n", "\n> ");

        intentActionEmail (activity, to, subject, emailBody, attachments);
    }

    public static void intentActionEmailForward (Activity activity, RemoteEmail email, List<Uri> attachments)
    {
        String sender = email.getSender ();
        // Formatted send date, shown on the Date line of the forwarded header.
        String sent = getEmailInfo (email);
        String to = email.getTo ();
        String cc = email.getCc ();
        String subject = String.format (GetLang.strById (R.string.lng_email_forward_prefix), email.getSubject ());
        String emailBody = "\n\n"; // First line shall be empty
        emailBody += GetLang.strById (R.string.lng_email_forwarded) + " \n";     // Second line is the forwarded message header
        emailBody += String.format (GetLang.strById (R.string.lng_email_from), sender) + " \n";    //Third line is From: <sender>
        emailBody += String.format (GetLang.strById (R.string.lng_email_date), sent) + " \n";       //Fourth line is Date: <date of email>
        emailBody += String.format (GetLang.strById (R.string.lng_email_subject), email.getSubject ()) + " \n";    //Fifth is Subject: <without prefix>
        emailBody += String.format (GetLang.strById (R.string.lng_email_to), to) + " \n";           //Sixth is To: <to>
        emailBody += String.format (GetLang.strById (R.string.lng_email_cc), cc) + " \n";           //Seventh is CC: <cc>
        emailBody += "\n";    //Eighth is empty line
        emailBody += email.getBodySummary ();     //Remaining is the body of the Email

        // An empty recipient is passed, so the mail app opens with a single blank To entry for the
        // user to fill.
        intentActionEmail (activity, "", subject, emailBody, attachments);
    }

    /**
     * Joins the day name, the date with its time part removed, and the time, all in the device's
     * default time zone, through the lng_email_date_time format.
     */
    private static String getEmailInfo (RemoteEmail email)
    {
        Date emailDate = EmailHelperKt.getSendDate (email);
        String dayName = TimeUtils.getDayName (emailDate, Locale.getDefault (), false);
        String date = TimeUtils.getFormattedDate (TimeUtils.getDateWithoutTime (emailDate, TimeZone.getDefault ()), TimeZone.getDefault ());
        String time = TimeUtils.getFormattedTime (emailDate, TimeZone.getDefault ());
        return String.format (GetLang.strById (R.string.lng_email_date_time), dayName, date, time);
    }

    /**
     * If the download lock is already held, the method returns without a message. Otherwise the
     * lock is held only while the intent is built and launched, and the finally block releases it
     * even when an exception occurs.
     */
    private static void intentActionEmail (Activity activity, String to, String subject, String body, List<Uri> attachments)
    {
        // block downloads if we are trying to send email
        if (!LoginActivity.dbDownloadLock.tryLock ()) return;
        try
        {
            // ACTION_SEND_MULTIPLE is used even when there are no attachments, so that
            // EXTRA_STREAM can carry a list.
            Intent emailIntent = new Intent (android.content.Intent.ACTION_SEND_MULTIPLE);
            // EXTRA_EMAIL always holds exactly one entry, which is empty for a forward.
            emailIntent.putExtra (android.content.Intent.EXTRA_EMAIL, new String[]{ to });

            Initializer initializer = Initializer.getInstance ();
            GlobalModel globalModel = initializer.getGlobalModel ();
            // A BCC address is added only when the global model exists, its sync manager is set,
            // the database is connected and the client's BCC address is non-empty.
            if (globalModel != null && globalModel.getSyncManager () != null && globalModel.isDbConnected ())
            {
                String bccEmail = globalModel.getCurrentLoggedClientItem ().getBccEmailAddress ();
                if (bccEmail != null && !TextUtils.isEmpty (bccEmail))
                    emailIntent.putExtra (Intent.EXTRA_BCC, new String[]{ bccEmail });
            }

            emailIntent.setType ("plain/text");
            // create string to display in email subject line
            if (!TextUtils.isEmpty (subject))
                emailIntent.putExtra (android.content.Intent.EXTRA_SUBJECT, subject);
            // A null or empty subject or body leaves its extra out, which is how the one-argument
            // overload opens a blank message.
            if (!TextUtils.isEmpty (body))
                emailIntent.putExtra (android.content.Intent.EXTRA_TEXT, body);
            if (attachments != null)
            {
                // The attachments are copied into an ArrayList because putParcelableArrayListExtra
                // takes that type; an empty list still adds an empty stream extra.
                ArrayList<? extends Parcelable> listUri = new ArrayList<> (attachments);
                emailIntent.putParcelableArrayListExtra (android.content.Intent.EXTRA_STREAM, listUri);
            }
            startActivityResolverWithResult (activity, emailIntent, R.string.lng_activity_default_chooser, R.string.lng_activity_resolving_failed, BaseActivity.EMAIL_REQUEST_CODE);
        } catch (Exception e)
        { Logger.log (activity, e); } finally
        { LoginActivity.dbDownloadLock.unlock (); }
    }

    public static void intentActionEmail (Activity activity, String to)
    {
        intentActionEmail (activity, to, null, null, null);
    }

    public static void intentActionBrowser (Activity activity, String url)
    {
        if (TextUtils.isEmpty (url)) return;
        try
        {
            Intent browserIntent = new Intent (Intent.ACTION_VIEW);
            try
            { new URL (url); } // throws if the url format is wrong
            catch (Exception e)
            {
                // if we do not have a correct link, then try to prefix it with http://
                if (!url.startsWith ("http://") || !url.startsWith ("https://"))
                    url = "http://" + url.replace ("http://", "").replace ("http//", "").replace ("http:/", "").replace ("https://", "").replace ("https//", "").replace ("https:/", "");
            }
            browserIntent.setData (Uri.parse (url));
            startActivityResolverNoResult (activity, browserIntent, R.string.lng_activity_default_chooser, R.string.lng_activity_resolving_failed);
        } catch (Exception e)
        { Logger.log (activity, e); }
    }

    public static void intentShareByFileType (Activity activity, Uri uri)
    {
        if (uri == null) return;
        // The MIME type comes from the content resolver and is null when the provider does not
        // report one.
        String type = activity.getContentResolver ().getType (uri);

        Intent intent = new Intent (Intent.ACTION_SEND);
        intent.setType (type);
        intent.putExtra (Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI.
        intent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivityResolverNoResult (activity, intent, R.string.lng_file_open_chooser, R.string.lng_file_cant_open);
    }

    public static void intentOpenViewByFileType (Activity activity, Uri uri)
    {
        if (uri == null) return;
        // Unlike sharing, the MIME type is guessed from the URI path, for example from its file
        // extension.
        String fileMimeType = FileUtils.getFileMimeType (uri.getPath ());

        Intent intent = new Intent (Intent.ACTION_VIEW);
        intent.setDataAndType (uri, fileMimeType);
        intent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivityResolverNoResult (activity, intent, R.string.lng_file_open_chooser, R.string.lng_file_cant_open);
    }

    /**
     * allowMultiple is a boxed Boolean and is unboxed in the check below, so null throws
     * NullPointerException.
     */
    public static void intentGetFileByTypeWithResult (Activity activity, String typeAllowed, Boolean allowMultiple)
    {
        Intent intent = new Intent (Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE restricts the results to content that can be opened as a stream.
        intent.addCategory (Intent.CATEGORY_OPENABLE);
        if (allowMultiple)
            intent.putExtra (Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType (typeAllowed);
        startActivityResolverWithResult (activity, intent, R.string.lng_activity_default_chooser, R.string.lng_activity_resolving_failed, BaseActivity.PICKFILE_RESULT);
    }

    public static void intentGetImageFromCamera (Activity activity, Uri uri)
    {
        if (uri == null) return;
        Intent intent = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);

        intent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags (Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // EXTRA_OUTPUT makes the camera write the full image to the URI; the result returns under
        // CAMERA_RESULT.
        intent.putExtra (MediaStore.EXTRA_OUTPUT, uri);

        // grant access to the output uri to every camera app that may handle the intent
        List<ResolveInfo> resInfoList = activity.getPackageManager ().queryIntentActivities (intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList)
        {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission (packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        startActivityResolverWithResult (activity, intent, R.string.lng_activity_default_chooser, R.string.lng_activity_resolving_failed, BaseActivity.CAMERA_RESULT);
    }

    public static void intentGetImageFromGallery (Activity activity)
    {
        Intent pickPictureIntent = new Intent (Intent.ACTION_PICK);
        pickPictureIntent.setType ("image/*");
        startActivityResolverWithResult (activity, pickPictureIntent, R.string.lng_photo_choose, R.string.lng_activity_resolving_failed, BaseActivity.SELECT_FILE);
    }

    public static void intentGetImagesFromGallery (Activity activity, boolean allowMultiple)
    {
        Intent getGalleryIntent = new Intent (Intent.ACTION_PICK);
        // The single-pick method uses the same SELECT_FILE request code, so the result handler
        // must accept both one image and several.
        getGalleryIntent.putExtra (Intent.EXTRA_LOCAL_ONLY, true);
        getGalleryIntent.putExtra (Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        getGalleryIntent.setType ("image/*");
        startActivityResolverWithResult (activity, getGalleryIntent, R.string.lng_photo_choose, R.string.lng_activity_resolving_failed, BaseActivity.SELECT_FILE);
    }

    private static void startActivityResolverNoResult (Activity activity, Intent intent, int resChooser, int resFailed)
    {
        // The null request code is never read, because forResult is false.
        startActivityResolver (activity, intent, resChooser, resFailed, false, null);
    }

    private static void startActivityResolverWithResult (Activity activity, Intent intent, int resChooser, int resFailed, int requestCode)
    {
        startActivityResolver (activity, intent, resChooser, resFailed, true, requestCode);
    }

    private static void startActivityResolver (Activity activity, Intent intent, int resChooser, int resFailed, boolean forResult, Integer requestCode)
    {
        final PackageManager mgr = activity.getPackageManager ();
        // Queries with flags 0; the size of this list decides between failure, a direct start and
        // a chooser.
        List<ResolveInfo> list = mgr.queryIntentActivities (intent, 0);
        if (list.size () >= 1)
        {
            if (list.size () > 1) /* showing chooser only when it is more than one option */
            {
                String title = GetLang.strById (resChooser);
                // The chooser wraps the original intent and takes its title from resChooser; the
                // wrapped intent is what gets started.
                intent = Intent.createChooser (intent, title);
            }
            if (forResult)
                activity.startActivityForResult (intent, requestCode != null ? requestCode : 0);
            else
                activity.startActivity (intent);
        } else
        {
            // When no activity matches, the user gets a long toast and the log records the
            // intent's action.
            Toast.makeText (activity, GetLang.strById (resFailed), Toast.LENGTH_LONG).show ();
            Log.e ("*", String.format ("Unable to start activity to resolve this action: %s", intent.getAction ()));
        }
    }

    public static void intentShareVCFFile (Activity activity, Uri uri)
    {
        if (uri == null) return;
        // ShareCompat builds an ACTION_SEND intent that carries the URI as its stream, with the
        // vCard MIME type.
        Intent intent = ShareCompat.IntentBuilder.from (activity)
                .setStream (uri)
                .setType ("text/x-vcard")
                .getIntent ();

        intent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityResolverNoResult (activity, intent, R.string.lng_activity_share_chooser, R.string.lng_activity_resolving_failed);
    }

    public static void launchAppOrGoToStore (Context context, String packageName)
    {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, and then the store page is opened instead; the start is not caught, so a
        // device without a market handler throws ActivityNotFoundException.
        Intent launch = context.getPackageManager ().getLaunchIntentForPackage (packageName);
        if (launch == null)
        {
            launch = new Intent (Intent.ACTION_VIEW);
            launch.setData (Uri.parse ("market://details?id=" + packageName));
        }
        context.startActivity (launch);
    }
}
