/*
 * Positions children by turning each LayoutParams' x and y into left and top margins under
 * top-start gravity. It orders children by elevation through setLayer.
 */
package com.tt.miniapp.view.webcore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layer of a page that native components are placed in at absolute positions (LayoutParams:
 * x, y in pixels from the layer's top left), each on its layer (higher ones drawn over lower).
 */
public class AbsoluteLayout extends FrameLayout {
    public AbsoluteLayout(Context context) {
        super(context);
    }

    /** Puts the view on that layer. */
    public void setLayer(View view, int layer) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LayoutParams) {
            ((LayoutParams) params).layer = layer;
        }
        // The Z value is set even when the params are of another type, so the drawing order
        // changes while no layer is stored.
        view.setZ(layer);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int x;
        public int y;
        public int layer;

        public LayoutParams(int width, int height, int x, int y) {
            super(width, height, Gravity.TOP | Gravity.START);
            this.x = x;
            this.y = y;
            leftMargin = x;
            topMargin = y;
        }

        public LayoutParams(LayoutParams source) {
            // Rebuilds the params from width, height, x and y, so the margins are derived again
            // from x and y. Only these fields and the layer carry over.
            this(source.width, source.height, source.x, source.y);
            layer = source.layer;
        }
    }
}
