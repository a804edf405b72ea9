/*
 * Lists the token manager's spaces in a RecyclerView, grouped by whether each space's IDP matches
 * the current one, and routes a tapped space to an expired/suspended info screen, an SSO choice
 * dialog, a two-factor flow or the sync screen. A ViewAnimator switches among three children
 * indexed by the SHOW_* constants: list, info and no-space. Loading is driven by LoadSpaces
 * requests handed to onBackground, which can reload remote data before rebuilding the items, and
 * then onSuccess picks the visible screen. The list shared with the adapter is emptied by cleanup
 * before each load, because loadSpaces only appends to it.
 */
package com.talrivo.mobile.Fragments.Login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.libpipeliner.token.TokenManagerInterface;
import com.talrivo.libpipeliner.token.data.AuthenticationInfo;
import com.talrivo.libpipeliner.token.data.SpaceSelectedInfo;
import com.talrivo.libpipeliner.token.data.SpaceSelectedStatus;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;
import com.talrivo.libpipeliner.token.data.TokenUserProfile;
import com.talrivo.libpipeliner.token.twoFactorAuth.TwoFactorAuthenticationMethod;
import com.talrivo.mobile.App;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Login.SelectSpaceCreator;
import com.talrivo.mobile.Adapters.Login.SelectSpaceCreatorListener;
import com.talrivo.mobile.Adapters.Login.TokenDisplayableItem;
import com.talrivo.mobile.Adapters.Login.TokenSpaceItem;
import com.talrivo.mobile.Adapters.Login.TokenSpaceSection;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.Login.IDPAuthenticationWrapper;
import com.talrivo.mobile.DataModels.Login.IdpWrapper;
import com.talrivo.mobile.DataModels.Login.TwoFaAuthenticationWrapper;
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.InfoDialog;
import com.talrivo.mobile.Elements.Dialogs.SignOutDialogFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.ExtensionsKt;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;
import com.talrivo.mobile.Widgets.UpcomingActivitiesWidgetProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class SelectSpaceFragment
        extends LoadingLoginFragment<Object, Object>
    implements SelectSpaceCreatorListener {
    /**
     * Request marker passed to loadData; onBackground and onSuccess act only when the first
     * parameter is of this type, and loadRemote asks for tokenManager.reloadRemote before the
     * spaces are read.
     */
    final class LoadSpaces {
        protected boolean loadRemote;

        LoadSpaces(boolean loadRemote ){
            this.loadRemote = loadRemote;
        }
    }

    /**
     * Bundle key written by instance and read in onCreate into previousSpaceName, which
     * checkBackButton uses to decide whether a back button is offered.
     */
    private static final String PREVIOUS_SPACE_NAME_ATTR = "PREVIOUS_SPACE_NAME_ATTR";

    /**
     * These values are passed straight to viewAnimator.setDisplayedChild, so each must equal the
     * index of the matching child in the layout's animator.
     */
    private static final int SHOW_SPACES_SCREEN = 0;
    private static final int SHOW_INFO_SCREEN   = 1;
    private static final int SHOW_NO_SPACE      = 2;

    private TextView infoSpaceName;
    private TextView infoSpaceAdditionalInfo;
    private TextView infoSpaceReason;
    private RecyclerView recyclerView;
    private AvatarPhoto infoSpaceImage;
    private ViewAnimator viewAnimator;
    private VerticalRecyclerViewFastScroller scrollBar;

    /**
     * Backing list handed to the adapter in setupView; it holds both section headers and space
     * items, and is changed by cleanup and by the main-thread post in loadSpaces.
     */
    private List<TokenDisplayableItem> spaceDbInfoList = new ArrayList<>();

    private String previousSpaceName = null;
    /**
     * Last opened space from the token manager, set by loadSpaces and cleared by cleanup; a
     * non-null value enables the toolbar back button and chooses SignOutDialogFragment over the
     * plain confirmation.
     */
    private TokenSpaceDbInfo activeSpace = null;

    public static SelectSpaceFragment instance(String previousSpaceName){
        Bundle args = new Bundle();
        args.putString(PREVIOUS_SPACE_NAME_ATTR, previousSpaceName);

        SelectSpaceFragment fragment = new SelectSpaceFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getProgressMessage() {
        return R.string.lng_entry_refreshing_popup;
    }

    @Override
    protected Object onBackground(Object[] params) throws Exception {
        // Holds the Initializer singleton's monitor so the remote reload and the space read do not
        // interleave with other code synchronized on the same object.
        synchronized (Initializer.getInstance()) {
            Object param = params[0];
            if (param instanceof LoadSpaces) {
                TokenManagerInterface tokenManager = Initializer.getInstance().getGlobalModel().getTokenManager();
                if (((LoadSpaces) param).loadRemote) {
                    tokenManager.reloadRemote();
                }
                loadSpaces();
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onPreExecuting() {
        super.onPreExecuting();
        // Clears the list and activeSpace before background work, since loadSpaces uses addAll;
        // without this a refresh would show every space twice.
        cleanup();
    }

    @Override
    protected void onSuccess(Object[] params, Object obj) {
        Object param = params[0];
        if (param instanceof LoadSpaces) {
            refreshLayout();
        }
    }

    @Override
    protected String resolveErrorState(Exception e) {
        // A 401 signs the app out, a 503 offers a retry that reloads from the server via
        // refreshSpaces, and any other status shows the exception message in a connection-error
        // dialog; null is always returned.
        RemoteLoadException rleExc = (RemoteLoadException) e;
        if (rleExc.getHttpStatusCode() == HttpStatus.UNAUTHORIZED) {
            LoginActivity.signOutApp(getLifecycleActivity(), false);
        } else if(rleExc.getHttpStatusCode() == 503) {
            new InfoDialog(getContext()).show(
                    R.string.lng_entry_connection_error,
                    R.string.lng_entry_network_error,
                    R.string.lng_compatibility_button_try_again,
                    (d, i) -> refreshSpaces(),
                    R.string.lng_cancel,
                    (d, i) -> d.dismiss()
            );
        } else {
            new InfoDialog(getContext()).show(GetLang.strById(R.string.lng_entry_connection_error), rleExc.getMessage());
        }
        return null;
    }

    private void refreshSpaces() {
        loadData(new LoadSpaces(true));
    }

    /**
     * Dispatches on the status the token manager reported for the tapped space: an IDP choice, a
     * two-factor flow, or a direct move to sync.
     */
    private void onAuthenticationInfo(TokenSpaceItem selectedSpace, final SpaceSelectedInfo info) {
        if(info.status == SpaceSelectedStatus.NeedIDP) {
            showSwitchIdpDialog(selectedSpace);
        } else if (info.status == SpaceSelectedStatus.Need2FA) {
            setProgressDialog(true, R.string.lng_document_download);
            // The first lambda loads the available two-factor methods; the second receives the
            // result or the exception, hides the progress dialog in both cases, and returns
            // without navigating when an exception occurred.
            ExtensionsKt.async(this, () -> {
                List<TwoFactorAuthenticationMethod> methods =
                        TwoFactorHelper.INSTANCE.loadMethodsAsync();
                return new TwoFaAuthenticationWrapper(null, methods);
            }, (response, exception) -> {
                setProgressDialog(false, R.string.lng_document_download);
                if (exception != null) {
                    return null;
                }

                String selectedSpaceName = selectedSpace.getData().getName();
                replaceFragment(
                        new TwoFactorMediatorFragment(
                                AnalyticsProperties.LoginMethod.None,
                                selectedSpaceName,
                                response
                        ), true
                );
                return null;
            });
        } else {
            TokenSpaceDbInfo spaceData = selectedSpace.getData();
            // The sync screen for the space is opened only when showSeamlessUpgradeScreen returns
            // true.
            if(getLoginDelegate().showSeamlessUpgradeScreen(true, spaceData)) {
                getLoginDelegate().showSyncScreen(spaceData.getName());
            }
        }
    }

    @Override
    public void onItemClick(final TokenSpaceItem obj) {
        // Ignores rapid repeated taps so one space does not start several lookups or navigations.
        if(hasMultipleClicks())
            return;

        final TokenSpaceDbInfo spaceData = obj.getData();
        // Expired or suspended spaces are handled locally on the info screen with no token manager
        // call; when both flags hold, the suspended text wins because it is checked first.
        if(spaceData.hasExpired() || spaceData.isSuspended()) {
            infoSpaceName.setText(obj.getFormattedName());
            final byte[] img = spaceData.getImage();
            infoSpaceImage.fill(spaceData.getClass(), img);

            if(spaceData.isSuspended()) {
                infoSpaceReason.setText(R.string.lng_entry_space_suspended);
                infoSpaceAdditionalInfo.setText(R.string.lng_entry_contact_administrator);
            } else {
                infoSpaceReason.setText(spaceData.isTrial() ? R.string.lng_entry_trial_expired : R.string.lng_entry_expired);
                infoSpaceAdditionalInfo.setText(R.string.lng_entry_please_visit_our_website);
            }
            showState(SHOW_INFO_SCREEN, spaceData.getDisplayName());
        } else {
            setProgressDialog(true, R.string.lng_document_download);
            ExtensionsKt.async(this, () -> {
                TokenManagerInterface tokenManager = Initializer.getInstance().getGlobalModel().getTokenManager();
                return tokenManager.getSpaceSelectedInfo(spaceData);
            }, (spaceInfo, exception) -> {
                setProgressDialog(false, R.string.lng_document_download);
                if (exception != null) {
                    return null;
                }

                onAuthenticationInfo(obj, spaceInfo);
                return null;
            });
        }
    }

    /**
     * Returning to the list or no-space screen slides in from the left, while the info screen
     * slides in from the right; the toolbar back button is updated before the child is switched.
     */
    private void showState(int state, String title) {
        if(state == SHOW_SPACES_SCREEN || state == SHOW_NO_SPACE) {
            viewAnimator.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left));
            viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right));
            getToolbarHelper().setTitle(title);
        } else {
            viewAnimator.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right));
            viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left));
            getToolbarHelper().setTitle(title);
        }

        checkBackButton(state);
        viewAnimator.setDisplayedChild(state);
    }

    @Override
    public boolean onBackPressed() {
        // Back on the info screen returns to the list; otherwise an error state goes to the login
        // screen, and a visible back button resets the last opened space and finishes. The event
        // is always consumed.
        int currentView = viewAnimator.getDisplayedChild();
        if(currentView == SHOW_INFO_SCREEN) {
            showState(SHOW_SPACES_SCREEN, getDefaultTitle());
            return true;
        }

        if(getLoginDelegate().isInErrorState()) {
            getLoginDelegate().showLoginScreen(true);
        } else if(checkBackButton(currentView)) {
            getLoginDelegate().resetLastOpenedSpaceAndFinish();
        }
        return true;
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper helper) {
        super.setToolbarNavigationButton(helper);
        // A back button is shown only when the activity is not the task root and a space was
        // already opened.
        if(!getLifecycleActivity().isTaskRoot() && activeSpace != null) {
            helper.addBackButton();
        } else {
            helper.removeNavigationButton();
        }
    }

    @Override
    public void setMenuItems(ToolbarHelper helper) {
        super.setMenuItems(helper);
        helper.addMenuButton(R.string.lng_entry_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshSpaces();
            }
        });
        helper.addMenuButton(R.string.lng_entry_sign_out, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an opened space a simple confirmation refreshes the widget and signs
                // out; otherwise SignOutDialogFragment handles the sign-out.
                if(activeSpace == null) {
                    new InfoDialog(getBaseLayoutActivity())
                            .show(
                                R.string.lng_entry_sign_out,
                                R.string.lng_sign_out_do_you_want,
                                R.string.lng_entry_sign_out,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            UpcomingActivitiesWidgetProvider.refreshWidget(getContext());
                                            LoginActivity.signOutApp(getBaseLayoutActivity(), true);
                                        }
                                    },
                                R.string.lng_cancel,
                                    null
                            );
                } else {
                    SignOutDialogFragment dialog = new SignOutDialogFragment();
                    dialog.show(getBaseLayoutActivity().getSupportFragmentManager(), BaseDialogFragment.TAG);
                }
            }
        });
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_entry_title_select_space);
    }

    @Override
    protected void init() {
        super.init();
        // Loads spaces directly from local data without a remote reload; a failure is logged and
        // leaves the list empty instead of propagating.
        try {
            cleanup();
            loadSpaces();
        } catch (Exception e) {
            Logger.log(getContext(), e);
        }
    }

    /**
     * Cancel does nothing, the negative button logs in and makes this IDP the primary login
     * (switchActiveIdp true), and the positive button logs in once (false).
     */
    private void showSwitchIdpDialog(TokenSpaceItem tokenSpaceDbInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());

        builder.setNeutralButton(R.string.lng_confirmation_cancel, null);
        builder.setNegativeButton(R.string.lng_sso_button_make_primary_login, (dialogInterface, i) -> onHandleIdp(tokenSpaceDbInfo , true));
        builder.setPositiveButton(R.string.lng_sso_button_login, (dialogInterface, i) -> onHandleIdp(tokenSpaceDbInfo, false));

        builder.setCancelable(true);
        builder.setView(R.layout.sso_dialog_layout);
        builder.setTitle(R.string.lng_sso_authentication);
        builder.create().show();
    }

    private void onHandleIdp(TokenSpaceItem tokenSpaceDbInfo, boolean switchActiveIdp) {
        setProgressDialog(true, R.string.lng_document_download);
        ExtensionsKt.async(this, () -> {
            TokenManagerInterface tokenManager = Initializer.getInstance().getGlobalModel().getTokenManager();
            TokenUserProfile userProfile = tokenManager.getUserProfile();

            // The name is the two profile parts joined by one space, e.g. first "Ann" and last
            // "Lee" give "Ann Lee".
            String fullName = userProfile.getFirstName() + " " + userProfile.getLastName();
            String email = userProfile.getEmail();

            SpaceSelectedInfo spaceInfo = tokenManager.getSpaceSelectedInfo(tokenSpaceDbInfo.getData());
            AuthenticationInfo info =
                    new AuthenticationInfo(
                    fullName, email,spaceInfo.idpRedirectUrl);

            return new IDPAuthenticationWrapper(
                    info, tokenSpaceDbInfo.getData().getIdp(), switchActiveIdp);
        }, (authenticationWrapper, exception) -> {
            setProgressDialog(false, R.string.lng_document_download);
            if (exception != null) {
                return null;
            }

            String spaceName = tokenSpaceDbInfo.getData().getName();
            IdpWrapper idpWrapper = authenticationWrapper.getIdpWrapper();
            boolean isPipelinersIdp = idpWrapper.isPipelinerIdp();

            // The wrapper's IDP decides the next screen: an IDP that reports isPipelinerIdp leads
            // to password entry, and any other IDP leads to SSO login; both receive the wrapper
            // and space name.
            replaceFragment(
                    isPipelinersIdp ? PasswordFragment.Companion.instance(
                            authenticationWrapper, spaceName) :
                            SsoLoginFragment.Companion.instance(
                                    authenticationWrapper, spaceName), true);
            return null;
        });
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);

        // The adapter wraps spaceDbInfoList itself, so later changes to that list appear after
        // notifyDataSetChanged; the first animator child is shown without an animation.
        SelectSpaceCreator creator = new SelectSpaceCreator(this);
        CommonRecyclerViewAdapter adapter = new CommonRecyclerViewAdapter<>(
                getContext(), creator, spaceDbInfoList);

        recyclerView.setAdapter(adapter);
        scrollBar.setRecyclerView(recyclerView);
        viewAnimator.setAnimateFirstView(false);

        Utility.setViewScreenHeightAppBarStatic(getContext(), recyclerView, true, true);
    }

    /**
     * Requires the RecyclerView adapter to be set, so it may only run after setupView.
     */
    private void cleanup() {
        activeSpace = null;
        spaceDbInfoList.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void loadSpaces() throws Exception {
        TokenManagerInterface tokenManager = Initializer.getInstance().getGlobalModel().getTokenManager();
        // The current IDP's id drives both the sort order and the per-space match test below.
        long activeIdpId =
                TokenSpaceItem.Companion.safeIdpId(tokenManager.getCurrentIdp());
        TokenSpaceDbInfo[] dbInfos = tokenManager.getAllSpaces();
        // Items are built in a local list so the shared adapter list changes in a single step on
        // the main thread.
        List<TokenDisplayableItem> items = new ArrayList<>();
        activeSpace = tokenManager.getLastOpenedSpace();
        // The section logic below relies on this comparator placing spaces that match activeIdpId
        // ahead of those that do not.
        Arrays.sort(dbInfos, ComparatorUtility.getTokenSpaceDbInfoComparator(activeIdpId));

        // Sorted spaces are grouped: matching IDP first, then spaces needing another login
        int spaceSection = 0;
        for(TokenSpaceDbInfo dbInfo : dbInfos) {
            long spaceIdp =
                    TokenSpaceItem.Companion.safeIdpId(dbInfo.getIdp());

            // A space is marked active when its name equals the last opened space's name.
            boolean active = activeSpace != null && activeSpace.getName().equals(dbInfo.getName());
            boolean didMatchIDPs = IdpWrapper.didMatchIDPs(activeIdpId, spaceIdp);
            TokenSpaceItem item = new TokenSpaceItem(dbInfo, active, !didMatchIDPs);

            // Example: sorted [A match, B match, C other] gives [available header, A, B,
            // additional-login header, C]. If the first space does not match, spaceSection stays 0
            // and no headers are added at all, e.g. [C other] gives just [C].
            if (spaceSection == 0 && didMatchIDPs) {
                spaceSection = 1;
                TokenSpaceSection section =
                        new TokenSpaceSection(GetLang.strById(R.string.lng_sso_spaces_available));
                items.add(section);
            } else if (spaceSection == 1 && !didMatchIDPs) {
                spaceSection = 2;
                TokenSpaceSection section =
                        new TokenSpaceSection(
                                GetLang.strById(R.string.lng_sso_spaces_additional_login));
                items.add(section);
            }

            items.add(item);
        }

        // The adapter's list is only changed on the UI thread.
        App.runOnMainThread(() -> {
            spaceDbInfoList.addAll(items);
            recyclerView.getAdapter().notifyDataSetChanged();
        });
    }

    /**
     * A failed lookup of the previous space is logged and treated as no previous space. On the
     * list screen with no previous space, or with one needing a seamless upgrade, the back button
     * is removed and false is returned; every other case shows it and returns true, which
     * onBackPressed uses to allow finishing.
     */
    private boolean checkBackButton(int currentView) {
        GlobalModel globalModel = Initializer.getInstance().getGlobalModel();
        TokenSpaceDbInfo previousSpace = null;
        try {
            previousSpace = globalModel.getDbInfo(previousSpaceName);
        } catch (SqliteSyncException e) {
            Logger.log(null, e);
        }

        if(currentView == SHOW_SPACES_SCREEN && (previousSpace == null || globalModel.isSeamlessUpgradeNeeded(previousSpace))) {
            getToolbarHelper().removeNavigationButton();
            return false;
        } else {
            getToolbarHelper().addBackButton();
            return true;
        }
    }

    private void refreshLayout() {
        // An empty list switches to the no-space screen; otherwise the list is shown.
        int nextScreen = spaceDbInfoList.isEmpty() ? SHOW_NO_SPACE : SHOW_SPACES_SCREEN;
        showState(nextScreen, getDefaultTitle());

        // When showSeamlessUpgradeScreen returns false for the active space, the list is cleared
        // instead of refreshed; the widget is refreshed in both cases.
        if (getLoginDelegate().showSeamlessUpgradeScreen(true, activeSpace)) {
            recyclerView.getAdapter().notifyDataSetChanged();
            scrollBar.refresh();
        } else {
            cleanup();
        }
        UpcomingActivitiesWidgetProvider.refreshWidget(getContext());
    }

    @Override
    protected boolean reAttachFragment() {
        Utility.reAttachTargetFragment(null, getBaseLayoutActivity().getSupportFragmentManager(), getClass());
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are absent when the fragment is built without instance, leaving
        // previousSpaceName null.
        if (getArguments() != null) {
            previousSpaceName = getArguments().getString(PREVIOUS_SPACE_NAME_ATTR);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reload(false);
    }

    @Override
    protected boolean restartRelayoutOnConfigChange() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_select_space, container, false);
        view.setId(R.id.applockContainerdId);

        // setupView, cleanup and showState all dereference these views, so they must run after
        // this method has bound them.
        viewAnimator = (ViewAnimator) view.findViewById(R.id.selectSpaceAnimator);
        infoSpaceName = (TextView) view.findViewById(R.id.infoSpaceName);
        infoSpaceReason = (TextView) view.findViewById(R.id.infoSpaceReason);
        infoSpaceAdditionalInfo = (TextView) view.findViewById(R.id.infoSpaceAditionalInfo);
        infoSpaceImage = (AvatarPhoto) view.findViewById(R.id.infoSpaceImage);
        infoSpaceImage.setCircleScaleType(ImageView.ScaleType.CENTER_CROP);

        scrollBar = view.findViewById(R.id.scrollBar);
        recyclerView = view.findViewById(R.id.selectSpaceList);
        // Forwards list scrolling to the fast scroller so its thumb follows the list position.
        recyclerView.setOnScrollListener(scrollBar.getOnScrollListener());
        recyclerView.setNestedScrollingEnabled(false);

        return view;
    }
}
