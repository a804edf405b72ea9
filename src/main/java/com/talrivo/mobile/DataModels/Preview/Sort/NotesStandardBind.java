/*
 * Turns a note into values for a list row. These are the owner's picture and formatted name, the
 * raw HTML content and a plain-text version of it, linked-entity info, and a feed-style time from
 * the modification time. Getters return empty values when no note is bound.
 */
package com.talrivo.mobile.DataModels.Preview.Sort;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Utils.FormatterUtils;
import com.talrivo.mobile.Utils.LinkedEntityInfo;
import com.talrivo.mobile.Utils.TimeUtils;

public class NotesStandardBind<T extends Note> extends EntityItemBinding<T> implements ItemBinding {

    public NotesStandardBind(T note) {
        super(note);
    }

    public String getCurrentLoggedUserId() {
        return getGm().getLoggedClientId();
    }

    public byte[] getPicture() {
        if (getEntity() != null && getEntity().getOwner() != null) {
            return getEntity().getOwner().getPicture();
        }
        return new byte[0];
    }

    public String getUserName() {
        if (entity != null) {
            return FormatterUtils.formatClientName(getEntity().getOwner());
        }
        return "";
    }

    public Client getEntityOwner() {
        if (entity != null) {
            return getEntity().getOwner();
        }
        return null;
    }

    public String getNoteBody() {
        if (entity != null) {
            return getEntity().getContent();
        }
        return "";
    }

    public String getStrippedNoteBody() {
        // Parses the HTML content in compact mode, and toString drops the markup. With no note,
        // getNoteBody gives "" and the result is empty.
        Spanned span = HtmlCompat.fromHtml(getNoteBody(), HtmlCompat.FROM_HTML_MODE_COMPACT);
        return span.toString();
    }

    public LinkedEntityInfo.Info getLinkedEntity() {
        // Starts from the empty info, so a null note still yields an info object rather than null.
        LinkedEntityInfo.Info info = LinkedEntityInfo.getEmptyInfo();
        if (getEntity() != null) {
            info = LinkedEntityInfo.getLinkedEntityInfo(getEntity());
        }
        return info;
    }

    public String getTimeGroup() {
        if (entity != null) {
            return TimeUtils.getFeedTime(getEntity().getModifiedAt());
        }
        return "";
    }

}
