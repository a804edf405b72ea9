/*
 * Decides whether a documents element is shown and supplies its document list. loadModelData first
 * checks the logged-in client's documents permission. It then asks a document handler, created
 * lazily from the model's entity, for the edit-form documents. Once built, the handler is cached,
 * so later calls keep using the handler made for the first entity seen.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Fragments.Documents.DocumentHandler;
import com.talrivo.mobile.Fragments.Documents.DocumentHandlerProtocol;
import com.talrivo.mobile.Fragments.Documents.RemoteDocumentHandler;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public final class DocumentsStrategy extends OverviewElementStrategy<DetailModelBase> {

    private List<CheckedItem<? extends DisplayableItem>> documents;
    private DocumentHandlerProtocol handler;
    private boolean isVisible;

    public DocumentsStrategy(Context context, DetailModelBase model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        // Starting from an empty list means getDocuments returns an empty list rather than an
        // earlier one when the permission check hides the element.
        documents = new ArrayList<>();

        isVisible = Initializer.getInstance().getGlobalModel().getCurrentLoggedClientItem().isAllowedDocuments();

        if (!isVisible) {
            return;
        }

        // With a model, the element is visible only when at least one document exists. Without
        // entity data there is no handler, and so no documents.
        if (getModel() != null) {
            List<CheckedItem<? extends DisplayableItem>> docs = getDocumentHandler() != null
                    ? getDocumentHandler().getEditFormDocuments() : new ArrayList<>();
            isVisible = docs.size() > 0;
            documents = docs;
        }

    }

    public DocumentHandlerProtocol getDocumentHandler() {

        // Only PermissionEntity and RemoteEmail entities get a handler, and any other non-null
        // entity type throws. A null entity leaves the handler null, so creation is tried again on
        // the next call. The context must resolve to a BaseActivity for the cast.
        if (handler == null) {
            BaseActivity activity = (BaseActivity) Utility.scanForContextActivity(getContext());
            DisplayableItem item = getModel().getEntityData();

            if (item instanceof PermissionEntity) {
                handler = new DocumentHandler(activity, ((PermissionEntity) item), false);
            } else if (item instanceof RemoteEmail) {
                handler = new RemoteDocumentHandler(activity, ((RemoteEmail) item));
            } else if (item != null) {
                throw new RuntimeException("Unknown item: " + item);
            }
        }

        return handler;
    }

    public List<CheckedItem<? extends DisplayableItem>> getDocuments() {
        return documents;
    }

    public boolean isVisibilityAllowed() {
        return isVisible;
    }
}
