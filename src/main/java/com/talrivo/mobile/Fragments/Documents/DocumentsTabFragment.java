/*
 * Shows the documents attached to a detail screen's entity as a grouped list tab, and lets the
 * user add, open, share and delete them. Loading, opening, sharing and deleting go through a
 * DocumentHandler that is built on first use. The add menu hands photo, scan and file-pick actions
 * to a DocumentManager, which is created in onCreate and disposed in onDestroy. Those actions
 * report back through onResult. There the returned paths either open the attach-document screen or
 * go to the DocumentHandler, after which the model is notified. View and create analytics are
 * logged along the way.
 */
package com.talrivo.mobile.Fragments.Documents;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.DocScannerActivity;
import com.talrivo.mobile.Adapters.DocumentTabRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.DocumentItem;
import com.talrivo.mobile.Adapters.Items.SimplePictureWithContentItem;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups.ProfileResultLoader;
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel;
import com.talrivo.mobile.Elements.Dialogs.InfoDialog;
import com.talrivo.mobile.Fragments.BaseFragments.TabFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.FloatingActionMenuButton;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements the floating menu listener so that taps on the items built in onAddNewEntityButton
 * arrive in onClick.
 */
public class DocumentsTabFragment extends TabFragment<DetailModelBase> implements FloatingActionMenuButton.FloatingActionMenuClickListener {

    /**
     * Built lazily by getDocumentHandler, because it needs the data model's entity.
     */
    private DocumentHandler documentHandler = null;

    /**
     * Created in onCreate and disposed in onDestroy; onClick and onResult use it without a null
     * check, so both rely on onCreate having run.
     */
    private DocumentManager documentManager = null;

    /**
     * Menu item id for the template action. onClick tests for it before reading an id as a
     * DocumentManager.Action ordinal, and only for FeedLinkedEntity entities, the only ones given
     * that item.
     */
    private final int USE_TEMPLATE = 444;

    /**
     * Runs delayed analytics event 'Change View' if fragment is loaded
     *
     * @param onTabSelectIconClick  passed on to the delayed analytics logging
     */
    void logDelayedAnalyticsChangeView(boolean onTabSelectIconClick){
        // Drops the call until the tab is loaded, while there is no model, or when the entity
        // class maps to no analytics screen; otherwise it uses the Documents screen type with the
        // inherited overload.
        if (!isLoaded) {
            return; //disable unloaded
        }
        if (getDataModel() == null) {
            return;
        }
        AnalyticsProperties.Screen screen = AnalyticsProperties.Screen.detailFromEntity(getDataModel().curEntity());
        if (screen == null) {
            return;
        }
        logDelayedAnalyticsChangeView(onTabSelectIconClick, screen, AnalyticsProperties.ScreenType.Documents);
    }

    public void onTabSelect(boolean isOnSelect, int pos) {
        super.onTabSelect(isOnSelect, pos);
        // Log delayed analytics
        logDelayedAnalyticsChangeView(isOnSelect);
    }

