/*
 * Declares native document operations on feed-linked and permission entities. These cover listing
 * and paging document templates, uploading images for a private URL, fetching pictures, resolving
 * content links, and adding, listing or deleting documents. Upload limits come from
 * getRestrictions as a DocumentRestrictions object. The class also declares
 * SyncNotificationListener, so it can go wherever that interface is expected.
 */
package com.talrivo.libpipeliner.services.domain.document;

import com.talrivo.libpipeliner.CannotAddDocumentException;
import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.remote.RemoteCloudObject;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

import java.util.List;

public class DocumentManager extends CppBackedClass implements SyncNotificationListener {
    protected DocumentManager(long cPtr) {
        super(cPtr);
    }

    /**
     * Returns void, so its result can reach the caller only through the passed-in templates list
     * or native state.
     */
    public native void fillDocumentTemplatesForEntity(FeedLinkedEntity feedLinkedEntity, List<DocumentTemplate> templates, boolean activities) throws RemoteLoadException;

    /**
     * Paged lookup returning items, nextToken and hasNext. Each shorter overload below is its own
     * native method, so Java supplies no default for an omitted pageSize, pageToken or filter.
     */
    public native DocumentTemplateResultData findDocumentTemplates(FeedLinkedEntity feedLinkedEntity, String filter, String pageToken, int pageSize) throws RemoteLoadException;

    public native DocumentTemplateResultData findDocumentTemplates(FeedLinkedEntity feedLinkedEntity, String filter, String pageToken) throws RemoteLoadException;

    public native DocumentTemplateResultData findDocumentTemplates(FeedLinkedEntity feedLinkedEntity, String filter) throws RemoteLoadException;

    public native DocumentTemplateResultData findDocumentTemplates(FeedLinkedEntity feedLinkedEntity) throws RemoteLoadException;

    /**
     * Same shape as fillDocumentTemplatesForEntity, but fills a List of CloudObject instead of
     * DocumentTemplate.
     */
    public native void fillDocumentTemplates(FeedLinkedEntity feedLinkedEntity, List<CloudObject> templates, boolean activities) throws RemoteLoadException;

    public native CloudObject[] getDocumentTemplates(FeedLinkedEntity entity);

    public native void deleteDocument(CloudObject cloudObject);

    /**
     * Two overloads, with and without a filename; both declare RemoteLoadException.
     */
    public native String uploadImageAndGetPrivateUrl(String filename, byte [] data) throws RemoteLoadException;

    public native String uploadImageAndGetPrivateUrl(byte [] data) throws RemoteLoadException;

    public native byte[] getPictureByUrl(String url);

    /**
     * Also declares SqliteSyncException, unlike the remote variant below, which takes a
     * RemoteCloudObject.
     */
    public native String getLinkToDocumentContent(CloudObject cloudObject) throws RemoteLoadException, SqliteSyncException;

    public native String getLinkToRemoteDocumentContent(RemoteCloudObject cloudObject) throws RemoteLoadException;

    /**
     * The only method here that declares CannotAddDocumentException; isDocumentUploadEnabled and
     * getRestrictions report the upload settings a caller can check first.
     */
    public native CloudObject addDocument(byte[] data, String fileName, PermissionEntity permissionEntity) throws CannotAddDocumentException;

    public native boolean isDocumentUploadEnabled();

    public native DocumentRestrictions getRestrictions();

    public native CloudObject[] getDocumentsForEntity(PermissionEntity permissionEntity);
    public native CloudObject[] getDocumentsForEntity(PermissionEntity permissionEntity, String filter);
}
