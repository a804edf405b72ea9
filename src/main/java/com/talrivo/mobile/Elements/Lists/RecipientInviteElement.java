/*
 * Provides the appointment attendee picker: a chip input for addresses plus a suggestion list of
 * contacts, clients and accounts drawn from the appointment repository. The element switches
 * between a packed state (header shown, normal height, parent scrolling on) and an unpacked state
 * (full screen height, suggestions shown, toolbar collapsed, parent scrolling and tab swiping
 * off). Focus and soft-keyboard callbacks both feed onUserAction, which picks the state. Typed
 * text is debounced into searchString, which selects either default suggestions or a search that
 * an account filter can narrow. Clicking a suggestion either sets that filter or adds an
 * invitation to the appointment and a chip to the field, and removing a chip removes the
 * invitation.
 */
package com.talrivo.mobile.Elements.Lists;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.util.Rfc822Tokenizer;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.android.ex.chips.RecipientEditTextView;
import com.android.ex.chips.RecipientEntry;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.AppointmentClientInviteesRelation;
import com.talrivo.libpipeliner.entity.AppointmentContactInviteesRelation;
import com.talrivo.libpipeliner.entity.AppointmentInvitation;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.features.AttendeeSuggestion;
import com.talrivo.libpipeliner.entity.features.ContactWithEmail;
import com.talrivo.libpipeliner.entity.repository.AppointmentRepository;
import com.talrivo.libpipeliner.entity.repository.SuggestedAccount;
import com.talrivo.libpipeliner.entity.repository.SuggestedAttendees;
import com.talrivo.mobile.Activities.BaseLayoutActivity;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.Adapters.Items.InvitationClientItem;
import com.talrivo.mobile.Adapters.Items.InvitationContactItem;
import com.talrivo.mobile.Adapters.Items.InvitationItem;
import com.talrivo.mobile.Adapters.LeadPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Forms.Group;
import com.talrivo.mobile.Elements.Forms.Inputs.AppointmentRecipientEditTextView;
import com.talrivo.mobile.Elements.Forms.RelationElement;
import com.talrivo.mobile.Elements.FullWidthElement;
import com.talrivo.mobile.Elements.Lists.Recipients.RecipientAccountFilterItem;
import com.talrivo.mobile.Elements.Lists.Recipients.RecipientSuggestionGroup;
import com.talrivo.mobile.Elements.Lists.Recipients.RecipientSuggestions;
import com.talrivo.mobile.Elements.Lists.Strategies.AppointmentRecipientDDStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.BaseFrameLayout;
import com.talrivo.mobile.UI.CustomAppBarLayout;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;
import com.talrivo.mobile.UI.SoftKeyboardVisibilityChangeListener;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The element registers itself as the listener for chip changes in the input, suggestion clicks
 * and account filter clicks, so those callbacks are the public entry points below.
 */
public class RecipientInviteElement extends BaseElement implements FullWidthElement, RelationElement, RecipientEditTextView.RecipientChangeListener, RecipientSuggestionGroup.OnClickListener, RecipientAccountFilterItem.OnClickListener {

