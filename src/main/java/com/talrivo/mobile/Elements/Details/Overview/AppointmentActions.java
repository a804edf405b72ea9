package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.AppointmentActionsStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Logger;

/**
 * Shows up to two appointment action buttons, chosen from the strategy's current DomainActions
 * value.
 */
public final class AppointmentActions extends FrameLayout implements OverviewElement<AppointmentActionsStrategy> {

    private AppCompatButton button1, button2;
    private AppointmentActionsStrategy strategy;

    public AppointmentActions(Context context) {
        super(context);
        init();
    }

    public AppointmentActions(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.element_appointment_actions, this);
        button1 = (AppCompatButton) findViewById(R.id.button1);
        button2 = (AppCompatButton) findViewById(R.id.button2);
    }

    private void setCurrentStatus(DetailModelBase.DomainActions domainAction) {
        resolveState(domainAction);
    }

    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }

    @Override
    public void bind() {
        if (strategy == null) {
            return;
        }

        // A null action hides the whole element, since resolveState switches on it and would throw
        // on null.
        if (!strategy.isVisible() || strategy.getAction() == null){
            setVisibility(GONE);
        }
        else {
            setCurrentStatus(strategy.getAction());
        }
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    /**
     * Accept shows Stop watching and Accept. Decline shows only Decline. Stop_watching shows only
     * Stop watching. None shows Decline and Accept. Any other value leaves the buttons as they
     * are.
     */
    private void resolveState(DetailModelBase.DomainActions domainAction){
        switch (domainAction){
            case Accept:
                button1.setVisibility(VISIBLE);
                button1.setText(DetailModelBase.DomainActions.Stop_watching.getStringId());
                button1.setOnClickListener(stopWatchingClick);

                button2.setVisibility(VISIBLE);
                button2.setText(DetailModelBase.DomainActions.Accept.getStringId());
                button2.setOnClickListener(acceptClick);
                break;
            case Decline:
                button1.setVisibility(VISIBLE);
                button1.setText(DetailModelBase.DomainActions.Decline.getStringId());
                button1.setOnClickListener(declineClick);

                button2.setVisibility(GONE);
                break;
            case Stop_watching:
                button1.setVisibility(VISIBLE);
                button1.setText(DetailModelBase.DomainActions.Stop_watching.getStringId());
                button1.setOnClickListener(stopWatchingClick);

                button2.setVisibility(GONE);
                break;
            case None:
                button1.setVisibility(VISIBLE);
                button1.setText(DetailModelBase.DomainActions.Decline.getStringId());
                button1.setOnClickListener(declineClick);

                button2.setVisibility(VISIBLE);
                button2.setText(DetailModelBase.DomainActions.Accept.getStringId());
                button2.setOnClickListener(acceptClick);
                break;
        }
    }

    private View.OnClickListener stopWatchingClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unlike accept and decline, this does not change the buttons locally.
            stopWatchingButton();
        }
    };
    private View.OnClickListener declineClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The buttons switch to the chosen state before the strategy call, so they stay
            // switched even if that call throws.
            resolveState(DetailModelBase.DomainActions.Decline);
            declineButton();
        }
    };
    private View.OnClickListener acceptClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resolveState(DetailModelBase.DomainActions.Accept);
            acceptButton();
        }
    };


    /**
     * Exceptions are only logged and never passed on. The buttons are not reverted on failure.
     */
    private void acceptButton() {
        try {
            if (strategy != null) {
                strategy.acceptButton(this.getContext());
            }
        } catch (Exception e) {
            Logger.logDebug(this.getContext(), e);
        }
    }

    private void declineButton() {
        try {
            if (strategy != null) {
                strategy.declineButton(this.getContext());
            }
        } catch (Exception e) {
            Logger.logDebug(this.getContext(), e);
        }
    }

    private void stopWatchingButton() {
        try {
            if (strategy != null) {
                strategy.stopWatchingButton(this.getContext());
            }
        } catch (Exception e) {
            Logger.logDebug(this.getContext(), e);
        }
    }

    @Override
    public AppointmentActionsStrategy getOverviewDataStrategy() {
        return strategy;
    }

    @Override
    public void setOverviewDataStrategy(AppointmentActionsStrategy dataStrategy) {
        strategy = dataStrategy;
    }
}
