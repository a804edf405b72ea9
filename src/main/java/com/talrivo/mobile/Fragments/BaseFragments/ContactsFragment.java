/*
 * Runs the contacts tab of an entity detail screen and its floating menu for adding contacts. Each
 * menu choice except picking an existing contact first checks create permission. It then opens a
 * lookup, opens an edit form for a new contact-to-account relation, starts the address book
 * picker, launches a map search or starts the business card reader. Results come back through
 * onResult, createWithAddress, createWithUri and showParsedData. Those paths build the relation
 * with getNewContactRel and pass it to openNewContactEdit. The card reader creator is built in
 * onCreate, and the pause, resume, load and setup callbacks all call it.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.BusinessCardReaderActivity;
import com.talrivo.mobile.Activities.SearchLocationMapActivity;
import com.talrivo.mobile.Adapters.ContactTabRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.SimplePictureWithContentItem;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.Core.AddressBookEntityBuilder;
import com.talrivo.mobile.Core.CardReader.BusinessCardReaderCreator;
import com.talrivo.mobile.Core.CardReader.ContactTabBusinessCardReaderCreator;
import com.talrivo.mobile.Core.CardReader.ReaderNetworkError;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups.ContactProfileResultLoader;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormBuilderDefValuesKey;
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormParserDefaultValuesBinder;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.FABHelper;
import com.talrivo.mobile.UI.Buttons.FloatingActionMenuButton;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.UI.ScreenParams.EditableFormParams;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.Utils.ActionHelper;
import com.talrivo.mobile.Utils.ActionHelperInterface;
import com.talrivo.mobile.Utils.AddressBookImporter;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ContactsFragment extends TabFragment<DetailModelBase> implements FloatingActionMenuButton.FloatingActionMenuClickListener, BusinessCardReaderCreator.BusinessCardReaderCreatorInterface, ActionHelperInterface {

    /**
     * Menu item ids. onAddNewEntityButton stores each one as the id of a
     * SimplePictureWithContentItem, and onClick reads it back to choose the action.
     */
    private static final int NEW_FROM_LOCATION = 1;
    private static final int NEW_CONTACT = 0;
    private static final int NEW_FROM_ADDRESSBOOK = 2;
    private static final int SELECT_EXISTING = 3;
    private static final int NEW_FROM_BUSINESS_CARD_READER = 4;
    /**
     * Rebuilt from the saved bundle in onCreate and written back in onSaveInstanceState, so its
     * state goes through the bundle when the fragment is re-created.
     */
    private AddressBookImporter mAddressBookImporter;

    /**
     * Built in onCreate. It is told about pause, resume, load completion and view setup, and it
     * turns business card results into a call to showParsedData.
     */
    private ContactTabBusinessCardReaderCreator mCardReaderCreator;
    /**
     * Receives every result in onResult and runs execute(this) each time the tab becomes active;
     * this fragment acts as its ActionHelperInterface.
     */
    private ActionHelper mActionHelper = new ActionHelper();

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_contact_emptyscreen_placeholder);
    }

	@Override
    protected String getEmptyListText() {
		// The generic empty-list pattern is filled with the contact-specific word.
		return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Contact));
	}

    @Override
    public Integer getIconResourceId() {
        return R.drawable.icon_contacts_white;
    }

    @Override
    public void createProfileResultLoader() {
        profileResultLoader = new ContactProfileResultLoader(getDataModel());
    }

    @Override
    public String getTabTitle(int index) {
        return GetLang.strById(R.string.lng_entity_plural_Contact_other);
    }

    @Override
    protected DisplayableItem getItemData(PreviewViewHolder holder) {
        DisplayableItem entity = holder.getItem();
        // A row can hold a ContactAccountRelation or a plain item; for a relation the contact
        // inside it is returned. The test is exact class equality, so a subclass of
        // ContactAccountRelation is returned unchanged.
        return entity.getClass().equals(ContactAccountRelation.class) ? ((ContactAccountRelation) holder.getItem()).getContact() : entity;
    }

    @Override
    protected void saveOpenedId(BaseViewHolder holder) {
        // Stores the row item's uuid with the row's top offset; for a relation row this is the
        // relation's id, not the contact's.
        setOpenedId(((PreviewViewHolder) holder).getItem().getId().uuid, holder.view.getTop(), Contact.class);
    }

    @Override
    protected void onAddNewEntityButton() {
        // The menu is rebuilt on every press and entries show in the order added. The scan option
        // is added only when the card reader is allowed on this device, so the list has four or
        // five entries with "select existing" last.
        floatingActionMenuButton = new FloatingActionMenuButton(getContext());
        List<SimplePictureWithContentItem> sources = new LinkedList<>();
        sources.add(new SimplePictureWithContentItem(NEW_CONTACT, R.drawable.icon_new_contact, R.string.lng_floating_menu_new_contact));
        sources.add(new SimplePictureWithContentItem(NEW_FROM_LOCATION, R.drawable.icon_location_item, R.string.lng_create_current_location));
        sources.add(new SimplePictureWithContentItem(NEW_FROM_ADDRESSBOOK, R.drawable.icon_addressbook, R.string.lng_create_from_addressbook));
        if (BusinessCardReaderCreator.isAllowed(getContext())) {
            sources.add(new SimplePictureWithContentItem(NEW_FROM_BUSINESS_CARD_READER, R.drawable.icon_newcontact_businesscard_item, R.string.lng_scan_business_card));
        }
        sources.add(new SimplePictureWithContentItem(SELECT_EXISTING, R.drawable.icon_contact_gray, R.string.lng_select_existing));
        floatingActionMenuButton.setClickListener(this);
        floatingActionMenuButton.show(sources);
    }

    /**
     * Returns a new relation only when the screen's entity is an Account; for any other entity it
     * returns null with no message. If creation throws CannotUpdateEntityException, a dialog is
     * shown and null is returned. Every caller treats null as "stop".
     */
    protected ContactAccountRelation getNewContactRel() {
        DisplayableItem entityData = getDataModel().getEntityData();

        if (entityData instanceof Account) {
            ContactAccountRelation newContactToAccount = null;
            try {
                newContactToAccount = WindowHelper.getNewContactToAccount(getContext(), (Account) entityData);
                return newContactToAccount;
            } catch (CannotUpdateEntityException e) {
                new CannotUpdateInfoDialog(getContext(), new ExceptionType.Create(Account.class), e).show();
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public void onPause() {
        // The reader is notified before the base pause; onResume mirrors this by notifying after
        // the base resume.
        mCardReaderCreator.notifyFragmentPaused();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCardReaderCreator.notifyFragmentResumed();
    }

    /**
     * A null relation does nothing. Otherwise the opened id is set to the relation's uuid with
     * offset 0, and the contact's edit form opens with the given defaults, which may be null.
     */
    private void openNewContactEdit(ContactAccountRelation newContactRel, Map<FormBuilderDefValuesKey, String> defaultValues) {
        if (newContactRel != null) {
            setOpenedId(newContactRel.getId().uuid, 0, Contact.class);
            EditableFormParams params = new EditableFormParams(null, defaultValues);
            WindowHelper.openEntityEdit(getContext(), newContactRel.getContact(), getCurrentRequestCode(), true, params);
        }
    }

    protected Boolean testFLSEntityCreate() {
        try {
            // Creates a contact only to see whether the repository throws; the returned entity is
            // discarded.
            Initializer.getInstance().getEntityRepository().createEntity(Contact.class, false);
            return true;
        } catch (CannotUpdateEntityException e) {
            new CannotUpdateInfoDialog(getLifecycleActivity(), new ExceptionType.Create(Contact.class), e).show();
            return false;
        }
    }

    @Override
    public void onClick(int position, SimplePictureWithContentItem item) {
        // The cast relies on the menu ids being boxed ints, as set in onAddNewEntityButton.
        int id = (Integer) item.getId();
        // Every option except selecting an existing contact creates one, so it needs create permission
        if (id != SELECT_EXISTING && !testFLSEntityCreate()) {
            return;
        }
        if (id == SELECT_EXISTING) {
            showLookup();
        } else if (id == NEW_CONTACT) {
            ContactAccountRelation newContactRel = getNewContactRel();
            if (newContactRel == null) {
                return;
            }
            // Analytics start only after the relation exists, so an Account-less screen or a
            // failed creation logs nothing. The address book path logs before the picker opens,
            // and the location path logs later in createWithAddress.
            Analytics.getInstance().startLogCreate(Contact.class, AnalyticsProperties.Source.None);
            openNewContactEdit(newContactRel, null);
        } else if (id == NEW_FROM_ADDRESSBOOK) {
            Analytics.getInstance().startLogCreate(Contact.class, AnalyticsProperties.Source.Import);
            mAddressBookImporter.showContactPicker(getBaseLayoutActivity(), null);
        } else if (id == NEW_FROM_LOCATION) {
            setNewFromLocation();
        } else if (id == NEW_FROM_BUSINESS_CARD_READER) {
            setNewFromBusinessCardReader();
        }
    }

    private void setNewFromBusinessCardReader() {
        // Without a network the reader's network error is shown and no activity starts. Otherwise
        // FAB visibility changes are frozen until onDestroy re-enables them. The reader is started
        // from the host activity, and its result is handled by processBusinessCardResult in
        // onResult.
        if (!Utility.isNetworkConnected(getContext())) {
            mCardReaderCreator.showCardError(new ReaderNetworkError());
        } else {
            FABHelper.disableVisibilityChanges(true);
            Analytics.getInstance().startLogCreate(Contact.class, AnalyticsProperties.Source.Scan);
            Intent intent = new Intent(getLifecycleActivity(), BusinessCardReaderActivity.class);
            getLifecycleActivity().startActivityForResult(intent, BusinessCardReaderActivity.BUSINESS_CARD_READER_RESULT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The importer must be rebuilt from the bundle before its onCreate is called with the host
        // activity.
        mAddressBookImporter = AddressBookImporter.fromSavedInstance(savedInstanceState);
        mAddressBookImporter.onCreate(this.getBaseLayoutActivity(), null);
        // The creator uses this fragment's fragment manager and reports back to this fragment as
        // its listener.
        mCardReaderCreator = new ContactTabBusinessCardReaderCreator(getFragmentManager());
        mCardReaderCreator.setListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAddressBookImporter.putParcelable(outState);
    }

	@Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the freeze set in setNewFromBusinessCardReader, even if the reader was never
        // launched.
        FABHelper.disableVisibilityChanges(false);
        mAddressBookImporter.onDestroy();
        mCardReaderCreator.destroy();
    }

    @Override
    public void refresh(int requestCode, int resultCode, Intent data) {
        // A successful PICK_CONTACT result forces a list reload; any other result goes to the base
        // refresh.
        if (requestCode == ActionHelper.Companion.getPICK_CONTACT() && resultCode == Activity.RESULT_OK) {
            reload(true);
        } else {
            super.refresh(requestCode, resultCode, data);
        }
    }

    @Override
    public void asyncLoadingCanceled() {
        super.asyncLoadingCanceled();
        // Both a cancelled load and init report "loaded", so the reader hears about it whichever
        // way loading ends.
        mCardReaderCreator.notifyFragmentLoaded();
    }

    @Override
    protected void init() {
        super.init();
        mCardReaderCreator.notifyFragmentLoaded();
    }

    @Override
    protected void setupView(View vi) {
        super.setupView(vi);
        mCardReaderCreator.notifySetupView();
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // Handlers run in order: base, action helper, card reader. The action helper's answer is
        // ignored. A non-null card reader answer overrides the base: base false with reader true
        // gives true, and reader null keeps the base value.
        Boolean result = super.onResult(requestCode, resultCode, data);
        mActionHelper.onResult(requestCode, resultCode, data);
        Boolean businessCardProcessResult = mCardReaderCreator.processBusinessCardResult(getContext(), requestCode, resultCode, data);
        if (businessCardProcessResult != null) {
            return businessCardProcessResult;
        }
        return result;
    }

    @Override
    public void showParsedData(File imageFile, Account account, Map<FormBuilderDefValuesKey, String> defaultValues) {
        // The scanned image is deleted first, even when no relation can be created afterwards.
        if (imageFile!=null)
            imageFile.delete();
        ContactAccountRelation newContactRel = getNewContactRel();
        if (newContactRel == null) {
            return;
        }
        // The parsed job title is also set as the relation's position; the full defaults still go
        // to the form.
        String title = defaultValues.get(FormParserDefaultValuesBinder.getJobTitleKey());
        if (title != null)
            newContactRel.setPosition(title);
        openNewContactEdit(newContactRel, defaultValues);
    }

    @Override
    public void retry() {
        // Retrying repeats the network check before launching the reader again.
        setNewFromBusinessCardReader();
    }

    private void showLookup() {
        // The lookup excludes contacts already listed. ACCOUNT_CONTACT_LIST_REQUEST must match
        // checkRequestID.
        LookupScreenParams params = new LookupScreenParams(WindowManager.LookupScreenType.LOOKUP_CONTACT_IN_ACCOUNT, getDataModel().getEntityId(), getExistingIds(), getDataModel().curEntity(), Contact.class);
        WindowManager.showLookupScreenWithCustomRequest(getContext(), WindowManager.LookupScreenType.LOOKUP_CONTACT_IN_ACCOUNT, params, BaseActivity.ACCOUNT_CONTACT_LIST_REQUEST);
    }

    private List<String> getExistingIds() {
        List<String> result = new ArrayList<>();
        // Only ContactAccountRelation rows count, and each gives its contact's uuid. A null item
        // array gives an empty list, so the lookup excludes nothing.
        DisplayableItem[] items = getItemData();
        if (items != null) {
            for (DisplayableItem item : items) {
                if (item instanceof ContactAccountRelation) {
                    result.add(((ContactAccountRelation) item).getContact().getId().uuid);
                }
            }
        }
        return result;
    }

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        return new ContactTabRecyclerViewAdapter();
    }

    @Override
    protected Class<Contact> getRelationClass() {
        return Contact.class;
    }

    @Override
    public void onToolbarProfileClick(CustomToolbar view) {
        showFilter(WindowManager.ScreenType.CONTACTS_FILTER);
    }

    @Override
    protected boolean checkRequestID(final int requestCode) {
        // ACCOUNT_CONTACT_LIST_REQUEST is the lookup request sent by showLookup.
        return super.checkRequestID(requestCode) || requestCode == BaseActivity.ACCOUNT_CONTACT_LIST_REQUEST;
    }

    @Override
    public void setActive() {
        super.setActive();
        // After the base activation, the action helper runs any pending action against this
        // fragment.
        mActionHelper.execute(this);
    }

    private void setNewFromLocation() {
        SearchLocationMapActivity.launch(getLifecycleActivity(), SearchLocationMapActivity.REQUEST_SEARCH_LOCATION_ID);
    }

    @Override
    public boolean createWithAddress(Address address) {
        ContactAccountRelation newContactRel = getNewContactRel();
        if (newContactRel == null || address == null) {
            return false;
        }
        Analytics.getInstance().startLogCreate(Contact.class, AnalyticsProperties.Source.Location);
        openNewContactEdit(newContactRel, FormParserDefaultValuesBinder.fillDefaultValues(address));
        return true;
    }

    @Override
    public void createWithUri(Uri uri) {
        ContactAccountRelation newContactRel = getNewContactRel();
        if (newContactRel == null) {
            return;
        }
        // The builder fills the new contact from the address-book entry at the uri and returns the
        // default values used for the form. No analytics are logged here, because the import was
        // logged when the picker opened.
        openNewContactEdit(newContactRel, new AddressBookEntityBuilder<Contact>(newContactRel.getContact(), uri, getLifecycleActivity()).fillEntity(true));
    }
}
