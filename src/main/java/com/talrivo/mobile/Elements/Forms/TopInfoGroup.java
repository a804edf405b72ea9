/*
 * Info banner element built from the autopopulate info layout. Its text and the image's content
 * description both default to the localized data-populated message, and the action button's text
 * and click handler can be changed. Every setter dereferences views found in initializeElements,
 * so they must be called after it.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class TopInfoGroup extends BaseElement {

    //<editor-fold desc="Elements">
    public AppCompatButton btnAction;
    private TextView infoText;
    //</editor-fold>


    //<editor-fold desc="Constructor">
    public TopInfoGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //</editor-fold>


    //<editor-fold desc="Override and implementation">
    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_autopopulate_info};
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        btnAction = (AppCompatButton) findViewById(R.id.btnAction);
        infoText = (TextView) findViewById(R.id.infoText);
        infoText.setText(GetLang.strById(R.string.lng_populate_data_has_been_populated));
        ((ImageView) findViewById(R.id.infoImageView)).setContentDescription(GetLang.strById(R.string.lng_populate_data_has_been_populated));
    }

    public void setInfoText(String text) {
        // Changes only the visible text. The image's content description keeps the default
        // message.
        infoText.setText(text);
    }

    public void setBtnActionText(String text) {
        btnAction.setText(text);
    }

    public void setBtnActionOnClickListener(View.OnClickListener clickListener) {
        btnAction.setOnClickListener(clickListener);
    }
    //</editor-fold>
}
