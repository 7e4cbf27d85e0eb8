/*
 * Lays a full-size layer over the screen that either punches a transparent hole in its background
 * around highlightRect or, for connector shapes, draws a line from highlightRect to targetRect.
 * Callers set the rects and the shape, then invalidate; onDraw reads them on each pass, and each
 * measure also forces a redraw.
 */
package com.velvovik.tutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.velvovik.resources.DrawableRes;

public final class MaskView extends LinearLayout {
    private Paint paint;
    /**
     * Selects what onDraw paints: 0 is a rounded rect, 1 a circle, 2 an oval, and 3 and 4 are
     * connectors; any other value draws nothing.
     */
    private int maskShape;
    /**
     * Both rects are in this view's coordinates; a null highlightRect draws nothing at all.
     */
    Rect highlightRect;
    Rect targetRect;
    private Context context;

    public MaskView(Context context) {
        super(context);
        this.paint = new Paint();
        this.maskShape = 0;

        this.context = context;
        // LinearLayout skips onDraw by default, so drawing must be enabled explicitly.
        this.setWillNotDraw(false);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setOrientation(VERTICAL);
        // clearing pixels with a CLEAR xfermode needs a software layer
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // CLEAR makes the shape erase the background already drawn, which leaves a transparent
        // cutout.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
    }
    
    private static int dipToPx(View view, float dp) {
     // Rounds to the nearest pixel: 2 dp at density 1.5 gives 3.0 + 0.5, which truncates to 3.
     return (int)(dp * view.getResources().getDisplayMetrics().density + 0.5F);
    }

    public final int getMaskShape() {
       return this.maskShape;
    }

    // Shapes 0-2 cut a hole around the highlight; 3 and 4 draw a connector from it to the target.
    protected final void onDraw(Canvas canvas) {
       super.onDraw(canvas);
       if(this.highlightRect != null) {
          // The highlight grows by 2 dp on each side so the cutout does not clip the view's edges.
          RectF highlightRectF = new RectF(this.highlightRect.left - dipToPx(this, 2.0F), this.highlightRect.top - dipToPx(this, 2.0F), this.highlightRect.right + dipToPx(this, 2.0F), this.highlightRect.bottom + dipToPx(this, 2.0F));
          switch(this.maskShape) {
          case 0:
             float cornerRadius = dipToPx(this, 3.0F);
             canvas.drawRoundRect(highlightRectF, cornerRadius, cornerRadius, this.paint);
             return;
          case 1:
             // The radius is half the diagonal, so the circle encloses the whole rect: 60 by 80
             // gives sqrt(10000) = 100, so the radius is 50.
             int circleRadius = (int)Math.sqrt(this.highlightRect.height() * this.highlightRect.height() + this.highlightRect.width() * this.highlightRect.width()) / 2;
             canvas.drawCircle(this.highlightRect.centerX(), this.highlightRect.centerY(), circleRadius, this.paint);
             return;
          case 2:
             canvas.drawOval(highlightRectF, this.paint);
             return;
          case 3:
             // Connectors use a normal opaque paint, not the CLEAR one, so they draw lines rather
             // than holes.
             Paint paint = new Paint();
             paint.setColor(this.context.getResources().getColor(DrawableRes.vtplib_tutorial_text_color));
             paint.setStyle(Paint.Style.FILL);
             paint.setAntiAlias(true);
             paint.setDither(true);
             paint.setStrokeWidth(2.0F);
             if(this.targetRect != null) {
               canvas.drawCircle(highlightRectF.centerX(), highlightRectF.centerY(), dipToPx(this, 3.0F), paint);
               // Draws an L shape: across from the highlight centre to the target's x, then
               // vertically to the target's top edge.
               canvas.drawLine(highlightRectF.centerX(), highlightRectF.centerY(), this.targetRect.centerX(), highlightRectF.centerY(), paint);
               canvas.drawLine(this.targetRect.centerX(), highlightRectF.centerY(), this.targetRect.centerX(), this.targetRect.top, paint);
               canvas.drawCircle(this.targetRect.centerX(), this.targetRect.top, dipToPx(this, 3.0F), paint);
             }

             return;
          case 4:
             Paint p = new Paint();
             p.setColor(this.context.getResources().getColor(DrawableRes.vtplib_tutorial_text_color));
             p.setStyle(Paint.Style.FILL);
             p.setAntiAlias(true);
             p.setDither(true);
             p.setStrokeWidth(2.0F);
             if(this.targetRect != null) {
               // The line bends at 70% of the vertical gap below the centre: a centre y of 100 and
               // a target top of 300 give an offset of 140, so the bend is at y 240.
               float bendOffset = Math.abs(this.targetRect.top - highlightRectF.centerY()) * 0.7F;
               float bendY = highlightRectF.centerY() + bendOffset;
               canvas.drawCircle(highlightRectF.centerX(), highlightRectF.centerY(), dipToPx(this, 3.0F), p);
               canvas.drawLine(highlightRectF.centerX(), highlightRectF.centerY(), highlightRectF.centerX(), bendY, p);
               canvas.drawLine(highlightRectF.centerX(), bendY, this.targetRect.centerX(), bendY, p);
               canvas.drawLine(this.targetRect.centerX(), bendY, this.targetRect.centerX(), this.targetRect.top, p);
               canvas.drawCircle(this.targetRect.centerX(), this.targetRect.top, dipToPx(this, 3.0F), p);
             }

            return;
          }
       }

    }


    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       super.onMeasure(widthMeasureSpec, heightMeasureSpec);
       // Invalidating after each measure redraws the mask whenever the layout changes size.
       this.invalidate();
    }

    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
       super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    public final void setMaskShape(int maskShape) {
       this.maskShape = maskShape;
    }
}
