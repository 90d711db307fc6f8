/*
 * Keeps one page's native components in a SparseArray by the id the caller gives, on an
 * AbsoluteLayout layer. addView builds the view by type, places it from "position", stores it and
 * lets a NativeComponent read its params. updateView re-places and updates, removeView detaches
 * and releases, and release clears everything when the page goes. Each call with a handler is
 * answered "ok". A failed call (bad JSON, unknown type or unknown id) throws instead and sends no
 * answer.
 */
package com.tt.miniapp.component.nativeview;

import android.content.Context;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.camera.Camera;
import com.tt.miniapp.component.nativeview.map.Map;
import com.tt.miniapp.component.nativeview.video.VideoView;
import com.tt.miniapp.view.webcore.AbsoluteLayout;
import com.tt.miniapp.webbridge.WebBridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The native components of one page, laid over its web view (main thread): each has an id and a
 * type ("canvas", "camera", "map", "textarea", "video") and sits at the position its params give
 * ("position": left, top, width, height in dp). A call that placed, changed or removed one is
 * answered "ok" (an insert with the new id, under "<type>Id").
 */
public class NativeViewManager {
    private final AbsoluteLayout layer;
    private final WebViewManager.WebViewHost host;
    /**
     * Component id to view; ids come from the caller, not from this class.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public NativeViewManager(AbsoluteLayout layer, WebViewManager.WebViewHost host) {
        this.layer = layer;
        this.host = host;
    }

    /** The type of a component name in an api ("TextArea" in "insertTextArea"). */
    public static String typeOf(String name) {
        // "VideoPlayer" maps to "video"; any other name is only lower-cased, so "TextArea" gives
        // "textarea" and "Camera" gives "camera".
        return "VideoPlayer".equals(name) ? "video" : name.toLowerCase();
    }

    /** The params key of a component's id. */
    public static String idKeyOf(String type) {
        // "textarea" uses "inputId", "video" uses "videoPlayerId", and others add "Id", so
        // "camera" gives "cameraId".
        switch (type) {
            case "textarea":
                return "inputId";
            case "video":
                return "videoPlayerId";
            default:
                return type + "Id";
        }
    }

    public void addView(int id, String type, String params, WebBridgeHandler handler) throws JSONException {
        // Parsed before any view is made, so bad JSON throws JSONException and leaves the layer
        // untouched.
        JSONObject args = new JSONObject(params);
        Context context = layer.getContext();
        View view;
        switch (type) {
            case "canvas":
                view = new SurfaceView(context);
                break;
            case "camera":
                view = new Camera(context, id, host);
                break;
            case "map":
                view = new Map(context);
                break;
            case "textarea":
                view = new InputView(context, id, host);
                break;
            case "video":
                view = new VideoView(context, id, host);
                break;
            default:
                // An unknown type throws before anything is added or stored.
                throw new IllegalArgumentException("no component of type " + type);
        }
        // Added to the layer and stored before update, so the component already has its place and
        // can be found by id when it reads its params. The answer then carries the new id, e.g.
        // {"cameraId":3}.
        layer.addView(view, layoutOf(args, null));
        views.put(id, view);
        if (view instanceof NativeComponent) {
            ((NativeComponent) view).update(args);
        }
        answer(handler, new JSONObject().put(idKeyOf(type), id));
    }

    public void updateView(int id, String params, WebBridgeHandler handler) throws JSONException {
        View view = views.get(id);
        if (view == null) {
            throw new IllegalArgumentException("no component " + id);
        }
        JSONObject args = new JSONObject(params);
        // Without "position" the layout stays as it is and only the component's own params change.
        if (args.has("position")) {
            view.setLayoutParams(layoutOf(args, (AbsoluteLayout.LayoutParams) view.getLayoutParams()));
        }
        if (view instanceof NativeComponent) {
            ((NativeComponent) view).update(args);
        }
        answer(handler, null);
    }

    public void removeView(int id, WebBridgeHandler handler) {
        View view = views.get(id);
        if (view == null) {
            throw new IllegalArgumentException("no component " + id);
        }
        // Dropped from the map first, then detached from its parent, then released, and only then
        // answered.
        views.remove(id);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view instanceof NativeComponent) {
            ((NativeComponent) view).release();
        }
        answer(handler, null);
    }

    /** The layer the components sit on, over the page's web view. */
    public AbsoluteLayout getLayer() {
        return layer;
    }

    /** Null when no component has that id. */
    public View getView(int id) {
        return views.get(id);
    }

    /** Releases every component (the page is gone). */
    public void release() {
        // Releases the NativeComponents, then forgets every id and removes every child of the
        // layer, plain views such as the canvas SurfaceView included.
        for (int i = 0; i < views.size(); i++) {
            View view = views.valueAt(i);
            if (view instanceof NativeComponent) {
                ((NativeComponent) view).release();
            }
        }
        views.clear();
        layer.removeAllViews();
    }

    private AbsoluteLayout.LayoutParams layoutOf(JSONObject args, AbsoluteLayout.LayoutParams current) {
        JSONObject position = args.optJSONObject("position");
        if (position == null) {
            // No position: an existing view keeps its params; a new one gets full width, wrapped
            // height, at 0,0.
            return current != null ? current : new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
        }
        // Dp become pixels by density and rounding; with density 1.5, "left" 15 gives 22.5, which
        // rounds to 23. A missing field counts as 0.
        float density = layer.getResources().getDisplayMetrics().density;
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                Math.round((float) position.optDouble("width", 0) * density),
                Math.round((float) position.optDouble("height", 0) * density),
                Math.round((float) position.optDouble("left", 0) * density),
                Math.round((float) position.optDouble("top", 0) * density));
        if (current != null) {
            // A reposition carries over the current params' layer value, so it survives a position
            // change.
            params.layer = current.layer;
        }
        return params;
    }

    /**
     * With a null handler nothing is sent; updateView and removeView answer "ok" with null data.
     */
    private static void answer(WebBridgeHandler handler, JSONObject data) {
        if (handler != null) {
            handler.sendToWebView(ApiCallResult.Builder.createOk(handler.getApiName()).setData(data).build().toString());
        }
    }
}
