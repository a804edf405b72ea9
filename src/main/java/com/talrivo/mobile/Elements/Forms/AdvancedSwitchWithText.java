/*
 * A switch view that inflates its own layout holding two text labels, a Switch and two clickable
 * areas. Every constructor calls init, which inflates the layout into this view and binds the
 * child views. The setters and listeners then forward to those children. Click listeners go to the
 * button area and the text area, while the checked state and change listeners go to the inner
 * Switch.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.talrivo.mobile.R;

public class AdvancedSwitchWithText extends AbstractSwitchView {

    private Switch stateSwitch;
    private TextView firstTextView;
    private TextView secondTextView;
    private LayoutInflater inflater;
    private LinearLayout leftSideButton;
    private LinearLayout textArea;

    public AdvancedSwitchWithText(Context context) {
        super(context);
        init();
    }

    public AdvancedSwitchWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedSwitchWithText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        // Inflating with this view as the root attaches the layout's children directly to it, so
        // the findViewById calls below search them.
        inflater =
    (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.advanced_switch_layout, this);

        firstTextView = (TextView) findViewById(R.id.first_value_text);
        secondTextView = (TextView) findViewById(R.id.second_value_text);
        stateSwitch = (Switch) findViewById(R.id.normal_switch);
        leftSideButton = (LinearLayout) findViewById(R.id.switch_button_area);
        textArea = (LinearLayout) findViewById(R.id.text_area);
    }

    public void setFirstText(String text){
        if(firstTextView != null){
            firstTextView.setText(text);
        }
    }

    public void setSecondText(String text){
        if(secondTextView != null){
            secondTextView.setText(text);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Only the two child areas receive the listener. The base view itself never gets it,
        // because super isn't called.
        leftSideButton.setOnClickListener(listener);
        textArea.setOnClickListener(listener);
    }

    @Override
    public void setOnCheckedChangeListenerInternal(CompoundButton.OnCheckedChangeListener listener) {
        if(stateSwitch != null) {
            stateSwitch.setOnCheckedChangeListener(listener);
        }

    }

    /**
     * Returns a boxed value. Unlike the setters it has no null check, so it depends on init having
     * found normal_switch.
     */
    public Boolean getChecked() {
        return stateSwitch.isChecked();
    }

    @Override
    public void setChecked(boolean isChecked){
        // The null checks keep the setters harmless if the layout lacks the expected ids.
        if(stateSwitch != null) {
            stateSwitch.setChecked(isChecked);
        }
    }
}
