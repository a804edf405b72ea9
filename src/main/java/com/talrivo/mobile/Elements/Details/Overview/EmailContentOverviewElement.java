/*
 * Shows one email in an overview: owner, photo, linked entity or linked-item count, time, body,
 * subject, and from, to and cc lines. initializeElements looks up the email-only views and makes
 * the info block visible. bind then fills those views from an EmailOverviewStrategy, and returns
 * early when no strategy is set. Body text flows through the overridden setMessageBodyText, which
 * shows a show-more button for a spannable body; tapping it re-sends the plain text, which hides
 * the button again.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.EmailOverviewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.SimpleMsgEmailContentOverviewElement;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class EmailContentOverviewElement extends SimpleMsgEmailContentOverviewElement {

    private TextView subjectText;
    private TextView fromText;
    private TextView toText;
    private TextView ccText;
    private LinearLayout showMoreButtonLayout;
    private View showMoreButtonDivider;
    private AppCompatButton showMoreButton;

    public EmailContentOverviewElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean enableTextShrink() {
        return true;
    }

    @Override
    public void bind() {
        if (strategy == null) return;
        EmailOverviewStrategy strategy = (EmailOverviewStrategy) this.strategy;
        setUserName(strategy.getOwnerName());
        fillPhoto(strategy.getModel().getEntityData());
        int noOfLinkedItems = strategy.getNoOfLinkedItems();
        // With zero or one linked item the single entity is shown, and two or more switch to a
        // count display via hasMoreLinkedItems.
        if (noOfLinkedItems < 2) {
            setLinkedEntity(strategy.getLinkedEntity(), null);
        } else {
            hasMoreLinkedItems(noOfLinkedItems);
        }
        setTimeGroup(strategy.getMsgTime());
        if (!strategy.isContentAvailable()) {
            // Placeholder text is shown greyed out and in italics
            SpannableString content = new SpannableString(strategy.getContent());
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorBlack500)), 0,
                    content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new StyleSpan(Typeface.ITALIC), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Calling the parent version directly bypasses this class's override, so the
            // placeholder never shows the show-more button.
            super.setMessageBodyText(null, content);
        } else {
            setMessageBody(strategy.getContent());
        }
        setSubject(strategy.getSubject());
        setFrom(strategy.getFrom());
        setTo(strategy.getTo());
        setCc(strategy.getCc());
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        subjectText = (TextView) findViewById(R.id.email_subject);

        fromText = (TextView) findViewById(R.id.email_from_text);
        toText = (TextView) findViewById(R.id.email_to_text);
        ccText = (TextView) findViewById(R.id.email_cc_text);

        LinearLayout emailInfoLayout;
        emailInfoLayout = (LinearLayout) findViewById(R.id.email_info_layout);
        // The info block is made visible only when the inflated layout contains it.
        if (emailInfoLayout != null)
            emailInfoLayout.setVisibility(View.VISIBLE);

        showMoreButtonLayout = (LinearLayout) findViewById(R.id.show_more_button);
        showMoreButtonDivider = findViewById(R.id.buttonDivider);
        showMoreButton = (AppCompatButton) findViewById(R.id.itemButton);
        showMoreButton.setText(R.string.lng_Show_More_Cell);
    }

    private void setSubject(String subject){
        if (subjectText != null) {
            subjectText.setText(subject);
            // The subject view is made visible on every bind, even when the subject is empty.
            subjectText.setVisibility(View.VISIBLE);
        }
    }

    private void setFrom(String text){
        if (fromText != null) {
            String from = String.format(GetLang.strById(R.string.lng_email_from), text);
            fromText.setText(from);
        }
    }

    private void setTo(String text){
        if (toText != null) {
            String to = String.format(GetLang.strById(R.string.lng_email_to), text);
            toText.setText(to);
        }
    }

    private void setCc(String text){
        if (ccText != null) {
            // Cc is the only address line hidden when empty; from and to keep their localized
            // label even with blank text.
            if (!TextUtils.isEmpty(text)) {
                String cc = String.format(GetLang.strById(R.string.lng_email_cc), text);
                ccText.setText(cc);
                ccText.setVisibility(View.VISIBLE);
            } else{
                ccText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getPostfix() {
        return -1;
    }

    @Override
    protected void setMessageBodyText(final String text, Spannable spannable) {
        super.setMessageBodyText(text, spannable);
        if (this.showMoreButtonLayout != null) {
            // A non-null spannable gets a show-more button whose tap calls this method again with
            // the captured plain text and a null spannable. That second call takes the else
            // branch, hiding the button, clearing its listener and hiding the bottom layout.
            if (spannable != null) {
                this.showMoreButtonLayout.setVisibility(View.VISIBLE);
                this.showMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EmailContentOverviewElement.this.setMessageBodyText(text, null);
                    }
                });
                // While the button is shown, its own divider, the list-item divider and the dump
                // view are all hidden.
                this.showMoreButtonDivider.setVisibility(View.GONE);
                this.list_item_divider.setVisibility(View.GONE);
                this.dump_view.setVisibility(View.GONE);
            } else {
                this.showMoreButtonLayout.setVisibility(View.GONE);
                this.showMoreButton.setOnClickListener(null);
                setBottomLayoutVisible(false);
            }
        }
    }
}
