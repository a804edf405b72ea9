/*
 * Contact version of the address-book create-new screen that can also start a contact from a
 * scanned business card. A menu item launches the card reader activity for a result, and onResult
 * passes that result to a BusinessCardReaderCreator. The fragment registers itself as that
 * creator's listener, so showParsedData and retry are its callbacks. showParsedData creates the
 * contact, links it to an optional account, attaches the card image and then opens the edit form
 * prefilled with the parsed values. The creator is built in onCreate, and every lifecycle override
 * below uses it without a null check.
 */
package com.talrivo.mobile.Fragments.Navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.mobile.Activities.BusinessCardReaderActivity;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Core.CardReader.BusinessCardReaderCreator;
import com.talrivo.mobile.Core.CardReader.ReaderNetworkError;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Fragments.Documents.DocumentHandler;
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormBuilderDefValuesKey;
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormParserDefaultValuesBinder;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.FABHelper;
import com.talrivo.mobile.UI.ScreenParams.EditableFormParams;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AddNewContactNavFragment extends AddressbookAddNewNavFragment implements BusinessCardReaderCreator.BusinessCardReaderCreatorInterface {
    /**
     * Set in onCreate. onPause, onResume, init, setupView, asyncLoadingCanceled and onDestroy
     * dereference it directly, so it has to exist before any of them run.
     */
    private BusinessCardReaderCreator mCardReaderCreator;

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_create_new_entity, GetLang.strById(R.string.lng_create_new_contact));
    }

    @Override
    protected Class<Contact> getItemClass() {
        return Contact.class;
    }

    @Override
    protected int getCreateNewIcon() {
        return R.drawable.icon_menu_contact_default;
    }

    @Override
    public boolean onCustomItemSelected(MenuItem item) {
        // The create check runs before any item is examined. When it fails, even items the parent
        // would handle return false without reaching super.
        if (!testFLSEntityCreate()) {
            return false;
        }

        if (item.getItemId() == R.id.icon_menu_scan_business_card) {
            setNewFromBusinessCardReader();
            return true;
        }

        if (item.getItemId() == R.id.nav_create_new) {
            createEntityByClass(Contact.class);
            return true;
        }
        return super.onCustomItemSelected(item);
    }

    @Override
    public void configureMenu(Menu menu) {
        super.configureMenu(menu);

        MenuItem scanBusinessCardItem = menu.findItem(R.id.icon_menu_scan_business_card);
        if (scanBusinessCardItem != null) {
            // The item is hidden rather than removed, so it stays in the menu and its visibility
            // is recomputed each time configureMenu runs.
            scanBusinessCardItem.setVisible(BusinessCardReaderCreator.isAllowed(getContext()));
        }
    }

    @Override
    public void onPause() {
        mCardReaderCreator.notifyFragmentPaused();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mCardReaderCreator.notifyFragmentResumed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built after super.onCreate using the fragment manager. The listener registration is what
        // routes parsed card data and retry requests back into this fragment.
        mCardReaderCreator = new BusinessCardReaderCreator(getFragmentManager());
        mCardReaderCreator.setListener(this);
    }

    private void setNewFromBusinessCardReader() {
        // When offline, the creator shows a network error and returns early, so neither the
        // analytics create event nor the reader activity is started.
        if (!Utility.isNetworkConnected(getContext())) {
            mCardReaderCreator.showCardError(new ReaderNetworkError());
            return;
        }

        FABHelper.disableVisibilityChanges(true);

        Analytics.getInstance().startLogCreate(Contact.class, AnalyticsProperties.Source.Scan);
        Intent intent = new Intent(getLifecycleActivity(), BusinessCardReaderActivity.class);
        // The host activity, not this fragment, starts the reader. Its result therefore reaches
        // onResult with BUSINESS_CARD_READER_RESULT as the request code.
        getLifecycleActivity().startActivityForResult(intent, BusinessCardReaderActivity.BUSINESS_CARD_READER_RESULT);
    }

    protected void openContact(Contact contact, Map<FormBuilderDefValuesKey, String> parsedData) {
        // Records the new contact as the last opened Contact before the edit screen is shown; the
        // 0 is passed as it stands.
        WindowManager.setLastOpenedInfo(contact.getId().uuid, 0, Contact.class);
        // The parsed card values are passed as form default values so the edit form opens
        // prefilled; the first argument is null.
        EditableFormParams params = new EditableFormParams(null,
            parsedData);
        WindowHelper.openEntityEdit(
            getLifecycleActivity(),
            contact,
            WindowHelper.getDetailScreenForEntity(contact.getClass()).getId(),
            true,
            params);
    }

    @Override
    public void showParsedData(File cardData, Account account, Map<FormBuilderDefValuesKey, String> parsedData) {
        // Declared final so the anonymous progress listener below can capture it.
        final Contact contact;
        try {
            // Creation failures throw CannotUpdateEntityException, which the catch block at the
            // end handles.
            contact = WindowHelper.createEntity(Contact.class);
            if (account != null) {
                AccountItem accountItem = new AccountItem(account);

                ContactAccountRelation relation = Initializer.getInstance().getEntityRepository()
                        .createRelation(ContactAccountRelation.class, contact, accountItem, true);

                // The relation can be null. In that case the job title from the card is dropped,
                // because it is only stored as the relation's position.
                if (relation != null) {
                    String jobTitle = parsedData.get(FormParserDefaultValuesBinder.getJobTitleKey());
                    if (jobTitle != null) {
                        relation.setPosition(jobTitle);
                    }
                }
            }

            // When there is an image, opening the contact waits for the document handler's
            // progress-ended callback, so the file is handled first. Without an image, the form
            // opens immediately.
            if(cardData != null) {
                DocumentHandler documentHandler = new DocumentHandler(getBaseLayoutActivity(), contact, false);
                final List<Object> data = new LinkedList<>();
                data.add(cardData);
                documentHandler.handleDocumentActivityResult(data, new DocumentHandler.ShowProgressListener() {
                    @Override
                    public void OnProgressStarted() {

                    }

                    @Override
                    public void OnProgressEnded() {
                        openContact(contact, parsedData);
                    }
                });
            }else {
                openContact(contact, parsedData);
            }

        } catch (CannotUpdateEntityException ex) {
            // On failure the scanned file is deleted before the error dialog is shown, so it is
            // not left on disk without a contact.
            if(cardData != null) {
                cardData.delete();
            }
            new CannotUpdateInfoDialog(getContext(),
                new ExceptionType.Create(Contact.class), ex).show();
        }
    }

    @Override
    public void retry() {
        // A retry repeats the whole start path, including the network check and the analytics
        // start.
        setNewFromBusinessCardReader();
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // The parent always processes the result first. A non-null answer from the creator
        // overrides the parent's, while null falls back to the parent's answer.
        boolean superResult = super.onResult(requestCode, resultCode, data);
        Boolean result = mCardReaderCreator.processBusinessCardResult(getContext(), requestCode, resultCode, data);
        return result != null ? result : superResult;
    }

    @Override
    public void asyncLoadingCanceled() {
        super.asyncLoadingCanceled();

        // A cancelled load and a completed init both report the fragment as loaded to the creator.
        mCardReaderCreator.notifyFragmentLoaded();
    }

    @Override
    protected void init() {
        super.init();

        mCardReaderCreator.notifyFragmentLoaded();
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);

        mCardReaderCreator.notifySetupView();
    }

    @Override
    public void onDestroy() {
        // The creator is destroyed before the parent's teardown runs.
        mCardReaderCreator.destroy();
        super.onDestroy();
    }
}
