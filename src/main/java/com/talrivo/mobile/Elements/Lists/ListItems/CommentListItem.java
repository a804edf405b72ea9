/*
 * Comment row that switches between a truncated and a full message body. showMore renders the
 * stored text whole and shows the show-less link. hideMore reapplies the base truncation with the
 * show-more postfix. setBodyText must run before either toggle, because hideMore passes the text
 * to setMessageBody, which reads its length.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talrivo.mobile.R;

public class CommentListItem extends CommonListItem {

    private String bodyText;
    private TextView text_show_less;

    public CommentListItem(Context context, @Nullable AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        text_show_less = (TextView)findViewById(R.id.text_show_less);
    }

    /**
     * Left empty so the user name's top margin is never moved for comment rows.
     */
    @Override
    protected void updateLayout() {

    }

    public void showMore() {
        setMessageBodyText(bodyText, null);
        text_show_less.setVisibility(VISIBLE);
    }

    public void hideMore() {
        setMessageBody(bodyText);
        text_show_less.setVisibility(GONE);
    }

    @Override
    protected int getPostfix() {
        return R.string.lng_Show_More_Cell;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }
}
