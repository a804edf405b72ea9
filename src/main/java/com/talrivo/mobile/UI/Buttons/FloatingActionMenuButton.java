/*
 * Presents a list of picture-and-text rows as a popup menu over a dimmed, transparent dialog. The
 * constructor inflates the dialog content and keeps its anchor view. show opens the dialog and
 * stretches the content to the visible display frame; after the next layout it builds a
 * ListPopupWindow anchored there and sized to the measured rows. A row tap is posted to the list's
 * handler, passed to the registered click listener, and closes the popup. The popup's dismiss
 * listener then cancels the dialog after 300 ms, so closing the list also removes the dimmed
 * backdrop.
 */
package com.talrivo.mobile.UI.Buttons;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.talrivo.mobile.Adapters.Items.SimplePictureWithContentItem;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class FloatingActionMenuButton {

    private AlertDialog dialog;
    private ListPopupWindow listPopupWindow;
    private View view, anchor;

    /**
     * With a null context every field stays null, so show and dismiss return early and close does
     * nothing.
     */
    public FloatingActionMenuButton(Context context){
        if(context == null){
            return;
        }

        view = LayoutInflater.from(context).inflate(R.layout.floating_action_menu_button, null, false);
        anchor = view.findViewById(R.id.anchor);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(view).setCancelable(true);
        dialog = dialogBuilder.create();
        // A dim amount of 0.55 darkens the screen behind the dialog, and the transparent
        // background leaves only the inflated content visible.
        dialog.getWindow().setDimAmount(0.55f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * cancel also notifies any cancel listener before dismissing the dialog.
     */
    public void dismiss(){
        if (dialog != null && dialog.isShowing()){
            dialog.cancel();
        }
    }

    /**
     * Ignored when rows is null, when the dialog was never built, or when it is already showing,
     * so a second call while open does not stack another popup.
     */
    public void show(final List<SimplePictureWithContentItem> rows){
        if(rows == null){return;}
        if(dialog == null || dialog.isShowing()){return;}

        dialog.show();
        final Context context = view.getContext();
        Rect rect = new Rect();
        Activity a = Utility.scanForContextActivity(context);
        Window window = a.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        view.getLayoutParams().width = rect.width();
        view.getLayoutParams().height = rect.height();
        // The popup is built after layout so the anchor has its final position. The listener
        // removes itself first so that later layout passes do not create more popups.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                ItemsAdapter itemsAdapter = new ItemsAdapter(context, rows);
                Point p = itemsAdapter.getMeasuredWidthAndHeight();
                listPopupWindow = new ListPopupWindow(anchor.getContext());
                listPopupWindow.setAdapter(itemsAdapter);
                listPopupWindow.setDropDownGravity(Gravity.RIGHT);
                listPopupWindow.setAnchorView(anchor);
                // Width is the widest row plus 10 percent, rounded: a 200 px row gives (int)(220 +
                // 0.5) = 220. Height is the sum of the row heights: three 48 px rows give 144.
                listPopupWindow.setWidth((int) (p.x * 1.1f  + 0.5f));
                listPopupWindow.setHeight(p.y);
                listPopupWindow.setOnDismissListener(onDismissPopupListener);
                listPopupWindow.setOnItemClickListener(onItemClickListener);
                listPopupWindow.show();
            }
        });

    }

    /**
     * Always returns true, so every handled item click closes the popup.
     */
    private boolean shouldCloseAfterClick(){
        return true;
    }

    /**
     * Dismissing the popup fires onDismissPopupListener, which then cancels the dialog as well.
     */
    public void close(){
        if (listPopupWindow != null){
            listPopupWindow.dismiss();
        }
    }

    /**
     * The 300 ms delay lets the popup go before the dialog closes. Nothing happens when the view
     * has no handler, for example when it is detached.
     */
    private PopupWindow.OnDismissListener onDismissPopupListener = new PopupWindow.OnDismissListener(){
        @Override
        public void onDismiss() {
            if(view != null && view.getHandler() != null){
                view.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 300);
            }
        }
    };
    /**
     * The work is posted to the list view's handler so the callback runs after the click event
     * finishes. The row is read back from the adapter by position and cast to the item type.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
            if(listPopupWindow != null && listPopupWindow.getListView() != null){
                View parentView = listPopupWindow.getListView();
                if(parentView.getHandler() != null) {
                    parentView.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (clickListener != null) {
                                clickListener.onClick(position, (SimplePictureWithContentItem) parent.getItemAtPosition(position));
                            }
                            if (shouldCloseAfterClick()) {
                                close();
                            }
                        }
                    });
                }
            }
        }
    };

    protected static class ItemsAdapter extends ArrayAdapter<SimplePictureWithContentItem> {
        /**
         * Replaced in the constructor by the same list the caller passed, which ArrayAdapter also
         * holds.
         */
        protected List<SimplePictureWithContentItem> items = new ArrayList<>();
        protected LayoutInflater inflater;

        protected ItemsAdapter(Context context, List<SimplePictureWithContentItem> items){
            super(context, 0, items);
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Inflates and measures every row with unspecified specs; x ends as the widest row and y
         * as the sum of the heights. An empty list gives (0, 0).
         */
        protected Point getMeasuredWidthAndHeight(){
            Point p = new Point(0,0);
            for(int i = 0; i < items.size(); i++){
                // Passing null for convertView makes each call inflate a fresh row for measuring.
                View itemView = getView(i, null, null);
                itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                if(p.x < itemView.getMeasuredWidth()){
                    p.x = itemView.getMeasuredWidth();
                }
                p.y+=itemView.getMeasuredHeight();
            }
            return p;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder itemHolder;
            if(convertView == null){
                // Recycled views carry their holder in the tag, so the lookups and setup in
                // ItemHolder run once per inflated row.
                convertView = inflater.inflate(R.layout.photo_list_item_checked_or_labeled, null, false);
                itemHolder = new ItemHolder(convertView);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder)convertView.getTag();
            }

            SimplePictureWithContentItem item = items.get(position);
            itemHolder.itemPhoto.setEntityCirclePicture(item.getPhotoId());
            itemHolder.itemName.setText(item.getContent());
            return convertView;
        }
    }

    protected static class ItemHolder {
        protected TextView itemName;
        protected AvatarPhoto itemPhoto;
        protected AppCompatCheckBox itemCheck;
        protected AppCompatTextView itemLabel;


        /**
         * The checkbox and label are hidden, so only the avatar and the name show in this menu.
         */
        protected ItemHolder(View rootView){
            itemName = rootView.findViewById(R.id.itemName);
            Utility.setTextAppearance(itemName, R.style.text_blue600_16);

            itemPhoto = rootView.findViewById(R.id.itemPhoto);
            itemPhoto.setCircleScaleType(ImageView.ScaleType.CENTER);
            itemLabel = rootView.findViewById(R.id.itemLabel);
            itemLabel.setVisibility(View.GONE);
            itemCheck = rootView.findViewById(R.id.itemCheck);
            itemCheck.setVisibility(View.GONE);
        }
    }

    public interface FloatingActionMenuClickListener{
        void onClick(int position, SimplePictureWithContentItem row);
    }

    private FloatingActionMenuClickListener clickListener;

    public FloatingActionMenuClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(FloatingActionMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