    /**
     * Caps only the free-text search; the account-filtered search passes no limit.
     */
    private static final int MAX_COUNT = 10;
    private AvatarPhoto icon;
    /**
     * Returned by getChangedItem and reset by clearChangedItem.
     */
    private CheckedItem changedItem = null;
    private String sourceID;
    private Class sourceClass;
    /**
     * Holds the pending debounced refresh so the next keystroke can cancel it with removeCallbacks
     * before posting a new one.
     */
    private Runnable textChangedRunnable = null;
    private AppointmentRecipientEditTextView attendeeTextView;
    private List<CheckedItem> items;
    private RecipientSuggestions suggestions;
    /**
     * Text typed after the chips; empty with no active account filter means default suggestions,
     * otherwise a search runs. Reset to empty on every chip change.
     */
    private String searchString = "";
    /**
     * Mirrors the input's focus and is read by onKeyboardChanged and onUserAction to decide
     * whether to unpack.
     */
    private boolean hasFocus = false;
    private LinearLayout parentLayout;
    private BaseFrameLayout baseFrameLayout;
    /**
     * Set by the soft keyboard callbacks; the element only packs once this is false.
     */
    private boolean keyboardVisible = false;
    private String TAG = "RecipientInviteEl";
    /**
     * The latest attendee and account results shown; together they decide whether the empty-list
     * placeholder is visible.
     */
    private List<CheckedItem> sugggested_attendees = new ArrayList<>();
    private List<CheckedItem> sugggested_accounts = new ArrayList<>();
    private LinearLayout emptyLayout;
    private ImageView emptyListImage;
    private RecipientAccountFilterItem accountFilterItem;
    private View accountFilterDivider;
    /**
     * Its visibility doubles as the packed/unpacked state read by isPacked.
     */
    private Group header_group;
    private FrameLayout suggestionsItemsLayout;
    private LinearLayout invitesCanEditLayout;
    private AppCompatCheckBox invitesCanEditCheckBox;
    /**
     * Desired checkbox state applied by updateCheckBox; getInviteesCanEdit reads the checkbox
     * itself, not this field.
     */
    private boolean invitesCanEdit;


    public RecipientInviteElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        header_group = (Group) findViewById(R.id.header_group);
        icon = (AvatarPhoto) findViewById(R.id.attendee_icon);
        icon.setEntityPicture(R.drawable.icon_attendee_element_gray);
        attendeeTextView = (AppointmentRecipientEditTextView) findViewById(R.id.attendeeTextView);
        accountFilterItem = (RecipientAccountFilterItem) findViewById(R.id.accountFilterGroupItem);
        accountFilterDivider = findViewById(R.id.accountFilterDivider);
        suggestions = (RecipientSuggestions) findViewById(R.id.recipient_suggestions);
        emptyListImage = (ImageView) findViewById(R.id.image_empty_list);
        emptyListImage.setImageDrawable(getEmptyListDrawable());

        emptyLayout = (LinearLayout) findViewById(R.id.empty_list_layout);
        invitesCanEditLayout = (LinearLayout) findViewById(R.id.invitesCanEditLayout);
        invitesCanEditCheckBox = (AppCompatCheckBox) findViewById(R.id.element_invites_can_edit_checkbox);

        TextView emptyText = (TextView) findViewById(R.id.text_empty_list);
        emptyText.setText(getEmptyListText());
        parentLayout = (LinearLayout) findViewById(R.id.attendeeBaseLinear);
        // The root frame is looked up here because setupKeyboardListeners, called from
        // registerListeners below, returns early when it is null.
        baseFrameLayout = (BaseFrameLayout) Utility.scanForContextActivity(getContext()).findViewById(R.id.appRoot);
        // Rfc822Tokenizer splits the input at address separators so each address becomes its own
        // token.
        attendeeTextView.setTokenizer(new Rfc822Tokenizer());
        attendeeTextView.setOnFocusListShrinkRecipients(false);
        suggestionsItemsLayout = (FrameLayout) findViewById(R.id.attendee_suggestions);

