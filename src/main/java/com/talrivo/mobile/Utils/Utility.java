/*
 * Groups unrelated static helpers. The class's own static state is the Random instance and the
 * local-development flag. Size conversions come in two kinds: the ones without a context read the
 * system display metrics, and the others read the given context's metrics. The height helpers
 * share a path: getScreenHeight takes off the status bar, the caller takes off the action bar,
 * toolbar, tabs or offset, and setViewHeight writes the result into the layout params. Phone and
 * email texts both run through getValuesWithTitles, and blurBitmap makes two boxBlur passes, first
 * along rows and then along columns.
 */
package com.talrivo.mobile.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talrivo.libpipeliner.CannotDeleteEntityReason;
import com.talrivo.libpipeliner.constants.ActivityStatusEnum;
import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.CustomEntity;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.Project;
import com.talrivo.libpipeliner.entity.Quote;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Adapters.Items.EnumItem;
import com.talrivo.mobile.Adapters.Items.ListItem;
import com.talrivo.mobile.App;
import com.talrivo.mobile.BuildConfig;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Dialogs.DateTimePickerDialog;
import com.talrivo.mobile.Elements.Dialogs.InfoDialog;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.localization.GetLangKt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * Static helpers shared across the app: units, keyboard, preferences, dialogs, bitmaps, entity
 * texts and list conversions.
 */
public final class Utility {

    /**
     * One generator instance shared by every caller of Utility.random.
     */
    public static final Random random = new Random();

    /**
     * Set only for a local development build, which then gets a testing service container. A
     * sign-out clears it.
     */
    private static boolean isLocalDev = false;

    /**
     * Key in the AppSettings preferences under which saveSupportResult stores its flag.
     */
    private static final String SEND_RESULT = "SEND_RESULT";

    /**
     * Indexed by band minus one, as getRankingPreviewDrawable reads it, so there is one image for
     * each of the five bands.
     */
    private static final int[] RANKING_DRAWABLES = {
            R.drawable.image_ranking_1,
            R.drawable.image_ranking_2,
            R.drawable.image_ranking_3,
            R.drawable.image_ranking_4,
            R.drawable.image_ranking_5
    };

    private Utility() {}

    // region units

