/*
 * Shows a detail tab that lists the notes attached to the entity held by a DetailModelBase,
 * feeding the model's note items and section names into a grouped data provider and a note
 * adapter. Tab selection, model assignment, activity results and resume all go through one
 * analytics helper. That helper logs a delayed view change only once the tab is loaded, has a
 * model, and the current entity maps to a screen. Adding a note records the new note's id and
 * opens its editor. Deleting goes through the model's entity manager, then flushes and fires a
 * model change. The tab is shown only when the logged client allows notes.
 */
package com.talrivo.mobile.Fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.CannotDeleteEntityException;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.NoteTabRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.NotesViewHolder;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups.ProfileResultLoader;
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel;
import com.talrivo.mobile.Fragments.BaseFragments.TabFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

public class NotesTabFragment extends TabFragment<DetailModelBase> {

    /**
     * Returns quietly before the tab has loaded, when there is no model, or when the model's
     * current entity has no matching analytics screen; otherwise it logs the view under the Notes
     * screen type.
     */
    void logDelayedAnalyticsChangeView(boolean isVisible) {
        if (!isLoaded) {
            return;
        }

        if (getDataModel() == null) {
            return;
        }

        AnalyticsProperties.Screen currentScreen = AnalyticsProperties.Screen.detailFromEntity(getDataModel().curEntity());
        if (currentScreen == null) {
            return;
        }

        logDelayedAnalyticsChangeView(isVisible, currentScreen, AnalyticsProperties.ScreenType.Notes);
    }

    @Override
    public void onTabSelect(boolean isVisible, int index) {
        super.onTabSelect(isVisible, index);

        logDelayedAnalyticsChangeView(isVisible);
    }

    @Override
    public void setDataModel(DetailModelBase value) {
        super.setDataModel(value);

        // Visibility passed here is whether this is the primary fragment, since assigning a model
        // is not itself a tab selection.
        logDelayedAnalyticsChangeView(isPrimaryFragment);
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // Analytics are logged before delegating, so they run whatever the superclass does with
        // the result.
        logDelayedAnalyticsChangeView(isPrimaryFragment);

        return super.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        logDelayedAnalyticsChangeView(isPrimaryFragment);
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_notes_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        // The shared empty-list template is filled with the note-specific noun through
        // String.format.
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Note));
    }

    @Override
    public String getTabTitle(int tabIndex) {
        return GetLang.strById(R.string.lng_entity_plural_Note_other);
    }

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        NoteTabRecyclerViewAdapter adapter = new NoteTabRecyclerViewAdapter();
        // The adapter is given the parent entity; the cast requires getEntityData to return an
        // AbstractEntity.
        adapter.setSourceEntity((AbstractEntity) getDataModel().getEntityData());
        return adapter;
    }

    @Override
    protected Class<Note> getRelationClass() {
        return Note.class;
    }

    @Override
    public void setupCustomToolBar() {
        super.setupCustomToolBar();
        // The profile button is hidden on this tab, and the click handler below is left empty.
        customToolbar.setProfileButtonVisibility(false);
    }

    @Override
    public void onToolbarProfileClick(CustomToolbar customToolbar) {

    }

    @Override
    protected void onAddNewEntityButton() {
        // When no note comes back, the method returns without recording an id or opening an
        // editor.
        Note newNote = WindowHelper.getNewCreatedNote(getContext(), (AbstractEntity) getDataModel().getEntityData());

        if (newNote == null) {
            return;
        }

        // The new note's uuid is stored as the opened id, with 0 as the second argument, before
        // the editor opens.
        setOpenedId(newNote.getId().uuid, 0, Note.class);
        openEntityEdit(newNote, true);
    }

    @Override
    public boolean onLongItemClick(BaseViewHolder holder) {
        // Long clicks are not consumed: false is returned for every holder.
        return false;
    }

    @Override
    protected void loadDataFromModel(PreviewDataModel.Mode mode) {
        // The requested mode is ignored; notes are loaded the same way for every mode.
        getDataModel().loadNotes();
    }

    @Override
    protected DisplayableItem[] getItemData() {
        return getDataModel().getNotes();
    }

    @Override
    protected String[] getSectionData() {
        return getDataModel().getNoteSections();
    }

    @Override
    protected void bindDataProvider() {
        // The section array is passed twice, as both the second and the third setData argument.
        getGroupedDataProvider().setData(getItemData(), getSectionData(), getSectionData());

    }

    @Override
    public boolean isFragmentVisible() {
        // Visibility depends only on the logged client's notes permission, not on whether any
        // notes exist.
        return Initializer.getInstance().getGlobalModel().getCurrentLoggedClientItem().isAllowedNotes();
    }

    @Override
    public void onItemDeleteClick(BaseViewHolder holder) {
        // The cast requires every holder in this tab to be a NotesViewHolder.
        NotesViewHolder viewHolder = (NotesViewHolder) holder;
        EntityModelBase dm = getDataModel();
        try {
            // If removal throws CannotDeleteEntityException the error is only logged, and the
            // flush and model-change event below still run.
            dm.getEM().remove(viewHolder.getItem());
        } catch (CannotDeleteEntityException e) {
            Logger.log(null, e);
        }
        getDataModel().getEM().flush();
        // Listeners are notified with the current request code and a result of 1.
        dm.fireModelChange(getCurrentRequestCode(), 1);
    }

    @Override
    protected boolean canCreateNewEntity() {
        return true;
    }

    @Override
    public Integer getIconResourceId() {
        return R.drawable.icon_notes_white;
    }

    /**
     * This tab has no profile loader: creating one does nothing and the getter returns null.
     */
    @Override
    public void createProfileResultLoader() { }

    @Override
    public ProfileResultLoader getProfileResultLoader() {
        return null;
    }
}
