/*
 * Runs a full-screen voice command dialog over an activity. activate checks that a recognition
 * service exists, captures and blurs the screen as the dialog background, shows the dialog, then
 * asks for the record-audio permission before a SpeechRecognizer starts listening. Results go
 * through SpeechListener into VoiceCommands matching and processAction, which either runs the
 * command and dismisses, or switches the dialog to a not-recognized, not-found, no-rights or
 * pick-a-record screen. A record picked from that list goes to onItemClick, which reuses the
 * stored currentVoiceActionMatch, and every dismissal runs dispose to release the recognizer and
 * bitmap. Static helpers set up the voice button only when the voice setting, the caller's flag
 * and English language all hold.
 */
package com.talrivo.mobile.Core.VoiceRecognition;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.GroupedAdapterDataProvider;
import com.talrivo.mobile.Adapters.PreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.VoiceCommandsResultItemViewHolder;
import com.talrivo.mobile.Adapters.VoiceCommandsRecyclerViewAdapter;
import com.talrivo.mobile.Core.PermissionHelper;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Fragments.Settings.Language;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.FABHelper;
import com.talrivo.mobile.UI.Buttons.VoiceCommandsCircleButton;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.SharedPrefsUtils;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VoiceRecognitionHelper implements PreviewRecyclerViewAdapter.OnItemInteractionListener {
    /**
     * Static but reassigned in every constructor to the runtime class's simple name, so static
     * methods log with the name of the last helper built, and with null before any helper exists.
     */
    protected static String TAG;
    /**
     * Example phrases shown, in this order, as centered entries on the info screen by
     * populateCommandInfo.
     */
    private static final int INFO_RES[] = new int[]{R.string.lng_voice_example_0, R.string.lng_voice_example_1, R.string.lng_voice_example_2,
            R.string.lng_voice_example_3,R.string.lng_voice_example_4, R.string.lng_voice_example_5,R.string.lng_voice_example_6, R.string.lng_voice_example_7};


    /**
     * Blurred screen capture used as the dialog background; set by createBackgroundBitMap or a
     * subclass and recycled in dispose.
     */
    protected Bitmap backgroundBitmap;
    private BaseActivity activity;
    private EntityModelBase model;
    private Dialog dialog;
    private RecyclerView recyclerView;
    private TextView text_secondary;
    private TextView text_speech_result;
    private TextView text_title;
    private ScrollView info_container_scrollview;
    private AppCompatButton btn_retry;
    private VoiceCommandsRecyclerViewAdapter adapter;
    private GroupedAdapterDataProvider adapterDataProvider;
    private SpeechRecognizer speechRecognizer;
    private SpeechListener speechListener;
    /**
     * Match from the latest onResults; read by the failure and result screens for the spoken text
     * and by onItemClick to run the action on a picked record. It is null until a first result
     * arrives.
     */
    private VoiceCommands.VoiceActionMatch currentVoiceActionMatch;
    /**
     * Set when listening is requested and cleared by the listener callbacks that show the
     * recognizer is alive; the delayed check in listeningStartGuard reads it after five seconds.
     */
    private boolean listeningStarting;

    /**
     * Builds the dialog and its adapter but does not show it; activate must be called to capture
     * the background and start listening.
     */
    public VoiceRecognitionHelper(BaseActivity activity, EntityModelBase model) {
        TAG = getClass().getSimpleName();
        this.activity = activity;
        this.model = model;

        init();
    }

    /**
     * Retry resets to the info screen and restarts listening, cancel only dismisses, and every
     * dismissal, whatever its cause, runs dispose.
     */
    private void init() {
        dialog = new Dialog(activity, R.style.VoiceRecognitionDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.voice_recognition_layout);

        View btn_retry = dialog.findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                showInfoScreen();

                activateSpeechRecognizer();
            }
        });

        View btn_cancel = dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Success, cancel, back and permission denial all end with a dismissal, so releasing the
        // recognizer here covers each of them.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dispose();
            }
        });

        recyclerView = dialog.findViewById(R.id.recyclerView);
        text_secondary = dialog.findViewById(R.id.text_secondary);
        text_speech_result = dialog.findViewById(R.id.text_speech_result);
        info_container_scrollview = dialog.findViewById(R.id.info_container_scrollview);
        this.btn_retry = dialog.findViewById(R.id.btn_retry);
        text_title = dialog.findViewById(R.id.text_title);

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        // Full-screen size lets the blurred background cover the whole window behind the dialog.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setupRecyclerAdapter();
    }

    private void permissionsDenied() {
        dialog.dismiss();

        Toast.makeText(activity, R.string.lng_voice_commands_permission_fail, Toast.LENGTH_LONG).show();

    }

    /**
     * Builds an array of empty strings, one per item, and passes it as both group arguments; for
     * three records the groups are three empty strings.
     */
    private void bindRecyclerAdapter(AbstractEntity[] items) {
        String[] groups = new String[items.length];
        for (int i = 0; i < groups.length; i++)
            groups[i] = "";

        adapterDataProvider.setData(items, groups, groups);
        adapter.setDataProvider(adapterDataProvider);
    }

    /**
     * The adapter is attached to the list once here; the data provider is handed to it only when
     * results are bound, with item/group combining and bottom-scroll loading switched off.
     */
    private void setupRecyclerAdapter() {
        adapter = new VoiceCommandsRecyclerViewAdapter();
        adapter.setOnItemInteractionListener(this);
        recyclerView.setAdapter(adapter);

        adapterDataProvider = new GroupedAdapterDataProvider();
        adapterDataProvider.setCombineItemsWithGroups(false);
        adapterDataProvider.setLoadMoreDataOnBottomScroll(false);
    }

    /**
     * The drawing cache is copied into a new bitmap before the cache is disabled, so the returned
     * image stays valid afterwards.
     */
    protected Bitmap getScreenBitmap(){
        View view = activity.getWindow().getDecorView().getRootView();
        view.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * Looks up the platform status bar height resource; returns 0 when it is not found, so nothing
     * is cropped.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Crops the status bar strip from the top before blurring; for a 1080x2340 capture with a 63
     * px bar the crop starts at y=63 and is 1080x2277.
     */
    protected Bitmap blurImage(Bitmap targetImage) {
        Bitmap newImage = Bitmap.createBitmap(targetImage, 0, getStatusBarHeight(), targetImage.getWidth(), targetImage.getHeight() - getStatusBarHeight());
        newImage = Utility.blurBitmap(newImage, 25.0f, 0.4f);
        return newImage;
    }

    /**
     * When no recognition service exists, the dialog is never shown: it is dismissed and a toast
     * explains the failure. Otherwise background creation goes on to show the dialog and start
     * listening, which in the map subclass happens only after its snapshot callback.
     */
    public void activate() {
        if (!isRecognitionAvailable()) {
            dialog.dismiss();
            Toast.makeText(activity, R.string.lng_voice_commands_fatal_error_description, Toast.LENGTH_LONG).show();
            return;
        }

        createBackgroundBitMap();

    }

    protected void createBackgroundBitMap() {
        backgroundBitmap = blurImage(getScreenBitmap());
        setBackgroundBitmap();
    }
    /**
     * Needs backgroundBitmap already set. The dialog is shown before listening is requested
     * because the permission callback returns without listening when the dialog is not showing.
     */
    protected void setBackgroundBitmap() {
        dialog.findViewById(R.id.main_layout).setBackground(new BitmapDrawable(activity.getResources(), backgroundBitmap));

        dialog.show();
        activateSpeechRecognizer();
    }

    /**
     * Can run twice, once directly and once from the dismiss listener; the null recognizer and the
     * isRecycled check make the second pass skip both releases.
     */
    public void dispose() {
        dialog.dismiss();
        deactivateSpeechRecognizer();
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled())
            backgroundBitmap.recycle();
    }

    /**
     * Stops, cancels and destroys in that order, then clears the field so the next activation
     * creates a fresh recognizer; any exception is logged and swallowed.
     */
    private void deactivateSpeechRecognizer() {
        try {
            if (speechRecognizer != null) {
                speechRecognizer.stopListening();
                speechRecognizer.cancel();
                speechRecognizer.destroy();
                speechRecognizer = null;
            }
        } catch (Exception e) {
            Log.d("*", e.getMessage());
        }
    }

    private boolean isRecognitionAvailable() {
        return SpeechRecognizer.isRecognitionAvailable(activity);
    }

    /**
     * Any previous recognizer is released first, and each new instance gets its own
     * SpeechListener.
     */
    private void createSpeechRecognizerInstance() {
        deactivateSpeechRecognizer();

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        speechListener = new SpeechListener();
        speechRecognizer.setRecognitionListener(speechListener);
    }

    // Shows the failure screen if the recognizer reports no activity within 5 seconds
    private void listeningStartGuard() {
        // The flag is raised before the delayed check is posted; readiness, speech start, level
        // changes, partial results, errors and results clear it, but buffer, end-of-speech and
        // event callbacks do not.
        listeningStarting = true;
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(listeningStarting)
                    showFatalFailureScreen();
            }
        }, 5000);
    }

    /**
     * Resets the UI to the listening state, hides and empties the results list, builds a fresh
     * recognizer and a free-form intent using the device's default locale tag as language and
     * preference. Listening itself starts only inside the permission callback.
     */
    private void activateSpeechRecognizer() {
        if (!isRecognitionAvailable()) {
            Log.e("*", "SpeechRecognizer.isRecognitionAvailable: false");
            showFatalFailureScreen();
            return;
        }

        showInfoScreen();
        recyclerView.setVisibility(View.GONE);

        adapterDataProvider.clearData();
        createSpeechRecognizerInstance();

        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, Locale.getDefault().toLanguageTag());
        if (!intent.hasExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE))
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "com.dummy");

        activity.getPermissionHelper().requestPermissionsResult(PermissionHelper.Permissions.RecordAudio, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean granted) {
                if (granted) {
                    // A dialog dismissed while the permission prompt was open does not listen.
                    if (!dialog.isShowing())
                        return null;
                    // The recognizer can have been released between the request and the grant, so
                    // it is rebuilt before use.
                    if (speechRecognizer == null)
                        createSpeechRecognizerInstance();
                    // The five-second guard is armed right before listening starts so a recognizer
                    // that never responds leads to the fatal screen.
                    listeningStartGuard();
                    speechRecognizer.startListening(intent);
                } else {
                    permissionsDenied();
                }
                return null;
            }
        }, false);
    }

    /**
     * Returns true only when the command ran; the caller then dismisses. Each branch first checks
     * create rights for the relevant entity class and shows the no-rights screen on failure.
     * textEntity searches by name, thisEntity uses the model's current entity, and other types
     * pass a null entity.
     */
    private boolean processAction(final VoiceCommands.VoiceAction voiceAction, String string) {
        Log.d(TAG, String.format("processAction:%s,%s", voiceAction.name(), string));

        AbstractEntity entity = null;

        if (voiceAction.getActionType() == VoiceCommands.VoiceActionType.textEntity) {

            final Class entityClass = voiceAction.getEntityClass();
            if(!createEntityRightsOk(entityClass))
                return false;
            // Splits on single spaces and drops empty pieces, so "call  Smith" becomes ["call",
            // "", "Smith"] and then ["call", "Smith"]; the last word, "Smith", is the search name.
            List<String> strings = new ArrayList<>(Arrays.asList(string.split(" ")));
            strings.removeAll(Arrays.asList(null, "", " "));

            String string2search = strings.get(strings.size() - 1);
            AbstractEntity[] items = WindowHelper.findEntitiesByName(entityClass, string2search);
            // One hit is used directly, several open the pick-a-record screen, none opens the
            // not-found screen; in the last two cases the command waits or stops.
            if (items.length == 1)
                entity = items[0];
            else if (items.length > 1) {
                showScreenResults(items);
                return false;
            } else {
                showScreenRecordNotFound();
                return false;
            }
        } else if(voiceAction.getActionType() == VoiceCommands.VoiceActionType.thisEntity) {
            if(!createEntityRightsOk(model.curEntity()))
                return false;
            entity = (AbstractEntity)model.getEntityData();
        } else {
            if(!createEntityRightsOk(voiceAction.getEntityClass()))
                return false;
        }

        boolean result = VoiceCommands.invokeVoiceCommand(activity, voiceAction, entity);
        // A failed command leaves the dialog open on the not-recognized screen showing the matched
        // text.
        if(!result)
            showScreenNotRecognized(currentVoiceActionMatch.text);
        return result;
    }

    /**
     * Callers only return false on failure because this method already switches to the no-rights
     * screen.
     */
    private boolean createEntityRightsOk(Class entityClass){
        boolean result = model.canCreateEntity(entityClass);
        if(!result)
            showScreenNoRights();

        return result;
    }

    private void showSpeechResult(String text) {
        TextView text_speech_result = dialog.findViewById(R.id.text_speech_result);
        text_speech_result.setVisibility(View.VISIBLE);
        // Wraps the text in quotes, so call Smith is shown as "call Smith".
        text_speech_result.setText(String.format("\"%s\"", text));
    }

    /**
     * The failure screens share one pattern: hide the examples, show retry and set a title with a
     * try-again line; this one and the no-rights screen show the matched text.
     */
    private void showScreenRecordNotFound() {
        info_container_scrollview.setVisibility(View.GONE);
        btn_retry.setVisibility(View.VISIBLE);
        text_title.setText(R.string.lng_voice_no_record_android);
        text_secondary.setText(R.string.lng_voice_try_again);
        showSpeechResult(currentVoiceActionMatch.text);
    }

    private void showScreenNotRecognized(String text) {
        info_container_scrollview.setVisibility(View.GONE);
        btn_retry.setVisibility(View.VISIBLE);
        text_title.setText(R.string.lng_voice_unknown_request);
        text_secondary.setText(R.string.lng_voice_try_again);
        showSpeechResult(text);
    }
    private void showScreenNoRights() {
        info_container_scrollview.setVisibility(View.GONE);
        btn_retry.setVisibility(View.VISIBLE);
        text_title.setText(R.string.lng_voice_error_permissions);
        text_secondary.setText(R.string.lng_voice_try_again);
        showSpeechResult(currentVoiceActionMatch.text);
    }

    /**
     * Used for every recognizer error code, without inspecting it, and shows no spoken text since
     * no match exists.
     */
    private void showScreenError() {
        info_container_scrollview.setVisibility(View.GONE);
        btn_retry.setVisibility(View.VISIBLE);
        text_title.setText(R.string.lng_voice_unknown_request);
        text_secondary.setText(R.string.lng_voice_try_again);
    }

    private void showInfoScreen() {
        // INVISIBLE rather than GONE keeps the retry button's space so the layout does not shift
        // between screens.
        btn_retry.setVisibility(View.INVISIBLE);

        text_speech_result.setVisibility(View.GONE);
        // Restores text_secondary, which the pick-a-record screen hides.
        text_secondary.setVisibility(View.VISIBLE);
        info_container_scrollview.setVisibility(View.VISIBLE);

        text_title.setText(R.string.lng_voice_listening);
        text_secondary.setText(R.string.lng_voice_what_do_you_want_to_do);
        populateCommandInfo();
    }

    /**
     * text_secondary is hidden here; the info screen makes it visible again.
     */
    private void showScreenResults(AbstractEntity[] items) {
        text_secondary.setVisibility(View.GONE);
        text_speech_result.setVisibility(View.GONE);
        info_container_scrollview.setVisibility(View.GONE);
        btn_retry.setVisibility(View.VISIBLE);
        // The list is the only screen element that lets the user continue; picking an entry goes
        // to onItemClick.
        recyclerView.setVisibility(View.VISIBLE);

        text_title.setText(R.string.lng_voice_which_record);
        showSpeechResult(currentVoiceActionMatch.text);

        bindRecyclerAdapter(items);
    }

    /**
     * Retry is removed, so the user can only cancel; shown when recognition is unavailable or the
     * start guard times out.
     */
    private void showFatalFailureScreen() {
        info_container_scrollview.setVisibility(View.GONE);
        btn_retry.setVisibility(View.GONE);
        text_title.setText(R.string.lng_voice_commands_fatal_error_title);
        text_secondary.setText(R.string.lng_voice_commands_fatal_error_description);
    }

    /**
     * Removes earlier entries first so repeated retries do not stack duplicates, then adds one
     * centered TextView per example with 16dp side margins and a 24dp bottom margin.
     */
    private void populateCommandInfo() {
        LinearLayout info_container = dialog.findViewById(R.id.info_container);
        info_container.removeAllViews();

        LinearLayout.LayoutParams params;

        List<String> info = new ArrayList<>(INFO_RES.length);
        for (int i = 0; i < INFO_RES.length; i++) {
            info.add(GetLang.strById(INFO_RES[i]));
        }


        for (String s : info) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.setMargins(Utility.dpToPixels(16), 0, Utility.dpToPixels(16), Utility.dpToPixels(24));

            TextView ti = new TextView(activity);
            ti.setGravity(Gravity.CENTER);
            ti.setLayoutParams(params);
            ti.setText(s);
            ti.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_selector));
            Utility.setTextAppearance(ti, R.style.text_white_16);
            info_container.addView(ti);

        }
    }

    /**
     * Runs the stored action on the picked record; success dismisses the dialog, failure shows a
     * toast and keeps the list open for another pick.
     */
    @Override
    public void onItemClick(BaseViewHolder holder) {
        if(currentVoiceActionMatch == null)
            return;

        AbstractEntity entity = ((VoiceCommandsResultItemViewHolder)holder).getItem();
        boolean result = VoiceCommands.invokeVoiceCommand(activity, currentVoiceActionMatch.voiceAction, entity);
        if(result)
            dialog.dismiss();
        else
            Toast.makeText(activity, R.string.lng_voice_unknown_request, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSubViewClick(BaseViewHolder holder, View subView) {

    }

    /**
     * Long clicks are not consumed; the other interaction callbacks here do nothing.
     */
    @Override
    public boolean onLongItemClick(BaseViewHolder holder) {
        return false;
    }

    @Override
    public void onLongItemClickCanceled(BaseViewHolder holder) {

    }

    @Override
    public void onItemDeleteClick(BaseViewHolder holder) {

    }

    /**
     * Callbacks that show the recognizer is alive clear listeningStarting so the start guard does
     * not show the fatal screen.
     */
    protected class SpeechListener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d(TAG, "onReadyForSpeech");
            listeningStarting = false;
        }

        @Override
        public void onBeginningOfSpeech() {
            Log.d(TAG, "onBeginningOfSpeech");
            listeningStarting = false;
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            Log.d(TAG, "onRmsChanged: " + rmsdB);
            listeningStarting = false;
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            Log.d(TAG, "onBufferReceived");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "onEndOfSpeech");
        }

        @Override
        public void onError(int error) {
            // Any error clears the guard and shows the generic error screen with retry.
            Log.d(TAG, "onError");
            listeningStarting = false;
            showScreenError();
        }

        @Override
        public void onResults(Bundle results) {
            Log.d(TAG, "onResults");
            listeningStarting = false;
            // A null bundle or empty list leaves the dialog on the listening screen without a
            // message.
            if (results == null)
                return;

            ArrayList<String> list = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (list.isEmpty())
                return;

            // The best match is chosen across all recognized alternatives; when none matches, the
            // first alternative is shown as what was heard.
            currentVoiceActionMatch = VoiceCommands.getMostRelevantVoiceAction(list);
            if (currentVoiceActionMatch.voiceAction == VoiceCommands.VoiceAction.unknown) {
                showScreenNotRecognized(list.get(0));
            } else {
                // Exceptions from processing are logged and the dialog stays open on whatever
                // screen was set.
                try {
                    if (processAction(currentVoiceActionMatch.voiceAction, currentVoiceActionMatch.text))
                        dialog.dismiss();
                } catch (Exception e) {
                    Logger.log(activity, e);
                }
            }

        }

        @Override
        public void onPartialResults(Bundle results) {
            Log.d(TAG, "onPartialResults");
            // Partial results only clear the guard and are logged; they never change the screen.
            listeningStarting = false;
            if (results == null)
                return;

            ArrayList<String> list = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (list.isEmpty())
                return;

            String text = list.get(0);
            Log.d(TAG, "partial results: " + text);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            Log.d(TAG, "onEvent");
        }
    }

    /**
     * Both public overloads find the button by id in an activity or a view and delegate to the
     * private setup.
     */
    public static void setupVoiceCommandButton(Activity activity, @IdRes int buttonId, EntityModelBase model, boolean showButtonSetting) {
        VoiceCommandsCircleButton button = (VoiceCommandsCircleButton) activity.findViewById(buttonId);
        setupVoiceCommandButton(button, model, showButtonSetting);
    }

    public static void setupVoiceCommandButton(View parent, @IdRes int buttonId, EntityModelBase model, boolean showButtonSetting) {
        VoiceCommandsCircleButton button = parent.findViewById(buttonId);
        setupVoiceCommandButton(button, model, showButtonSetting);
    }

    /**
     * Does nothing when the button or model is missing or the visibility rule fails; otherwise the
     * button takes the model and handles recognition itself.
     */
    private static void setupVoiceCommandButton(VoiceCommandsCircleButton button, EntityModelBase model, boolean showButtonSetting) {
        Log.d(TAG, "setupVoiceCommandButton");
        if (button == null || model == null || !getVoiceCommandButtonVisibility(showButtonSetting))
            return;
        button.initVoiceRecognition(model);
    }

    /**
     * True only when the stored voice setting (false by default), the caller's flag and English
     * language all hold.
     */
    public static boolean getVoiceCommandButtonVisibility(boolean showButtonSetting) {
        Language lang = SharedPrefsUtils.getLanguage(Utility.getGlobalPref());
        boolean voiceCommandsEnabled = Utility.getPipelinerSettingsSharedPrefs().getBoolean("VOICE_COMMANDS_SETTINGS", false);

        return voiceCommandsEnabled && showButtonSetting && lang == Language.English;
    }

    /**
     * Animates the button in or out by the same rule used for setup.
     */
    public static void setVoiceCommandButtonVisibility(View parent, @IdRes int buttonId, boolean showButtonSetting) {
        FABHelper.animateFABVisibleByState(parent.findViewById(buttonId), getVoiceCommandButtonVisibility(showButtonSetting));
    }

    public EntityModelBase getModel() {
        return model;
    }
}
