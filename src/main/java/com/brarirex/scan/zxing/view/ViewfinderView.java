/*
 * Draws over the camera preview using CameraManager's framing rectangle: the area outside it is
 * shaded and the rectangle is outlined. drawViewfinder only schedules a redraw through invalidate.
 */
package com.brarirex.scan.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.brarirex.scan.zxing.camera.CameraManager;

/**
 * Lies over the camera preview: darkens all but the framing square and outlines it.
 */
public final class ViewfinderView extends View {

	private final Paint paint = new Paint();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		CameraManager manager = CameraManager.get();
		Rect frame = manager == null ? null : manager.getFramingRect();
		// Nothing is drawn until CameraManager has been initialized.
		if (frame == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		paint.setStyle(Paint.Style.FILL);
		// An alpha of 0x60 (96 of 255) makes the shade about 38% opaque black.
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, width, frame.top, paint);
		// Four bands cover the area above, left of, right of and below the frame. For a frame of
		// (100,200,400,500), the right band spans x from 401 to the width and y from 200 to 501.
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GREEN);
		// The outline is drawn last, so it sits on top of the shade.
		canvas.drawRect(frame, paint);
	}

	public void drawViewfinder() {
		invalidate();
	}
}
