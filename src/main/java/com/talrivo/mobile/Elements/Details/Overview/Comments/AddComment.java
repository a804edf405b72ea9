/*
 * A comment input bar: an emoji-filtered text field with a hint overlay, and a send button that
 * shows only while the field holds text. Submitting, by the button or by the keyboard's editor
 * action, passes the current text to the registered CommentChangeListener. It then resets the bar
 * by clearing the text, restoring the hint, hiding the keyboard and dropping focus. The hint's
 * visibility is worked out on each focus change from both focus and text length, while the
 * button's visibility follows every text edit.
 */
package com.talrivo.mobile.Elements.Details.Overview.Comments;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivo.mobile.Elements.Common.InputEmojiFilter;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public class AddComment extends FrameLayout {

    private LinearLayout hint_layout;
    private EditText comment_edit;
    private ImageButton add_comment_btn;

    private CommentChangeListener listener;

    public AddComment(Context context) {
        super(context);
        init();
    }

    public AddComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The text is cleared before focusChangeHandler runs, so the handler sees an empty field and
     * shows the hint again; clearing also fires the text watcher, which hides the send button.
     */
    private void hideTextInput() {
        comment_edit.setText(null);
        focusChangeHandler(false);
        Utility.hideKeyboard(comment_edit);
        comment_edit.clearFocus();
    }

    public void showTextInput()
    {
        comment_edit.requestFocus();
        Utility.showKeyboard(comment_edit);
    }

    /**
     * With text present, the hint stays hidden and the button shown whatever the focus; an empty
     * field shows the hint only when unfocused, so tapping into an empty field hides it.
     */
    private void focusChangeHandler(boolean focus){
        if (comment_edit.getText().length() > 0){
            hint_layout.setVisibility(View.INVISIBLE);
            add_comment_btn.setVisibility(View.VISIBLE);
        } else {
            hint_layout.setVisibility(focus ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void init(){
        inflate(getContext(), R.layout.element_add_comment, this);

        hint_layout = findViewById(R.id.hint_layout);
        comment_edit = findViewById(R.id.comment_edit);
        comment_edit.setFilters(new InputFilter[]{ new InputEmojiFilter() });

        add_comment_btn = findViewById(R.id.add_comment_btn);
        // Starts hidden because the field starts empty.
        add_comment_btn.setVisibility(INVISIBLE);
        add_comment_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the text is simply discarded, since hideTextInput still
                // clears it.
                if (listener != null){
                    listener.onAddComment(comment_edit.getText().toString());
                }
                hideTextInput();
            }
        });

        comment_edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusChangeHandler(hasFocus);
            }
        });


        comment_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for an empty field consumes the action, so nothing is sent and
                // the keyboard's default handling is skipped.
                if (comment_edit.getText().length() == 0)
                    return true;

                // Any action id counts as a submit here.
                if (listener != null){
                    listener.onAddComment(comment_edit.getText().toString());
                }
                hideTextInput();

                return true;
            }
        });

        comment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear in hideTextInput, so the button
                // tracks whether there is anything to send.
                add_comment_btn.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    public CommentChangeListener getCommentChangeListener() {
        return listener;
    }

    public void setCommentChangeListener(CommentChangeListener commentChangeListener) {
        this.listener = commentChangeListener;
    }

    public interface CommentChangeListener{
        void onAddComment(String comment);
    }
}
