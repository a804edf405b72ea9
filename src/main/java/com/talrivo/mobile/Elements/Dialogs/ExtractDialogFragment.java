/*
 * Shows a compact preview dialog for a contact, account, contact-account relation, lead,
 * opportunity, task or appointment: a header with name, secondary line, avatar and ranking, then
 * tappable detail rows, then buttons to open the full detail or to move or qualify. setEntity must
 * run before showing, because it stores the entity and optional context in the arguments and calls
 * setupInterface, which picks the layout and builds customItems. The show methods do nothing when
 * setup reported the entity unsupported. getDialogContentView later inflates the chosen layout and
 * turns customItems into row views, whose taps are dispatched by ExtractItemType. After
 * recreation, onCreate reloads the entity from the id and class name saved in onSaveInstanceState
 * and reruns setup.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.entity.repository.AppointmentRepository;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.Adapters.Items.ExtractCheckedItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.Preview.Calendar.VirtualCalendarAgendaEventItem;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.Lists.ListItems.TwoTextsWithPictureItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.IntentActionHelper;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Builds on the three-button dialog base by supplying button labels, click handlers and a custom
 * content view, while the title and message stay empty.
 */
public class ExtractDialogFragment extends ThreeButtonsDialogFragment
{
    /**
     * Stays -1 until setupInterface picks the common or the addressbook layout;
     * getDialogContentView inflates it, so setup must have succeeded before the view is built.
     */
    private int layoutResource = -1;
    /**
     * -1 means no ranking; only leads and opportunities set it, and the header hides the ranking
     * layout while it stays -1.
     */
    private int rankingValue = -1;
    private int positiveButtonResId = R.string.lng_detail_open;
    private int negativeButtonResId = R.string.lng_help_close;
    /**
     * The default label is the move text; for leads setupInterface swaps in the qualify label.
     */
    private int neutralButtonResId = R.string.lng_detail_move;
    private boolean positiveButtonVisible = true;
    private boolean negativeButtonVisible = true;
    /**
     * Hidden by default; only leads and opportunities turn it on, and only when the model grants
     * the Move or Qualify action.
     */
    private boolean neutralButtonVisible = false;
    /**
     * Result of the last setupInterface run; it gates all three show variants.
     */
    private boolean isEntitySupported = false;
    /**
     * Rows built by setupInterface, already stripped of empty values, and rendered in list order
     * by addEntityItems.
     */
    private List<ExtractCheckedItem> customItems;
    private String entityName;
    private String secondaryInfo;
    private TextView nameTextView;
    private TextView secondTextView;
    private View dialogLayout;
    private LinearLayout itemsLayout;
    private AbstractEntity entity;
    private AvatarPhoto avatarPhoto;


    /**
     * Opens the previewed entity's full detail, forwarding the stored context when one exists,
     * then closes the preview.
     */
    @Override
    protected MethodInvoker onPositiveButtonClick()
    {
        Serializable contextObject = getCustomContext();

        if (contextObject != null)
        {
            WindowHelper.openEntityDetailWithContext(getContext(), entity, contextObject);
        }
        else
        {
            WindowHelper.openEntityDetail(getContext(), entity, null);
        }

        this.dismiss();
        return null;
    }

    /**
     * For a null or unsupported entity nothing is committed and 0 is returned instead of a back
     * stack id; the two overloads below follow the same gate.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag)
    {
        if (!isEntitySupported)
        {
            return 0;
        }

        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        if (!isEntitySupported)
        {
            return;
        }

        super.show(manager, tag);
    }

    @Override
    public void showNow(FragmentManager manager, String tag)
    {
        if (!isEntitySupported)
        {
            return;
        }

        super.showNow(manager, tag);
    }

    /**
     * For a lead this opens the pipeline-then-step chooser under the qualify request code, and for
     * an opportunity it opens the sales step chooser. Any other entity type leaves the dialog open
     * and does nothing.
     */
    @Override
    public MethodInvoker onNeutralButtonClick()
    {
        if (entity instanceof LeadOpportunityBase)
        {
            if (((LeadOpportunityBase) entity).isLead())
            {
                WindowHelper.openPipelineOrStepChooser(getContext(), BaseActivity.LEAD_QUALIFY_REQUEST, entity.getId().uuid, entity.getClass(), new HashMap<>(), WindowManager.ScreenType.QUALIFY_SELECT_PIPELINE, WindowManager.ScreenType.QUALIFY_SELECT_SALES_STEP);
            }
            else
            {
                // The pipeline id is taken from the opportunity's current stage, so the chooser
                // lists steps of the same pipeline.
                WindowHelper.openSalesStepChooser(getContext(), ((Opportunity) entity).getStage().getPipeline().getId().uuid, BaseActivity.SELECT_SALES_STEP_REQUEST, WindowManager.ScreenType.SELECT_SALES_STEPS, entity.getId().uuid, entity.getClass(), new HashMap<>());
            }

            this.dismiss();
        }
        return null;
    }


