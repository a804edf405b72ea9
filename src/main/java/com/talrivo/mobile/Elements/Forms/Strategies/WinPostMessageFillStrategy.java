/*
 * Fills two kinds of form element from a PostMessageHandler. A text element shows and edits the
 * handler's message, and a checkbox shows and edits whether that message should be posted. After
 * each change it notifies dependent elements by the field's hardcoded custom name. When a parent
 * changes, it shows this element only while posting is enabled.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.util.Log;
import android.view.View;

import com.talrivo.mobile.Elements.Forms.CheckBoxFormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.FillStrategy;
import com.talrivo.mobile.Elements.Forms.TextFormElement;
import com.talrivo.mobile.Fragments.Opportunity.PostMessageHandler;

public class WinPostMessageFillStrategy extends FillStrategy implements ElementFillStrategy {
    /**
     * Created on first use with argument 1 and then reused, so fill, change and visibility calls
     * on this strategy all read the same handler.
     */
    private PostMessageHandler handler;

    private PostMessageHandler getHandler(){
        if(handler == null)
            handler = new PostMessageHandler(1);
        return handler;
    }

    @Override
    public void fillElementValue() {
        if(element instanceof TextFormElement){
            ((TextFormElement) element).setText(getHandler().getMessage());
        }
        // The checkbox label is read from fieldData without a check, so fieldData must be set
        // before a checkbox is filled.
        if(element instanceof CheckBoxFormElement){
            ((CheckBoxFormElement) element).setValueLabel(fieldData.valueLabel);
            ((CheckBoxFormElement) element).setIsChecked(getHandler().shouldPost());
        }
    }

    @Override
    public void onElementValueChange() {
        Log.i("WinPostMsgFillStrategy", "onElementValueChange()");
        if(fieldData != null && element != null){
            if(element instanceof TextFormElement){
                getHandler().changeMessage(((TextFormElement) element).getTextValue());
            }

            if(element instanceof CheckBoxFormElement){
                boolean isChecked = ((CheckBoxFormElement) element).getIsChecked();

                getHandler().changePost(isChecked);
            }
        }
        // Children are notified whenever field data exists, even if there is no element.
        if(fieldData != null)
            notifyChildren(fieldData.hardcodedCustomName);
    }

    @Override
    public void parentChanged(String customName) {
        // The element must be a View; its visibility follows shouldPost, shown when posting is on
        // and removed from layout when it is off.
        View view = (View) getElement();
        if (view != null) {
            view.setVisibility(getHandler().shouldPost() ? View.VISIBLE : View.GONE);
        }
    }
}
