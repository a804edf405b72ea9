/*
 * Builds an activity's toolbar: it installs the Toolbar as the support action bar with title
 * display off, then adds menu items keyed by resource id, a navigation button, font-glyph icons
 * and text buttons placed in a container view inside the toolbar. Menu items are looked up by id
 * before being added, so repeated calls update rather than duplicate them. Text buttons are
 * tracked in a key-to-view-id map that getTextButton reads and clear empties, and one flag gates
 * all their clicks.
 */
package com.talrivo.mobile.UI.Toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.ExtensionsKt;
import com.talrivo.mobile.Utils.FontIconHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.HashMap;

public class ToolbarFactory {

    /**
     * Draws a text glyph, such as a font icon, as a Drawable by rendering an offscreen TextView;
     * its intrinsic size is the text's measured size.
     */
    static final class TextDrawable extends Drawable {
        private int intrinsicWidth;
        private int intrinsicHeight;
        private TextView textView;

        TextDrawable(Context context, Typeface tf, int text, int color, int size) {
            textView = new TextView(context);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTypeface(tf);
            textView.setText(text);
            textView.setTextSize(size);
            textView.setTextColor(ContextCompat.getColor(context, color));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 0, 0, 0);
            // UNSPECIFIED specs let the text take its natural size, and the layout call gives the
            // view bounds of that size at 0,0, which its draw then uses.
            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            setIntrinsicWidth(textView.getMeasuredWidth());
            setIntrinsicHeight(textView.getMeasuredHeight());
        }

        @Override
        public void draw(final Canvas canvas) {
            textView.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and color filter are applied to the TextView's paint, so they change the glyph
            // it draws.
            textView.getPaint().setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            textView.getPaint().setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return intrinsicWidth;
        }

        @Override
        public int getIntrinsicHeight() {
            return intrinsicHeight;
        }

        protected void setIntrinsicWidth(int intrinsicWidth) {
            this.intrinsicWidth = intrinsicWidth;
        }