    @Override
    protected String getDialogMessage()
    {
        return null;
    }

    @Override
    protected String getDialogTitle()
    {
        return null;
    }

    @Override
    protected int getNegativeButtonString()
    {
        return negativeButtonResId;
    }

    @Override
    public int getNeutralButtonString()
    {
        return neutralButtonResId;
    }

    @Override
    protected int getPositiveButtonString()
    {
        return positiveButtonResId;
    }

    @Override
    protected MethodInvoker onNegativeButtonClick()
    {
        return null;
    }

    @Override
    public boolean titleEnabled()
    {
        return false;
    }


    /**
     * Returns true here; a subclass returning false would hide all three buttons, skip the
     * upcoming-appointment row during setup and make every row ignore taps.
     */
    protected boolean isButtonsVisible()
    {
        return true;
    }

    /**
     * Fills only the header views the inflated layout contains, since the two layouts differ, and
     * appends the rows last.
     */
    @Override
    protected View getDialogContentView()
    {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        dialogLayout = layoutInflater.inflate(layoutResource, null);
        avatarPhoto = dialogLayout.findViewById(R.id.photo);
        nameTextView = dialogLayout.findViewById(R.id.name);
        secondTextView = dialogLayout.findViewById(R.id.secondInfo);

        if (secondTextView != null)
        {
            // Only contacts set secondaryInfo, from their primary account with position; for every
            // other entity the line is hidden.
            secondTextView.setVisibility(TextUtils.isEmpty(secondaryInfo) ? View.GONE : View.VISIBLE);
            secondTextView.setText(secondaryInfo);
        }

        itemsLayout = dialogLayout.findViewById(R.id.items_layout);

        if (nameTextView != null)
        {
            nameTextView.setText(entityName);
        }

        if (avatarPhoto != null && entity != null)
        {
            // Leads and opportunities get a generic per-class avatar. Contacts, accounts,
            // relations and activities get an avatar for the entity itself, drawn with a white
            // initial.
            if (!isAddressbookBase(entity) && !(entity instanceof Activity))
            {
                avatarPhoto.fill(entity.getClass());
            }
            else
            {
                avatarPhoto.fill(entity);
                avatarPhoto.setAvatarCharColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
            }
        }

        ImageView rankingImgView = dialogLayout.findViewById(R.id.img_ranking);


        if (rankingImgView != null)
        {
            // The raw ranking is mapped to an interval and then to a drawable; a -1 from either
            // step hides the ranking layout below.
            int rankingResource = (rankingValue != -1) ? Utility.getRankingPreviewDrawable(Utility.convertToRankingInterval(rankingValue)) : -1;

            if (rankingResource != -1)
            {
                rankingImgView.setVisibility(View.VISIBLE);
                rankingImgView.setImageResource(rankingResource);

                TextView rankingTextView = dialogLayout.findViewById(R.id.ranking_text);

                if (rankingTextView != null)
                {
                    // The ranking image replaces the text label.
                    rankingTextView.setVisibility(View.GONE);
                }
            }
            else
            {
                LinearLayout rankinLayout = dialogLayout.findViewById(R.id.ranking_layout);
                rankinLayout.setVisibility(View.GONE);
            }
        }

        // Runs after itemsLayout is looked up; a layout without items_layout shows no rows.
        addEntityItems();

        return dialogLayout;
    }


