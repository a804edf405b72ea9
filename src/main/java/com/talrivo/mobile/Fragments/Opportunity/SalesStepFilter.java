/*
 * LinearLayout that shows one SalesStepFilterItem button per stage of a pipeline, plus a Section
 * header naming the selected stage. setCurrentPipelineAndStage rebuilds the buttons and preselects
 * the one equal to the requested stage. Clicks go through onButtonClick to onItemSelected, which
 * deselects the previous button, records the new one, rewrites the header and notifies the
 * listener. setFilterMode switches whether the buttons are selectable and shows the header only in
 * filter mode.
 */
package com.talrivo.mobile.Fragments.Opportunity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.mobile.Elements.Lists.ListItems.Section;
import com.talrivo.mobile.R;

public class SalesStepFilter extends LinearLayout implements SalesStepFilterItem.onButtonClickListener{
    private LinearLayout holder;
    private Pipeline curPipeline;
    /**
     * Kept so refreshItems can match it against each pipeline stage when building the buttons.
     */
    private Step stageToBeActivated;
    private SalesStepFilterListener listener;
    private SalesStepFilterItem curStageItem;
    /**
     * Protected so OpptyPreviewFragment can read its visibility and height for padding.
     */
    protected Section section;

    public SalesStepFilter(Context context) {
        super(context);
        init();
    }

    public SalesStepFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SalesStepFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Inflating with this as root attaches the layout to this view.
        View mainView = inflate(getContext(), R.layout.sales_step_filter_layout, this);
        holder = (LinearLayout)mainView.findViewById(R.id.step_holder);
        section = (Section)mainView.findViewById(R.id.section_layout);
    }

    public void setCurrentPipelineAndStage(Pipeline curPipeline, Step curStage){
        this.stageToBeActivated =curStage;
        this.curPipeline =curPipeline;
        refreshItems();

        // The filter is shown whenever a pipeline is set, even a null one.
        setVisibility(VISIBLE);
    }

    private void setDefault() {
        SalesStepFilterItem child;
        if (holder.getChildCount() > 0) {
            child = (SalesStepFilterItem) holder.getChildAt(0);
            // The first button is selected without firing the listener; with no buttons nothing
            // changes.
            onItemSelected(child, false);
        }
    }

    public void setFilterMode(boolean isVisible, boolean needSetDefault) {
        if(needSetDefault){
            setDefault();
        }
        // Every button follows the same selectable mode.
        for (int a = 0; a < holder.getChildCount(); a++) {
            ((SalesStepFilterItem) holder.getChildAt(a)).setSelectableMode(isVisible);
        }
        //Show filter section only in filter mode
        section.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public Step getCurStage() {
        // Null when no button matched the requested stage or no pipeline is set.
        return curStageItem!=null? curStageItem.getStage() :null;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //Private methods
    private void refreshItems(){
        // Buttons, the current selection and the header text are cleared before rebuilding, so a
        // null pipeline leaves an empty filter.
        holder.removeAllViews();
        curStageItem = null;
        section.setSectionText("");
        if(curPipeline ==null)return;

        Collection<Step> allItems= curPipeline.getStages();
        for (Step item:
             allItems) {
            SalesStepFilterItem buttonItem=new SalesStepFilterItem(getContext());
            buttonItem.setStage(item);
            buttonItem.setListener(this);

            // Only a button whose stage equals the requested one becomes current. If none matches,
            // curStageItem stays null.
            if(item.equals(stageToBeActivated)){
                setCurStageItem(buttonItem);
            }

            holder.addView(buttonItem);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //Override methods
    @Override
    public void onButtonClick(SalesStepFilterItem clickedItem) {
        onItemSelected(clickedItem, true);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //Private methods
    private void onItemSelected(SalesStepFilterItem selectedItem, boolean fireEvent) {
        if (curStageItem != null) {
            // Clicking the already-current button keeps it selected; any other choice deselects
            // the old button and updates its visuals.
            if (selectedItem != curStageItem) {
                curStageItem.setSelected(false);
                curStageItem.updateSelection(false);
            }
        }

        setCurStageItem(selectedItem);

        // Only user clicks pass fireEvent true; setDefault selects silently.
        if (fireEvent && listener !=null) {
            listener.salesStepFilterChanged();
        }
    }

    private void setCurStageItem(SalesStepFilterItem item){
        this.curStageItem = item;
        // item must be non-null, and its stage supplies the header text, e.g. order 4 and name
        // "Closed" give "4. Closed".
        curStageItem.setSelected(true);

        //Update text in section
        Step data=getCurStage();
        //Example: 4. Closed
        section.setSectionText(data.getOrder()+". "+data.getName());
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //Public methods
    public interface SalesStepFilterListener{
        void salesStepFilterChanged();
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setFilterListener(SalesStepFilterListener listener){
        this.listener = listener;
    }
}