        protected void setIntrinsicHeight(int intrinsicHeight) {
            this.intrinsicHeight = intrinsicHeight;
        }
    }


    private Toolbar toolbar;
    private AppCompatActivity activity;
    private LinearLayout toolbar_button_container;

    /**
     * Maps each text button's caller key to the view id assigned in addTextButtonToRight.
     */
    private HashMap<String,Integer> buttonsRecord;

    /**
     * Icon resource from the latest addNavigationButton call; null until one is made.
     */
    private Integer lastNavigationIconDrawable = null;

    /**
     * Read at click time by every text button's wrapped listener, so toggling it also affects
     * buttons already added.
     */
    private boolean enableTextOnClicks = true;

    public ToolbarFactory(AppCompatActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;

        // getSupportActionBar returns this toolbar's bar only after it is set here.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        buttonsRecord = new HashMap<>();
        // When the toolbar layout has no such container this is null, and the text-button methods
        // return null or skip the view work.
        toolbar_button_container = (LinearLayout)toolbar.findViewById(R.id.toolbar_button_container);
    }

    public ToolbarFactory setTitle(String title) {
        toolbar.setTitle(title);
        return this;
    }

    public ToolbarFactory addNavigationButton(int iconResource, View.OnClickListener listener) {
        lastNavigationIconDrawable = iconResource;
        toolbar.setNavigationIcon(iconResource);
        ExtensionsKt.setNavigationOnClickListenerSafe(toolbar, listener);
        return this;
    }

    /**
     * isIcon true puts the item in the overflow menu (SHOW_AS_ACTION_NEVER); false always shows it
     * on the bar.
     */
    private ToolbarFactory addButton(int group, int order, int iconId, String title, int actionResource, boolean isIcon) {
        MenuItem item = getMenuItem(group, order, title, actionResource);
        item.setIcon(iconId).setShowAsAction(isIcon ? MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_ALWAYS);
        return this;
    }

    /**
     * As above, but the icon resource also serves as the menu item id.
     */
    private ToolbarFactory addButton(int group, int order, int iconId, String title, boolean isIcon) {
        MenuItem item = getMenuItem(group, order, title, iconId);
        item.setIcon(iconId).setShowAsAction(isIcon ? MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_ALWAYS);
        return this;
    }

    private ToolbarFactory addButton(int group, int order, int iconId, boolean isIcon) {
        // The icon id doubles as item id and, through GetLang.strById, as the title source; no
        // icon is set on the item.
        MenuItem item = getMenuItem(group, order, GetLang.strById(iconId), iconId);
        item.setShowAsAction(isIcon ? MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_ALWAYS);
        return this;
    }

    /**
     * Reuses an existing item with this id, so group and order only apply when it is first
     * created; the title is overwritten every time.
     */
    private MenuItem getMenuItem(int group, int order, String title, int actionResource) {
        final Menu menu = toolbar.getMenu();
        MenuItem item = toolbar.getMenu().findItem(actionResource);
        if(item == null) {
            item = menu.add(group, actionResource, order, title);
        }
        item.setTitle(title);
        return item;
    }

    public ToolbarFactory addMenuButton(int group, int iconId, int order) {
        return addButton(group, order, iconId, true);
    }


    public ToolbarFactory addFontIconButton(int group, int order, int actionResource, Pair<Integer,Integer> upIcon) {

        // Empty title; upIcon.first is the glyph's string resource and upIcon.second its color
        // resource, drawn at 24 sp in the Material Design typeface.
        MenuItem item = getMenuItem(group, order, "", actionResource);
        item.setIcon(new TextDrawable(this.activity, FontIconHelper.getMaterialDesignTypeFace(this.activity), upIcon.first, upIcon.second, 24));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return this;
    }

    public ToolbarFactory addIconButton(int group, int order, String title, int iconId) {
        return addButton(group, order, iconId, title, false);
    }
    public ToolbarFactory addIconButton(int group, int order, String title, int iconId, int actionResource) {
        return addButton(group, order, iconId, title, actionResource, false);
    }


    /**
     * Inflates the menu resource into the given Menu, then hands both to GetLang for localized
     * titles.
     */
    public ToolbarFactory inflateMenuLayout(int menu, Menu item) {
        activity.getMenuInflater().inflate(menu, item);
        GetLang.localizationDecorateMenu(menu, item);
        return  this;
    }


    /**
     * Reuses the button stored under key, else inflates one and appends it end-aligned to the
     * container. Each call re-sets text and listener and gives the view a fresh random id,
     * replacing the key's map entry.
     */
    public TextView addTextButtonToRight(final String key, final int titleResId, final View.OnClickListener listener) {
        if(toolbar_button_container == null) {
            return null;
        }

        TextView textButton = getTextButton(key);
        if(textButton == null) {
            textButton = (TextView)LayoutInflater.from(this.activity).inflate(R.layout.toolbar_text_button, null, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.gravity = Gravity.END;
            toolbar_button_container.addView(textButton, lp);
        }
        textButton.setText(titleResId);
        // Wrapping the listener makes enableTextOnClicks be checked on each click rather than once
        // when the button is added.
        ExtensionsKt.setOnClickListenerSafe(textButton,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(enableTextOnClicks) {
                    listener.onClick(view);
                }
            }
        });

        int id = Math.abs(Utility.random.nextInt());
        textButton.setId(id);

        buttonsRecord.put(key, id);

        return textButton;
    }


    /**
     * Returns null when the key is unknown, the container is absent, or no view carries the
     * recorded id.
     */
    public TextView getTextButton(final String key) {
      final  Integer id = buttonsRecord.get(key);

        if(id != null) {
            if(toolbar_button_container != null) {
                return (TextView) toolbar_button_container.findViewById(id);
            }
        }
        return null;
    }

    /**
     * Removes every text button view and forgets all keys; menu items and the navigation button
     * stay as they are.
     */
    public void clear() {
        if(toolbar_button_container != null) {
            toolbar_button_container.removeAllViews();
        }
        buttonsRecord.clear();
    }

    public Integer getNavigationIconDrawable() {
        return lastNavigationIconDrawable;
    }

    public void setEnableTextOnClicks(boolean enableTextOnClicks) {
        this.enableTextOnClicks = enableTextOnClicks;
    }
}
