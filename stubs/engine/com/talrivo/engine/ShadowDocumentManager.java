// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import android.net.Uri;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.talrivo.libpipeliner.CannotAddDocumentException;
import com.talrivo.libpipeliner.CannotAddDocumentReason;
import com.talrivo.libpipeliner.GlobalApplicationState;
import com.talrivo.libpipeliner.constants.CloudObjectTypeEnum;
import com.talrivo.libpipeliner.constants.DocumentIcon;
import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.document.DocumentManager;
import com.talrivo.libpipeliner.services.domain.document.DocumentRestrictions;
import com.talrivo.libpipeliner.services.domain.document.DocumentTemplate;
import com.talrivo.libpipeliner.services.domain.document.DocumentTemplateResultData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * DocumentManager: a record's documents are the store's CloudObject records whose
 * linked_entity_id names it, each holding its content. Uploads are checked against the
 * restrictions of documents.json; opening a document writes its content into the document
 * repository path; the templates of documents.json are found for a record's type and filled from
 * its fields (as text, or as a PDF).
 */
@Implements(value = DocumentManager.class, callNativeMethodsByDefault = true)
public class ShadowDocumentManager extends ShadowCppBackedClass {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{(\\w+)\\}\\}");

    static JSONObject settings() {
        return (JSONObject) Engine.read("documents.json");
    }

    /** The server holds no pictures (users and records have no picture addresses here). */
    @Implementation
    protected byte[] getPictureByUrl(String url) {
        return null;
    }

    @Implementation
    protected boolean isDocumentUploadEnabled() {
        return settings().optBoolean("uploadEnabled");
    }

    @Implementation
    protected DocumentRestrictions getRestrictions() {
        return Natives.make(DocumentRestrictions.class);
    }

    @Implementation
    protected CloudObject addDocument(byte[] data, String fileName, PermissionEntity permissionEntity) throws CannotAddDocumentException {
        CannotAddDocumentReason refused = refusal(fileName, data.length);
        if (refused != null) {
            throw ShadowCannotAddDocumentException.make(refused, fileName);
        }
        return add(data, fileName, permissionEntity);
    }

    /** Why the server refuses this upload, or null: the extension first, then the size. */
    static CannotAddDocumentReason refusal(String fileName, long size) {
        JSONObject s = settings();
        int dot = fileName.lastIndexOf('.');
        if (!s.optBoolean("uploadEnabled")) {
            return CannotAddDocumentReason.UploadDisabled;
        }
        if (dot < 0) {
            return CannotAddDocumentReason.DoesntHaveExtension;
        }
        String extension = fileName.substring(dot).toLowerCase(Locale.ROOT);
        boolean allowList = s.optBoolean("useAllowedList");
        boolean listed = Arrays.asList(ShadowDocumentRestrictions.extensions(allowList ? "allowed" : "denied")).contains(extension);
        if (allowList && !listed) {
            return CannotAddDocumentReason.NotAllowedExtension;
        }
        if (!allowList && listed) {
            return CannotAddDocumentReason.DeniedExtension;
        }
        return size > s.optInt("sizeLimitMb") * 1024L * 1024L ? CannotAddDocumentReason.FileIsTooBig : null;
    }

    /** A new document of the record, stored at once. */
    private static CloudObject add(byte[] data, String fileName, AbstractEntity entity) {
        Map<String, Object> values = new HashMap<>();
        values.put("filename", fileName);
        values.put("mime_type", mimeType(fileName));
        values.put("size", data.length);
        values.put("icon", icon(fileName).getValue());
        values.put("type", CloudObjectTypeEnum.S3File.getValue());
        values.put("linked_entity_id", entity == null ? null : ShadowAbstractEntity.of(entity).id);
        values.put("content", data);
        AbstractEntity document = ShadowAbstractEntity.make("CloudObject", UUID.randomUUID().toString(), values);
        Engine.store().put(document);
        return (CloudObject) document;
    }

    /** The icon of the file's extension. */
    private static DocumentIcon icon(String fileName) {
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        return Arrays.stream(DocumentIcon.values()).filter(d -> d.name().equalsIgnoreCase(extension)).findFirst().orElse(DocumentIcon.Unknown);
    }

    private static String mimeType(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        return type == null ? "application/octet-stream" : type;
    }

    @Implementation
    protected void deleteDocument(CloudObject cloudObject) {
        ShadowAbstractEntity.of(cloudObject).delete();
    }

    @Implementation
    protected CloudObject[] getDocumentsForEntity(PermissionEntity permissionEntity, String filter) {
        String id = ShadowAbstractEntity.of(permissionEntity).id;
        String part = filter == null ? "" : filter.toLowerCase(Locale.ROOT);
        List<CloudObject> result = new ArrayList<>();
        for (AbstractEntity document : Engine.store().all("CloudObject")) {
            ShadowAbstractEntity s = ShadowAbstractEntity.of(document);
            if (id.equals(s.str("linked_entity_id")) && s.str("filename").toLowerCase(Locale.ROOT).contains(part)) {
                result.add((CloudObject) document);
            }
        }
        return result.toArray(new CloudObject[0]);
    }

    /** Downloads the content into the document repository path and links to that file. */
    @Implementation
    protected String getLinkToDocumentContent(CloudObject cloudObject) {
        ShadowAbstractEntity s = ShadowAbstractEntity.of(cloudObject);
        File file = new File(GlobalApplicationState.getDocumentRepositoryPath(), s.id + "/" + s.str("filename"));
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), (byte[]) s.value("content"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Uri.fromFile(file).toString();
    }

    /** An image put in a note's text: stored with the server as an image of no record; its link is to its content's copy, as getLinkToDocumentContent. */
    @Implementation
    protected String uploadImageAndGetPrivateUrl(String fileName, byte[] data) {
        CloudObject image = add(data, fileName, null);
        ShadowAbstractEntity.of(image).set("type", CloudObjectTypeEnum.S3Image.getValue());
        return getLinkToDocumentContent(image);
    }

    /** One page of the templates for the record's type whose file name holds filter; pageToken is the index to go on from. */
    @Implementation
    protected DocumentTemplateResultData findDocumentTemplates(FeedLinkedEntity feedLinkedEntity, String filter, String pageToken, int pageSize) {
        String type = ShadowAbstractEntity.of(feedLinkedEntity).type;
        String part = filter == null ? "" : filter.toLowerCase(Locale.ROOT);
        List<DocumentTemplate> found = new ArrayList<>();
        JSONArray templates = settings().optJSONArray("templates");
        for (int i = 0; i < templates.length(); i++) {
            JSONObject t = templates.optJSONObject(i);
            String name = t.optString("filename");
            if (t.optString("entity").equals(type) && name.toLowerCase(Locale.ROOT).contains(part)) {
                found.add(new DocumentTemplate(new Uuid(t.optString("id")), name, mimeType(name), icon(name)));
            }
        }
        int from = pageToken == null || pageToken.isEmpty() ? 0 : Integer.parseInt(pageToken);
        int to = Math.min(found.size(), from + pageSize);
        boolean more = to < found.size();
        return new DocumentTemplateResultData(new ArrayList<>(found.subList(from, to)), more ? String.valueOf(to) : "", more);
    }

    /** Adds to the record one document per template, its placeholders filled from the record's fields; as a PDF when asked. */
    @Implementation
    protected void fillDocumentTemplatesForEntity(FeedLinkedEntity feedLinkedEntity, List<DocumentTemplate> templates, boolean asPdf) {
        ShadowAbstractEntity record = ShadowAbstractEntity.of(feedLinkedEntity);
        JSONArray all = settings().optJSONArray("templates");
        for (DocumentTemplate template : templates) {
            for (int i = 0; i < all.length(); i++) {
                if (all.optJSONObject(i).optString("id").equals(template.id.uuid)) {
                    Matcher m = PLACEHOLDER.matcher(all.optJSONObject(i).optString("content"));
                    StringBuffer text = new StringBuffer();
                    while (m.find()) {
                        m.appendReplacement(text, Matcher.quoteReplacement(record.str(m.group(1))));
                    }
                    m.appendTail(text);
                    String name = template.filename;
                    add(asPdf ? pdf(text.toString()) : text.toString().getBytes(StandardCharsets.UTF_8),
                            asPdf ? name.substring(0, name.lastIndexOf('.')) + ".pdf" : name, feedLinkedEntity);
                }
            }
        }
    }

    /** A PDF (OpenPDF) with one paragraph per line of text. */
    private static byte[] pdf(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        com.lowagie.text.Document document = new com.lowagie.text.Document();
        try {
            PdfWriter.getInstance(document, out);
            document.open();
            for (String line : text.split("\n")) {
                document.add(new Paragraph(line));
            }
        } catch (DocumentException e) {
            throw new IllegalStateException(e);
        }
        document.close();
        return out.toByteArray();
    }
}