    /**
     * Merges the context into any existing arguments under "CONTEXT", so other arguments are kept
     * and the context is restored with them. It then reruns setup, which decides whether show will
     * do anything. The context may be null.
     */
    public void setEntity(AbstractEntity entity, Serializable context)
    {
        this.entity = entity;
        Bundle bundle = getArguments();
        bundle = (bundle == null) ? (new Bundle()) : bundle;
        bundle.putSerializable("CONTEXT", context);
        setArguments(bundle);
        isEntitySupported = setupInterface();
    }

    /**
     * Returns the stored context, or null when there are no arguments or no context.
     */
    private Serializable getCustomContext()
    {
        if (getArguments() != null && getArguments().getSerializable("CONTEXT") != null)
        {
            return getArguments().getSerializable("CONTEXT");
        }
        else
        {
            return null;
        }
    }

    /**
     * Sets header text and collects rows per entity type, in display order. Returns false for a
     * null entity or a type outside the addressbook, lead/opportunity and activity branches.
     */
    private boolean setupInterface()
    {
        if (entity == null)
        {
            return false;
        }

        // Default layout for leads, opportunities and activities; the addressbook branch overrides
        // it.
        layoutResource = R.layout.extract_common_layout;

        customItems = new ArrayList<>();
        List<ItemData> items = new ArrayList<>();

        if (isAddressbookBase(entity))
        {
            // For a ContactAccountRelation, the related contact is what gets shown.
            AddressbookBase addressbookBase = getAddressbookBase(entity);

            if (addressbookBase != null)
            {
                boolean isAccount = addressbookBase instanceof Account;

                if (isAccount)
                {
                    AccountItem accountItem = new AccountItem((Account) addressbookBase);
                    entityName = accountItem.getValue();
                }
                else
                {
                    if (addressbookBase instanceof Contact)
                    {
                        ContactItem contactItem = new ContactItem((Contact) addressbookBase);
                        entityName = contactItem.getValue();
                        secondaryInfo = contactItem.getPrimaryAccountWithPosition();
                    }
                }

                layoutResource = R.layout.extract_addressbook_layout;

                // Index 0 of each array becomes the row value and index 1 its label; an empty
                // value makes constructCheckedItems drop the row.
                String[] phone = Utility.getAddressbookFirstPhone(addressbookBase);
                String[] mail = Utility.getAddressbookFirstEmail(addressbookBase);

                items.add(new ItemData(phone[0], phone[1], ExtractItemType.Phone));
                items.add(new ItemData(mail[0], mail[1], ExtractItemType.Email));

                if (isAccount)
                {
                    items.add(new ItemData(((Account) addressbookBase).getHomePage(), ExtractItemType.HomePage));
                }

                // When address, city and state are all empty, the joined string is empty and the
                // row disappears.
                items.add(new ItemData(getAddressString(addressbookBase), ExtractItemType.Address));

                if (isButtonsVisible())
                {
                    addLatestAppointment(items, addressbookBase);
                }

                // The owner row always comes last.
                items.add(getOwnerItem(addressbookBase));
            }
        }
        else
        {
            if (entity instanceof LeadOpportunityBase)
            {
                // The model is built only to check domain action permissions for the neutral
                // button.
                DetailModelBase model = new DetailModelBase(getContext());
                model.setCurEntity(entity.getClass());
                model.setEntityId(entity.getId().uuid);
                LeadOpportunityBase base = (LeadOpportunityBase) entity;
                entityName = base.getName();
                rankingValue = base.getRanking();

                if (entity instanceof Opportunity)
                {
                    // Opportunities show Move under the default label, then value and closing date
                    // rows.
                    neutralButtonVisible = model.domainActionsHasPermission(EntityAction.Move);
                    items.add(new ItemData(Utility.getOpptyValue((Opportunity) entity), R.string.lng_value, R.drawable.icon_value_gray, ExtractItemType.Other));
                    items.add(new ItemData(Utility.getOpptyClosingDate((Opportunity) entity), R.string.lng_filter_closing_date, R.drawable.icon_closingdate_gray, ExtractItemType.Other));
                }
                else
                {
                    neutralButtonVisible = model.domainActionsHasPermission(EntityAction.Qualify);
                    neutralButtonResId = R.string.lng_qualify_lead_button_cell;
                }

                if (base.getPrimaryAccount() != null)
                {
                    // Entity rows carry the related account or contact, so tapping them opens that
                    // record.
                    items.add(new ItemData(Utility.getOpptyPrimaryAccount(base), R.string.lng_primary_account, R.drawable.icon_account_gray, ExtractItemType.Entity, base.getPrimaryAccount().getAccount()));
                }

                if (base.getPrimaryContact() != null)
                {
                    items.add(new ItemData(Utility.getOpptyPrimaryContact(base), R.string.lng_primary_contact, R.drawable.icon_contact_gray, ExtractItemType.Entity, base.getPrimaryContact().getContact()));
                }

                items.add(getOwnerItem(base));
            }
            else
            {
                if (entity instanceof Activity)
                {
                    Activity activity = (Activity) entity;
                    entityName = activity.getSubject();

                    if (entity instanceof Task)
                    {
                        Task task = (Task) entity;
                        items.add(new ItemData(Utility.getTaskDueDate(task), R.string.lng_filter_due_date, R.drawable.icon_calendar_gray, ExtractItemType.Other));
                        items.add(new ItemData(Utility.getTaskPriority(task), R.string.lng_help_priority, R.drawable.icon_priority_gray, ExtractItemType.Other));
                        items.add(new ItemData(GetLang.getTaskStatus(task.getStatus()), R.string.lng_filter_status, R.drawable.icon_status_gray, ExtractItemType.Other));
                    }
                    else
                    {
                        if (entity instanceof Appointment)
                        {
                            Appointment appointment = (Appointment) entity;

                            Date startDate = appointment.getStartDate();
                            Date endDate = appointment.getEndDate();

                            // When opened with a VirtualAppoContext, its dates replace the stored
                            // ones, so a single calendar occurrence shows its own time range.
                            Serializable contextObject = getCustomContext();

                            if (contextObject != null)
                            {
                                VirtualCalendarAgendaEventItem.VirtualAppoContext context = (VirtualCalendarAgendaEventItem.VirtualAppoContext) contextObject;

                                if (context != null)
                                {
                                    startDate = context.getStartDate();
                                    endDate = context.getEndDate();
                                }
                            }

                            items.add(new ItemData(TimeUtils.getFormattedFromToSimple(startDate, endDate), R.string.lng_date, R.drawable.icon_calendar_gray, ExtractItemType.Other));

                            // Typed as Address so a tap opens the location in maps; its label is
                            // replaced with the location text.
                            ItemData appoLocation = new ItemData(appointment.getLocation(), ExtractItemType.Address);

                            appoLocation.secondaryValue = GetLang.strById(R.string.lng_Location);
                            items.add(appoLocation);
                        }
                    }

                    // Activity subtypes other than Task and Appointment get only the owner row.
                    items.add(getOwnerItem(activity));
                }
                else
                {
                    // Unsupported type: customItems stays empty and the show methods become
                    // no-ops.
                    return false;
                }
            }
        }

        // Rows whose primary value is empty are dropped here.
        customItems = constructCheckedItems(items);

        return true;
    }

