/*
 * A single list row with avatar, user name, time, body text, a remove button and a bottom divider.
 * Body text longer than 200 characters is shown collapsed with a coloured "show more" label.
 * Tapping the body or the show-less text switches between collapsed and full text, and isShownMore
 * tracks which one is showing. The remove button calls an ItemDeleteListener set by the owning
 * list.
 */
package com.talrivo.mobile.Elements.Details.Overview.CommonListItem;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public class CommonOverviewListItemLayout  extends RelativeLayout {

    private TextView user_name_text;
    private TextView message_body_text;
    private TextView time_text;
    private TextView remove;
    private AvatarPhoto user_photo;
    private View list_item_divider;
    private TextView text_show_less;
    private String bodyText;
    private ItemDeleteListener listener;
    /**
     * True while the full body is showing; setBodyText resets it to false.
     */
    private boolean isShownMore;

    public CommonOverviewListItemLayout(Context context) {
        super(context);
        init();
    }

    public CommonOverviewListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.element_list_item_standard_lite, this);

        user_photo = findViewById(R.id.user_photo);
        user_name_text = findViewById(R.id.user_name_text);
        time_text = findViewById(R.id.time_text);
        message_body_text = findViewById(R.id.body_text);
        remove = findViewById(R.id.remove);

        list_item_divider = findViewById(R.id.list_item_divider);

        text_show_less = findViewById(R.id.text_show_less);

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a delete listener has been set.
                if (listener != null)
                    listener.onItemDelete();
            }
        });

        OnClickListener changeTextClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short bodies never toggle; this reads bodyText, so setBodyText must run before
                // the body is tapped.
                if (!isBodyTextTooLarge()){
                    return;
                }

                if (isShownMore){
                    setShrinkedText();
                    isShownMore = false;
                    text_show_less.setVisibility(View.GONE);
                } else {
                    setFullText();
                    isShownMore = true;
                    text_show_less.setVisibility(View.VISIBLE);
                }
            }
        };

        message_body_text.setOnClickListener(changeTextClickListener);
        text_show_less.setOnClickListener(changeTextClickListener);
    }

    /* Public section */

    public void setUserPhoto(AbstractEntity entity, byte[] photo){
        // Passes the name text already in the row, so the name must be set before the photo.
        user_photo.fill(entity, photo, 0, user_name_text.getText().toString());
    }

    public void setPictureResource(int drawableId, boolean background){
        user_photo.fill(background, drawableId, 0);
    }

    public void setUserName(String name){
        user_name_text.setText(name);
    }

    public void setBodyText(String text){
        this.bodyText = text;
        // A new body always starts collapsed, with the show-less text hidden.
        isShownMore = false;
        text_show_less.setVisibility(View.GONE);
        setShrinkedText();
    }

    private void setMessageBodyText(String text){
        message_body_text.setText(text);
    }

    private void setMessageBodyText(Spannable text){
        message_body_text.setText(text);
    }

    private void setShrinkedText(){
        if (isBodyTextTooLarge()){
            String spanText = GetLang.strById(R.string.lng_Show_More_Cell);
            // Keeps the first 199 characters, then "... " and the label; a 250-character body
            // gives 199 + 4 characters before the label, so the span below starts at index 203 and
            // covers only the label.
            String text = this.bodyText.substring(0, 199) + "... " +spanText;

            SpannableString spannable = new SpannableString(text);

            int startIndex = spannable.length() - spanText.length();

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorBlack500));
            spannable.setSpan(foregroundColorSpan, startIndex, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setMessageBodyText(spannable);
        } else {
            setMessageBodyText(bodyText);
        }
    }

    private void setFullText(){
        setMessageBodyText(bodyText);
    }

    private boolean isBodyTextTooLarge(){
        // Strictly greater, so a body of exactly 200 characters shows whole and taps on it do
        // nothing.
        return bodyText.length() > 200;
    }

    public void setTimeGroup(String date){
        time_text.setText(date);
    }

    public void setRemoveButtonVisible(boolean visible){
        remove.setVisibility(visible ? VISIBLE : GONE);
    }

    public void isLastItem(boolean isLast){
        if (isLast){
            // The last row's divider gets zero in place of the first and third 16 values used for
            // other rows.
            Utility.setViewMargins(list_item_divider, 0, 16, 0, 0);
        } else {
            Utility.setViewMargins(list_item_divider, 16, 16, 16, 0);
        }
    }

    public TextView getUserNameText() {
        return user_name_text;
    }

    public void setItemDeleteListener(ItemDeleteListener deleteListener){
        this.listener = deleteListener;
    }


    /** Inner classes */

    public interface ItemDeleteListener{
        void onItemDelete();
    }
}
