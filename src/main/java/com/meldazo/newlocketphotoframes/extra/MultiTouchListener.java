package com.meldazo.newlocketphotoframes.extra;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the touched view, two fingers pinch to scale it. Drags follow the raw screen
 * position, which does not shift as the view itself moves.
 */
public class MultiTouchListener implements View.OnTouchListener {

	private float lastX, lastY, startDistance, startScale;
	private boolean anchored;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getRawX();
			lastY = event.getRawY();
			anchored = true;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = distance(view, event);
			startScale = view.getScaleX();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger left may be the one the drag followed, so the next move anchors anew.
			anchored = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				if (startDistance > 0) {
					float scale = startScale * distance(view, event) / startDistance;
					view.setScaleX(scale);
					view.setScaleY(scale);
				}
			} else {
				if (anchored) {
					view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
					view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
				}
				lastX = event.getRawX();
				lastY = event.getRawY();
				anchored = true;
			}
			break;
		}
		return true;
	}

	/** The span of the first two fingers on screen: the view's own coordinates shrink as it grows. */
	private static float distance(View view, MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.hypot(dx, dy) * view.getScaleX();
	}
}
