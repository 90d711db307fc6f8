/*
 * Shows an image under a scratch-off layer that the user wipes away by touch, then sweeps a light
 * highlight across it once the image is uncovered. onSizeChanged paints the layer into an
 * off-screen bitmap and splits the view into eraser rectangles; the layer is a vertical gradient
 * with the drawable from scratchResId on top. Touch events build a Path through beginStroke,
 * scratchTo and endStroke, and commitStroke draws each piece onto that bitmap with a CLEAR paint.
 * scratchTo empties every rectangle the finger passes over. When endStroke finds all rectangles
 * empty, finishScratch clears the whole layer and starts the animator that slides the light
 * shader, and then the RevealListener is told.
 */
package com.obbevel.mygold.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.welsazo.niu.R;

public class ScratchImageView extends AppCompatImageView {

    public interface RevealListener {
        void onReveal(ScratchImageView siv);
    }
    public RevealListener revealListener;

    /**
     * Set by finishScratch. Once true, checkComplete does nothing more, and onSizeChanged keeps
     * the cleared bitmap instead of repainting the layer.
     */
    public boolean revealed = false;
    /**
     * Progress markers in view coordinates: scratchTo empties each one the finger touches, and the
     * reveal fires when all are empty. They are rebuilt on every size change, so resizing restarts
     * progress.
     */
    public Rect[] eraseRects;
    public Paint erasePaint;
    public Bitmap scratchBitmap;
    public Canvas scratchCanvas;
    public BitmapDrawable scratchDrawable;
    public Paint bitmapPaint;
    public Paint gradientPaint;
    public Path path;
    /**
     * End point of the stroke so far; commitStroke draws up to it and starts the next segment
     * there.
     */
    public float lastX;
    public float lastY;
    public int scratchResId;
    /**
     * Zero until the first onSizeChanged with a real size. The light shader is built only then,
     * and the animator scales the band's travel by these values.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    public float translateX = 0f;
    public float translateY = 0f;
    public Shader lightShader;
    public Matrix shaderMatrix;
    public Paint highlightPaint;
    public Rect highlightRect;
    public ValueAnimator animator;
    public boolean animating = false;

    public ScratchImageView(Context context) {
        super(context);
        init();
    }

    public ScratchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
            R.styleable.ScratchImageView);
        
        // Reads the resource id at index 0 of the styleable array, which init decodes as the layer
        // drawable. It is 0 when the attribute is absent, and the one-argument constructor also
        // leaves it at 0.
        scratchResId = ta.getResourceId(0, 0);
        ta.recycle();
        init();
    }

    public ScratchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs,
            R.styleable.ScratchImageView);

        scratchResId = ta.getResourceId(0, 0);
        ta.recycle();
        init();
    }

    public int getColor() {
        return erasePaint.getColor();
    }

    public Paint getErasePaint() {
        return erasePaint;
    }

    /**
     * Called after each stroke ends, so the reveal happens once, when no eraser rectangle is left
     * non-empty. finishScratch runs before the listener, so the listener already sees revealed as
     * true.
     */
    public final void checkComplete() {
        if (revealed) {
            return;
        }
        for (Rect rect : eraseRects) {
            if (!rect.isEmpty()) {
                // there are still rectangles that aren't empty, so return
                return;
            }
        }

        // the view must have been scratched! (everything is empty)
        finishScratch();
        if (null != revealListener) {
            revealListener.onReveal(this);
        }
    }

    public final void init() {
        highlightRect = new Rect();
        highlightPaint = new Paint();
        initAnimator();
        // create the empty rectangles, the "erasers"
        if (getHeight() * 3 > getWidth()) {
            eraseRects = new Rect[6];
            eraseRects[0] = new Rect(0, 0, getWidth() / 3, getHeight() / 2);
            eraseRects[1] = new Rect(getWidth() / 3, 0, getWidth() / 3 + getWidth() / 3, getHeight() / 2);
            eraseRects[2] = new Rect(getWidth() / 3 + getWidth() / 3, 0, getWidth(), getHeight() / 2);
            eraseRects[3] = new Rect(0, getHeight() / 2, getWidth() / 3, getHeight());
            eraseRects[4] = new Rect(getWidth() / 3, getHeight() / 2, getWidth() / 3 + getWidth() / 3, getHeight());
            eraseRects[5] = new Rect(getWidth() / 3 + getWidth() / 3, getHeight() / 2, getWidth(), getHeight());
        }
        else {
            eraseRects = new Rect[3];
            eraseRects[0] = new Rect(0, 0, getWidth() / 3, getHeight());
            eraseRects[1] = new Rect(getWidth() / 3, 0, getWidth() / 3 + getWidth() / 3, getHeight());
            eraseRects[2] = new Rect(getWidth() / 3 + getWidth() / 3, 0, getWidth(), getHeight());
        }

        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);