        setupValidator();
        registerListeners();
        // While unpacked, a height change of the chip field or the filter row changes the space
        // left for suggestions, so the full-height layout is recomputed.
        attendeeTextView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!isPacked()) setElementFullHeight();
            }
        });
        accountFilterItem.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!isPacked()) setElementFullHeight();
            }
        });
    }


    private void setupValidator() {
        if (attendeeTextView != null) {
            // A token is valid only when it is non-empty and its trimmed text matches the whole
            // email pattern; fixText returns the text unchanged, so invalid input is not
            // rewritten.
            attendeeTextView.setValidator(new AutoCompleteTextView.Validator() {
                @Override
                public boolean isValid(CharSequence text) {
                    return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches();
                }

                public CharSequence fixText(CharSequence invalidText) {
                    return invalidText;
                }
            });
        }
    }

    /**
     * Keyboard show events are ignored unless the input has focus. The pack/unpack check runs 100 ms
     * later rather than inside the keyboard callback.
     */
    private void onKeyboardChanged() {
        // Hide events always pass, so losing the keyboard can still pack the element even when the
        // input is not focused.
        if (!hasFocus && keyboardVisible) {
            return;
        }
        Log.v(TAG, "onKeyboardChanged, keyboardVisible:" + keyboardVisible);
        // new Handler() binds to the calling thread's looper, so the check runs on that thread
        // after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onUserAction();
            }
        }, 100);
    }

    private void onFocusChanged(boolean hasFocus) {
        Log.v(TAG, "onFocusChanged, hasFocus:" + hasFocus);
        this.hasFocus = hasFocus;
        onUserAction();
    }

    /**
     * Focused and packed unpacks; unpacked with the keyboard hidden packs, even while focused.
     * Example: focus lost while the keyboard is still up leaves the element unpacked until the
     * hide callback runs this again.
     */
    private void onUserAction() {
        boolean packed = isPacked();
        if (hasFocus && packed) {
            unpackElement();
        } else if (!packed && !keyboardVisible) {
            packElement();
        }
    }

    /**
     * show=true drops SCROLL_FLAG_SCROLL so the collapsing toolbar stays pinned and expands the
     * app bar; false makes it scroll away and collapses it, with animation either way.
     */
    private void showToolbar(boolean show) {
        Activity activity = Utility.scanForContextActivity(getContext());
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();

        if (show) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        }

        CustomAppBarLayout appBarLayout = (CustomAppBarLayout) activity.findViewById(R.id.appbar);
        appBarLayout.setExpanded(show, true);
    }

    /**
     * The height change is applied at once, but the scroll and visibility changes are posted to
     * run after the current pass; the scroll runnable is queued first, so it runs before the
     * header is hidden. Until that second runnable runs, isPacked still reports true.
     */
    private void unpackElement() {
        Log.v(TAG, "unpackElement");
        setElementFullHeight();
        showToolbar(false);
        post(new Runnable() {
            @Override
            public void run() {
                NestedScrollView v = (NestedScrollView) Utility.scanForContextActivity(getContext()).findViewById(R.id.mainNestedScrollView);
                // Scrolls the main scroll view so this element's top sits at the top of the
                // screen.
                v.scrollTo(0, getTop());
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                header_group.setVisibility(View.GONE);
                Utility.scanForContextActivity(getContext()).findViewById(R.id.hardcodedElementsView).setVisibility(GONE);
                // Three lines here matches the line-count check in enableInsideScroll, which only
                // takes over touches once the chips overflow these lines.
                attendeeTextView.setMaxLines(3);
                suggestionsItemsLayout.setVisibility(VISIBLE);
                invitesCanEditLayout.setVisibility(GONE);
                enableInsideScroll();
                disableParentScroll();
            }
        });
    }

    /**
     * Sets the parent layout to screen height, then waits one layout pass to size the suggestions
     * area. The listener removes itself first so it runs once per call. The new height is the
     * window's visible frame height minus the chip field, minus the filter row only when visible.
     * Example: frame 1800, field 200, filter 120 visible gives 1480; with the filter gone, 1600.
     */
    private void setElementFullHeight() {
        Utility.setViewScreenHeight(getContext(), parentLayout, true, false);
        parentLayout.requestLayout();

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Rect r = new Rect();
                Activity activity = Utility.scanForContextActivity(getContext());
                View contentView = activity.getWindow().getDecorView();
                contentView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                View attendeeSuggestions = findViewById(R.id.attendee_suggestions);
                ViewGroup.LayoutParams params = attendeeSuggestions.getLayoutParams();
                int newHeight = height - attendeeTextView.getHeight() - (accountFilterItem.getVisibility() == VISIBLE ? accountFilterItem.getHeight() : 0);
                params.height = newHeight;
                attendeeSuggestions.requestLayout();
            }
        });
    }

    private void setElementNormalHeight() {
        // Replacing the params with MATCH_PARENT by WRAP_CONTENT undoes the screen-height sizing
        // from setElementFullHeight.
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        parentLayout.requestLayout();
    }

    /**
     * Packed state is read from header visibility rather than a flag, so any code that shows or
     * hides the header also changes this result.
     */
    private boolean isPacked() {
        return header_group.getVisibility() == View.VISIBLE;
    }

    private void packElement() {
        Log.v(TAG, "packElement");
        // A large line limit lets every chip show once the element collapses back into the form.
        attendeeTextView.setMaxLines(50);
        header_group.setVisibility(View.VISIBLE);
        Utility.scanForContextActivity(getContext()).findViewById(R.id.hardcodedElementsView).setVisibility(VISIBLE);
        suggestionsItemsLayout.setVisibility(GONE);
        invitesCanEditLayout.setVisibility(VISIBLE);
        // The account filter is dropped on pack, so reopening starts from the default suggestions.
        cancelAccountFilter();
        setElementNormalHeight();
        disableInsideScroll();
        enableParentScroll();
        showToolbar(true);
        AnalyticsProperties.Screen nestedScreen = null;
        String nestedAction = null;

        // Only fields other than the one named "RECIPIENTS" report a nested screen and a create or
        // edit action; for that field both stay null in the logged event.
        if (!"RECIPIENTS".equals(getStrategy().getFieldData().hardcodedCustomName)) {
            nestedScreen = Analytics.getInstance().getNestedScreen();
            nestedAction = (Analytics.getInstance().isCreateForm() ?
                    AnalyticsProperties.NestedAction.NestedCreate : AnalyticsProperties.NestedAction.NestedEdit).getType();
        }
        Analytics.getInstance().log(AnalyticsProperties.EVENT_ATTENDEES.INSTANCE, nestedScreen, nestedAction);
    }

    private Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_attendee_emptyscreen_placeholder);
    }

    private String getEmptyListText() {
        return GetLang.strById(R.string.lng_attendees_no_suggestion);
    }

    private void setEmptyListVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the placeholder's space reserved.
        emptyLayout.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        return new LeadPreviewRecyclerViewAdapter();
    }


    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_recipient_invite};
    }

    @Override
    public void setLabel(String label) {
        header_group.setLabel(label);
    }

    protected void setItems(List<CheckedItem> items) {
        // A null list becomes empty; the stored list is a synchronized wrapper, while sorting runs
        // on the backing list.
        if (items == null) items = new ArrayList<CheckedItem>();
        this.items = Collections.synchronizedList(items);

        // getComparator returns null, so this sort is skipped.
        if (getComparator() != null) Collections.sort(items, getComparator());

        checkWidthAndRefresh();
    }


    /**
     * Chips cannot be laid out before the view has a width, so while the width is zero this
     * re-posts itself every 100 ms; once measured, it adds the chips and refreshes the
     * suggestions.
     */
    private void checkWidthAndRefresh() {
        if (getWidth() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkWidthAndRefresh();
                }
            }, 100);
        } else {
            refreshAllItemsInView();
        }
    }

    private void refreshAllItemsInView() {
        addRecipientsToView();
        refreshSuggestions();
    }

    private void addRecipientsToView() {
        // Each stored item becomes a chip through addRecipientToView.
        for (CheckedItem item : items) {
            addRecipientToView(item);
        }
    }

    private AppointmentRecipientDDStrategy getStrategy() {
        return (AppointmentRecipientDDStrategy) getDataStrategy();
    }

    /**
     * Both result lists are cleared first, so a search that fills only attendees leaves accounts
     * empty and the empty state depends on attendees alone.
     */
    private void refreshSuggestions() {
        sugggested_attendees.clear();
        sugggested_accounts.clear();
        if (TextUtils.isEmpty(searchString) && !accountFilterItem.isActiveFilter()) {
            showSuggestions();
        } else {
            attendeesSearch();
        }
        Log.d("bbb", "refreshSuggestions.attendee_suggestions.height: " + suggestions.getHeight());
    }

    private void showSuggestions() {
        sugggested_attendees = getSuggestedAttendees();
        sugggested_accounts = getSuggestedAccounts();
        suggestions.addItems(sugggested_attendees, sugggested_accounts);
        checkEmptyListVisibility();
        // After 500 ms the suggestion scroller is returned to the top, only if the view is still
        // attached, since a detached view would have no window to scroll in.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isAttachedToWindow()){
                    CustomNestedScrollView scrollView = (CustomNestedScrollView) findViewById(R.id.recipient_custom_nestedscroll);
                    scrollView.smoothScrollTo(0, 0);
                }
            }
        }, 500);
    }

    private void attendeesSearch() {
        sugggested_attendees = searchForAttendees();
        suggestions.addSearchResults(sugggested_attendees);
        checkEmptyListVisibility();
    }

    private void checkEmptyListVisibility() {
        setEmptyListVisible(sugggested_attendees.isEmpty() && sugggested_accounts.isEmpty());
    }

    private List<CheckedItem> searchForAttendees() {
        // An active filter supplies the Account entity of the chosen filter item; otherwise the
        // search is unrestricted.
        Account filterAccount = accountFilterItem.isActiveFilter() ? (Account) accountFilterItem.getFilterAccount().getEntity() : null;
        List<CheckedItem> result = new ArrayList<>();
        // Without an appointment there is nothing to search against, so the result is empty.
        if (getAppointment() == null) return result;
        if (filterAccount != null) {
            // The filtered path returns only the account's linked contacts matching the search,
            // wrapped as contacts and left in repository order.
            return createWrappers(
                    getRepo().suggestAttendeesWithAccount(getAppointment(), searchString, filterAccount).linkedContacts
            );
        } else {
            return createWrappers(getRepo().suggestAttendeesBySearch(getAppointment(), searchString, MAX_COUNT));
        }
    }

    private List<CheckedItem> getSuggestedAttendees() {
        List<CheckedItem> result = new ArrayList<>();
        // Either missing repository or appointment yields an empty list instead of a query.
        if (getRepo() == null || getAppointment() == null) return result;
        SuggestedAttendees suggestedAttendees = getRepo().suggestAttendees(getAppointment());
        return createWrappers(suggestedAttendees);
    }

    /**
     * Contacts come first as ContactItem, then clients as ClientItem, and the merged list is
     * sorted with the shared checked-item comparator.
     */
    private List<CheckedItem> createWrappers(SuggestedAttendees suggestedAttendees) {
        List<CheckedItem> result = createWrappers(suggestedAttendees.contacts);
        if (!Utility.listIsEmpty(suggestedAttendees.clients)) {
            for (Client client : suggestedAttendees.clients) {
                result.add(new ClientItem(client));
            }
        }
        Collections.sort(result, ComparatorUtility.getCheckedItemComparator());
        return result;
    }

    /**
     * A null or empty list yields an empty result; each contact with email becomes one
     * ContactItem.
     */
    private List<CheckedItem> createWrappers(List<ContactWithEmail> items) {
        List<CheckedItem> result = new ArrayList<>();
        if (!Utility.listIsEmpty(items)) {
            for (ContactWithEmail i : items) {
                result.add(new ContactItem(i));
            }
        }
        return result;
    }

    /**
     * Reads the accounts from its own suggestAttendees call, wraps each as an AccountItem and
     * sorts them when any exist.
     */
    private List<CheckedItem> getSuggestedAccounts() {
        List<SuggestedAccount> suggestedAccounts = getRepo().suggestAttendees(getAppointment()).accounts;
        List<CheckedItem> result = new ArrayList<>();
        if (!Utility.listIsEmpty(suggestedAccounts)) {
            for (SuggestedAccount item : suggestedAccounts) {
                result.add(new AccountItem(item));
            }
            Collections.sort(result, ComparatorUtility.getCheckedItemComparator());
        }
        return result;
    }

    protected boolean isInFirstOrSecondValue(CheckedItem item) {
        // Case-insensitive substring match on either value; with an empty search string every item
        // matches, since contains("") is true.
        return item.getValue().toLowerCase().contains(searchString.toLowerCase())
                || item.getSecondaryValue().toLowerCase().contains(searchString.toLowerCase());
    }

    /**
     * Builds a chip entry from the item and passes the current search text length to addRecipient
     * along with it.
     */
    private RecipientEntry addRecipientToView(CheckedItem item) {
        RecipientEntry recipientEntry = RecipientEntry.constructPipelinerEntry(item);
        attendeeTextView.addRecipient(recipientEntry, searchString.length());
        return recipientEntry;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unRegisterListeners already clears the keyboard listener; it must run before
        // baseFrameLayout is nulled below, because the unregister step skips a null frame.
        unRegisterListeners();
        unregisterKeyboardListeners();
        textChangedRunnable = null;
        baseFrameLayout = null;
    }

    /**
     * The input, suggestion list and filter row all report back to this element; focus changes are
     * routed into the pack/unpack decision.
     */
    private void registerListeners() {

        if (attendeeTextView != null) {
            attendeeTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    onFocusChanged(hasFocus);
                }
            });
            attendeeTextView.setChangeListener(this);
        }

        if (suggestions != null) {
            suggestions.setClickListener(this);
        }

        if (accountFilterItem != null) {
            accountFilterItem.setClickListener(this);
        }

        // The checkbox is synced before its change listener is attached, so the initial value does
        // not raise an element value change.
        updateCheckBox();

        if (invitesCanEditCheckBox != null) {
            invitesCanEditCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Any later toggle, by the user or by setInvitesCanEdit, reports the element's
                    // value as changed.
                    raiseOnElementValueChange();
                }
            });
        }

        setupKeyboardListeners();
    }

    /**
     * After registration, a value that differs from the checkbox's current state fires the
     * checked-change listener and so raises a value change; setChecked with the same state does
     * not notify.
     */
    public void setInvitesCanEdit(boolean invitesCanEdit) {
        this.invitesCanEdit = invitesCanEdit;
        updateCheckBox();
    }

    private void updateCheckBox() {
        if (invitesCanEditCheckBox != null) {
            invitesCanEditCheckBox.setChecked(invitesCanEdit);
        }
    }

    public boolean getInviteesCanEdit() {
        // Reports false when the checkbox is absent.
        return invitesCanEditCheckBox != null && invitesCanEditCheckBox.isChecked();
    }

    private void unRegisterListeners() {

        // Mirrors registerListeners, clearing each listener set there, including the keyboard
        // listener at the end.
        if (attendeeTextView != null) {
            attendeeTextView.setOnFocusChangeListener(null);
            attendeeTextView.setChangeListener(null);
        }

        if (suggestions != null) {
            suggestions.setClickListener(null);
        }

        if (accountFilterItem != null) {
            accountFilterItem.setClickListener(null);
        }

        if (invitesCanEditCheckBox != null) {
            invitesCanEditCheckBox.setOnCheckedChangeListener(null);
        }

        unregisterKeyboardListeners();
    }


    private void unregisterKeyboardListeners() {
        if (baseFrameLayout != null)
            baseFrameLayout.setOnSoftKeyboardVisibilityChangeListener(null);
    }

    private void setupKeyboardListeners() {
        if (baseFrameLayout == null) return;
        // Each callback updates keyboardVisible before calling onKeyboardChanged, which reads that
        // flag.
        baseFrameLayout.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow(int keyboardHeight) {
                keyboardVisible = true;
                onKeyboardChanged();

            }

            @Override
            public void onSoftKeyboardHide(int keyboardHeight) {
                keyboardVisible = false;
                onKeyboardChanged();
            }
        });
    }

    /**
     * Once the chips exceed the three visible lines, the parent is asked not to intercept touches
     * so the field can scroll its own lines; ACTION_UP releases that. Returning false leaves the
     * touch to the text view's normal handling.
     */
    private void enableInsideScroll() {
        attendeeTextView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.attendeeTextView && attendeeTextView.getLineCount() > 3) { //max lines are set to 3 during unpacking
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
    }

    private void disableInsideScroll() {
        attendeeTextView.setOnTouchListener(null);
    }

    private void disableParentScroll() {
        setEnableParentsScroll(false);
    }

    protected NestedScrollView getScrollView() {
        return (NestedScrollView) Utility.scanForContextActivity(getContext()).findViewById(R.id.edit_fragment_scrollview);
    }

    private void enableParentScroll() {
        setEnableParentsScroll(true);
    }

    /**
     * For each of the three activity scroll views that exists, nested scrolling follows val and
     * disableIntercept takes its opposite; missing views are skipped. Example: val=false disables
     * nested scrolling, sets disableIntercept to true, and also stops tab swiping. The hosting
     * activity must be a BaseLayoutActivity for the cast below.
     */
    private void setEnableParentsScroll(boolean val) {
        Activity activity = Utility.scanForContextActivity(getContext());

        Integer[] scrollIDs = new Integer[]{R.id.scrollNested, R.id.edit_fragment_scrollview, R.id.mainNestedScrollView};
        for (Integer id : Arrays.asList(scrollIDs)) {
            CustomNestedScrollView scroll = (CustomNestedScrollView) activity.findViewById(id);
            if (scroll != null) {
                scroll.setNestedScrollingEnabled(val);
                scroll.disableIntercept = !val;
            }
        }
        BaseLayoutActivity activity1 = (BaseLayoutActivity) activity;
        activity1.getCurrentTabPager().getViewPager().setSwipeEnabled(val);

        CustomNestedScrollView customNestedScrollView = (CustomNestedScrollView) activity.findViewById(R.id.recipient_custom_nestedscroll);
        if (customNestedScrollView != null) {
            customNestedScrollView.setNestedScrollingEnabled(val);
        }
    }


    /**
     * Debounces typing: each call cancels the pending refresh and posts a new one 200 ms later.
     * Example: "a", "an", "ann" typed 50 ms apart produce one refresh for "ann", 200 ms after the
     * last key, and none at all if the view has been detached.
     */
    @Override
    public void onTextChanged(final String searchText) {
        Log.v(TAG, "onTextChanged, searchText:" + searchText);
        searchString = searchText;
        removeCallbacks(textChangedRunnable);
        textChangedRunnable = new Runnable() {
            @Override
            public void run() {
                if(isAttachedToWindow()){
                    refreshSuggestions();
                }
            }
        };
        postDelayed(textChangedRunnable, 200);


    }

    /**
     * Turns a typed address into an attendee: the display name becomes the email of a contact-less
     * ContactWithEmail, so getSuggestion builds an email-only suggestion. Returns null when the
     * appointment does not accept it.
     */
    @Override
    public CheckedItem getInvitationItemFromEmail(RecipientEntry addedRecipient) {
        return addAttendeeToDB(new ContactItem(new ContactWithEmail(null, addedRecipient.getDisplayName())));
    }

    @Override
    public void onChipChanged(RecipientEntry chip, boolean isAdded) {
        Log.v(TAG, "onChipChanged, added:" + isAdded + ", entry:" + chip);
        searchString = "";
        CheckedItem item = chip.getCheckedItem();
        if (!isAdded && item instanceof InvitationItem) {
            InvitationItem invitation = (InvitationItem) item;
            if (invitation.getInvitation() != null) {
                getAppointment().removeAttendee(invitation.getInvitation());
            } else {
                Log.e("RecipientInviteElement", "No invitation to delete!");
            }

        }
    }

    /**
     * ContactItem maps to an email-only or a contact suggestion depending on whether it wraps an
     * entity, ClientItem maps to a client suggestion, and any other item, such as an account,
     * gives null.
     */
    private AttendeeSuggestion getSuggestion(CheckedItem item) {
        AttendeeSuggestion suggestion = null;
        if (item instanceof ContactItem) {
            String email = item.getSecondaryValue();
            if (item.getEntity() == null) { //we know nothing about it - just e-mail
                suggestion = AttendeeSuggestion.withEmail(email);
            } else {
                suggestion = AttendeeSuggestion.withContact(
                        new ContactWithEmail((Contact) item.getEntity(), email)
                );
            }

        } else if (item instanceof ClientItem) {
            suggestion =
                    AttendeeSuggestion.withClient((Client) item.getEntity());
        }
        return suggestion;
    }

    /**
     * Account items narrow the suggestions instead of becoming attendees; other items are added to
     * the appointment and then shown as a chip. The refresh afterwards shows the new filter or the
     * updated list.
     */
    @Override
    public void onClick(CheckedItem item) {
        if (item instanceof AccountItem) {
            addAccountFilter(item);
        } else {
            InvitationItem attendee = addAttendeeToDB(item);
            if (attendee != null) {
                addRecipientToView(attendee);
            }
        }
        refreshSuggestions();
    }

    /**
     * Returns null when the item yields no suggestion, when the appointment returns no invitation,
     * or when the invitation is neither a contact nor a client relation.
     */
    private InvitationItem addAttendeeToDB(CheckedItem item) {
        AttendeeSuggestion suggestion = getSuggestion(item);
        if (suggestion == null) return null;
        AppointmentInvitation appointmentInvitation = getAppointment().addAttendee(suggestion);
        InvitationItem result = null;
        if (appointmentInvitation != null) {
            if (appointmentInvitation instanceof AppointmentContactInviteesRelation) {
                result = new InvitationContactItem((AppointmentContactInviteesRelation) appointmentInvitation);
            } else if (appointmentInvitation instanceof AppointmentClientInviteesRelation) {
                result = new InvitationClientItem((AppointmentClientInviteesRelation) appointmentInvitation);
            }
        }
        return result;
    }

    @Override
    public void onCancelFilterClick(CheckedItem item) {
        cancelAccountFilter();
        refreshSuggestions();
    }

    private void addAccountFilter(CheckedItem account) {
        // The filter row shows the chosen account and its divider appears with it;
        // cancelAccountFilter reverses both.
        accountFilterItem.addItemToView(account);
        accountFilterDivider.setVisibility(View.VISIBLE);
    }

    private void cancelAccountFilter() {
        accountFilterItem.cancelFilter();
        accountFilterDivider.setVisibility(View.GONE);
    }

    /**
     * Returns null when the strategy, its field data or the entity data is missing; otherwise the
     * entity data is cast to Appointment.
     */
    private Appointment getAppointment() {
        if (getStrategy() == null || getStrategy().getFieldData() == null || getStrategy().getFieldData().entityData == null) {
            return null;
        }
        return (Appointment) getStrategy().getFieldData().entityData;
    }

    /**
     * The repository is reached through the global model's entity manager.
     */
    private AppointmentRepository getRepo() {
        return Initializer.getInstance().getGlobalModel().getEntityManager().getAppointmentRepository();
    }

    /**
     * The error is repeated on the header group, with statusOnly always false there, so it shows
     * while packed.
     */
    @Override
    public void setError(String error, boolean statusOnly, String fontColorTag) {
        super.setError(error, statusOnly, fontColorTag);
        header_group.setError(error, false, fontColorTag);
    }

    @Override
    public void setDescription(String description) {
        super.setDescription(description);
        header_group.setDescription(description);
    }

    private Comparator getComparator() {
        return null;
    }

    @Override
    public void clearChangedItem() {
        changedItem = null;
    }

    @Override
    public CheckedItem getChangedItem() {
        return changedItem;
    }

    @Override
    public void requestFocusWithKeyboard() {

    }

    protected void setSourceClass(Class source){
        this.sourceClass=source;
    }

    @Override
    public void setSourceID(String sourceID) {
        this.sourceID=sourceID;
    }
}
