package com.velvovik.camerameasure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that pans and pinch-zooms its drawable while keeping it within the fit-to-view bounds.
 */
public class ZoomImageView extends ImageView {
	//Limit zoom
	private static float minScale = 1f;
	/**
	 * Zoom limits are multiples of the fit-to-view scale in initMatrix, not absolute scales.
	 */
	private static float maxScale = 5f;
	
	//Double tap zoom
	static float doubleTapScale = 2.5f;

	//Size of imageview
	protected int imageWidth = 0;
	protected int imageHeight = 0;
	
	// These matrices will be used to move and zoom image
	protected Matrix currentMatrix = new Matrix(); //Current matrix
	protected Matrix savedMatrix = new Matrix();   //Saved matrix

	// Current touch state
	protected int touchMode = 0; //0 - NONE, 1 - DRAG, 2 - ZOOM
	protected boolean scaleDisabled = false;

	// Remember some things for zooming
	protected PointF startPoint = new PointF();
	protected PointF midPoint = new PointF();
	protected float startSpacing = 1f;
	protected float[] touchCoords = null;

	//Matrix necessary to show whole image
	Matrix initMatrix = new Matrix();

	private GestureDetector gestureDetector;

	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new ZoomImageViewGestureListener(this));
	}

	public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(context, new ZoomImageViewGestureListener(this));
	}

	//Getters
	public int getImageHeightMV() {
		return imageHeight;
	}	
	public int getImageWidthMV() {
		return imageWidth;
	}
	
	protected float getScaleXFromInitMatrix() {
		float[] f = new float[9];
		initMatrix.getValues(f);
		return f[Matrix.MSCALE_X];
	}

	protected float getScaleXFromMatrix() {
		float[] f = new float[9];
		currentMatrix.getValues(f);
		return f[Matrix.MSCALE_X];
	}
  
	protected float getScaleYFromInitMatrix() {
		float[] f = new float[9];
		initMatrix.getValues(f);
		return f[Matrix.MSCALE_Y];
	}
	
	protected float getScaleYFromMatrix() {
		float[] f = new float[9];
		currentMatrix.getValues(f);
		return f[Matrix.MSCALE_Y];
	}
  
	@Override
	protected void onDraw(Canvas canvas) {
		
		//Draw base canvas
		super.onDraw(canvas);
	
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	
		int vWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int vHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		
		//Default values when there is no image
		imageWidth = vWidth;
		imageHeight = vHeight;

		// Without a drawable, or with zero intrinsic width, the view size is used as the image
		// size.
		if ((getDrawable() != null) && (getDrawable().getIntrinsicWidth() != 0)) {
			//Real image size if there is one
			imageWidth = getDrawable().getIntrinsicWidth();
			imageHeight = getDrawable().getIntrinsicHeight();
		}
		
		// we want to see all the image
		// so calculate proportion
		initMatrix = new Matrix();
		RectF src = new RectF(0, 0, imageWidth, imageHeight);
		RectF dst = new RectF(0, 0, vWidth, vHeight);
		initMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

		// Every measure pass resets pan and zoom to the fit-to-view state.
		currentMatrix.set(initMatrix);
		setImageMatrix(currentMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		gestureDetector.onTouchEvent(event);

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// this is touch of first finger
			// first we save current transformation matrix, then 
			savedMatrix.set(currentMatrix);
			//now mark first position for a case to detect if we are draging
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			touchCoords = null;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// finger or fingers where lifted, so ending all moves
			// and reset dragging status
			touchMode = 0;
			touchCoords = null;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// more then one finger is touching screen, so we have two
			// finger operations drag and/or scale

			// calculate distance between two fingers, and check if it is enough
			startSpacing = spacing(event);
			// Under 10 px the spacing is too small a divisor for the zoom ratio, so the mode is
			// left unchanged.
			if (startSpacing > 10f) {
				// save current transformation to know what it was when something is changing
				savedMatrix.set(currentMatrix);

				// calculate middle point between two fingers, mid point will be center for scaling
				midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);

				// set new mode, so both draging and zooming is possible
				touchMode = 2;
			}
			// Finger positions are stored as x0, x1, y0, y1 whether or not zoom mode was entered.
			touchCoords = new float[4];
			touchCoords[0] = event.getX(0);
			touchCoords[1] = event.getX(1);
			touchCoords[2] = event.getY(0);
			touchCoords[3] = event.getY(1);
			break;
		case MotionEvent.ACTION_MOVE:
			// Each move starts again from savedMatrix and uses the total offset from startPoint,
			// so offsets never pile up across events.
			if (touchMode == 1) {
				// there is some draging going on
				// make sure that we are using original matrix 
				currentMatrix.set(savedMatrix);

				// get difference between first point, and current position
				float dx = event.getX() - startPoint.x;
				float dy = event.getY() - startPoint.y;
				
				//Check limits for dragging - not the nicest way, but works
				//First get everything necessary from matrix
				float[] c = new float[9];
				currentMatrix.getValues(c);
				float cSx = c[Matrix.MSCALE_X];
				float cSy = c[Matrix.MSCALE_Y];
				float cTx = c[Matrix.MTRANS_X];
				float cTy = c[Matrix.MTRANS_Y];
				initMatrix.getValues(c);
				float iSx = c[Matrix.MSCALE_X];
				float iSy = c[Matrix.MSCALE_Y];
				float iTx = c[Matrix.MTRANS_X];
				float iTy = c[Matrix.MTRANS_Y];
				//if translation is > 0 set max dragging to it
				if(cTx - iTx + dx > 0) dx = iTx - cTx;
				if(cTy - iTy + dy > 0) dy = iTy - cTy;
				//Here we should correct for scaling
				float cIwidth = imageWidth * (cSx - iSx);
				float cTrx = cTx - iTx + cIwidth;
				if(cTrx + dx < 0) dx = -cTrx;
				float cIheight = imageHeight * (cSy - iSy);
				float cTry = cTy - iTy + cIheight;
				if(cTry + dy < 0) dy = -cTry;

				// make translation
				currentMatrix.postTranslate(dx, dy);
			}
			else if (touchMode == 2 && !scaleDisabled) {
				// this is pinch zooming

				//Calculate spacing between touches
				float newSpacing = spacing(event);
				// if distance between two points is not less then 10 pixels
				if (newSpacing > 10f) {
					// make sure that we are using original matrix 
					currentMatrix.set(savedMatrix);

					// now we calculate how much we zoomed, so how much to increase, or decrease
					float s = newSpacing / startSpacing;
					
					//Check min/max limits for scaling
					float[] c = new float[9];
					currentMatrix.getValues(c);
					float cSx = c[Matrix.MSCALE_X];
					float cSy = c[Matrix.MSCALE_Y];
					initMatrix.getValues(c);
					float iSx = c[Matrix.MSCALE_X];
					float iSy = c[Matrix.MSCALE_Y];
					// Keeps scale within 1x..5x of the fit scale. Example: iSx 0.5, cSx 2.0 and s
					// 2 would give 4.0, so s becomes 1.25.
					if(cSx*s < minScale*iSx) s = minScale*iSx/cSx;
					if(cSy*s < minScale*iSy) s = minScale*iSy/cSy;
					if(cSx*s > maxScale*iSx) s = maxScale*iSx/cSx;
					if(cSy*s > maxScale*iSy) s = maxScale*iSy/cSy;					

					// scale matrix to some `middle point`, 
					currentMatrix.postScale(s, s, midPoint.x, midPoint.y);

					//Check if scaling set x or y to minus - correct for it
					float dx = 0, dy = 0;
					currentMatrix.getValues(c);
					float nSx = c[Matrix.MSCALE_X];
					float nSy = c[Matrix.MSCALE_Y];
					float cTx = c[Matrix.MTRANS_X];
					float cTy = c[Matrix.MTRANS_Y];
					initMatrix.getValues(c);
					float iTx = c[Matrix.MTRANS_X];
					float iTy = c[Matrix.MTRANS_Y];
					//if translation is > 0 set max dragging to it
					if(cTx - iTx + dx > 0) dx = iTx - cTx;
					if(cTy - iTy + dy > 0) dy = iTy - cTy;
					//Here we should correct for scaling
					float cIwidth = imageWidth * (nSx - iSx);
					float cTrx = cTx - iTx + cIwidth;
					if(cTrx + dx < 0) dx = -cTrx;
					float cIheight = imageHeight * (nSy - iSy);
					float cTry = cTy - iTy + cIheight;
					if(cTry + dy < 0) dy = -cTry;
					currentMatrix.postTranslate(dx, dy);
				}
			}
			break;
		}

		setImageMatrix(currentMatrix);
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}
}
