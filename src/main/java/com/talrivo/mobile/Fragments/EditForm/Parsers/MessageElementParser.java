/*
 * Builds the message compose form from fixed elements rather than a template. The elements are a
 * subject text area, a linked items list, an optional documents list and a watchers list, in that
 * order. Documents are added only when the logged-in client allows them. Custom validation runs
 * the library validator on the entity without a form and converts its errors through the inherited
 * helper. A validator failure is logged and treated as no errors.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;

import com.talrivo.libpipeliner.metadata.validation.ValidationWithoutFormError;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.EntityDetail.MessageDetailModel;
import com.talrivo.mobile.Elements.Forms.Inputs.FormTextArea;
import com.talrivo.mobile.Elements.Forms.Strategies.ActivityLinkedEntityStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.MessageSubjectFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;
import com.talrivo.mobile.Elements.Lists.FormActivityLinkedItemListElement;
import com.talrivo.mobile.Elements.Lists.FormDocumentListElement;
import com.talrivo.mobile.Elements.Lists.FormWatchersListInMessage;
import com.talrivo.mobile.Elements.Lists.Strategies.DocumentsInMessageDDStrategy;
import com.talrivo.mobile.Elements.Lists.Strategies.MessageWatchersDDStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FormEntity;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MessageElementParser extends CustomFormParserBase {

    protected boolean isNew;

    public MessageElementParser(Context ctx, boolean isNew_) {
        super(ctx);
        this.isNew = isNew_;
    }


    @Override
    protected void addElementsToList() {

        // The order of the adds sets the display order, with the subject first.
        elementList.add(getMsgSubject());
        elementList.add(getLinkedItems());
        if (Initializer.getInstance().getGlobalModel().getCurrentLoggedClientItem().isAllowedDocuments()) {
            elementList.add(getMsgDocuments());
        }
        elementList.add(getWatchersList());

    }


    private FormEntity getLinkedItems() {
        FormFieldData ffd = new FormFieldData();
        ffd.label = GetLang.strById(R.string.lng_custom_field_linked_items);
        ffd.dataStrategy = new ActivityLinkedEntityStrategy(getContext());
        // Each field passes through setAdditionalProps before it is wrapped in a FormEntity.
        setAdditionalProps(ffd);
        return new FormEntity(FormActivityLinkedItemListElement.class, ffd.dataStrategy);
    }

    private FormEntity getMsgSubject() {
        FormFieldData ffd = new FormFieldData();
        // Fixed global id for the subject field.
        ffd.globalId = "156af896-db64-0511-a6a3-6a401afb7cfc";
        // The asterisk is appended to the label by hand to mark the subject as required.
        ffd.label = GetLang.strById(R.string.lng_feed_compose_new_message) + " *";
        ffd.dataStrategy = new SimpleStrategy(getContext());
        ffd.dataStrategy.setValueStrategy(new MessageSubjectFillStrategy());
        setAdditionalProps(ffd);
        return new FormEntity(FormTextArea.class, ffd.dataStrategy);

    }

    private FormEntity getMsgDocuments() {
        FormFieldData ffd = new FormFieldData();
        ffd.globalId = "ATTACHMENTS";
        ffd.label = GetLang.strById(R.string.lng_custom_field_documents);
        ffd.dataStrategy = new DocumentsInMessageDDStrategy(getContext());
        setAdditionalProps(ffd);
        return new FormEntity(FormDocumentListElement.class, ffd.dataStrategy);
    }

    private FormEntity getWatchersList() {
        FormFieldData ffd = new FormFieldData();
        ffd.globalId = "WATCHERS";
        ffd.label = GetLang.strById(R.string.lng_Overview_Watchers, "");
        // The cast requires entityModel to be a MessageDetailModel; any other model throws
        // ClassCastException here.
        ffd.dataStrategy = new MessageWatchersDDStrategy(getContext(), (MessageDetailModel) entityModel);
        setAdditionalProps(ffd);
        return new FormEntity(FormWatchersListInMessage.class, ffd.dataStrategy);
    }


    @Override
    protected List<CustomValidationError> getCustomValidationResults() throws CannotUpdateEntityExceptionEx {

        ValidationWithoutFormError[] errors = null;

        try {
            errors = Initializer.getInstance().getGlobalModel()
                    .getServiceContainer()
                    .getValidator()
                    .validateEntityWithoutForm(
                            (AbstractEntity) entityModel.getEntityData()
                    );
        } catch (Exception ex) {
            Logger.log(context, ex);
        }

        // Null becomes an empty list, so the helper always receives a list.
        List<ValidationWithoutFormError> errorList = errors == null ? Collections.emptyList() : Arrays.asList(errors);
        return getListFromErrorsWithoutForm(errorList);
    }
}