    private ItemData getOwnerItem(PermissionEntity entity)
    {
        return new ItemData(Utility.getOwner(entity), R.string.lng_filter_owner, R.drawable.icon_owner_gray, ExtractItemType.Other);
    }

    /**
     * Relations are treated as addressbook entries throughout, for avatar, rows and blurred
     * header.
     */
    private boolean isAddressbookBase(AbstractEntity entity)
    {
        return (entity instanceof AddressbookBase) || (entity instanceof ContactAccountRelation);
    }

    private AddressbookBase getAddressbookBase(AbstractEntity entity)
    {
        if (entity instanceof AddressbookBase)
        {
            return (AddressbookBase) entity;
        }
        else if (entity instanceof ContactAccountRelation)
        {
            return ((ContactAccountRelation) entity).getContact();
        }
        else
        {
            return null;
        }
    }

    /**
     * Joins the non-empty parts with ", ". For example, address "1 Main St", city "Lyon" and state
     * "Rhône" give "1 Main St, Lyon, Rhône".
     */
    private String getAddressString(AddressbookBase entity)
    {
        String address = entity.getAddress();
        String city = entity.getCity();
        String state = entity.getStateProvince();

        String addressStr = "";

        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(city) && TextUtils.isEmpty(state))
        {
            return addressStr;
        }