        erasePaint.setColor(Color.RED);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.BEVEL);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // Through setStrokeWidth this gives a 120-pixel eraser stroke.
        setStrokeWidth(10);
        gradientPaint = new Paint();
        path = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), scratchResId);
        scratchDrawable = new BitmapDrawable(getResources(), bm);
        scratchDrawable.setGravity(Gravity.FILL);
        // Must run after erasePaint exists, so that every erase draw clears pixels instead of
        // painting red.
        setEraseMode();
    }

    /**
     * Immediately makes everything transparent and starts the highlight animation.
     */
    public void finishScratch() {
        revealed = true;
        path.reset();
        path.setFillType(Path.FillType.WINDING);
        erasePaint.setStyle(Paint.Style.FILL);
        // A filled rectangle over the whole view, drawn by commitStroke with the CLEAR paint,
        // wipes the entire scratch bitmap. The paint style stays FILL afterwards.
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        commitStroke();
        invalidate();
        startAnimation();
    }

    /**
     * Recycles the internal bitmap.
     */
    public void recycleBitmap() {
        if (scratchBitmap != null) {
            scratchBitmap.recycle();
            scratchBitmap = null;
        }
    }

    /**
     * Needs the scratchCanvas created in onSizeChanged. The path is extended to lastX/lastY, drawn
     * into the bitmap and restarted at that point, so strokes become permanent piece by piece and
     * path holds only the newest segment.
     */
    public final void commitStroke() {
        path.lineTo(lastX, lastY);
        scratchCanvas.drawPath(path, erasePaint);
        path.reset();
        path.moveTo(lastX, lastY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layer bitmap covers the image drawn by super; wherever its pixels are cleared, the
        // image shows through.
        canvas.drawBitmap(scratchBitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, erasePaint);
        // The highlight is drawn only after finishScratch has started the animator and
        // onSizeChanged has built the shader. LIGHTEN brightens the pixels under the bands.
        if (animating && shaderMatrix != null) {
            canvas.drawRect(highlightRect, highlightPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // fill the whole view
        highlightRect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        if (revealed) { //Already revealed
            return;
        }
        // A fresh bitmap is made for every size, so any scratching done at the previous size is
        // lost unless the view is already revealed.
        scratchBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scratchCanvas = new Canvas(scratchBitmap);
        // fill the Canvas with the original Drawable
        final Rect newBounds = new Rect(0, 0, scratchBitmap.getWidth(), scratchBitmap.getHeight());
        scratchDrawable.setBounds(newBounds);
        int currentGradientStart = ContextCompat.getColor(getContext(), R.color.scratch_start_gradient);
        int currentGradientEnd = ContextCompat.getColor(getContext(), R.color.scratch_end_gradient);

        // create the gradient with the above colors
        Shader gradient = new LinearGradient(0, 0, 0, getHeight(), currentGradientStart,
            currentGradientEnd, Shader.TileMode.MIRROR);
        gradientPaint.setShader(gradient);
        // The gradient goes down first and the drawable on top, so transparent areas of the
        // drawable show the gradient.
        scratchCanvas.drawRect(newBounds, gradientPaint);
        scratchDrawable.draw(scratchCanvas);

        // Same grid rule as in init, now applied to the real size.
        if (getHeight() * 3 > getWidth()) {
            eraseRects = new Rect[6];
            eraseRects[0] = new Rect(0, 0, getWidth() / 3, getHeight() / 2);
            eraseRects[1] = new Rect(getWidth() / 3, 0, getWidth() / 3 + getWidth() / 3, getHeight() / 2);
            eraseRects[2] = new Rect(getWidth() / 3 + getWidth() / 3, 0, getWidth(), getHeight() / 2);
            eraseRects[3] = new Rect(0, getHeight() / 2, getWidth() / 3, getHeight());
            eraseRects[4] = new Rect(getWidth() / 3, getHeight() / 2, getWidth() / 3 + getWidth() / 3, getHeight());
            eraseRects[5] = new Rect(getWidth() / 3 + getWidth() / 3, getHeight() / 2, getWidth(), getHeight());
        }
        else {
            eraseRects = new Rect[3];
            eraseRects[0] = new Rect(0, 0, getWidth() / 3, getHeight());
            eraseRects[1] = new Rect(getWidth() / 3, 0, getWidth() / 3 + getWidth() / 3, getHeight());
            eraseRects[2] = new Rect(getWidth() / 3 + getWidth() / 3, 0, getWidth(), getHeight());
        }

        // Only the first size change that finds viewWidth at zero builds the light shader; later
        // resizes keep the first dimensions.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();

            if (viewWidth > 0) {
                // light shader: a highlight band blended onto the canvas with LIGHTEN
                int acWhite = 0x73FFFFFF;
                int acWhite7 = 0x99FFFFFF;
                // The gradient runs diagonally from the top-left corner to (width/2, height).
                // Transparent stops around two white stops form two light bands, and CLAMP extends
                // the transparent end colours beyond the gradient.
                lightShader = new LinearGradient(
                    0,
                    0,
                    viewWidth / 2,
                    viewHeight,
                    new int[]{
                        0x00FFFFFF,
                        acWhite,
                        0x00FFFFFF,
                        acWhite7,
                        0x00FFFFFF,

                    },
                    new float[]{0.2f, 0.35f, 0.5f, 0.7f, 1f},
                    Shader.TileMode.CLAMP);

                highlightPaint.setShader(lightShader);
                highlightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));

                shaderMatrix = new Matrix();

                // Initial offset of the bands; the animator replaces it on every frame.
                shaderMatrix.setTranslate(-viewWidth, viewHeight);

                lightShader.setLocalMatrix(shaderMatrix);

                highlightRect.set(0, 0, width, height);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        // Returning true for every event keeps the MOVE and UP events of the gesture coming to
        // this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                beginStroke(currentX, currentY);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                scratchTo(currentX, currentY);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                endStroke();
                invalidate();
                break;
            }
        }
        return true;
    }

    public final void scratchTo(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Moves under 4 pixels on both axes add nothing to the path, which smooths out jitter. The
        // quad curve uses the last point as its control and ends at the midpoint, and commitStroke
        // then draws a line on to the new point. E.g. from (10,10) to (20,12): curve to (15,11),
        // then a line to (20,12).
        if (dx >= 4 || dy >= 4) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            commitStroke();
        }

        // calculate if we've crossed any of the eraser rectangles
        // if we have, set them to empty
        for (Rect eraseRect : eraseRects) {
            if (eraseRect.contains((int)x, (int)y)) {
                eraseRect.setEmpty();
            }
        }
    }

    public final void beginStroke(float currentX, float currentY) {
        // Drops any leftover path so a new touch does not connect to the previous stroke.
        path.reset();
        path.moveTo(currentX, currentY);
        lastX = currentX;
        lastY = currentY;
    }

    public final void endStroke() {
        // Draws the last partial segment before testing whether every rectangle is empty.
        commitStroke();
        checkComplete();
    }

    /**
     * Sets the width of the "eraser" stroke; the value is scaled by 12.
     *
     * @param widthInPixels The width of the "eraser"
     */
    public void setStrokeWidth(int widthInPixels) {
        erasePaint.setStrokeWidth(widthInPixels * 12.0f);
    }

    /**
     * Makes the erase paint clear the pixels it is drawn over.
     */
    public void setEraseMode() {
        getErasePaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Sets the RevealListener, which is notified when the entire ScratchView is scratched
     *
     * @param listener The RevealListener
     */
    public void setRevealListener(RevealListener listener) {
        this.revealListener = listener;
    }

    public final void initAnimator() {
        // Over 2000 ms v goes from 0 to 1. translateX = 4·width·v − width sweeps the bands from
        // −width to 3·width, while translateY goes from 0 to height. E.g. width 300 at v 0.5: 600
        // − 300 = 300.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                translateX = viewWidth * 4 * v - viewWidth;
                translateY = viewHeight * v;
                // These are null until onSizeChanged has built the shader; in that case the frame
                // only redraws.
                if (shaderMatrix != null) {
                    shaderMatrix.setTranslate(translateX, translateY);
                }
                if (lightShader != null) {
                    lightShader.setLocalMatrix(shaderMatrix);
                }
                invalidate();
            }
        });
    }

    public void startAnimation() {
        // Starts the sweep only while animating is false. The flag stays true after the run, so
        // onDraw keeps drawing the highlight at its final position.
        if (!animating && animator != null) {
            animating = true;
            animator.start();
        }
    }

}
