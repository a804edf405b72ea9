/*
 * A password login field that shows the typed characters only while a visibility button is held.
 * It adds to LoginInput's setup a password input type, makes the button's container visible and
 * installs a touch listener on it. Pressing shows plain text at once, and releasing or cancelling
 * schedules hiding one second later on the root view. A small lock drawable replaces any icon from
 * XML, so the parent tints it on state changes.
 */
package com.talrivo.mobile.Elements.Login;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FontIconHelper;

public class PasswordLoginInput extends LoginInput {
    private TextView password_visibility_button;
    private FrameLayout password_visibility_button_layout;

    public PasswordLoginInput(Context context) {
        super(context);
    }

    public PasswordLoginInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordLoginInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PasswordLoginInput(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        // Forces password type even when li_password was false or missing in XML.
        editControl.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password_visibility_button = (TextView) findViewById(R.id.password_visibility_button);
        password_visibility_button_layout = (FrameLayout) findViewById(R.id.password_visibility_button_layout);
        password_visibility_button_layout.setVisibility(View.VISIBLE);

        FontIconHelper.setMaterialDesignIcon(password_visibility_button, R.string.icon_password_visible, -1);
        // Kept as a single instance so removeCallbacks can cancel exactly the Runnable posted
        // earlier.
        final Runnable hidePassword = new Runnable() {
            @Override
            public void run() {
                changePasswordVisibility(false);
            }
        };
        password_visibility_button_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Example: press, release, then press again within 1000 ms; the second ACTION_DOWN
                // cancels the pending hide, so the text stays visible without flicker.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    getRootView().postDelayed(hidePassword, 1000);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    getRootView().removeCallbacks(hidePassword);
                    changePasswordVisibility(true);
                }
                // Consuming every event keeps the rest of the gesture (move, up, cancel) coming to
                // this listener.
                return true;
            }
        });

        // Assigned after super.init, so this drawable overrides any li_drawable attribute.
        icon = ContextCompat.getDrawable(getContext(), R.drawable.icon_password_small_white);
    }

    private void changePasswordVisibility(boolean show) {
        // Selection is saved because swapping the transformation method can move the cursor; it is
        // restored after the swap.
        int start = editControl.getSelectionStart();
        int end = editControl.getSelectionEnd();
        if (show) {
            FontIconHelper.setMaterialDesignIcon(password_visibility_button, R.string.icon_password_invisible, -1);
            // A null method shows the raw text; a new PasswordTransformationMethod masks it again.
            editControl.setTransformationMethod(null);
        } else {
            FontIconHelper.setMaterialDesignIcon(password_visibility_button, R.string.icon_password_visible, -1);
            editControl.setTransformationMethod(new PasswordTransformationMethod());
        }
        editControl.setSelection(start, end);
    }
}