        addressStr += TextUtils.isEmpty(address) ? "" : entity.getAddress();
        addressStr += TextUtils.isEmpty(city) ? "" : (TextUtils.isEmpty(address) ? (city) : (", " + city));
        // The separator test uses the string built so far. With an empty address and empty city,
        // state "Rhône" yields "Rhône"; with only city "Lyon" it yields "Lyon, Rhône".
        addressStr += TextUtils.isEmpty(state) ? "" : (TextUtils.isEmpty(addressStr) ? (state) : (", " + state));

        return addressStr;
    }

    private List<ExtractCheckedItem> constructCheckedItems(List<ItemData> items)
    {
        List<ExtractCheckedItem> checkedItems = new ArrayList<>();

        for (ItemData data : items)
        {
            String str = data.primaryValue;

            if (!TextUtils.isEmpty(str))
            {
                // The value serves as both key and display text, and each item starts checked.
                ExtractCheckedItem item = new ExtractCheckedItem<>(str, str, true, data.imgResource, data.secondaryValue, data.itemType);
                item.setEntity(data.entity);
                checkedItems.add(item);
            }
        }

        return checkedItems;
    }


    /**
     * Asks the appointment repository for the next upcoming appointment; any entry that is not an
     * account is handled as a contact.
     */
    private Appointment getLatestAppointment(AddressbookBase addressbookBase)
    {
        AppointmentRepository repository = Initializer.getInstance().getGlobalModel().getEntityManager().getAppointmentRepository();

        if (addressbookBase instanceof Account)
        {
            return repository.getUpcomingAppointmentForAccount((Account) addressbookBase);
        }
        else
        {
            return repository.getUpcomingAppointmentForContact((Contact) addressbookBase);
        }
    }

    private void addLatestAppointment(List items, AddressbookBase addressbookBase)
    {
        Appointment latestAppo = getLatestAppointment(addressbookBase);

        if (latestAppo != null)
        {
            items.add(getAppoItem(latestAppo));
        }
    }

    private ItemData getAppoItem(Appointment appointment)
    {
        // Subject becomes the main line and the date range the label; the Entity type plus the
        // attached appointment makes a tap open it.
        ItemData appointmentItem = new ItemData(appointment.getSubject(), TimeUtils.getFormattedFromToSimple(appointment.getStartDate(), appointment.getEndDate()), R.drawable.icon_activities_gray, ExtractItemType.Entity);
        appointmentItem.entity = appointment;
        return appointmentItem;
    }

    /**
     * With picture bytes, the blurred photo goes into photo_background. Otherwise the default
     * account or contact icon, blurred with a much smaller radius, goes into icon_background.
     */
    private void setHeaderBlurredBackground(byte[] bytes)
    {
        ImageView photoBgImgView = dialogLayout.findViewById(R.id.photo_background);
        ImageView iconBgImgView = dialogLayout.findViewById(R.id.icon_background);

        if (photoBgImgView != null || iconBgImgView != null)
        {
            if (bytes != null && bytes.length > 0)
            {
                float raduis = 10;
                float scale = 1;
                Bitmap srcBitmap = Utility.byteArrayToBitmap(bytes);

                photoBgImgView.setImageDrawable(new BitmapDrawable(getResources(), Utility.blurBitmap(srcBitmap, raduis, scale)));
            }
            else
            {
                // The account icon is used only when the entity resolves to an account; everything
                // else gets the contact icon.
                int iconId = (isAddressbookBase(entity) && getAddressbookBase(entity).isAccount()) ? (R.drawable.icon_account_extract) : (R.drawable.icon_contact_extract);
                BitmapDrawable iconDrawable = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), iconId));
                Bitmap srcBitmap = iconDrawable.getBitmap();

                float raduis = 0.1f;
                float scale = 1;

                iconBgImgView.setImageDrawable(new BitmapDrawable(getResources(), Utility.blurBitmap(srcBitmap, raduis, scale)));
            }
        }
    }

    /**
     * Runs once the content view exists, because the blur targets are looked up in dialogLayout;
     * only addressbook entities get the blurred header.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        if (isAddressbookBase(entity))
        {
            AddressbookBase addressbookBase = getAddressbookBase(entity);

            if (addressbookBase != null)
            {
                setHeaderBlurredBackground(addressbookBase.getPicture());
            }
        }
    }

    /**
     * Only the id and simple class name are saved, and the entity is reloaded in onCreate. The
     * context survives separately in the arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("entityId", entity.getId().uuid);
        outState.putString("entityClass", entity.getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Drops the window title before the base class builds its view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Restoring here, before any view creation, means layoutResource and customItems are ready
        // when getDialogContentView runs.
        processSavedInstance(savedInstanceState);
    }

    private void processSavedInstance(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            String entityId = savedInstanceState.getString("entityId");
            String entityClass = savedInstanceState.getString("entityClass");
            reInitSetup(entityId, entityClass);
        }
    }

    /**
     * Resolves the class from its simple name, loads the entity through the model and reruns
     * setup, which also recomputes isEntitySupported.
     */
    private void reInitSetup(String entityId, String entityClass)
    {
        EntityModelBase model = new EntityModelBase(getContext());
        model.setEntityId(entityId);
        model.setCurEntity(WindowHelper.getClassForEntity(entityClass));
        entity = (AbstractEntity) model.getEntityData();
        isEntitySupported = setupInterface();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Button visibility is reapplied on every resume, combining isButtonsVisible with each
        // button's own flag.
        setButtonsVisibility(isButtonsVisible());
    }

    private void addEntityItems()
    {

        if (customItems != null && itemsLayout != null)
        {
            for (ExtractCheckedItem item : customItems)
            {
                addItemToView(item);
            }
        }
    }

    /**
     * Builds one row: the value on the first line, the label on the second, a 25dp icon with 7dp
     * side margins, and 8dp above and below.
     */
    private void addItemToView(final ExtractCheckedItem item)
    {
        TwoTextsWithPictureItem view = new TwoTextsWithPictureItem(getContext(), null);

        int textPadding = 7;
        int itemPadding = 8;

        view.getFirstText().setText(item.getValue());
        view.getSecondaryText().setText(item.getSecondaryValue());


        view.getAvatarPhoto().setEntityPicture(item.getPhotoResourceId());

        view.getAvatarPhoto().getLayoutParams().height = Utility.dpToPixels(25);
        view.getAvatarPhoto().getLayoutParams().width = Utility.dpToPixels(25);
        ((ViewGroup.MarginLayoutParams) view.getAvatarPhoto().getLayoutParams()).leftMargin = Utility.dpToPixels(textPadding);
        ((ViewGroup.MarginLayoutParams) view.getAvatarPhoto().getLayoutParams()).rightMargin = Utility.dpToPixels(textPadding);

        view.getDivider().setVisibility(View.GONE);
        view.getValuesDivider().setVisibility(View.VISIBLE);

        ((ViewGroup.MarginLayoutParams) view.getMainLayout().getLayoutParams()).bottomMargin = Utility.dpToPixels(itemPadding);
        ((ViewGroup.MarginLayoutParams) view.getMainLayout().getLayoutParams()).topMargin = Utility.dpToPixels(itemPadding);


        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps are ignored while buttons are hidden.
                if (isButtonsVisible())
                {
                    onItemClick(item);
                }
            }
        });

        Utility.setTextAppearance(view.getFirstText(), R.style.text_black900_14);
        Utility.setTextAppearance(view.getSecondaryText(), R.style.text_black500_12);

        itemsLayout.addView(view);
    }

    /**
     * Entity rows open their attached record, and do nothing without one. Address rows open maps,
     * Email rows open mail, HomePage rows open the browser, and Phone rows call and log against
     * the previewed entity. Other rows do nothing and keep the dialog open.
     */
    private void onItemClick(ExtractCheckedItem item)
    {
        if (item.getItemType().equals(ExtractItemType.Entity))
        {
            if (item.getEntity() != null)
            {
                Serializable contextObject = getCustomContext();

                if (contextObject != null)
                {
                    WindowHelper.openEntityDetailWithContext(getContext(), item.getEntity(), contextObject);
                }
                else
                {
                    WindowHelper.openEntityDetail(getContext(), item.getEntity(), null);
                }

                this.dismiss();
            }

            return;
        }

        if (item.getItemType().equals(ExtractItemType.Address))
        {
            // Walks the context wrappers up to the hosting activity, which the address intent
            // needs.
            android.app.Activity addressContext = Utility.scanForContextActivity(getContext());
            IntentActionHelper.intentActionAddress(addressContext, item.getValue());
            this.dismiss();
            return;
        }

        if (item.getItemType().equals(ExtractItemType.Email))
        {
            IntentActionHelper.intentActionEmail(getLifecycleActivity(), item.getValue());
            this.dismiss();
            return;
        }

        if (item.getItemType().equals(ExtractItemType.HomePage))
        {
            IntentActionHelper.intentActionBrowser(getLifecycleActivity(), item.getValue());
            this.dismiss();
            return;
        }

        if (item.getItemType().equals(ExtractItemType.Phone))
        {
            ((BaseActivity) Utility.scanForContextActivity(getContext())).callAndLog(item.getValue(), entity);
            this.dismiss();
        }
    }

    private void setButtonsVisibility(boolean visible)
    {
        // Each button is shown only when the overall flag and its own flag are both true.
        setButtonVisibility(DialogInterface.BUTTON_POSITIVE, visible && positiveButtonVisible);
        setButtonVisibility(DialogInterface.BUTTON_NEUTRAL, visible && neutralButtonVisible);
        setButtonVisibility(DialogInterface.BUTTON_NEGATIVE, visible && negativeButtonVisible);
    }


    @Override
    public void onStart()
    {
        super.onStart();

        // 90% of the screen width; for example 1080 px becomes 972 px, with the height wrapping
        // the content.
        double visibleWindowWidth = getResources().getDisplayMetrics().widthPixels * 0.9;
        getDialog().getWindow().setLayout((int) visibleWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Supplies the default label and icon used by ItemData's type-only constructors. Entity and
     * Other carry zero resources, and in this class they are always paired with an explicit label
     * and icon.
     */
    public enum ExtractItemType
    {
        Email(R.string.lng_field_email1, R.drawable.icon_primarymail_gray),
        HomePage(R.string.lng_field_home_page, R.drawable.icon_homepage_gray),
        Phone(R.string.lng_field_phone1, R.drawable.icon_primaryphone_gray),
        Address(R.string.lng_Address_Contact_Cell_Address, R.drawable.icon_address_gray),
        Entity(0, 0),
        Other(0, 0);

        private final int strResource;
        private final int iconResource;


        ExtractItemType(int strResource, int iconResource)
        {
            this.iconResource = iconResource;
            this.strResource = strResource;
        }

        protected String getInfoStr()
        {
            return GetLang.strById(strResource);
        }

        protected int getIcon()
        {
            return iconResource;
        }
    }

    /**
     * Describes one row before empty values are filtered. The constructors differ in whether the
     * label and icon come from the type or are passed in; the five-argument one, or direct
     * assignment, attaches an entity.
     */
    protected class ItemData
    {
        protected String primaryValue;
        protected String secondaryValue;
        protected int imgResource;
        protected ExtractItemType itemType;
        protected AbstractEntity entity;


        protected ItemData(String value, ExtractItemType itemType)
        {
            this.primaryValue = value;
            this.secondaryValue = itemType.getInfoStr();
            this.imgResource = itemType.getIcon();
            this.itemType = itemType;
        }

        /**
         * Used for phone and email, whose labels come from the lookup helpers rather than from the
         * type.
         */
        protected ItemData(String value, String infoStr, ExtractItemType itemType)
        {
            this.primaryValue = value;
            this.secondaryValue = infoStr;
            this.imgResource = itemType.getIcon();
            this.itemType = itemType;
        }

        protected ItemData(String primaryValue, String secondaryValue, int imgResource, ExtractItemType itemType)
        {
            this.primaryValue = primaryValue;
            this.secondaryValue = secondaryValue;
            this.imgResource = imgResource;
            this.itemType = itemType;
        }

        protected ItemData(String primaryValue, int secondaryValueId, int imgResource, ExtractItemType itemType)
        {
            this.primaryValue = primaryValue;
            this.secondaryValue = GetLang.strById(secondaryValueId);
            this.imgResource = imgResource;
            this.itemType = itemType;
        }

        protected ItemData(String primaryValue, int secondaryValueId, int imgResource, ExtractItemType itemType, AbstractEntity entity)
        {
            this.primaryValue = primaryValue;
            this.secondaryValue = GetLang.strById(secondaryValueId);
            this.imgResource = imgResource;
            this.itemType = itemType;
            this.entity = entity;
        }
    }
}
