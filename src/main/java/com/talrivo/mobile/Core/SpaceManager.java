/*
 * Lazily loads and caches the session's reference data: pipelines allowed for the logged-in
 * client, sales units, clients, sales roles and parent account relation types. Each getter loads
 * its data from the global model's entity manager only while the cached field is null, and clear()
 * resets them all so the next call reloads. A static map turns window-manager screen ids into
 * library screen type values. That value selects the profiles for a screen and forms the
 * application-settings key of that screen's stored view settings, which are read through a cache
 * that every write discards.
 */
package com.talrivo.mobile.Core;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import com.talrivo.libpipeliner.constants.ScreenTypeEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Currency;
import com.talrivo.libpipeliner.entity.ParentAccountRelationType;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.SalesRole;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.repository.CurrencyRepository;
import com.talrivo.libpipeliner.entity.repository.ProfileRepository;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.Repository;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ParentAccountRelationTypeItem;
import com.talrivo.mobile.Adapters.Items.ProfileItem;
import com.talrivo.mobile.Core.Profiles.AccountSortOptions;
import com.talrivo.mobile.Core.Profiles.ContactSortOptions;
import com.talrivo.mobile.Core.Profiles.LeadSortOptions;
import com.talrivo.mobile.Core.Profiles.OpptySortOptions;
import com.talrivo.mobile.Core.Profiles.SortOptionsBase;
import com.talrivo.mobile.Core.Profiles.TaskSortOptions;
import com.talrivo.mobile.UI.ViewSettingsData;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class SpaceManager {
    /**
     * Key prefix for stored view settings; a full key is this prefix, an underscore and the
     * translated screen type value, and loadViewSettingsMap reads every setting whose key starts
     * with it.
     */
    private static final String VIEW_SETTINGS_PREFIX = "VIEWSELECTED";

    /**
     * Cached arrays and list below are null until their getter first runs and again after clear();
     * a getter reloads only while its field is null.
     */
    private Pipeline[] pipelineList;
    private SalesUnit[] salesUnits;
    private Client[] clients;
    private SalesRole[] salesRoles;
    private List<ParentAccountRelationTypeItem> accountRelationTypes;

    /**
     * Keyed by window-manager screen id. Calendar and task both map to the activity screen type,
     * so they share one profile query and one view settings key.
     */
    private static SparseIntArray screenNumberConvertMap;

    /**
     * Full settings key to parsed view settings; set back to null on every write so stale values
     * are never served.
     */
    private Hashtable<String, ViewSettingsData> viewSettingsMap;

    static {
        SparseIntArray convertMap = new SparseIntArray();
        convertMap.put(WindowManager.PreviewScreenType.PREVIEW_OPPTY.getId(), ScreenTypeEnum.Pipelinescreen.getValue());
        convertMap.put(WindowManager.PreviewScreenType.PREVIEW_LEAD.getId(), ScreenTypeEnum.Leadscreen.getValue());
        convertMap.put(WindowManager.PreviewScreenType.PREVIEW_ACCOUNT.getId(), ScreenTypeEnum.Accountscreen.getValue());
        convertMap.put(WindowManager.PreviewScreenType.PREVIEW_CONTACT.getId(), ScreenTypeEnum.Contactscreen.getValue());
        convertMap.put(WindowManager.PreviewScreenType.PREVIEW_CALENDAR.getId(), ScreenTypeEnum.Activityscreen.getValue());
        convertMap.put(WindowManager.PreviewScreenType.PREVIEW_TASK.getId(), ScreenTypeEnum.Activityscreen.getValue());
        convertMap.put(WindowManager.PreviewScreenType.PREVIEW_FEED.getId(), ScreenTypeEnum.Feedscreen2.getValue());
        convertMap.put(WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN.getId(), ScreenTypeEnum.Navigator.getValue());

        screenNumberConvertMap = convertMap;
    }

    /**
     * The first call loads and sorts the array; later calls return the same array until clear().
     */
    public Pipeline[] getPipelineList(){
        if (pipelineList == null){
            loadAllPipelines();
        }
        return pipelineList;
    }

    private void loadAllPipelines(){
        Log.i("SpaceManager", "loadAllPipelines()");
        // Needs a logged-in client; only pipelines allowed by that client's master rights are
        // kept.
        Client client = getGm().getServiceContainer().getLoggedInClient().get(Client.class);

        pipelineList = client.getMasterRights().getAllowedPipelinesByRights();

        // Sorted in place so callers, such as the opportunity tab builder, see a stable pipeline
        // order.
        Arrays.sort(pipelineList, ComparatorUtility.getPipelineComparator());
    }
    
    public SalesUnit[] getSalesUnits() {
        if (salesUnits == null) loadSalesUnits();
        return salesUnits;
    }

    private void loadSalesUnits() {
        Log.i("SpaceManager", "loadSalesUnits()");
        List<SalesUnit> salesUnitsList = getGm().getEntityManager().getRepository(SalesUnit.class).findAll().objects();
        salesUnits = salesUnitsList.toArray(new SalesUnit[0]);
    }

    public Client[] getClients() {
        if (clients == null) loadClients();
        return clients;
    }

    private void loadClients() {
        Log.i("SpaceManager", "loadClients()");
        List<Client> clientsList = getGm().getEntityManager().getRepository(Client.class).findAll().objects();
        clients = clientsList.toArray(new Client[0]);
    }
    
    public SalesRole[] getSalesRoles () {
        if (salesRoles == null) loadSalesRoles();
        return salesRoles;
        
    }
    
    private void loadSalesRoles () {
        Repository<SalesRole> salesRoleRepo = getGm().getEntityManager().getRepository(SalesRole.class);
        List<SalesRole> result = salesRoleRepo.findAll().objects();
        // Sorted before conversion so the cached array keeps the comparator's order, unlike sales
        // units and clients, which keep repository order.
        Collections.sort(result, ComparatorUtility.getSalesRoleComparator());
        salesRoles = result.toArray(new SalesRole[result.size()]);
    }

    public List<ParentAccountRelationTypeItem> getParentAccountRelationTypes(Context context) {
        if (accountRelationTypes == null) loadParentAccountRelationTypes();
        return accountRelationTypes;
    }

    private void loadParentAccountRelationTypes() {
        List<ParentAccountRelationType> entityList = getGm().getEntityManager().getRepository(ParentAccountRelationType.class).findAll().objects();
        // Each entity is wrapped in a list item for adapters, in repository order.
        accountRelationTypes = new ArrayList<ParentAccountRelationTypeItem>(entityList.size());
        for (ParentAccountRelationType entry: entityList) {
            accountRelationTypes.add(new ParentAccountRelationTypeItem(entry));
        }
    }

    /**
     * A screen with no translation, such as the dashboard (absent from the map, so -1), yields an
     * empty list. A null object UUID queries the profiles of the whole screen type; otherwise the
     * query is narrowed to that object.
     */
    public ArrayList<ProfileItem> getEntityProfiles(WindowManager.Screen screen, String objectUUID) {
        Log.i("SpaceManager", "getEntityProfiles " + screen + " " + objectUUID);
        int screenId = getTranslatedScreenNum(screen);
        ArrayList<ProfileItem> items = new ArrayList<ProfileItem>();
        if (screenId == -1) return items;
        Profile[] profiles = null;
        if (objectUUID == null) {
            profiles = ((ProfileRepository) getProfileRepo()).findProfiles(ScreenTypeEnum.getItem(screenId));
        } else {
            profiles = ((ProfileRepository) getProfileRepo()).findProfiles(ScreenTypeEnum.getItem(screenId), new Uuid(objectUUID));
        }

        for (Profile profile: profiles) {
            items.add(new ProfileItem(profile, screen));
        }
        return items;
    }

    public static int getTranslatedScreenNum(WindowManager.Screen screen) {
        // SparseIntArray returns the given default of -1 for screen ids that were never put in the
        // map.
        return screenNumberConvertMap.get(screen.getId(), -1);
    }

    public ScreenTypeEnum getTranslatedScreenEnum(WindowManager.Screen screen) {
        return ScreenTypeEnum.getItem(getTranslatedScreenNum(screen));
    }

    private Repository getProfileRepo() {
        return getGm().getEntityManager().getRepository(Profile.class);
    }

    private Hashtable<String, ViewSettingsData> getViewSettingsMap() {
        if (viewSettingsMap == null) loadViewSettingsMap();
        return viewSettingsMap;
    }

    private void loadViewSettingsMap() {
        viewSettingsMap = new Hashtable<>();
        // Each matching setting value is parsed into ViewSettingsData, keyed by its full settings
        // key.
        Map<String, String> viewSettingsWithPrefix = getGm().getApplicationSettings().allStartingWith(VIEW_SETTINGS_PREFIX);
        for (Map.Entry<String, String> item: viewSettingsWithPrefix.entrySet()) {
            viewSettingsMap.put(item.getKey(), new ViewSettingsData(item.getValue()));
        }
    }

    /**
     * On a miss, a default (0, 0) entry is created, written to settings and returned. The write
     * also clears the cache, so the next read reloads and finds it.
     */
    public ViewSettingsData getViewSettingsForScreen(WindowManager.Screen screen) {
        ViewSettingsData result = getViewSettingsMap().get(getScreenWithPrefix(screen));
        if (result == null) {
            result = new ViewSettingsData(0, 0);
            setViewSettingsForScreen(screen, result);
        }
        return result;
    }

    public void setViewSettingsForScreen(WindowManager.Screen screen, ViewSettingsData data) {
        getGm().getApplicationSettings().set(getScreenWithPrefix(screen), data.getJsonString());
        // the cached map is reloaded from settings on next access
        viewSettingsMap = null;
    }

    private String getScreenWithPrefix(WindowManager.Screen screen) {
        // Example: two unmapped screens both translate to -1 and so share the key
        // "VIEWSELECTED_-1".
        return VIEW_SETTINGS_PREFIX + "_" + getTranslatedScreenNum(screen);
    }

    public List<CheckedItem> getSortOptions(Context context, Class<? extends AbstractEntity> cls) {
        // Returns null for a null context or class, and for any class whose simple name matches
        // none of the five below.
        if (context == null || cls == null) return null;
        SortOptionsBase base = null;
        // Matching is by simple name only, so the package of the class is not checked.
        if (cls.getSimpleName().equals("Lead")) base = new LeadSortOptions(context);
        else if (cls.getSimpleName().equals("Opportunity")) base = new OpptySortOptions(context);
        else if (cls.getSimpleName().equals("Account")) base = new AccountSortOptions(context);
        else if (cls.getSimpleName().equals("Contact")) base = new ContactSortOptions(context);
        else if (cls.getSimpleName().equals("Task")) base = new TaskSortOptions(context);
        if (base != null) return base.getSortOptions();
        return null;
    }

    private CurrencyRepository getCurrencyRepo(){
        return (CurrencyRepository) getGm().getEntityManager().getRepository(Currency.class);
    }

    public Currency[] getCurrenciesForNow(){
        // Not cached; the currency repository is queried on every call.
        return getCurrencyRepo().findValid();
    }

    /**
     * Drops every cache, including view settings, so each later getter call reloads. Currencies
     * and profiles are never cached here.
     */
    public void clear() {
        pipelineList = null;
        clients = null;
        salesUnits = null;
        salesRoles = null;
        viewSettingsMap = null;
        accountRelationTypes = null;
    }

    private GlobalModel getGm() {
        // All data access in this class goes through the initializer's global model.
        return Initializer.getInstance().getGlobalModel();
    }

}
