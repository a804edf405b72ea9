/*
 * Prepares a note's display data for a note item overview. loadModelData casts the entity data to
 * a Note, wraps it in a NotesStandardBind helper and caches the body, owner name, linked entity,
 * time group and picture. isEditable and getOwner read the model live on each call instead of
 * using cached values.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.mobile.DataModels.EntityDetail.NoteDetailModel;
import com.talrivo.mobile.DataModels.Preview.Sort.NotesStandardBind;
import com.talrivo.mobile.Utils.LinkedEntityInfo;

public class NoteItemOverviewStrategy<T extends NoteDetailModel> extends OverviewElementStrategy<T> {

    private String subject;
    private String ownerName;
    private LinkedEntityInfo.Info linkedEntity;
    private String msgTime;
    private byte[] userPhoto;

    public NoteItemOverviewStrategy(Context context, T model) {
        super(context, model);
    }

    /**
     * Reads the model's flag at call time, not a value cached at load.
     */
    public boolean isEditable() {
        return getModel().isEditable();
    }

    @Override
    public void loadModelData() {
        Note note = (Note) getModel().getEntityData();

        NotesStandardBind bindHelper = new NotesStandardBind<>(note);

        subject = bindHelper.getNoteBody();
        ownerName = bindHelper.getUserName();
        // The linked entity is read here with no link-count check, unlike the email strategy,
        // which resolves it only for exactly one item.
        linkedEntity = bindHelper.getLinkedEntity();
        msgTime = bindHelper.getTimeGroup();
        userPhoto = bindHelper.getPicture();
    }

    public Client getOwner() {
        Note note = (Note) getModel().getEntityData();
        return note.getOwner();
    }

    public LinkedEntityInfo.Info getLinkedEntity() {
        return linkedEntity;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getSubject() {
        return subject;
    }

    public byte[] getUserPhoto() {
        return userPhoto;
    }
}
