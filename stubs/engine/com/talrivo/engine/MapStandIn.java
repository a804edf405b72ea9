// Stand-in for the Google Maps renderer of Play services (a device part that Robolectric's phone lacks):
// the maps SDK's delegates (map, marker, projection, UI settings, camera and icon factories) answered plainly,
// so that a real com.google.android.gms.maps.GoogleMap runs over them. Nothing is drawn.
package com.talrivo.engine;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.projection.SphericalMercatorProjection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.UnaryOperator;

/**
 * A map keeps its markers, camera, map type, listeners and UI settings. Setters store a value that the
 * matching getter answers; a camera update (only newLatLngZoom, the one the app makes) moves the camera at
 * once; the projection is Web Mercator over the camera and the map view's size (256 dp tiles). Any other
 * call fails loudly. The marker delegate's methods are obfuscated in play-services-maps 18.0.2: MARKER names
 * them as Marker calls them.
 */
public final class MapStandIn {
    private static final Map<GoogleMap, Delegate> MAPS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<String, String> MARKER = new HashMap<>();

    static {
        String[] names = {"zzi", "getPosition", "zzu", "setPosition", "zzk", "getSnippet", "zzw", "setSnippet",
                "zzl", "getTitle", "zzy", "setTitle", "zzs", "setIcon", "zzz", "setVisible", "zzA", "setZIndex",
                "zzF", "isInfoWindowShown"};
        for (int i = 0; i < names.length; i += 2) {
            MARKER.put(names[i], names[i + 1]);
        }
    }

    private MapStandIn() {
    }

