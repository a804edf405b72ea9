/*
 * Shows a profile photo menu with take photo, choose from library and an optional remove item,
 * placed at a given screen point inside a dimmed, transparent dialog. Photos come back through a
 * result listener registered with the host activity. Camera and gallery images are both sent to a
 * system crop activity that writes a square JPEG into a cache file. That file is decoded into a
 * bitmap for the change listener, or held until processPostponedResult if no listener is set yet.
 * The flags inProgress and finished tie the popup's dismissal to this outside activity flow.
 * onCreate must run first: it needs newInstance arguments and a BaseActivity host.
 */
package com.talrivo.mobile.Fragments.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.BaseActivityJava;
import com.talrivo.mobile.Core.PermissionHelper;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FileUtils;
import com.talrivo.mobile.Utils.IntentActionHelper;
import com.talrivo.mobile.Utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ProfilePhotoDialogFragment extends DialogFragment {

    private static final String ARG_REMOVE_BUTTON_VISIBLE = "removeButtonVisible";
    private static final String ARG_POPUP_POSITION = "popupPosition";
    /**
     * Fixed names under the app cache directory, so each use reuses and overwrites the same two
     * files.
     */
    private static final String PROFILE_PHOTO = "ProfilePhoto.jpg";
    private static final String CROPPED_PROFILE_PHOTO = "CroppedProfilePhoto.jpg";

    private PopupMenu popup;
    private FrameLayout frame;
    private BaseActivity activity;

    private int[] popupPosition;
    private boolean removeButtonVisible;

    /**
     * Set just before the crop activity starts. The popup's dismiss listener reads it so that a
     * dismissal caused by leaving for that activity does not close the fragment.
     */
    private boolean inProgress;
    /**
     * Set once the cropped photo reaches the listener directly; onResume then closes the fragment
     * instead of showing the popup again.
     */
    private boolean finished;
    private Bitmap postponedResult;
    private File profilePhotoFile;
    private File croppedPhotoFile;

    private OnChangeListener listener;

    private static final int CROP_PHOTO_REQUEST = 1001;
    private static final int LOAD_PHOTO_REQUEST = 1002;
    private static final int TAKE_PHOTO_REQUEST = 1000;

    /**
     * The host activity passes every result to this listener, so request codes are filtered below.
     * A non-OK result for any code clears inProgress, and every path returns false.
     */
    private BaseActivityJava.OnActivityResultListener activityResultListener = new BaseActivityJava.OnActivityResultListener() {
        @Override
        public boolean onResult(int requestCode, int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK) {
                inProgress = false;
                return false;
            }

            // A gallery pick is copied into a file and exposed as a provided Uri, then cropped
            // into croppedPhotoFile.
            if (requestCode == LOAD_PHOTO_REQUEST) {
                Uri photoUri = getPhotoUriFromGallery(data);
                if (photoUri == null) {
                    Toast.makeText(getContext(), "Failed to retrieve profile photo from a gallery!", Toast.LENGTH_SHORT).show();
                    return false;
                }

                Uri croppedUri = getCroppedPhotoUri();
                cropImage(photoUri, croppedUri);

            } else if (requestCode == CROP_PHOTO_REQUEST) {
                // croppedPhotoFile is null when creating it in prepareProfilePhotosFile failed.
                if (croppedPhotoFile == null) {
                    Toast.makeText(getContext(), "Failed to provide cropping of a profile photo!", Toast.LENGTH_SHORT).show();
                    return false;
                }

                postponedResult = null;

                // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the
                // listener or the postponed field receives whatever it returns.
                Bitmap photo = BitmapFactory.decodeFile(croppedPhotoFile.getAbsolutePath());
                if (listener != null) {
                    listener.onPhotoComplete(photo);
                    finished = true;
                } else {
                    postponedResult = photo;
                }

            } else if (requestCode == TAKE_PHOTO_REQUEST) {
                // The camera was told to write into profilePhotoFile through this same provided
                // Uri, so the photo is read back from there.
                Uri photoUri = getProfilePhotoUri();
                Uri croppedUri = getCroppedPhotoUri();
                cropImage(photoUri, croppedUri);
            }

            return false;
        }
    };

    /**
     * popupPosition is read at indexes 0 and 1 as left and top margins in onCreateDialog, so it
     * needs at least two entries.
     */
    public static ProfilePhotoDialogFragment newInstance(boolean removeButtonVisible, int[] popupPosition) {
        ProfilePhotoDialogFragment fragment = new ProfilePhotoDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_REMOVE_BUTTON_VISIBLE, removeButtonVisible);
        args.putIntArray(ARG_POPUP_POSITION, popupPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Meant for the case where the crop finished before a listener was attached. It acts only when
     * both a result and a listener are present, then hands over the result, clears it and closes
     * the dialog.
     */
    public void processPostponedResult() {
        if (postponedResult != null && listener != null) {
            listener.onPhotoComplete(postponedResult);
            postponedResult = null;
            dispose();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (finished) {
            dispose();
        } else {
            // Posting to the frame defers the work until the dialog's view is attached. The popup
            // is first dismissed with no listener, so hiding it does not close the fragment. A
            // fresh listener is then set: a dismissal while a crop is pending only clears
            // inProgress, so the next plain dismissal closes everything.
            frame.post(new Runnable() {
                @Override
                public void run() {
                    popup.setOnDismissListener(null);
                    popup.dismiss();
                    popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                        @Override
                        public void onDismiss(PopupMenu menu) {
                            if (!inProgress) {
                                dispose();
                            }
                            inProgress = false;
                        }
                    });
                    popup.show();
                }
            });
        }
    }

    /**
     * The state-loss variant is used because a plain dismiss throws once the host has saved its
     * state, and this method runs from resume, touch and menu callbacks.
     */
    private void dispose() {
        if (popup != null) {
            popup.dismiss();
        }
        dismissAllowingStateLoss();
    }

    /**
     * The streaming callback never cancels. Any exception is logged and null is returned, and the
     * caller then shows a toast.
     */
    private Uri getPhotoUriFromGallery(Intent data) {
        try {
            File file = FileUtils.getFileFromIntent(data, new FileUtils.OnStreaming() {
                @Override
                public boolean isCanceled() {
                    return false;
                }
            }, null);
            return FileUtils.getProvidedFile(activity, file);
        } catch (Exception e) {
            Logger.log(getContext(), e);
            return null;
        }
    }

    private void cropImage(Uri photoUri, Uri croppedUri) {
        // The Uri getters have already shown a toast when they return null, so this returns
        // without one.
        if (photoUri == null || croppedUri == null) {
            return;
        }

        try {
            // outputX and outputY both take the profile photo width and the aspect is 1:1, so the
            // crop is square at that pixel size.
            int size = activity.getResources().getDimensionPixelSize(R.dimen.profile_photo_width);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(photoUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("outputX", size);
            intent.putExtra("outputY", size);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, croppedUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, croppedUri);

            // Read and write access to both Uris is granted to every activity able to handle the
            // crop intent, since the chooser may launch any of them.
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.grantUriPermission(packageName, croppedUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            inProgress = true;
            activity.startActivityForResult(Intent.createChooser(intent, "Crop Image"), CROP_PHOTO_REQUEST);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "Your device doesn't support the crop action!", Toast.LENGTH_SHORT).show();
        }
    }

    private Uri getProfilePhotoUri() {
        if (profilePhotoFile == null) {
            Toast.makeText(getContext(), "Failed to provide a profile photo!", Toast.LENGTH_SHORT).show();
            return null;
        }

        return FileUtils.getProvidedFile(activity, profilePhotoFile);
    }

    private Uri getCroppedPhotoUri() {
        if (croppedPhotoFile == null) {
            Toast.makeText(getContext(), "Failed to provide a cropped photo!", Toast.LENGTH_SHORT).show();
            return null;
        }

        return FileUtils.getProvidedFile(activity, croppedPhotoFile);
    }

    private void getImageFromGallery() {
        IntentActionHelper.intentGetImageFromGallery(activity);
    }

    private void getImageFromCamera() {
        // The camera intent gets the provided Uri of profilePhotoFile as its output target, which
        // the TAKE_PHOTO_REQUEST branch reads back later.
        activity.getPermissionHelper().requestPermissions(PermissionHelper.Permissions.Camera,
                () -> {
                    IntentActionHelper.intentGetImageFromCamera(activity, getProfilePhotoUri());
                    return null;
                });
    }

    /**
     * createNewFile returns false, without throwing, when the file already exists, so an earlier
     * file is reused. If the first file fails, the method returns early and croppedPhotoFile stays
     * null as well, so the null checks in the result flow show their toasts.
     */
    private void prepareProfilePhotosFile() {
        profilePhotoFile = new File(activity.getCacheDir(), PROFILE_PHOTO);
        try {
            profilePhotoFile.createNewFile();
        } catch (IOException e) {
            profilePhotoFile = null;
            return;
        }

        croppedPhotoFile = new File(activity.getCacheDir(), CROPPED_PROFILE_PHOTO);
        try {
            croppedPhotoFile.createNewFile();
        } catch (IOException e) {
            croppedPhotoFile = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A light dim with a transparent background leaves only the popup visible over the
            // screen.
            dialog.getWindow().setDimAmount(0.25f);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The frame covers the whole display. A 1x1 anchor view placed at popupPosition by its
        // margins makes the popup open at that point, for example at x 300 and y 500.
        frame = new FrameLayout(getContext());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        frame.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        View view = new View(frame.getContext());
        FrameLayout.LayoutParams viewLayoutParams = new FrameLayout.LayoutParams(1, 1);
        viewLayoutParams.setMargins(popupPosition[0], popupPosition[1], 0, 0);
        frame.addView(view, 0, viewLayoutParams);

        // Any touch on the frame outside the popup closes the dialog.
        frame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dispose();
                return false;
            }
        });

        popup = new PopupMenu(view.getContext(), view, Gravity.RIGHT);
        popup.inflate(R.menu.menu_profile_photo);
        popup.getMenu().findItem(R.id.action_remove_photo).setVisible(removeButtonVisible);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The dismiss listener is removed first, so the popup closing after this click
                // does not close the fragment while the camera or gallery flow is still running.
                popup.setOnDismissListener(null);

                int itemId = menuItem.getItemId();

                if (itemId == R.id.action_take_photo) {
                    getImageFromCamera();

                } else if (itemId == R.id.action_from_library) {
                    getImageFromGallery();

                } else if (itemId == R.id.action_remove_photo) {
                    if (listener != null) {
                        listener.onRemovePhoto();
                    }
                    dispose();

                }
                return true;
            }
        });

        FrameLayout dialogLayout = new FrameLayout(getContext());
        dialogLayout.addView(frame);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogLayout);
        return builder.create();
    }

    /**
     * getArguments must come from newInstance, and the host must be a BaseActivity, otherwise the
     * cast fails. The result listener registered here stays attached until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finished = false;
        inProgress = false;
        postponedResult = null;
        popupPosition = getArguments().getIntArray(ARG_POPUP_POSITION);
        removeButtonVisible = getArguments().getBoolean(ARG_REMOVE_BUTTON_VISIBLE);
        activity = (BaseActivity) getActivity();
        activity.addActivityResultListeners(activityResultListener);
        prepareProfilePhotosFile();
    }

    /**
     * Unhooks the popup dismiss listener and the activity result listener, so a destroyed fragment
     * no longer reacts to dismissals or to later results.
     */
    @Override
    public void onDestroy() {
        if (popup != null) {
            popup.setOnDismissListener(null);
        }

        if (activity != null) {
            activity.removeActivityResultListeners(activityResultListener);
        }

        super.onDestroy();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }


    public interface OnChangeListener {
        void onPhotoComplete(Bitmap photo);

        void onRemovePhoto();
    }
}
