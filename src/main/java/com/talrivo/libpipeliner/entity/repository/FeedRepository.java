/*
 * Native feed queries and remote email operations. findByFilter reads the feed for one entity and
 * findByProfile the feed for a profile, each with optional search text and an items-before count.
 * The Class-taking findByFilter overloads only replace the class with its simple name and delegate
 * to the matching native String overload. It also loads and deletes a RemoteEmail, loads email
 * tracking items and finds possible senders, and most methods declare RemoteLoadException.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.ProfileException;
import com.talrivo.libpipeliner.profile.result.data.FeedResultData;
import com.talrivo.libpipeliner.profile.tabFilter.FeedTabFilterData;
import com.talrivo.libpipeliner.services.domain.feed.EmailTrackingItem;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

public class FeedRepository extends CppBackedClass {
    protected FeedRepository(long nativeObjectPtr) { super(nativeObjectPtr); }

    /**
     * Account.class becomes "Account", and because the third argument is now a String, overload
     * resolution picks the native String version rather than recursing into this method.
     */
    public FeedResultData findByFilter(FeedTabFilterData filter, Uuid entityId, Class<?> entityClass) throws RemoteLoadException, ProfileException {
        String entityClassName = entityClass.getSimpleName();
        return findByFilter(filter, entityId, entityClassName);
    }

    /**
     * Same conversion as above, with searchQuery forwarded unchanged.
     */
    public FeedResultData findByFilter(FeedTabFilterData filter, Uuid entityId, Class<?> entityClass, String searchQuery) throws RemoteLoadException, ProfileException {
        String entityClassName = entityClass.getSimpleName();
        return findByFilter(filter, entityId, entityClassName, searchQuery);
    }

    /**
     * itemsBefore is forwarded unchanged, and the Java side applies no range check to it.
     */
    public FeedResultData findByFilter(FeedTabFilterData filter, Uuid entityId, Class<?> entityClass, String searchQuery, int itemsBefore) throws RemoteLoadException, ProfileException {
        String entityClassName = entityClass.getSimpleName();
        return findByFilter(filter, entityId, entityClassName, searchQuery, itemsBefore);
    }

    public native FeedResultData findByFilter(FeedTabFilterData filter, Uuid entityId, String entityClassName) throws RemoteLoadException, ProfileException;
    public native FeedResultData findByFilter(FeedTabFilterData filter, Uuid entityId, String entityClassName, String searchQuery) throws RemoteLoadException, ProfileException;
    public native FeedResultData findByFilter(FeedTabFilterData filter, Uuid entityId, String entityClassName, String searchQuery, int itemsBefore) throws RemoteLoadException, ProfileException;

    /**
     * Profile-based overloads take the profile directly, so no class-name conversion is needed.
     */
    public native FeedResultData findByProfile(Profile profile) throws RemoteLoadException, ProfileException;
    public native FeedResultData findByProfile(Profile profile, String searchQuery) throws RemoteLoadException, ProfileException;
    public native FeedResultData findByProfile(Profile profile, String searchQuery, int itemBefore) throws RemoteLoadException, ProfileException;

    /**
     * Loads an email by its token id; the returned RemoteEmail is the object deleteRemoteEmail
     * later expects.
     */
    public native RemoteEmail loadRemoteEmail(Uuid emailToken) throws RemoteLoadException;
    public native void deleteRemoteEmail(RemoteEmail remoteEmail) throws RemoteLoadException;
    public native EmailTrackingItem[] loadEmailTracking(Uuid id) throws RemoteLoadException, ProfileException;
    /**
     * Results are typed only as AbstractEntity, so callers must check each element's class before
     * using type-specific methods.
     */
    public native AbstractEntity[] findPossibleSenders(String searchQuery);
}
