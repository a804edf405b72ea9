/*
 * Holds an id, a picture resource id and a text for a simple list row; the text comes either from
 * a string resource or from a literal string.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.mobile.Utils.GetLang;

public class SimplePictureWithContentItem {
    private Object id;
    private int contentId = 0;
    private int photoId;
    private String content = null;


    public SimplePictureWithContentItem(Object id, int photoId, int contentId) {
        this.id = id;
        this.contentId = contentId;
        this.photoId = photoId;
    }

    public SimplePictureWithContentItem(Object id, int photoId, String content) {
        this.id = id;
        this.photoId = photoId;
        this.content = content;
    }

    public String getContent() {
        // A nonzero content resource id wins and is resolved through GetLang. The string
        // constructor leaves it at 0, so the literal is returned; for example, content "Notes"
        // with contentId 0 gives "Notes".
        return (contentId == 0) ? content : GetLang.strById(contentId);
    }

    public @Override
    String toString() {
        // Returns the same text as getContent, so anything that renders the item through toString
        // shows that text.
        return getContent();
    }

    public Object getId() {
        return id;
    }

    public int getPhotoId() {
        return photoId;
    }
}
