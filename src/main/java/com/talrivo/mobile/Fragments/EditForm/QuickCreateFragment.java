/*
 * Runs an entity edit form in create mode inside a quick-create dialog: the parser builds the
 * elements, the entity class comes from setCurrentClass, and most toolbar, title and
 * floating-button hooks of the base fragment are left empty. Saving persists and flushes the
 * model's entity. For an opportunity, when more than one pipeline is allowed, the pipeline chosen
 * in the form decides which entity is saved. An optional callback set with setOnInitDone runs once
 * the base initialisation finishes.
 */
package com.talrivo.mobile.Fragments.EditForm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Elements.Dialogs.FormQuickCreateDialogFragment;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.QuickCreateParser;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.EntityUtilsKt;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

public class QuickCreateFragment extends EntityEditFragment {
    private Class<? extends AbstractEntity> currentClass;

    private MethodInvoker onInitDone;

    @Override
    protected ElementParser getParserInstance() {
        return new QuickCreateParser(getContext());
    }

    @Override
    protected CustomNestedScrollView getScrollViewContainer() {
        // Returns null until the fragment's view exists.
        if (getView() != null) {
            return (CustomNestedScrollView) getView().findViewById(R.id.edit_fragment_scrollview);
        }

        return null;
    }

    public ViewGroup getElementsContainer() {
        return layout_2;
    }

    @Override
    public boolean onBackPressed() {
        // Only hides the keyboard, and returns true in every case.
        Utility.hideKeyboard(getView());
        return true;
    }

    @Override
    protected boolean isCreate() {
        return true;
    }

    @Override
    protected boolean saveFormData() {
        AbstractEntity entity = getEntityModel() != null ? (AbstractEntity) getEntityModel().getEntityData() : null;
        // Without a model or an entity, nothing is saved and the method returns false.
        if (getEntityModel() != null && entity != null) {

            // check if selected pipeline equals to opportunity pipeline
            if (entity instanceof Opportunity && EntityUtilsKt.INSTANCE.getFLSAllowedPipelines().getFirst().size() > 1) {

                Opportunity oppty = (Opportunity) entity;
                // stays null unless a pipeline is selected in the drop-down
                AbstractEntity selectedEntity = null;
                FormElement pipelineElement = getParser().getFieldElement("Opportunity_Pipeline");

                if (pipelineElement instanceof DropDownFormElement) {

                    CheckedItem item = ((DropDownFormElement) pipelineElement).getSelectedItem();

                    if (item != null && item.getEntity() instanceof Pipeline && item.getId() != null) {
                        Pipeline pipeline = (Pipeline) item.getEntity();
                        // A different pipeline is not switched in place. Instead, a new
                        // opportunity is created in the first stage of the chosen pipeline, gets
                        // the name, foreign currency value, currency and closing date copied over,
                        // and replaces the entity in the model.
                        if (!pipeline.getId().uuid.equals(oppty.getPipeline().getId().uuid)) {
                            try {
                                Opportunity newOppty = WindowHelper.getNewCreatedOpptyInStage(pipeline.getFirstStage().getId().uuid);

                                newOppty.setName(oppty.getName());
                                newOppty.setForeignCurrencyValue(oppty.getOpportunityValue().foreignCurrencyValue);
                                newOppty.setForeignCurrency(oppty.getForeignCurrency());
                                newOppty.setClosingDate(oppty.getClosingDate());

                                getEntityModel().setEntity(newOppty);
                                selectedEntity = newOppty;
                            } catch (CannotUpdateEntityException e) {
                                // On this failure the dialog reports it, and the original
                                // opportunity is left in the model without being discarded.
                                new CannotUpdateInfoDialog(getContext(), new ExceptionType.Create(Opportunity.class), e).show();
                                return false;
                            }

                            getEntityModel().getEM().discard(oppty); // drop the opportunity created for the previous pipeline
                        } else {
                            selectedEntity = oppty;
                        }
                    }
                }

                // If no pipeline item with an id was selected, entity becomes null and the save
                // returns false without persisting.
                entity = selectedEntity;
            }

            if (entity != null) {
                getEntityModel().getEM().persist(entity);
                getEntityModel().getEM().flush(entity);
                return true;
            }
        }

        return false;
    }

    @Override
    protected Class<DetailModelBase> getModelClass() {
        // Resolves the detail model from the class last passed to setCurrentClass; currentClass is
        // null until then.
        return (Class<DetailModelBase>) WindowHelper.getDetailModelForEntity(currentClass);
    }

    @Override
    public String getModelId() {
        return FormQuickCreateDialogFragment.FORM_QUICK_CREATE_MODEL_ID;
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbar) {

    }

    @Override
    public void saveButtonClickHandler() {
        // Does not save; it only hides the keyboard.
        Utility.hideKeyboard(getView());
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.colorWhite;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDefaultTitle() {
        return null;
    }

    @Override
    public void setToolbarTitle(ToolbarHelper toolbar) {

    }

    @Override
    protected void setFAButtonsVisibility() {

    }

    @Override
    protected void setupFAButtons() {

    }

    @Override
    protected void init() {
        // The callback runs after super.init, so it sees the initialised form.
        super.init();

        if (onInitDone != null) {
            onInitDone.invokeMethod();
        }
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbar) {

    }

    @Override
    protected void setPropertiesToModel(Bundle arguments) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Cleared after the base view is built, so this fragment has no progress layout.
        this.progressLayout = null;

        return view;
    }

    public void setCurrentClass(Class<? extends AbstractEntity> currentClass) {
        this.currentClass = currentClass;
    }

    public void setOnInitDone(MethodInvoker onInitDone) {
        this.onInitDone = onInitDone;
    }
}
