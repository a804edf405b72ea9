package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.ReminderNotificationActivity;
import com.talrivo.mobile.Widgets.ActivitiesWidgetService;
import com.talrivo.mobile.Widgets.UpcomingActivitiesWidgetProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home-screen widget as the launcher drives it: APPWIDGET_UPDATE to the provider, its list
 * from ActivitiesWidgetService's factory, taps on a row and on the header.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private static final int WIDGET = 7;
    private final Context app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private boolean bound;

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** The text of a TextView of the widget (a widget's view is not in a window, so not "shown"). */
    private static String text(View widget, int id) {
        return String.valueOf(((TextView) widget.findViewById(id)).getText());
    }

    /** Binds the widget (once) and sends it an update as the launcher does; returns its view once its notice (or title) is text. */
    private View update(String text) {
        if (!bound) {
            shadowOf(manager).bindAppWidgetId(WIDGET, new ComponentName(app, UpcomingActivitiesWidgetProvider.class));
            bound = true;
        }
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{WIDGET}));
        AppDriver.waitUntil(text, () -> text.equals(text(shadowOf(manager).getViewFor(WIDGET), R.id.emptyScreenInfo))
                || text.equals(text(shadowOf(manager).getViewFor(WIDGET), R.id.title)));
        return shadowOf(manager).getViewFor(WIDGET);
    }

    /** The next activity started of class c (waits). */
    private static Intent started(Class<?> c) {
        Intent[] found = new Intent[1];
        AppDriver.waitUntil(c.getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            found[0] = next != null && next.getComponent() != null && next.getComponent().getClassName().equals(c.getName()) ? next : found[0];
            return found[0] != null;
        });
        return found[0];
    }

    /** The list's rows as the launcher's adapter makes them from the widget service's factory. */
    private List<View> rows(ViewGroup parent) {
        RemoteViewsFactory factory = Robolectric.buildService(ActivitiesWidgetService.class).create().get()
                .onGetViewFactory(new Intent(app, ActivitiesWidgetService.class));
        factory.onCreate();
        factory.onDataSetChanged();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            // The system's RemoteViewsService marks each row as a collection's child (a hidden flag).
            RemoteViews row = factory.getViewAt(i);
            ReflectionHelpers.callInstanceMethod(row, "addFlags", ClassParameter.from(int.class,
                    ReflectionHelpers.getStaticField(RemoteViews.class, "FLAG_WIDGET_IS_COLLECTION_CHILD")));
            rows.add(row.apply(app, parent));
        }
        return rows;
    }

    @Test
    public void theWidgetListsTodaysActivitiesAndOpensThem() {
        Engine.grantSubscription(AppDriver.SPACE);
        AppDriver.signInToMain(AppDriver.SPACE_NAME);
        View widget = update(app.getString(R.string.lng_widget_title_upcoming_activities));
        assertEquals(View.GONE, widget.findViewById(R.id.emptyScreenInfoLayout).getVisibility());

        ListView list = widget.findViewById(R.id.listView);
        List<View> rows = rows(list);
        assertEquals("Daily check-in", text(rows.get(0), R.id.textInfoSubject));
        list.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return rows.size(); }
            @Override public Object getItem(int position) { return rows.get(position); }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) { return rows.get(position); }
        });
        // The launcher lays the list out; a row opens its activity through the reminder screen, the header opens the app.
        widget.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 1080, 1920);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = started(ReminderNotificationActivity.class);
        assertEquals("21000000-0000-4000-8000-000000000003", open.getBundleExtra(ReminderNotificationActivity.REMINDER_DATA).getString("activity_id"));

        widget.findViewById(R.id.title).performClick();
        started(LoginActivity.class);
    }

    @Test
    public void theWidgetAsksToSignInAndShowsAnUpgradeOrASuspendedSpace() {
        LoginActivity login = AppDriver.start();
        update(app.getString(R.string.lng_widget_sign_in));

        Engine.grantSubscription(AppDriver.SPACE);
        AppDriver.chooseSpace(AppDriver.signIn(login), AppDriver.SPACE_NAME);
        AppDriver.waitForActivity(MainActivity.class);
        Engine.setSpaceVersion(AppDriver.SPACE, Engine.VERSION + 1);
        update(app.getString(R.string.lng_compatibility_title_upgraded));

        Engine.setSpaceVersion(AppDriver.SPACE, Engine.VERSION);
        Engine.suspendSpace(AppDriver.SPACE);
        update(app.getString(R.string.lng_entry_space_suspended));
    }
}
