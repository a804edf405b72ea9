// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.GlobalApplicationState;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.libpipeliner.services.domain.NameFormatter;
import com.talrivo.libpipeliner.services.domain.ScreenAccessManager;
import com.talrivo.libpipeliner.services.domain.notifications.NotificationManager;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderManager;
import com.talrivo.libpipeliner.services.setup.Configuration;
import com.talrivo.libpipeliner.services.setup.DatabaseInitializer;
import com.talrivo.libpipeliner.services.setup.ServiceContainer;
import com.talrivo.libpipeliner.sync.SyncLifetime;
import com.talrivo.libpipeliner.sync.SyncManager;
import com.talrivo.libpipeliner.token.TokenManager;
import com.talrivo.libpipeliner.token.TokenManagerInterface;
import com.talrivo.libpipeliner.util.Translator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.HashMap;
import java.util.Map;

/** ServiceContainer: the entry point; each service object is made on first use, one per container. */
@Implements(value = ServiceContainer.class, callNativeMethodsByDefault = true)
public class ShadowServiceContainer extends ShadowCppBackedClass {
    @RealObject
    private ServiceContainer real;
    private final Map<Class<?>, Object> parts = new HashMap<>();

    private synchronized <T> T part(Class<T> c) {
        return c.cast(parts.computeIfAbsent(c, k -> Natives.make(k)));
    }

    @Implementation
    protected void constructor(Configuration configuration, String localStoragePath,
            Class<GlobalApplicationState> applicationStateImplementationClass, ServiceContainer.LibPipelinerLogger log) {
        Natives.register(real);
    }

    @Implementation
    protected TokenManagerInterface getTokenManager() {
        return part(TokenManager.class);
    }

    @Implementation
    protected DatabaseInitializer getDatabaseInitializer() {
        return part(DatabaseInitializer.class);
    }

    @Implementation
    protected boolean isConnectedToDatabase() {
        return getDatabaseInitializer().getIsConnected();
    }

    @Implementation
    protected SyncManager getSyncManager() {
        return part(SyncManager.class);
    }

    @Implementation
    protected Translator getTranslator() {
        return part(Translator.class);
    }

    @Implementation
    protected ScreenAccessManager getScreenAccessManager() {
        return part(ScreenAccessManager.class);
    }

    @Implementation
    protected NotificationManager getNotificationManager() {
        return part(NotificationManager.class);
    }

    @Implementation
    protected ReminderManager getReminderManager() {
        return part(ReminderManager.class);
    }

    @Implementation
    protected NameFormatter getNameFormatter() {
        return part(NameFormatter.class);
    }

    @Implementation
    protected EntityManager getEntityManager() {
        return part(EntityManager.class);
    }

    /** The signed-in user's Client record in the connected space (null inside when there is none). */
    @Implementation
    protected SyncLifetime<Client> getLoggedInClient() {
        Store store = Engine.store();
        return ShadowSyncLifetime.of(store == null ? null : store.find("Client", Engine.clientId()));
    }

    /** Signs out: no token and no last opened space; force also deletes the downloaded spaces. */
    @Implementation
    protected void logout(boolean force) {
        Engine.user = null;
        Engine.space = null;
        if (force) {
            Engine.stores.clear();
        }
    }

    @Implementation
    protected void dispose() {
    }
}
