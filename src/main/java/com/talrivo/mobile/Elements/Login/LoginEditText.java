/*
 * An EditText that can add a custom error state to its drawable state and passes every
 * drawable-state change on to registered listeners. setErrorState flips a flag and calls
 * refreshDrawableState. The framework then rebuilds the state through onCreateDrawableState, which
 * appends the error attribute while the flag is set. drawableStateChanged then hands the resulting
 * array to each listener in registration order. Autofill is offered an empty text value instead of
 * the typed text.
 */
package com.talrivo.mobile.Elements.Login;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.autofill.AutofillValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.talrivo.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class LoginEditText extends AppCompatEditText {

    /**
     * Merged into the view's drawable state while hasErrorState is true, so state-list resources
     * and listeners can react to the error.
     */
    private static final int[] STATE_ERROR = {R.attr.state_error};
    private boolean hasErrorState;
    private final List<DrawableStateListener> drawableStateListeners = new ArrayList<>();

    public LoginEditText(Context context) {
        super(context);
    }

    public LoginEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns false for null or an already-registered listener, so each listener appears at most
     * once and is notified once per change.
     */
    public boolean addDrawableStateListeners(DrawableStateListener drawableStateListener) {
        if (drawableStateListener == null) {
            return false;
        }
        if (drawableStateListeners.contains(drawableStateListener)) {
            return false;
        }
        return drawableStateListeners.add(drawableStateListener);
    }

    public boolean removeDrawableStateListeners(DrawableStateListener drawableStateListener) {
        if (drawableStateListener == null) {
            return false;
        }
        return drawableStateListeners.remove(drawableStateListener);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (hasErrorState) {
            // Asks the parent for one extra free slot so mergeDrawableStates has room to append
            // the error attribute; without it there would be no slot to write into.
            final int[] state = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(state, STATE_ERROR);
            return state;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    @Override
    public AutofillValue getAutofillValue() {
        // Reports an empty text value on API 26 and above, and null below, where AutofillValue
        // does not exist.
        return Build.VERSION.SDK_INT >= 26 ? AutofillValue.forText("") : null;
    }

    public void setErrorState(boolean hasErrorState) {
        // Only a real change triggers refreshDrawableState, so repeated calls with the same value
        // cause no state rebuild and no listener round.
        if (this.hasErrorState != hasErrorState) {
            this.hasErrorState = hasErrorState;
            refreshDrawableState();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        synchronized (drawableStateListeners) {
            // Every listener receives the same array, which includes the error attribute when the
            // flag is set.
            final int[] drawableState = getDrawableState();
            for (DrawableStateListener listener : drawableStateListeners) {
                listener.onDrawableStateChanged(drawableState);
            }
        }
    }

    public interface DrawableStateListener {
        void onDrawableStateChanged(int[] drawableState);
    }
}
