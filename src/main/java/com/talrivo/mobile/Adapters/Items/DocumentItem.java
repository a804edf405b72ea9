/*
 * Adapts a cloud document for lists, giving the filename as title, a readable size, a type icon, a
 * feed-style time group and a content link fetched through a DocumentManager.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.libpipeliner.services.domain.document.DocumentManager;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.mobile.App;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FileUtils;
import com.talrivo.mobile.Utils.FormatterEx;
import com.talrivo.mobile.Utils.TimeUtils;

public class DocumentItem extends CheckedItemWithPhoto<CloudObject> implements AnyDocumentItem
{
    public DocumentItem(CloudObject entity)
    {
        super(entity);
    }

    @Override
    public String getValue()
    {
        if(getEntity() == null)
            return null;

        return getEntity().getFilename();
    }

    @Override
    public String getFormattedSize()
    {
        if(getEntity() == null)
            return null;

        long size = getEntity().getSize();
        // The size in bytes is formatted with the application-wide context rather than one
        // supplied by the caller.
        return FormatterEx.formatFileSize(App.getAppContext(), size);
    }

    @Override
    public int getPhotoResourceId()
    {
        CloudObject entity = getEntity();
        if (entity.isIntegrationDocument())
        {
            if (entity.isDropboxDocument())
                return R.drawable.icon_document_dropbox;

            if (entity.isBoxDocument())
                return R.drawable.icon_document_box;

            if (entity.isGoogleDriveDocument())
                return R.drawable.icon_document_drive;

            if (entity.isSharepointDocument())
                return R.drawable.icon_document_sharepoint;

            if (entity.isAlfrescoDocument())
                return R.drawable.icon_document_alfresco;
        }
        return FileUtils.getDocumentIconRes(entity.getIcon());
    }

    @Override
    public String getTimeGroup()
    {
        // Groups the document by its modification time in feed format.
        return TimeUtils.getFeedTime(getEntity().getModifiedAt());
    }

    @Override
    public boolean isIntegrationDocument()
    {
        return entity.isIntegrationDocument();
    }

    @Override
    public String getFilename()
    {
        return entity.getFilename();
    }

    @Override
    public String getLink(DocumentManager manager) throws RemoteLoadException, SqliteSyncException {
        // Delegates to the manager; RemoteLoadException and SqliteSyncException propagate to the
        // caller.
        return manager.getLinkToDocumentContent(entity);
    }
}
