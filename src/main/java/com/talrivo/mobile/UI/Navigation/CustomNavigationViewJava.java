/*
 * Builds a side navigation drawer on top of the Material NavigationView. It fills a header with
 * the user's photo, name and email plus sync, settings and in-app buttons, and it swaps each menu
 * item's icon between a default and a selected drawable as the selection changes. onFinishInflate
 * wires the header and registers the view itself as the NavigationView's item listener. A click
 * then goes through onNavigationItemSelected, which repaints the icons and hands the item to the
 * listener stored by setNavigationItemSelectedListener. Header setters such as setUserInfo use
 * fields assigned in onFinishInflate, so they work only after inflation; each header button
 * resolves the hosting activity from the context at click time.
 */
package com.talrivo.mobile.UI.Navigation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.FragmentControllerInterface;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.NavigationDataModel;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.ImageTextButton;
import com.talrivo.mobile.UI.Buttons.InAppButton;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.Utils.FontIconHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.Set;

/**
 * Subclasses implement setInAppInfo and setSyncInfo and reach the header's sync and in-app buttons
 * through the protected fields.
 */
public abstract class CustomNavigationViewJava extends NavigationView implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Outside listener that receives item clicks; it is kept here because NavigationView's own
     * listener slot holds this view.
     */
    private CustomNavigationViewJava.OnNavigationItemSelectedListener navigationItemSelectedListener;
    private View syncLayout;
    private NavigationMenuView navigationMenuView;
    private AvatarPhoto photo;
    private TextView primaryText, secondaryText;
    /**
     * When false, updateIcons leaves every item on its default drawable even when the item is
     * checked.
     */
    private boolean colorIconOnSelection = true;
    protected ImageTextButton syncButton;
    protected InAppButton inappButton;

    /**
     * Stays null when the hosting activity does not implement FragmentControllerInterface.
     */
    private FragmentControllerInterface fragmentControllerInterface;


    public abstract void setInAppInfo(Boolean hasInApp);

    public abstract void setSyncInfo(NavigationDataModel.SyncState syncState);

    public CustomNavigationViewJava(Context context) {
        super(context);
        init();
    }


    public CustomNavigationViewJava(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNavigationViewJava(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        AppCompatActivity activity = Utility.scanForContextActivity(getContext());
        if (activity instanceof FragmentControllerInterface)
            fragmentControllerInterface = (FragmentControllerInterface) activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Passing the clicked item makes updateIcons compare by identity instead of reading
        // isChecked, which can still describe the previous selection at this point.
        updateIcons(item);

        // With no listener the result is false, which tells NavigationView not to display the item
        // as selected.
        return navigationItemSelectedListener == null ? false : navigationItemSelectedListener.onNavigationItemSelected(item);
    }

    /**
     * Derives each icon from its menu item's resource entry name. For a checked item with
     * colorIconOnSelection on, every "default" in the name becomes "selected", so an item named
     * nav_home_default turns into nav_home_selected, and that drawable is looked up in the app
     * package. When no drawable matches, getIdentifier returns 0 and the item keeps its current
     * icon. A null argument means each item's own isChecked flag decides.
     */
    private void updateIcons(MenuItem checked) {
        final Context context = getContext();
        final Resources resources = getResources();
        final String packageName = context.getPackageName();

        for (int i = 0; i < getMenu().size(); i++) {
            MenuItem item = getMenu().getItem(i);

            String newIconName = resources.getResourceEntryName(item.getItemId());

            boolean checkedState;
            if (checked != null)
                checkedState = checked == item;
            else
                checkedState = item.isChecked();

            if (colorIconOnSelection && checkedState)
                newIconName = newIconName.replace("default", "selected");

            final int iconId = resources.getIdentifier(newIconName, "drawable", packageName);
            if (iconId != 0)
                item.setIcon(iconId);
        }
    }

    public void hideHeader() {
        // Assumes the first header view exists and is a LinearLayout; otherwise the cast or the
        // call fails.
        LinearLayout header = (LinearLayout) getHeaderView(0);
        header.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A null tint list makes NavigationView draw the icons in their own colors, which the
        // default/selected drawable swap depends on.
        setItemIconTintList(null);
        // Calls the superclass method because this class overrides
        // setNavigationItemSelectedListener to store an outside listener; going through the
        // override would store this view instead of registering it.
        super.setNavigationItemSelectedListener(this);

        View headerView = getHeaderView(0);
        View userLayout = headerView.findViewById(R.id.userLayout);
        // The user area is optional in the header layout. The photo, the texts and the sync,
        // settings and in-app buttons below are used without null checks, so the layout must
        // contain them.
        if (userLayout != null) {
            userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserClick();
                }
            });
        }

        photo = headerView.findViewById(R.id.clientPhoto);
        photo.setCircleBackground(ContextCompat.getColor(getContext(), R.color.colorBlack100));
        primaryText = headerView.findViewById(R.id.firstText);
        secondaryText = headerView.findViewById(R.id.secondaryText);
        syncLayout = headerView.findViewById(R.id.syncLayout);
        syncButton = headerView.findViewById(R.id.syncButton);
        syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSyncScreen();
            }
        });

        Button settingsButton = headerView.findViewById(R.id.settingsButton);
        // The settings button shows its icon as a glyph from the Material Design icon typeface.
        settingsButton.setTypeface(FontIconHelper.getMaterialDesignTypeFace(getContext()));
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSettingsClick();
            }
        });

        inappButton = headerView.findViewById(R.id.inappButton);
        // Visibility is read once, at inflation, from the in-app manager's permission.
        inappButton.setVisibility((Initializer.getInstance().getGlobalModel().getInAppManager().getHasPermission()) ? View.VISIBLE : View.GONE);
        inappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInAppClick();
            }
        });

        navigationMenuView = findViewById(R.id.design_navigation_view);
        if (navigationMenuView != null) {
            TypedArray a = getContext().obtainStyledAttributes(R.style.NavigationViewTheme, new int[]{R.attr.listPreferredItemPaddingLeft});
            a.getDimensionPixelSize(0, 0);
            a.recycle();

            // Clears the internal menu list's padding so the items start at the drawer's edge.
            navigationMenuView.setPadding(0, 0, 0, 0);
        }
    }

    private void onInAppClick() {
        WindowManager.showLookupScreen(Utility.scanForContextActivity(getContext()), WindowManager.LookupScreenType.IN_APP_FRAGMENT, new LookupScreenParams(WindowManager.LookupScreenType.IN_APP_FRAGMENT, null, null));
    }

    private void onSettingsClick() {
        WindowManager.showSettings(Utility.scanForContextActivity(getContext()), WindowManager.SettingsScreenType.APPLICATION_SETTINGS, null);
    }

    private void onUserClick() {
        WindowHelper.openEntityEdit(getContext(), Initializer.getInstance().getGlobalModel().getLoggedClient(), BaseActivity.USER_SETTINGS_REQUEST, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The header photo is cleaned up before the superclass detach each time the view leaves
        // its window.
        photo.cleanupPhoto();
        super.onDetachedFromWindow();
    }

    private void openSyncScreen() {
        WindowManager.showSynchronization(Utility.scanForContextActivity(getContext()));
    }

    public void setUserInfo(NavigationDataModel.UserInfo userInfo) {
        // Must run after onFinishInflate, which assigns the photo and both text views; userInfo
        // must not be null.
        photo.fillClientPhoto(userInfo.getPhotoData());
        primaryText.setText(userInfo.getName());
        secondaryText.setText(userInfo.getEmail());
    }

    /**
     * Only top-level menu items are checked. An item shows when its id is in elements, so an empty
     * set hides them all.
     */
    public void setVisibleElements(Set<Integer> elements) {
        Menu menu = getMenu();

        // Localizes the menu titles before visibility is applied.
        GetLang.localizationDecorateMenu(-1946159838, menu);

        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(elements.contains(item.getItemId()));
        }
    }

    /**
     * Icons refresh only when some item's checked flag changes, so repeating the same id does
     * nothing.
     */
    public void setSelectedElement(int id) {
        Menu menu = getMenu();

        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            // An id that matches no item unchecks every item.
            boolean checked = id == item.getItemId();
            if (checked != item.isChecked()) {
                item.setChecked(checked);
                // updateIcons(null) reads each item's isChecked, so it has to follow setChecked.
                // It runs once per changed item, twice when the selection moves from one item to
                // another.
                updateIcons(null);
            }
        }
    }

    public void refreshNotificationButton(boolean hasNotificationPermission) {

    }

    public void setColorIconOnSelection(boolean colorIconOnSelection) {
        // Takes effect at the next icon refresh; the icons already shown stay as they are.
        this.colorIconOnSelection = colorIconOnSelection;
    }

    @Override
    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        // Stored for onNavigationItemSelected to forward to, while NavigationView keeps this view
        // as its listener.
        navigationItemSelectedListener = listener;
    }
}