    /**
     * Uses the system display density, so no context is needed; at density 2, 8 dp gives 16 px.
     */
    public static int dpToPixels(int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which gives 5 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Uses the given context's display metrics instead of the system ones, which can differ when
     * the context carries its own configuration.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context)));
    }

    public static int spToPixels(int sp) {
        // SP applies the user's font scale as well as the density: at density 2 and font scale
        // 1.15, 10 sp gives 23 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
    }

    public static float spToPx(Context context, int sp) {
        // Left unrounded, for text sizes that take a float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics(context));
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    // endregion

    // region views

    /**
     * Walks the ContextWrapper chain down to the hosting activity. Null when the context is not
     * tied to an AppCompatActivity, e.g. the application context.
     */
    public static AppCompatActivity scanForContextActivity(Context context) {
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        }
        // Recurses into each wrapper's base context until an AppCompatActivity or a context that
        // wraps nothing is reached.
        if (context instanceof ContextWrapper) {
            return scanForContextActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static void setTextAppearance(TextView textView, int styleRes) {
        TextViewCompat.setTextAppearance(textView, styleRes);
    }

    /**
     * A null view does nothing.
     */
    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        // Focus comes first so the keyboard has a view to type into; SHOW_IMPLICIT lets the system
        // decline when the user has not asked for input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        // A null activity counts as not being in multi-window mode.
        return activity != null && activity.isInMultiWindowMode();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Builds the view through its (Context) constructor, else through its (Context, AttributeSet,
     * int) one with no attributes (a Kotlin view whose other parameters have defaults).
     */
    public static <T extends View> T createViewInstance(Class<? extends T> viewClass, Context context) {
        try {
            // Most views have a one-argument constructor, and the three-argument one is tried only
            // when that one is missing.
            try {
                return viewClass.getConstructor(Context.class).newInstance(context);
            } catch (NoSuchMethodException e) {
                return viewClass.getConstructor(Context.class, AttributeSet.class, int.class).newInstance(context, null, 0);
            }
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, including an exception thrown by the constructor itself,
            // surfaces as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Keeps the parent from stealing the gesture while it runs; UP and CANCEL hand it back.
     */
    public static void overrideParentViewToIntercept(ViewGroup parent, MotionEvent ev) {
        if (parent == null) return;
        // Other actions, such as a second finger going down, leave the current request as it is.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // requestDisallowInterceptTouchEvent is passed up the ancestor chain, so every
                // enclosing group stops intercepting, not just this parent.
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
        }
    }

    /**
     * Margins are in dp.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // The cast needs margin layout params, so the view must already sit in a layout that gives
        // it those.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Each value goes through dpToPixels: 16 dp at density 3 is 48 px.
        lp.setMargins(dpToPixels(left), dpToPixels(top), dpToPixels(right), dpToPixels(bottom));
        view.setLayoutParams(lp);
    }

    /**
     * Matches the parent's width with no side margins.
     */
    public static void setViewFullWidth(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        view.setLayoutParams(lp);
    }

    /**
     * Sizes are in px. resizeOnlyWidth keeps the height; applyMargins sets the side margins.
     */
    public static void resizeView(View view, int width, int height, int leftMargin, int rightMargin,
                                  boolean resizeOnlyWidth, boolean applyMargins) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        if (!resizeOnlyWidth) lp.height = height;
        // Margins are set only when the params support them; with plain params, applyMargins has
        // no effect.
        if (applyMargins && lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).leftMargin = leftMargin;
            ((ViewGroup.MarginLayoutParams) lp).rightMargin = rightMargin;
        }
        // setLayoutParams is what requests the new layout; changing the fields alone would not
        // re-measure the view.
        view.setLayoutParams(lp);
    }

    /**
     * Wraps the content, so a list whose own scrolling is off shows all its rows and the outer
     * scroll view scrolls them.
     */
    public static void stretchLinearLayoutViewToMaxHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);
    }

    public static void setViewScreenHeight(Context context, View view, boolean withoutStatusBar, boolean withoutActionBar) {
        // For example, a 2000 px screen with a 60 px status bar and a 112 px action bar leaves
        // 1828 px.
        int height = getScreenHeight(context, withoutStatusBar);
        if (withoutActionBar) height -= getActionBarHeight(context);
        setViewHeight(view, height);
    }

    /**
     * For screens whose app bar does not collapse, so its full height is always taken off.
     */
    public static void setViewScreenHeightAppBarStatic(Context context, View view, boolean withoutStatusBar, boolean withoutAppBar) {
        // Runs the same sums as setViewScreenHeight, where withoutAppBar takes off the theme's
        // action bar size.
        setViewScreenHeight(context, view, withoutStatusBar, withoutAppBar);
    }

    /**
     * Takes off the measured toolbar and, unless ignored, the tab bar (even a hidden one when
     * forced). The view then starts offset px lower.
     */
    public static void setViewScreenHeightWithBars(Context context, View view, int toolbarId, boolean withoutStatusBar,
                                                   boolean ignoreTabsLayout, boolean forceUseTabsLayout, int offset) {
        // The offset is taken off the height and set as the top margin below, so margin plus
        // height keep the same total. For example, 2000 px minus a 60 px status bar, an offset of
        // 100, a 150 px toolbar and 120 px tabs gives 1570 px.
        int height = getScreenHeight(context, withoutStatusBar) - offset;
        Activity activity = scanForContextActivity(context);
        // Without an activity no bars can be found, so only the status bar and the offset come
        // off.
        if (activity != null) {
            View toolbar = activity.findViewById(toolbarId);
            // getHeight is the laid-out size, which is 0 before the toolbar has had a layout pass.
            if (toolbar != null) height -= toolbar.getHeight();
            View tabs = activity.findViewById(R.id.tab_layout);
            // ignoreTabsLayout wins over forceUseTabsLayout when both are set.
            if (!ignoreTabsLayout && tabs != null && (forceUseTabsLayout || tabs.getVisibility() == View.VISIBLE)) {
                height -= tabs.getHeight();
            }
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only margin layout params can take the offset; with other params the height is still
        // shortened by it.
        if (lp instanceof ViewGroup.MarginLayoutParams) ((ViewGroup.MarginLayoutParams) lp).topMargin = offset;
        setViewHeight(view, height);
    }

    private static int getScreenHeight(Context context, boolean withoutStatusBar) {
        Resources res = context.getResources();
        int height = res.getDisplayMetrics().heightPixels;
        // The platform dimension is looked up by name. getIdentifier gives 0 when it is absent,
        // and then nothing is subtracted.
        int statusBarId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (withoutStatusBar && statusBarId > 0) height -= res.getDimensionPixelSize(statusBarId);
        return height;
    }

    private static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        // Returns 0 when the theme defines no action bar size, so nothing is subtracted.
        if (!context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0;
        // The theme value is a complex dimension, converted with this context's metrics.
        return TypedValue.complexToDimensionPixelSize(value.data, getDisplayMetrics(context));
    }

    private static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * Detaches and re-attaches every fragment of exactly that class, which rebuilds its view. The
     * activity's manager is used when none is given.
     */
    public static void reAttachTargetFragment(FragmentActivity activity, FragmentManager fragmentManager, Class<?> fragmentClass) {
        // A given manager, such as a child fragment manager, wins; activity is read only when no
        // manager is given.
        FragmentManager manager = fragmentManager != null ? fragmentManager : activity.getSupportFragmentManager();
        for (Fragment fragment : manager.getFragments()) {
            // Compares class identity, not instanceof, so subclasses of fragmentClass are left
            // alone.
            if (fragment.getClass() == fragmentClass) {
                // Detaching and attaching in one transaction destroys and recreates the fragment's
                // view while the fragment instance stays. commitAllowingStateLoss lets this run
                // even after the activity has saved its state.
                manager.beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
            }
        }
    }

    // endregion

    // region drawables and bitmaps

    /**
     * Tints a mutated copy with a color resource, so other users of the drawable keep its colors.
     */
    public static Drawable createTintedDrawableCompat(Context context, int drawableRes, int colorRes) {
        // Resolves the color resource with the context's theme, then defers to the color overload.
        return createTintedDrawableCompatColor(context, drawableRes, ContextCompat.getColor(context, colorRes));
    }

    public static Drawable createTintedDrawableCompatColor(Context context, int drawableRes, int color) {
        return createTintedDrawableCompatColor(ContextCompat.getDrawable(context, drawableRes), color);
    }

    public static Drawable createTintedDrawableCompatColor(Drawable drawable, int color) {
        // wrap makes the drawable tintable through DrawableCompat on every API level.
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * The engine stores colors as unsigned RGB without alpha; the result is opaque.
     */
    public static int uintToColor(int color) {
        // For example, 0x336699 becomes 0xFF336699; whatever the top byte held, alpha ends up
        // 0xFF.
        return 0xFF000000 | color;
    }

    /**
     * 0 counts as 1, then 20-wide bands: 1..20 give 1, 21..40 give 2, 100 gives 5.
     */
    public static int convertToRankingInterval(int rawRanking) {
        if (rawRanking == 0) rawRanking = 1;
        // Divides as a double so ceil sees the fraction: 21 / 20.0 is 1.05, which rounds up to 2.
        return (int) Math.ceil(rawRanking / 20.0);
    }

    /**
     * Band 1..5; values outside are clamped.
     */
    public static int getRankingPreviewDrawable(int rankingInterval) {
        // The index is clamped to 0..4: a band of 0 shows the first image, and a band of 7 shows
        // the last.
        return RANKING_DRAWABLES[Math.max(0, Math.min(RANKING_DRAWABLES.length - 1, rankingInterval - 1))];
    }

    public static int getEntityPhotoResourceId(Class<? extends AbstractEntity> entityClass) {
        // Checks run in this order with isAssignableFrom, so subclasses match too and the first
        // matching kind wins.
        if (entityClass == null) return R.drawable.icon_unknown_item;
        if (Lead.class.isAssignableFrom(entityClass)) return R.drawable.icon_lead_item;
        if (Opportunity.class.isAssignableFrom(entityClass)) return R.drawable.icon_opportunity_item;
        if (Account.class.isAssignableFrom(entityClass)) return R.drawable.icon_account_item;
        if (Contact.class.isAssignableFrom(entityClass)) return R.drawable.icon_contact_item;
        if (Task.class.isAssignableFrom(entityClass)) return R.drawable.icon_task_item;
        if (Appointment.class.isAssignableFrom(entityClass)) return R.drawable.icon_appointment_item;
        if (Memo.class.isAssignableFrom(entityClass)) return R.drawable.icon_message_item;
        if (Project.class.isAssignableFrom(entityClass)) return R.drawable.icon_project_item;
        if (Quote.class.isAssignableFrom(entityClass)) return R.drawable.icon_quotes_item;
        if (CustomEntity.class.isAssignableFrom(entityClass)) return R.drawable.icon_custom_entity_item;
        return R.drawable.icon_unknown_item;
    }

    public static Bitmap byteArrayToBitmap(byte[] bytes) {
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] getByteArrayFromBitmap(Bitmap bitmap) {
        // PNG is lossless, so the quality value of 100 has no effect on it.
        return compress(bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * Draws the drawable at its own size, so vector drawables work too.
     */
    public static byte[] getByteArrayFromResource(Resources resources, int drawableRes) {
        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableRes, null);
        // Returns null when the resource yields no drawable.
        if (drawable == null) return null;
        // Drawables without an intrinsic size report -1, so each side is kept at 1 px or more, as
        // createBitmap requires.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole bitmap, so the drawable is drawn at exactly that size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return getByteArrayFromBitmap(bitmap);
    }

    /**
     * Scales the longer side down to 512 px at most, keeping the aspect ratio, and encodes it as
     * JPEG.
     */
    public static byte[] resizeAndGetByteArrayFromBitmap(Bitmap bitmap) {
        int maxSide = 512;
        // For example, 2048x1024 gives ratio 0.25 and a 512x256 result; a 300x200 bitmap keeps
        // ratio 1 and is only re-encoded.
        float ratio = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        // JPEG has no alpha channel, so transparent pixels do not survive the encoding.
        return compress(scaled, Bitmap.CompressFormat.JPEG, 90);
    }

    private static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, quality, stream);
        return stream.toByteArray();
    }

    /**
     * Recycles the bitmap the image view shows, if it shows one.
     */
    public static void recycleBitmap(ImageView imageView) {
        // Only bitmap drawables are touched; vector drawables, color drawables and an empty view
        // are left as they are.
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The isRecycled check stops a second recycle. The view must get another drawable
            // before it draws again, because a recycled bitmap cannot be drawn.
            if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        }
    }

    /**
     * Scales by scale first (0.4 gives 40% of each side), then box-blurs with the given radius in
     * px of the scaled bitmap. A radius below 1 leaves it sharp.
     */
    public static Bitmap blurBitmap(Bitmap source, float radius, float scale) {
        // For example, a 1000x500 source at scale 0.4 becomes 400x200, and a side never drops
        // below 1 px.
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        // copy makes a mutable ARGB_8888 bitmap, which setPixels needs and which matches the four
        // 8-bit channels boxBlur unpacks.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        // The radius is rounded: 0.4 gives 0 and returns the scaled bitmap unblurred, while 2.6
        // gives 3.
        int r = Math.round(radius);
        if (r < 1) return bitmap;

        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // Two one-dimensional passes. Rows read pixels into temp, then columns read temp back into
        // pixels, and together they act as a square box of 2r+1 per side.
        boxBlur(pixels, temp, w, h, r, 1, w);   // rows
        // For columns, len is the height, step w moves down one row, and lineStep 1 moves to the
        // next column.
        boxBlur(temp, pixels, h, w, r, w, 1);   // columns
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each channel over a window of 2r+1 pixels along lines of length len; step moves
     * along a line and lineStep to the next line. Edges repeat the border pixel.
     */
    private static void boxBlur(int[] src, int[] dst, int len, int lines, int r, int step, int lineStep) {
        // For example, r = 1 gives a window of 3, and values 30, 60 and 90 average to 60.
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            // Primes the sums for position 0 over indexes -r..r. Negative indexes clamp to 0, so
            // the first pixel counts r + 1 times at the start of the line.
            for (int i = -r; i <= r; i++) {
                int p = src[start + Math.max(0, Math.min(len - 1, i)) * step];
                // >>> keeps alpha non-negative, and each other channel is taken with a shift and
                // the 0xFF mask.
                a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                // Integer division floors each average before the channels are packed back into
                // one ARGB value.
                dst[start + i * step] = ((a / window) << 24) | ((red / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step: the pixel at i - r leaves and the one at i + r + 1
                // enters, both clamped to the line, so each step costs the same whatever r is.
                int out = src[start + Math.max(0, i - r) * step];
                int in = src[start + Math.min(len - 1, i + r + 1) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    // endregion

    // region preferences, app state and device

    public static SharedPreferences getGlobalPref() {
        // Default preferences of the application context, so every screen gets the same file.
        return PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
    }

    public static SharedPreferences getPipelinerSettingsSharedPrefs() {
        // A separate private preferences file named AppSettings, kept apart from the default ones.
        return App.getAppContext().getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
    }

    public static GlobalModel getGm() {
        // getLoggedClientId and isAppLock read through this global model held by Initializer.
        return Initializer.getInstance().getGlobalModel();
    }

    public static String getLoggedClientId() {
        return getGm().getLoggedClientId();
    }

    /**
     * The app lock is on while a pincode is stored.
     */
    public static boolean isAppLock() {
        return !getGm().getUptimeSettingsRepo().getPincodeSettings().isEmpty();
    }

    public static boolean isLocalDev() {
        return isLocalDev;
    }

    public static void setIsLocalDev(boolean localDev) {
        isLocalDev = localDev;
    }

    /**
     * Records whether the last support ticket was sent.
     */
    public static void saveSupportResult(boolean sent) {
        // apply writes in the background, so the call returns before the file is saved.
        getPipelinerSettingsSharedPrefs().edit().putBoolean(SEND_RESULT, sent).apply();
    }

    /**
     * Drops the stored support ticket draft.
     */
    public static void clearSupportData() {
        // Removes the three draft keys from the same file as the send result, which is kept.
        getPipelinerSettingsSharedPrefs().edit()
                .remove("help_subject")
                .remove("help_priority")
                .remove("help_issue")
                .apply();
    }

    public static String getAppVersion(Context context) {
        try {
            // Returns the versionName of the installed package, or the build-time name when the
            // lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network counts; with none, the info is null and false is returned.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the device has a phone radio that can place calls.
     */
    public static boolean hasPhoneGsmSupport() {
        TelephonyManager tm = (TelephonyManager) App.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // A null service counts as no phone support.
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Without call support a dialog says so and false is returned.
     */
    public static boolean getShowPopupHasPhoneGsmCallSupport(Context context) {
        if (hasPhoneGsmSupport()) return true;
        // Shown without a title.
        new InfoDialog(context).show(null, GetLang.strById(R.string.lng_no_gsm_call_support));
        return false;
    }

    // endregion

    // region dialogs

    public static void showDialogYesNo(Context context, int titleRes, int messageRes, final MethodInvoker onYes, final MethodInvoker onNo) {
        // Each callback is invoked when its button is pressed, so both must be non-null.
        new InfoDialog(context).show(titleRes, messageRes,
                R.string.lng_yes, (dialog, which) -> onYes.invokeMethod(),
                R.string.lng_no, (dialog, which) -> onNo.invokeMethod());
    }

    /**
     * No just dismisses the dialog.
     */
    public static void showDialogYesNoDismissed(Context context, int titleRes, int messageRes, final MethodInvoker onYes) {
        new InfoDialog(context).show(titleRes, messageRes,
                R.string.lng_yes, (dialog, which) -> onYes.invokeMethod(),
                R.string.lng_no, null);
    }

    /**
     * A title of 0 shows no title.
     */
    public static void showDialogWithOkButton(Context context, int titleRes, String message) {
        // The message text is shown as passed, without translation.
        new InfoDialog(context).show(titleRes != 0 ? GetLang.strById(titleRes) : null, message);
    }

    public static void showDialogWithOkButton(Context context, int titleRes, int messageRes) {
        // Resolves the message id, then reuses the text overload.
        showDialogWithOkButton(context, titleRes, GetLang.strById(messageRes));
    }

    public static void showDeleteNotPossibleDialog(Context context, CannotDeleteEntityReason reason) {
        // EntityIsLinked is the only reason.
        new InfoDialog(context).show(GetLang.strById(R.string.lng_entity_action_confirm_delete),
                GetLang.strById(R.string.lng_delete_not_possible_linked));
    }

    public static void showUnsuficientPermissionsDialog(Context context, String entityName) {
        // entityName fills the string's placeholder; the text goes in the title slot and the
        // message is null.
        new InfoDialog(context).show(GetLang.strById(R.string.lng_field_security_unable_update, entityName), null);
    }

    /**
     * Starts at date (now when null). OK passes the picked Date as params[0]; cancel does nothing.
     */
    public static void showDialogWithDateTimePicker(Context context, Date date, final MethodInvokerParams callback) {
        // The clear button is hidden, so the clear callback below is not expected to fire.
        DateTimePickerDialog picker = new DateTimePickerDialog(context, null);
        picker.setIsClearButtonVisible(false);
        if (date != null) picker.setDateTime(date);
        picker.setOnChangeListener(new DateTimePickerDialog.OnChangeListener() {
            @Override
            public void onDateChanged(DateTimePickerDialog dateTimePicker, int year, int monthOfYear, int dayOfMonth) {}

            @Override
            public void onTimeChanged(DateTimePickerDialog dateTimePicker, int hourOfDay, int minute) {}

            @Override
            public void onDateTimeConfirm(Calendar calendar) {
                callback.invokeMethod(calendar.getTime());
            }

            @Override
            public void onDateTimeCancel(Calendar calendar) {}

            @Override
            public void onDateTimeClear(Calendar calendar) {}
        });
        picker.showDialogs();
    }

    // endregion

    // region entity texts

    public static String getTaskDueDate(Task task) {
        // Formatted in the device's default time zone.
        return TimeUtils.getFormattedDate(task.getDueDate(), TimeZone.getDefault());
    }

    public static String getTaskPriority(Task task) {
        return GetLangKt.getTaskPriority(task.getPriority());
    }

    /**
     * The value in the opportunity's own currency, with that currency's symbol.
     */
    public static String getOpptyValue(Opportunity oppty) {
        // Returns null when there is no opportunity or no value.
        if (oppty == null || oppty.getOpportunityValue() == null) return null;
        // Without a foreign currency there is no symbol, and the result is just the number.
        String symbol = oppty.getForeignCurrency() != null ? oppty.getForeignCurrency().getSymbol() : null;
        // Reads the foreign-currency part of the value, which matches the symbol taken above.
        return FormatterUtils.getLocalizedCurrencyValueString(oppty.getOpportunityValue().foreignCurrencyValue, symbol);
    }

    public static String getOpptyClosingDate(Opportunity oppty) {
        return TimeUtils.getFormattedDate(oppty.getClosingDate(), TimeZone.getDefault());
    }

    /**
     * An open opportunity whose closing date has passed.
     */
    public static boolean isOpptyOverdue(Opportunity oppty) {
        return oppty != null && oppty.isOpen() && TimeUtils.getIsOverdue(oppty.getClosingDate());
    }

    public static String getOpptyPrimaryAccount(LeadOpportunityBase laco) {
        // Returns null without a primary account; the account's text depends on its entity state
        // through ListItem.
        return laco.getPrimaryAccount() != null ? ListItem.getValueByEntityState(laco.getPrimaryAccount().getAccount()) : null;
    }

    public static String getOpptyPrimaryContact(LeadOpportunityBase laco) {
        // Returns null for a null entity or one without a primary contact.
        return laco != null && laco.getPrimaryContact() != null ? ListItem.getValueByEntityState(laco.getPrimaryContact().getContact()) : null;
    }

    /**
     * The owner's name, or the unassigned text.
     */
    public static String getOwner(PermissionEntity entity) {
        return ListItem.getValueByEntityState(ClientItem.getForOwner(entity.getOwner()));
    }

    /**
     * Phone fields of the entity's form with a value, label to number, in slot order.
     */
    public static LinkedHashMap<String, String> getPhonesWithTitles(AddressbookBase entity) {
        // The phone api names come from ApiName, and their order sets the slot order.
        return getValuesWithTitles(entity, ApiName.Companion.getPhones());
    }

    public static LinkedHashMap<String, String> getEmailsWithTitles(AddressbookBase entity) {
        return getValuesWithTitles(entity, ApiName.Companion.getEmails());
    }

    private static LinkedHashMap<String, String> getValuesWithTitles(AddressbookBase entity, ApiName[] apiNames) {
        // LinkedHashMap keeps insertion order. A label seen twice keeps its first position but
        // takes the later value: two phones both labelled Mobile leave only the second number.
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        FormFields fields = new FormFields(entity);
        for (ApiName apiName : apiNames) {
            FormFields.Value value = fields.getValueByApiName(apiName);
            // Fields missing from the form, or left empty, are skipped.
            if (value != null && !TextUtils.isEmpty(value.getValue())) {
                result.put(value.getLabel(), value.getValue());
            }
        }
        return result;
    }

    /**
     * {value, label} of the first phone; both null without one.
     */
    public static String[] getAddressbookFirstPhone(AddressbookBase entity) {
        return firstValueWithTitle(getPhonesWithTitles(entity));
    }

    public static String[] getAddressbookFirstEmail(AddressbookBase entity) {
        return firstValueWithTitle(getEmailsWithTitles(entity));
    }

    private static String[] firstValueWithTitle(LinkedHashMap<String, String> values) {
        // Returns on the first entry, giving the value and label of the first filled slot, value
        // first.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            return new String[]{entry.getValue(), entry.getKey()};
        }
        // The array itself is never null, so callers can read [0] and [1] directly.
        return new String[]{null, null};
    }

    /**
     * Items an entity is linked to: the related entities of an email, the feed relations of a
     * feed entity, none otherwise.
     */
    public static int getNoOfLinkedItems(Object entity) {
        if (entity instanceof RemoteEmail) return ((RemoteEmail) entity).getRelatedEntities().length;
        if (entity instanceof IHasFeed) return ((IHasFeed) entity).feed().getRelations().size();
        return 0;
    }

    public static AbstractEntity getFirstLinkedItem(AbstractEntity entity) {
        // Relation 0 is the first in the feed's relation list; an entity without relations gives
        // null.
        if (entity instanceof IHasFeed && ((IHasFeed) entity).feed().getRelations().size() > 0) {
            return ((IHasFeed) entity).feed().getRelations().at(0).getLinkedEntity();
        }
        return null;
    }

    public static List<EnumItem> getTaskStatusItems() {
        List<EnumItem> items = new ArrayList<>();
        for (TaskStatusEnum status : TaskStatusEnum.values()) {
            // The status value also serves as the item's string id, and items follow the enum's
            // declaration order.
            items.add(new EnumItem("" + status.getValue(), GetLang.getTaskStatus(status), status.getValue()));
        }
        return items;
    }

    public static List<EnumItem> getActivityStatusItems() {
        List<EnumItem> items = new ArrayList<>();
        for (ActivityStatusEnum status : ActivityStatusEnum.values()) {
            // Same layout as the task status items: string id, translated text, value.
            items.add(new EnumItem("" + status.getValue(), GetLangKt.getActivityStatus(status), status.getValue()));
        }
        return items;
    }

    // endregion

    // region strings and lists

    public static boolean validateEmail(CharSequence email) {
        // The pattern must match the whole text, not just contain an address.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Drops emoji code points (pictographs, symbols and dingbats, variation selectors, joiners and
     * tags).
     */
    public static String removeAllEmojis(CharSequence text) {
        StringBuilder result = new StringBuilder();
        // Filters whole code points, so a surrogate pair is kept or dropped as one; all other
        // characters keep their order.
        text.codePoints().filter(cp -> !((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF) || (cp >= 0xFE00 && cp <= 0xFE0F) || cp == 0x200D
                || (cp >= 0xE0020 && cp <= 0xE007F))).forEach(result::appendCodePoint);
        return result.toString();
    }

    /**
     * The default for null or unparsable text.
     */
    public static int toInt(String text, int defaultValue) {
        try {
            // For example, "42" gives 42, while "4.2", " 42" or null give the default.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float getClosestFloat(float value, Float[] values) {
        // Starts from values[0], so the array must not be empty. On a tie the earlier candidate
        // stays, since the test is strict: 2.5 in {1, 2, 3} gives 2.
        float closest = values[0];
        for (Float candidate : values) {
            if (Math.abs(candidate - value) < Math.abs(closest - value)) closest = candidate;
        }
        return closest;
    }

    public static Object getKeyFromValueInMap(Map<?, ?> map, Object value) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // value.equals is called, so value must be non-null; the first match in the map's
            // iteration order wins.
            if (value.equals(entry.getValue())) return entry.getKey();
        }
        return null;
    }

    /**
     * Index of the first item showing value, -1 when none does.
     */
    public static int searchInListByValue(List<CheckedItem> list, String value) {
        for (int i = 0; i < list.size(); i++) {
            // TextUtils.equals treats two nulls as equal, so a null value finds an item whose
            // value is null.
            if (TextUtils.equals(list.get(i).getValue(), value)) return i;
        }
        return -1;
    }

    public static boolean listIsEmpty(Collection<?> list) {
        // Null counts as empty.
        return list == null || list.isEmpty();
    }

    /**
     * List items give their entities; items without one are left out.
     */
    public static List<DisplayableItem> toDisplayableItems(List<?> items) {
        List<DisplayableItem> result = new ArrayList<>();
        for (Object item : items) {
            // For example, a ListItem holding a contact gives the contact, a bare entity passes
            // through, and anything else is dropped.
            Object entity = item instanceof ListItem ? ((ListItem<?>) item).getEntity() : item;
            if (entity instanceof DisplayableItem) result.add((DisplayableItem) entity);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <T extends DisplayableItem> List<T> transformListOfItemsToEntities(List<CheckedItem> items) {
        List<T> result = new ArrayList<>();
        // The cast is unchecked and erased, so a wrong T only shows up when the caller reads an
        // element.
        for (CheckedItem item : items) result.add((T) item.getEntity());
        return result;
    }

    public static List<String> transformListOfEntitiesToStringIds(List<? extends AbstractEntity> entities) {
        List<String> result = new ArrayList<>();
        // Keeps the input order, one uuid string per entity.
        for (AbstractEntity entity : entities) result.add(entity.getId().uuid);
        return result;
    }

    /**
     * A null list gives an empty one.
     */
    public static List<String> transformListOfUuidsToStrings(List<Uuid> uuids) {
        List<String> result = new ArrayList<>();
        if (uuids != null) for (Uuid uuid : uuids) result.add(uuid.uuid);
        return result;
    }

    public static List<String> transformListOfUuidsToStrings(Uuid[] uuids) {
        // A null array reaches the list overload as null and so gives an empty list.
        return transformListOfUuidsToStrings(uuids != null ? java.util.Arrays.asList(uuids) : null);
    }

    public static List<Uuid> transformListOfStringToUuids(List<String> ids) {
        List<Uuid> result = new ArrayList<>();
        // Creates one Uuid per string, in order.
        for (String id : ids) result.add(new Uuid(id));
        return result;
    }

    // endregion
}