    /** What MapsInitializer installs: the camera update and icon factories. */
    static void initialize() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> {
            if (!m.getName().equals("newLatLngZoom")) {
                throw new UnsupportedOperationException("map stand-in: CameraUpdateFactory." + m.getName());
            }
            UnaryOperator<CameraPosition> update = c -> new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing);
            return ObjectWrapper.wrap(update);
        }));
        // An icon is what it was made from (a hue, a bitmap...).
        BitmapDescriptorFactory.zza(proxy(zzi.class, (p, m, a) -> ObjectWrapper.wrap(a == null ? "default" : a[0])));
    }

    /** A new map shown in this view. */
    static GoogleMap create(View view) {
        Delegate delegate = new Delegate(view);
        GoogleMap map = new GoogleMap(proxy(IGoogleMapDelegate.class, delegate));
        MAPS.put(map, delegate);
        return map;
    }

    /** The map shown in this view (a MapView, or a SupportMapFragment's view), once it is made; else null. */
    public static GoogleMap shownIn(View view) {
        synchronized (MAPS) {
            for (Map.Entry<GoogleMap, Delegate> e : MAPS.entrySet()) {
                if (e.getValue().view == view) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    /** The markers on the map, in the order they were added. */
    public static List<Marker> markers(GoogleMap map) {
        List<Marker> markers = new ArrayList<>();
        for (Bean marker : MAPS.get(map).markers) {
            markers.add(new Marker(marker.self));
        }
        return markers;
    }

    /** A tap on the map at this place: the map tells its click listener. */
    public static void tap(GoogleMap map, LatLng at) throws Exception {
        tell(map, "OnMapClickListener", LatLng.class, at);
    }

    /** A tap on the marker: the map tells its marker click listener. */
    public static void tap(GoogleMap map, Marker marker) throws Exception {
        for (Bean b : MAPS.get(map).markers) {
            if (new Marker(b.self).equals(marker)) {
                tell(map, "OnMarkerClickListener", zzx.class, b.self);
            }
        }
    }

    /** Calls the listener as the renderer does (through the SDK's adapter around the app's listener). */
    private static void tell(GoogleMap map, String listenerName, Class<?> type, Object arg) throws Exception {
        Object listener = MAPS.get(map).values.get(listenerName);
        for (Method m : listener.getClass().getMethods()) {
            if (Arrays.equals(m.getParameterTypes(), new Class<?>[]{type})) {
                m.setAccessible(true);
                m.invoke(listener, arg);
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** Values kept by name: setX/isX/getX. */
    private static class Bean implements InvocationHandler {
        final Map<String, Object> values = new HashMap<>();
        zzx self;

        @Override
        public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
            return m.getName().equals("asBinder") ? null : named(m.getName(), m, a);
        }

        Object named(String name, Method m, Object[] a) {
            if (name.startsWith("set") && a != null && a.length == 1) {
                values.put(name.substring(3), a[0]);
                return null;
            }
            String key = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
            if (key == null || (a != null && a.length > 0)) {
                throw new UnsupportedOperationException("map stand-in: " + m.getDeclaringClass().getSimpleName() + "." + name);
            }
            Object v = values.get(key);
            Class<?> r = m.getReturnType();
            return v != null || !r.isPrimitive() ? v : r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : (Object) 0f;
        }
    }

    private static class Delegate extends Bean {
        final View view;
        final List<Bean> markers = new ArrayList<>();
        final Bean uiSettings = new Bean();

        Delegate(View view) {
            this.view = view;
            values.put("CameraPosition", new CameraPosition(new LatLng(0, 0), 2, 0, 0));
            values.put("MapType", GoogleMap.MAP_TYPE_NORMAL);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
            switch (m.getName()) {
                case "addMarker":
                    return marker((MarkerOptions) a[0]);
                case "clear":
                    markers.clear();
                    return null;
                case "getUiSettings":
                    return proxy(IUiSettingsDelegate.class, uiSettings);
                case "getProjection":
                    return proxy(IProjectionDelegate.class, (p, pm, pa) -> project(pm.getName(), pa));
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithDurationAndCallback":
                    CameraPosition now = (CameraPosition) values.get("CameraPosition");
                    values.put("CameraPosition", ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) a[0])).apply(now));
                    return null;
                default:
                    return super.invoke(proxy, m, a);
            }
        }

        private zzx marker(MarkerOptions options) {
            Bean marker = new Bean() {
                @Override
                public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
                    switch (m.getName()) {
                        case "zzn": // remove
                            markers.remove(this);
                            return null;
                        case "zzC": // equals
                            return proxy == a[0];
                        case "zzg": // hashCode
                            return System.identityHashCode(proxy);
                        case "zzB": // showInfoWindow
                        case "zzm": // hideInfoWindow
                            values.put("InfoWindowShown", m.getName().equals("zzB"));
                            return null;
                        case "zzj": // getId
                            return "m" + System.identityHashCode(proxy);
                        default:
                            String name = MARKER.get(m.getName());
                            if (name == null) {
                                throw new UnsupportedOperationException("map stand-in: marker " + m.getName());
                            }
                            return named(name, m, a);
                    }
                }
            };
            marker.values.put("Position", options.getPosition());
            marker.values.put("Title", options.getTitle());
            marker.values.put("Snippet", options.getSnippet());
            marker.values.put("Icon", options.getIcon() == null ? null : options.getIcon().zza());
            marker.self = proxy(zzx.class, marker);
            markers.add(marker);
            return marker.self;
        }

        /** Web Mercator: the camera's target at the middle of the view. */
        private Object project(String name, Object[] a) {
            CameraPosition camera = (CameraPosition) values.get("CameraPosition");
            float density = view.getResources().getDisplayMetrics().density;
            SphericalMercatorProjection mercator = new SphericalMercatorProjection(256 * density * Math.pow(2, camera.zoom));
            com.google.maps.android.geometry.Point middle = mercator.toPoint(camera.target);
            double left = middle.x - view.getWidth() / 2.0;
            double top = middle.y - view.getHeight() / 2.0;
            switch (name) {
                case "toScreenLocation":
                    com.google.maps.android.geometry.Point p = mercator.toPoint((LatLng) a[0]);
                    return ObjectWrapper.wrap(new Point((int) Math.round(p.x - left), (int) Math.round(p.y - top)));
                case "fromScreenLocation":
                    Point s = (Point) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    return mercator.toLatLng(new com.google.maps.android.geometry.Point(left + s.x, top + s.y));
                case "getVisibleRegion":
                    LatLng nearLeft = mercator.toLatLng(new com.google.maps.android.geometry.Point(left, top + view.getHeight()));
                    LatLng farRight = mercator.toLatLng(new com.google.maps.android.geometry.Point(left + view.getWidth(), top));
                    LatLng nearRight = new LatLng(nearLeft.latitude, farRight.longitude);
                    LatLng farLeft = new LatLng(farRight.latitude, nearLeft.longitude);
                    return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
                default:
                    throw new UnsupportedOperationException("map stand-in: Projection." + name);
            }
        }
    }
}