    @Override
    public void setDataModel(DetailModelBase model) {
        super.setDataModel(model);
        // Also logged from onTabSelect, onResume and onResult; the checks in
        // logDelayedAnalyticsChangeView discard calls made before the tab is loaded.
        logDelayedAnalyticsChangeView(isPrimaryFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Log delayed analytics
        logDelayedAnalyticsChangeView(isPrimaryFragment);
    }

    private DocumentHandler getDocumentHandler() {
        if (documentHandler == null) {
            // Casts the entity to PermissionEntity, so the model must be set and hold such an
            // entity; the single instance then serves every later load, delete, open and share.
            documentHandler = new DocumentHandler(getBaseLayoutActivity(), (PermissionEntity) getDataModel().getEntityData(), true);
        }
        return documentHandler;
    }

    @Override
    protected Class<CloudObject> getRelationClass() {
        return CloudObject.class;
    }

    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_documents_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        // Fills the generic empty-list pattern with the localized word for documents.
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Document));
    }

    @Override
    protected boolean isAddNewButtonVisible() {
        // Besides the base class conditions, the add button needs document upload to be enabled in
        // the global document manager.
        return super.isAddNewButtonVisible() && Initializer.getInstance().getGlobalModel()
                .getServiceContainer().getDocumentManager().isDocumentUploadEnabled();
    }

    @Override
    protected void onAddNewEntityButton() {
        // Builds a fresh menu on each tap; each item id is a DocumentManager.Action ordinal,
        // except the template item, which uses USE_TEMPLATE.
        this.floatingActionMenuButton = new FloatingActionMenuButton(getContext());

        LinkedList<SimplePictureWithContentItem> menuItems = new LinkedList<>();

        SimplePictureWithContentItem selectDocumentItem = new SimplePictureWithContentItem(DocumentManager.Action.ExistingDocument.ordinal(), R.drawable.icon_documents_item, R.string.lng_document_cloud_choose);
        menuItems.add(selectDocumentItem);

        // The template item is offered only for FeedLinkedEntity, matching the check in onClick.
        if (getDataModel().getEntityData() instanceof FeedLinkedEntity) {
            SimplePictureWithContentItem createAggregationItem = new SimplePictureWithContentItem(USE_TEMPLATE, R.drawable.icon_use_template_light, R.string.lng_doc_template_action_title);
            menuItems.add(createAggregationItem);
        }

        SimplePictureWithContentItem photoTakeItem = new SimplePictureWithContentItem(DocumentManager.Action.TakingPhoto.ordinal(), R.drawable.icon_take_photo_item, R.string.lng_photo_take);
        menuItems.add(photoTakeItem);

        SimplePictureWithContentItem documentScanItem = new SimplePictureWithContentItem(DocumentManager.Action.ScanningDocument.ordinal(), R.drawable.icon_scan_document_light, R.string.lng_doc_scanner_menu_option);
        menuItems.add(documentScanItem);

        // Registers this fragment so that item taps reach onClick.
        floatingActionMenuButton.setClickListener(this);
        floatingActionMenuButton.show(menuItems);
    }

    @Override
    public void onClick(int position, SimplePictureWithContentItem item) {
        // The id holds either USE_TEMPLATE or an Action ordinal, as set in onAddNewEntityButton.
        int action = (int) item.getId();

        AnalyticsProperties.Source analyticsSource = null;
        if (getDataModel().getEntityData() instanceof FeedLinkedEntity && action == USE_TEMPLATE) {
            // Template flow: logs the create start with the Template source, then opens the
            // document-templates lookup for the entity's uuid and class.
            Analytics.getInstance().startLogCreate(CloudObject.class, AnalyticsProperties.Source.Template);

            FeedLinkedEntity relatedToEntity = (FeedLinkedEntity) getDataModel().getEntityData();

            WindowManager.LookupScreenType lookupScreenType = WindowManager.LookupScreenType.DOC_TEMPLATES_LOOKUP_LACO;
            LookupScreenParams lookupScreenParams = new LookupScreenParams(
                    lookupScreenType,
                    relatedToEntity.getId().uuid,
                    null,
                    relatedToEntity.getClass()
            );

            WindowManager.showLookupScreen(requireContext(), lookupScreenType, lookupScreenParams);

        } else {
            // Example: the photo item has id TakingPhoto.ordinal(), so values()[id] gives
            // TakingPhoto, the Photo source is logged and documentManager handles the action.
            DocumentManager.Action documentAction = DocumentManager.Action.values()[action];

            switch (documentAction) {
                case TakingPhoto:
                    analyticsSource = AnalyticsProperties.Source.Photo;
                    break;
                case ExistingDocument:
                    analyticsSource = AnalyticsProperties.Source.Attach;
                    break;
                case ScanningDocument:
                    analyticsSource = AnalyticsProperties.Source.Scan;
                    break;
            }

            // An action outside the three cases logs no create start, but it is still passed to
            // documentManager.
            if (analyticsSource != null) {
                Analytics.getInstance().startLogCreate(CloudObject.class, analyticsSource);
            }

            this.documentManager.handleAction(documentAction);
        }
    }

    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        DocumentTabRecyclerViewAdapter documentTabRecyclerViewAdapter = new DocumentTabRecyclerViewAdapter();
        documentTabRecyclerViewAdapter.setMainEntityEditable(getDataModel().isEditable());
        return documentTabRecyclerViewAdapter;
    }

    @Override
    public String getTabTitle(int index) {
        return GetLang.strById(R.string.lng_entity_plural_Document_other);
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {

        // Result of the attach document screen
        if (requestCode == WindowManager.LookupScreenType.ATTACH_DOCUMENT_DETAIL_FRAGMENT.getId()) {
            // Returning from the attach screen: a result code of 1 makes the model fire a change.
            // This branch returns before the analytics call and before documentManager is asked.
            DetailModelBase model = getDataModel();
            if (model != null && resultCode == 1) {
                model.fireModelChange(requestCode, 1);
            }
            return false;
        }

        // Log delayed analytics
        logDelayedAnalyticsChangeView(isPrimaryFragment);

        // documentManager turns the photo, scan or pick result into local file paths. Null or
        // empty means nothing came back, and the method just returns false.
        List<String> paths = documentManager.handleResult(requestCode, resultCode, data);
        if (paths != null && !paths.isEmpty()) {

            AnalyticsProperties.Source analyticsSource = null;
            DocumentManager.Action action = DocumentManager.Action.None;

            // A picked file or photo sets both an action and a source and goes to the attach
            // screen. A scan sets only the source, so its action stays None and it takes the
            // handler path further down.
            switch (requestCode) {
                case BaseActivity.PICKFILE_RESULT:
                    action = DocumentManager.Action.ExistingDocument;
                    analyticsSource = AnalyticsProperties.Source.Attach;
                    break;
                case BaseActivity.CAMERA_RESULT:
                    action = DocumentManager.Action.TakingPhoto;
                    analyticsSource = AnalyticsProperties.Source.Photo;
                    break;
                case DocScannerActivity.DOC_SCANNER_RESULT:
                    analyticsSource = AnalyticsProperties.Source.Scan;
                    break;
            }

            if (analyticsSource != null) {
                Analytics.getInstance().logCreate(CloudObject.class, analyticsSource, null);
            }

            if (action != DocumentManager.Action.None) {

                // Extras for the attach screen: a WITH_FLUSH flag, the paths, and the attachment
                // kind.
                Map<String, Object> mapName = new HashMap<>();
                mapName.put("WITH_FLUSH", true);
                mapName.put("FILE_PATHS", paths);
                mapName.put("ATTACHMENT_TYPE", action);

                String entityId = getDataModel().getEntityId();
                Class entityClass = getDataModel().curEntity();

                WindowManager.LookupScreenType lookupScreenType = WindowManager.LookupScreenType.ATTACH_DOCUMENT_DETAIL_FRAGMENT;
                LookupScreenParams lookupScreenParams = new LookupScreenParams(
                        lookupScreenType,
                        entityId,
                        null,
                        entityClass,
                        null,
                        mapName
                );

                WindowManager.showLookupScreen(getLifecycleActivity(), lookupScreenType, lookupScreenParams, null);
                return false;
            }

            // Only the first path is passed on to the handler.
            final String path = paths.get(0);

            // Wraps the path as the data Uri of an Intent with an empty action, inside a
            // one-element list, which is the form handleDocumentActivityResult takes.
            List<Object> fakeData = new LinkedList<>();
            fakeData.add(new Intent("", Uri.parse(path)));

            getDocumentHandler().handleDocumentActivityResult(fakeData, new DocumentHandler.ShowProgressListener() {
                @Override
                public void OnProgressStarted() {
                }

                @Override
                public void OnProgressEnded() {
                    // When the handler reports progress ended, the model is notified with the
                    // original request code, if a model is still set.
                    DetailModelBase model = getDataModel();
                    if (model != null) {
                        model.fireModelChange(requestCode, 1);
                    }
                }
            });
        }
        // Every path through onResult returns false.
        return false;
    }

    @Override
    public void onItemDeleteClick(final BaseViewHolder holder) {
        // Asks for confirmation first; the cancel button does nothing.
        new InfoDialog(getContext()).show(R.string.lng_entity_action_confirm_delete, R.string.lng_document_delete_message, android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The adapter row is removed only if the handler reports the delete succeeded, and
                // the empty-list view appears once no rows remain.
                if (getDocumentHandler().deleteDocument((CloudObject) ((PreviewViewHolder) holder).getItem())) {
                    adapter.removeItemAndNotifyChange(((PreviewViewHolder) holder).getItem().getId().uuid);
                    setEmptyListVisible(adapter.getItemCount() == 0);
                }
            }
        }, android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    @Override
    public void onItemClick(BaseViewHolder holder) {
        // Tapping a row downloads the document and opens it; onSubViewClick downloads it and
        // shares it instead.
        DocumentItem item = new DocumentItem((CloudObject) ((PreviewViewHolder) holder).getItem());
        getDocumentHandler().downloadDocumentAndPerformAction(item, DownloadHandler.Action.OpenFile);
    }

    @Override
    public void onSubViewClick(BaseViewHolder holder, View subView) {
        DocumentItem item = new DocumentItem((CloudObject) ((PreviewViewHolder) holder).getItem());
        getDocumentHandler().downloadDocumentAndPerformAction(item, DownloadHandler.Action.Share);
    }

    @Override
    protected void loadDataFromModel(PreviewDataModel.Mode mode) {
        // The mode is not used; the handler loads with the current search string, and getItemData
        // and getSectionData read what it loaded.
        getDocumentHandler().loadDocuments(searchString);
    }

    @Override
    protected DisplayableItem[] getItemData() {
        return getDocumentHandler().getLoadedDocuments();
    }

    @Override
    protected String[] getSectionData() {
        return getDocumentHandler().getDocumentsSections();
    }

    @Override
    protected void bindDataProvider() {
        // The section array is passed for both section arguments.
        getGroupedDataProvider().setData(getItemData(), getSectionData(), getSectionData());
    }

    @Override
    public void setupCustomToolBar() {
        super.setupCustomToolBar();
        // This tab has no profile button, in line with the empty profile loader and toolbar click
        // handler below.
        customToolbar.setProfileButtonVisibility(false);
    }

    @Override
    protected void unregisterActivityOnResult() {
        super.unregisterActivityOnResult();
    }

    @Override
    public void createProfileResultLoader() {
        // do nothing
    }

    @Override
    public ProfileResultLoader getProfileResultLoader() {
        return null;
    }

    @Override
    public boolean onLongItemClick(BaseViewHolder holder) {
        return false;
    }

    @Override
    public void onToolbarProfileClick(CustomToolbar toolbar) {

    }

    public boolean isFragmentVisible() {
        // Visibility depends on whether the logged-in client is allowed documents, not on the
        // entity.
        return Initializer.getInstance().getGlobalModel().getCurrentLoggedClientItem().isAllowedDocuments();
    }

    @Override
    protected boolean canCreateNewEntity() {
        // Only an editable entity can get new documents.
        return getDataModel().isEditable();
    }

    @Override
    protected boolean checkRequestID(int requestId) {
        // Only scan, photo and file-pick codes count as this tab's requests.
        return isDocumentRequest(requestId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the hosting activity; it must exist before any menu tap or result reaches
        // onClick or onResult.
        this.documentManager = new DocumentManager(getBaseLayoutActivity());
    }

    @Override
    public void onDestroy() {
        // Disposed before the base class runs its own teardown.
        documentManager.dispose();
        super.onDestroy();
    }

    @Override
    public Integer getIconResourceId() {
        return R.drawable.icon_documents_white;
    }

    // Scan, photo and file pick request codes
    private boolean isDocumentRequest(int requestId) {
        return requestId == DocScannerActivity.DOC_SCANNER_RESULT || requestId == BaseActivity.CAMERA_RESULT || requestId == BaseActivity.PICKFILE_RESULT;
    }
}
