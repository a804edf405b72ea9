/*
 * Holds the app's shared backend state: a lazily built ServiceContainer, an optional
 * EnvironmentManager, the sync and in-app managers, a cached base currency and a SpaceManager.
 * Most getters pass through to the container, so the first such call builds it. That build picks
 * the API and accounts URLs either from the environment manager or from ServerConfiguration's
 * SERVER switch. createSyncManager must run after the container exists, because it reads the field
 * directly. Creation, clear and dispose lock on the Initializer singleton, the same monitor
 * Initializer uses to create and discard this model.
 */
package com.talrivo.mobile.Core;

import android.content.res.AssetManager;
import android.util.Log;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Currency;
import com.talrivo.libpipeliner.entity.repository.CurrencyRepository;
import com.talrivo.libpipeliner.orm.ApplicationSettings;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.libpipeliner.services.domain.ScreenAccessManager;
import com.talrivo.libpipeliner.services.domain.favorite.FavoriteManager;
import com.talrivo.libpipeliner.services.domain.importing.EntityImportManager;
import com.talrivo.libpipeliner.services.domain.navigator.NavigatorManager;
import com.talrivo.libpipeliner.services.domain.notifications.NotificationManager;
import com.talrivo.libpipeliner.services.domain.profile.ProfileManager;
import com.talrivo.libpipeliner.services.setup.Configuration;
import com.talrivo.libpipeliner.services.setup.LoggingConfiguration;
import com.talrivo.libpipeliner.services.setup.ServiceContainer;
import com.talrivo.libpipeliner.services.setup.environment.EnvironmentEnum;
import com.talrivo.libpipeliner.services.setup.environment.EnvironmentManager;
import com.talrivo.libpipeliner.token.TeamSpaceStatus;
import com.talrivo.libpipeliner.token.TokenManagerInterface;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;
import com.talrivo.libpipeliner.util.Localization;
import com.talrivo.libpipeliner.util.testing.PlatformTesting;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ClientItemWithAccess;
import com.talrivo.mobile.App;
import com.talrivo.mobile.Core.InApp.InAppManager;
import com.talrivo.mobile.Core.Sync.Sync;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.SharedPrefsUtils;
import com.talrivo.mobile.Utils.Utility;
import com.talrivo.mobile.Utils.localization.LocalizationDecorator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GlobalModel {

    public static final String ARG_SCREEN_ID = "ARG_SCREEN_ID";

    /**
     * Built on first use by getServiceContainer and set back to null by dispose, so the next
     * access builds a new one. createSyncManager and getApplicationSettings read this field
     * directly and need it built first.
     */
    private ServiceContainer serviceContainer;
    /**
     * Set only while ServerConfiguration supplies an environment. While set, its URLs take
     * priority over the SERVER switch in getCurrentServerUrl and getCustomerPortalLink.
     */
    private EnvironmentManager envManager = null;
    private SpaceManager space;
    private InAppManager inAppManager;
    /**
     * Replaced by createSyncManager and nulled by dispose. A null value makes
     * tryToRestoreDBConnection skip its running-sync check.
     */
    private Sync syncManager;

    /**
     * Cached by getBaseCurrency until clear or dispose resets it.
     */
    private Currency baseCurrency;

    private static final String TAG = "GlobalModel";

    private static final String BUILD_TYPE_DEBUG = "debug";
    private static final String BUILD_TYPE_FOR_TEST = "forTest";
    private static final String BUILD_TYPE_DEBUG_EXTRA_LOG = "debugExtraLogging";
    private static final String BUILD_TYPE_RELEASE = "release";

    /**
     * Builds the container only once under the Initializer monitor, so two threads racing here get
     * the same instance. Local-dev builds use the testing platform's container; all other builds
     * use the online one.
     */
    public ServiceContainer getServiceContainer() {
        synchronized (Initializer.getInstance()) {
            if (serviceContainer == null) {
                if (Utility.isLocalDev()) {
                    serviceContainer = createServiceContainerForLocalUse();
                } else {
                    serviceContainer = createOnlineServiceContainer();
                }
            }
            return serviceContainer;
        }
    }
    public EnvironmentEnum getActualEnvironment() {
        if (envManager != null) {
            return envManager.getActualEnvironment();
        }
        return null;
    }
    public void refreshEnvironment() {
        if (envManager != null) {
            envManager.refresh();
        }
    }
    /**
     * The last-opened space is checked first, so with no token or no space this returns false
     * without asking the database initializer.
     */
    public boolean isDbConnected() {
        return hasLastSpace() ? getServiceContainer().getDatabaseInitializer().getIsConnected() : false;
    }
    /**
     * Calling getTokenManager can itself build the service container. Any exception while reading
     * the last space counts as "no space".
     */
    private boolean hasLastSpace() {
        TokenSpaceDbInfo dbInfo = null;
        if(getTokenManager() != null && getTokenManager().hasToken()) {
            try {
                dbInfo = getTokenManager().getLastOpenedSpace();
            } catch (Exception e) {
                return false;
            }
        }
        return (dbInfo != null);
    }
    /**
     * Does nothing until the container exists, so it never triggers a build. It pushes the
     * language saved in global prefs into the library translator.
     */
    public void updateLibLocalization() {
        if (serviceContainer != null) {
            Localization locale = SharedPrefsUtils.getLanguage(Utility.getGlobalPref()).getLocalization();
            serviceContainer.getTranslator().setLocalization(locale);
        }
    }
    /**
     * Reads the last space a second time after hasLastSpace, and returns false if that read throws
     * or yields null.
     */
    public boolean isSpaceSuspended() {
        boolean isSuspended = false;
        if(hasLastSpace()){
            TokenSpaceDbInfo dbInfo = null;
            try {
                dbInfo = getTokenManager().getLastOpenedSpace();
            } catch (Exception e) {
                return isSuspended;
            }
            isSuspended = (dbInfo != null && dbInfo.isSuspended());
        }
        return isSuspended;
    }

    /**
     * Needs serviceContainer to be built already, since it uses the field rather than
     * getServiceContainer. Any previous Sync and InAppManager are disposed before they are
     * replaced. Localization runs first so that the translator handed to the decorator's
     * repository uses the current language.
     */
    public void createSyncManager() {
        if (syncManager != null) {
            // Logged as a non-fatal report so that a second call without dispose can be seen.
            Logger.log(null, new Exception("Sync Manager called again. Previous instance was not disposed."));
            syncManager.dispose();
        }
        updateLibLocalization();
        // Shares the library translator with the app-side localization repository. dispose
        // detaches it again.
        LocalizationDecorator.INSTANCE.getProcessor()
                .getRepository().setTranslator(serviceContainer.getTranslator());
        syncManager = new Sync(serviceContainer);
        if (inAppManager != null) {
            inAppManager.dispose();
        }
        inAppManager = new InAppManager(serviceContainer.getScreenAccessManager(), serviceContainer.getNotificationManager());
        inAppManager.update();
    }

    /**
     * Resets only per-space caches and leaves the container and managers alive. dispose calls this
     * as its last step.
     */
    public void clear() {
        synchronized (Initializer.getInstance()) {
            baseCurrency = null;
            if(space!=null)
                space.clear();
            space = null;
        }
    }

    /**
     * Managers are disposed before their references are dropped. Once this returns, every getter
     * that goes through getServiceContainer builds a fresh container.
     */
    public void dispose() {
        synchronized (Initializer.getInstance()) {
            Log.d("*", "global model disposed");
            if(envManager != null){
                envManager.dispose();
            }
            if(syncManager != null) {
                syncManager.dispose();
            }
            if(serviceContainer != null) {
                serviceContainer.dispose();
            }
            if(inAppManager != null){
                inAppManager.dispose();
            }
            envManager = null;
            serviceContainer = null;
            syncManager = null;
            inAppManager = null;

            // Breaks the link set in createSyncManager, so the decorator no longer holds the
            // disposed container's translator.
            LocalizationDecorator.INSTANCE.getProcessor().getRepository().setTranslator(null);

            clear();
        }
    }

    /**
     * With an environment manager, its API URL wins. Otherwise the SERVER setting picks a
     * Configuration URL, and any value not listed falls back to production.
     */
    private String getCurrentServerUrl() {
        String url = "";
        if (envManager != null) {
            url = envManager.getApiUrl();
        } else {
            switch (ServerConfiguration.INSTANCE.getSERVER()) {
                case dev: {
                    url = Configuration.getDevelopmentUrl();
                    break;
                }
                case dev5: {
                    url = Configuration.getDevelopment5Url();
                    break;
                }
                case stg: {
                    url = Configuration.getStagingUrl();
                    break;
                }
                case stg2: {
                    url = Configuration.getStaging2Url();
                    break;
                }
                case prod: {
                    url = Configuration.getProductionUrl();
                    break;
                }
                case martin: {
                    url = "http://172.27.3.115:8080";
                    break;
                }
                default: {
                    url = Configuration.getProductionUrl();
                }
            }
        }

        return url;
    }

    /**
     * Ignores the environment manager and looks only at SERVER. Both staging values get their own
     * host, and every other value gets the default storage host.
     */
    public String getStorageLink() {
        String url = "";
        switch (ServerConfiguration.INSTANCE.getSERVER()) {
            case stg: {
                url = "https://staging-storage.crm.example";
                break;
            }
            case stg2: {
                url = "https://stg2-storage.crm.example";
                break;
            }
            default: {
                url = "https://storage.crm.example";
                break;
            }
        }
        return url;
    }

    /**
     * Mirrors getCurrentServerUrl but for the accounts URL. When there is no environment manager
     * it picks per SERVER value.
     */
    public String getCustomerPortalLink() {
        String url = "";
        if (envManager != null) {
            url = envManager.getAccountsUrl();
        } else {
            switch (ServerConfiguration.INSTANCE.getSERVER()) {
                case dev: {
                    url = Configuration.getAccountsDevelopmentUrl();
                    break;
                }
                case dev5: {
                    url = Configuration.getAccountsDevelopmen5tUrl();
                    break;
                }
                case stg: {
                    url = Configuration.getAccountsStagingUrl();
                    break;
                }
                case stg2: {
                    url = Configuration.getAccountsStaging2Url();
                    break;
                }
                case prod: {
                    url = Configuration.getAccountsProductionUrl();
                    break;
                }
                case martin: {
                    url = "http://172.27.3.115:8080";
                    break;
                }
                default: {
                    url = Configuration.getProductionUrl();
                }
            }
        }

        return url;
    }

    public static final String ServerIdentifierLive = "LIVE_URL";
    public static final String ServerIdentifierStaging = "STAGING_URL";
    public static final String ServerIdentifierStaging2 = "STAGING2_URL";
    public static final String ServerIdentifierDevel = "DEVEL_URL";
    public static final String ServerIdentifierDevel5 = "DEVEL5_URL";
    public static final String ServerIdentifierMartin = "MARTIN_URL";

    public static final String ServerPrefixLive = "prod";
    public static final String ServerPrefixStaging = "stg";
    public static final String ServerPrefixStaging2 = "stg2";
    public static final String ServerPrefixDevel = "dev";
    public static final String ServerPrefixDevel5 = "dev5";

    /**
     * Assigns the field here as well as returning it. The caller assigns the same value again.
     */
    private ServiceContainer createServiceContainerForLocalUse() {
        serviceContainer = new PlatformTesting(App.getAppContext()).getServiceContainer();

        return serviceContainer;
    }

    /**
     * envManager has to be settled before getConfiguration runs, because the URL lookups branch on
     * whether it is null.
     */
    private ServiceContainer createOnlineServiceContainer() {
        EnvironmentEnum environmentEnum = ServerConfiguration.INSTANCE.getENVIRONMENT();
        if (environmentEnum != null) {
            if (envManager == null) {
                envManager = new EnvironmentManager(App.getAppContext(), environmentEnum);
            }
        } else {
            // With no environment configured, a leftover manager is disposed so the URLs fall back
            // to the SERVER switch.
            if (envManager != null) {
                envManager.dispose();
                envManager = null;
            }
        }
        Logger.setServerToCrashlytics(getCurrentServerUrl());
        // Library log callbacks are forwarded to Logger as non-fatal exceptions carrying the
        // message text. The type argument is ignored.
        return new ServiceContainer(getConfiguration(), App.getAppContext(), null, (type, text) -> Logger.log(null, new Exception(text)));
    }

    /**
     * Uses the production logging preset on every path, whatever the server.
     */
    private Configuration getConfiguration() {
        Configuration configuration;
        LoggingConfiguration l = LoggingConfiguration.productionConfig();
        Log.d("ENV", "----- " + getCurrentServerUrl() + " -- " + getCustomerPortalLink());
        configuration = Configuration.simple(getCurrentServerUrl(), getCustomerPortalLink(), l);
        return configuration;
    }

    public ScreenAccessManager getScreenAccessManager() {
        return getServiceContainer().getScreenAccessManager();
    }

    public EntityManager getEntityManager() {
        return getServiceContainer().getEntityManager();
    }
    public ProfileManager getProfileManager() {
        return getServiceContainer().getProfileManager();
    }
    public FavoriteManager getFavoriteManager() {
        return getServiceContainer().getFavoriteManager();
    }
    public EntityImportManager getImportManager() {
        return getServiceContainer().getImportManager();
    }
    public NavigatorManager getNavigatorManager() {
        return getServiceContainer().getNavigatorManager();
    }
    /**
     * Locks the same monitor as getServiceContainer, so the token manager is never read from a
     * container that is halfway through being built.
     */
    public TokenManagerInterface getTokenManager() {
        synchronized (Initializer.getInstance()) {
            return getServiceContainer().getTokenManager();
        }
    }

    /**
     * Created lazily without locking. clear drops it, so the next call starts a new SpaceManager.
     */
    public SpaceManager getSpace() {
        if (space == null)
            space = new SpaceManager();
        return space;
    }
    /**
     * True when a token exists and requires high security, or when app lock is on. If the token
     * checks throw SqliteSyncException, the result is false and app lock is not consulted.
     */
    public boolean hasHighSecurity(){
        boolean result = false;
        TokenManagerInterface manager = getTokenManager();
        try {
            result = (manager.hasToken() && manager.hasHighSecurity()) || Utility.isAppLock();

        } catch (SqliteSyncException e) {
            return result;
        }
        return result;
    }
    /**
     * Unlike the other getters, this does not build the container, so it requires
     * getServiceContainer to have run.
     */
    public ApplicationSettings getApplicationSettings() {
        return serviceContainer.getApplicationSettings();
    }

    /**
     * Each call wraps the current token manager in a new AppSettings, so nothing is cached here.
     */
    public AppSettings getUptimeSettingsRepo() {
        return new AppSettings((getServiceContainer().getTokenManager()));
    }
    /**
     * A null dbInfo is replaced by the last-opened space. If there is still none, the status is
     * Ok.
     */
    public TeamSpaceStatus getTeamSpaceStatus(TokenSpaceDbInfo dbInfo) throws SqliteSyncException {
        TeamSpaceStatus spaceStatus = TeamSpaceStatus.Ok;
        TokenManagerInterface tokenManager = getTokenManager();
        if(dbInfo == null) {
            dbInfo = tokenManager.getLastOpenedSpace();
        }
        if(dbInfo != null) {
            spaceStatus = tokenManager.getSpaceStatus(dbInfo);
        }
        return spaceStatus;
    }

    /**
     * Linear search by exact name. It returns the first match, or null when the name is null or
     * nothing matches.
     */
    public TokenSpaceDbInfo getDbInfo(String name) throws SqliteSyncException {
        TokenSpaceDbInfo selectedDb = null;
        if(name == null) {
            return selectedDb;
        }
        TokenManagerInterface manager = getTokenManager();
        TokenSpaceDbInfo[] dbInfoList = manager.getAllSpaces();
        for(TokenSpaceDbInfo info: dbInfoList){
            if(info.getName().equals(name)){
                selectedDb = info;
                break;
            }
        }
        return selectedDb;
    }

    /**
     * Any status other than Ok means an upgrade is needed. A SqliteSyncException is logged and
     * treated as "not needed".
     */
    public boolean isSeamlessUpgradeNeeded(TokenSpaceDbInfo dbInfo) {
        boolean result = false;
        try {
            result = getTeamSpaceStatus(dbInfo) != TeamSpaceStatus.Ok;
        } catch (SqliteSyncException e) {
            Logger.log(null, e);
        }
        return result;
    }

    /**
     * Assumes a logged-in client with an id is present.
     */
    public String getLoggedClientId() {
        return getLoggedClient().getId().uuid;
    }

    public ClientItemWithAccess getCurrentLoggedClientItem() {
        return new ClientItemWithAccess(getLoggedClient());
    }

    public Client getLoggedClient() {
        return getServiceContainer().getLoggedInClient().get(Client.class);
    }

    /**
     * Looked up once through the currency repository, then reused until clear resets it, for
     * example when the space changes.
     */
    public Currency getBaseCurrency() {
        if (baseCurrency == null) {
            CurrencyRepository repo = (CurrencyRepository) getEntityManager().getRepository(Currency.class);
            baseCurrency = repo.findBaseCurrency();
        }
        return baseCurrency;
    }

    /**
     * Serialised with the login DB download through LoginActivity.dbDownloadLock. If the lock
     * can't be taken, or a sync is running, it returns false without touching the database.
     */
    public boolean tryToRestoreDBConnection(boolean updateLogging, long timeout) {

        // A positive timeout waits up to that many milliseconds; for example, 500 blocks for at
        // most half a second. Zero or a negative value tries once without waiting.
        if (timeout > 0) {
            try {
                if (!LoginActivity.dbDownloadLock.tryLock(timeout, TimeUnit.MILLISECONDS)) {
                    Log.d(TAG, "RestoreDB: is locked");
                    return false;
                }
            } catch (InterruptedException e) {
                return false;
            }
        } else {
            if (!LoginActivity.dbDownloadLock.tryLock()) {
                Log.d(TAG, "RestoreDB: is locked");
                return false;
            }
        }
        // The finally below runs only after the lock has been acquired, so unlock always matches a
        // successful tryLock.
        try {
            boolean result = false;
            Sync sync = getSyncManager();
            if(sync != null && sync.isSyncRunning()) return false;
            ServiceContainer lServiceContainer = getServiceContainer();
            TokenManagerInterface tm = lServiceContainer.getTokenManager();
            if (tm.hasToken()) {
                // A reconnect is attempted only when there is a last-opened space and its local
                // database file exists.
                if (tm.getLastOpenedSpace() != null && lServiceContainer.getDatabaseInitializer().localDatabaseExists(false)) {
                    result = lServiceContainer.getDatabaseInitializer().getIsConnected();
                    if (!result) {
                        Log.d("RESTORE", "re-connecting to a DB due to failure");
                        Logger.clsLog("restoring db connection");
                        // After reconnecting, the sync and in-app managers are rebuilt against
                        // this container, then the connection state is read again.
                        lServiceContainer.getDatabaseInitializer().connectToDatabase(false);
                        createSyncManager();
                        lServiceContainer = getServiceContainer();
                        result = lServiceContainer.getDatabaseInitializer().getIsConnected();
                    }

                    // When requested, crash reports are tagged with the current user and space, or
                    // cleared when there is no token.
                    if (updateLogging) {
                        tm = lServiceContainer.getTokenManager();
                        Logger.setUserToCrashlytics(tm.getUserProfile());
                        Logger.setSpaceToCrashlytics(tm.getLastOpenedSpace());
                    }
                }
            } else {
                // нет тоукена, делать нечего
                if (updateLogging) {
                    Logger.setSpaceToCrashlytics(null);
                    Logger.setUserToCrashlytics(null);
                }
                result = false;
            }
            return result;
        } catch (SqliteSyncException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        } finally {
            LoginActivity.dbDownloadLock.unlock();
        }
        return false;
    }

    public NotificationManager getAppNotificationManager() {
        return getServiceContainer().getNotificationManager();
    }

    /**
     * Builds the country list from the country.csv asset, one entry per line, with a translated
     * label. With showUsedCountries set, countries used in the data are added untranslated unless
     * an existing label already matches them. The result is sorted with the checked-item
     * comparator. If the asset can't be opened, an empty list is returned.
     */
    public List<CheckedItem> getCountries(boolean showUsedCountries) {
        List<CheckedItem> countries = new ArrayList<>();
        String[] usedCountries = new String[]{};

        List<String> allCountries = new ArrayList<>();

        if(showUsedCountries){
            usedCountries = getServiceContainer().getAggregateData().getUsedCountries();
        }
        InputStream csvInputStream;

        InputStreamReader csvStreamReader = null;
        try {
            AssetManager assetManager = App.getAppContext().getAssets();
            csvInputStream = assetManager.open("country.csv");
            csvStreamReader = new InputStreamReader(csvInputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(csvStreamReader == null) return countries;

        BufferedReader reader = new BufferedReader(csvStreamReader);
        String line = null;
        try {
            // A read error ends the loop silently, so the list holds whatever lines were read
            // before it.
            while ((line = reader.readLine()) != null) {
                allCountries.add(line);
            }
        } catch (IOException e) {
        } finally {
            try {
                csvStreamReader.close();
            } catch (IOException e) {
            }
        }

        String[] allCountriesArray = allCountries.toArray(new String[allCountries.size()]);
        // Asset lines come first, so a used country whose raw text equals a translated label is
        // skipped as a duplicate.
        countries = createCountryItems(countries, allCountriesArray, true, false);
        countries = createCountryItems(countries, usedCountries, false, true);
        Collections.sort(countries, ComparatorUtility.getCheckedItemComparator());
        return countries;
    }
    /**
     * Appends to and returns the same list. With forTranslate, the label is looked up through
     * GetLang with the "lng_country_" prefix; otherwise it is the raw string. With
     * needCheckIfExists, an item is added only when Utility.searchInListByValue reports -1 for its
     * label.
     */
    private List<CheckedItem> createCountryItems(List<CheckedItem> list, String[] src, boolean forTranslate, boolean needCheckIfExists) {
        for (int i = 0; i < src.length; i++) {
            String itemStr = src[i];
            String value = forTranslate ? GetLang.strByName("lng_country_", itemStr.toString()) : itemStr.toString();

            if(!needCheckIfExists || Utility.searchInListByValue(list, value) == -1) {
                list.add(new CheckedItem(itemStr.toString(), value, false));
            }
        }
        return list;
    }

    public InAppManager getInAppManager() {
        return inAppManager;
    }

    public Sync getSyncManager() {
        return syncManager;
    }

    /**
     * True exactly when createOnlineServiceContainer kept an environment manager.
     */
    public boolean isNeedToCheckEnvironment() {
        return envManager != null;
    }
}
