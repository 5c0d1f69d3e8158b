/*
 * A TextSwitcher whose two TextView children come from its own makeView, with the change of text
 * animated either by a vertical slide or by a 3D flip about the X axis. The constructor stores the
 * context and then runs initAnimations, which registers the factory, builds four flip animations
 * and leaves the slide pair installed as the default. setForwardFlip, setReverseFlip and
 * setSlideAnimation each install one in/out pair, which stays until another of them is called.
 */
package com.brarirex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brarirex.R;
import com.brarirex.ResourceIds;

public class AutoTextView extends TextSwitcher implements
		ViewSwitcher.ViewFactory {
	private Context context;
	private float textSize;
	private FlipAnimation flipInForward;
	private FlipAnimation flipOutForward;
	private FlipAnimation flipInReverse;
	private FlipAnimation flipOutReverse;

	AnimationSet slideIn = new AnimationSet(true);
	AnimationSet slideOut = new AnimationSet(true);

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				ResourceIds.Styleables.auto3d);
		textSize = 13;
		a.recycle();
		// Must be set before initAnimations, because setFactory asks makeView for the children
		// right away and makeView reads this field.
		this.context = context;
		this.initAnimations();
	}

	private void initAnimations() {
		setFactory(this);
		float depth = 0.0f;
		// Forward entering turns from -90 to 0 degrees and forward exiting from 0 to 90; the
		// reverse pair mirrors the signs and the direction of travel.
		flipInForward = createFlipAnimation(-90, depth, true, true);
		flipOutForward = createFlipAnimation(depth, 90, false, true);

		flipInReverse = createFlipAnimation(90, depth, true, false);
		flipOutReverse = createFlipAnimation(depth, -90, false, false);

		setInAnimation(flipInForward);
		setOutAnimation(flipOutForward);

		
		// The slide pair replaces the flip pair just set, so a new switcher starts with sliding:
		// the new text rises from 150 px below into place while the old one rises 150 px, both
		// over 800 ms.
		TranslateAnimation anim1 = new TranslateAnimation(0, 0, 150, 0);
		anim1.setDuration(800);
		slideIn.addAnimation(anim1);
		setInAnimation(slideIn);

		TranslateAnimation anim2 = new TranslateAnimation(0, 0, 0, -150);
		anim2.setDuration(800);
		slideOut.addAnimation(anim2);
		setOutAnimation(slideOut);
		
	}

	private FlipAnimation createFlipAnimation(float fromDegrees,
			float toDegrees, boolean isEntering, boolean positive) {
		FlipAnimation fa = new FlipAnimation(fromDegrees, toDegrees,
				isEntering, positive);
		// Without fill-after, each child drops the transform once the 300 ms flip ends.
		fa.setDuration(300);
		fa.setFillAfter(false);
		fa.setInterpolator(new AccelerateInterpolator());
		return fa;
	}

	@Override
	public View makeView() {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv.setMaxLines(2);
		tv.setPadding(0, 5, 0, 5);
		tv.setTextColor(context.getResources().getColor(R.color.cm_text_black_grey));
		return tv;
	}

	public void resetAnimations() {
	}

	public void setReverseFlip() {
		// Compared by reference, so an animation is only replaced when a different instance is
		// installed.
		if (this.getInAnimation() != flipInReverse) {
			this.setInAnimation(flipInReverse);
		}
		if (this.getOutAnimation() != flipOutReverse) {
			this.setOutAnimation(flipOutReverse);
		}
	}

	public void setForwardFlip() {
		if (this.getInAnimation() != flipInForward) {
			this.setInAnimation(flipInForward);
		}
		if (this.getOutAnimation() != flipOutForward) {
			this.setOutAnimation(flipOutForward);
		}
	}

	public void setSlideAnimation() {
		if (this.getInAnimation() != slideIn) {
			this.setInAnimation(slideIn);
		}
		if (this.getOutAnimation() != slideOut) {
			this.setOutAnimation(slideOut);
		}
	}

	// 绕X轴翻转并沿Y方向平移的动画
	class FlipAnimation extends Animation {
		private final float fromDegrees;
		private final float toDegrees;
		private Camera camera;
		private float pivotX;
		private float pivotY;
		private final boolean isEntering;
		private final boolean positiveDirection;

		public FlipAnimation(float fromDegrees, float toDegrees,
				boolean isEntering, boolean positive) {
			this.fromDegrees = fromDegrees;
			this.toDegrees = toDegrees;
			this.isEntering = isEntering;
			this.positiveDirection = positive;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			this.camera = new Camera();
			// The pivot is half of the switcher's own size, not of the sizes passed in, using
			// integer division: a height of 41 gives a pivotY of 20.
			this.pivotY = AutoTextView.this.getHeight() / 2;
			this.pivotX = AutoTextView.this.getWidth() / 2;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {

			final float fromDegrees = this.fromDegrees;
			// The angle moves linearly with interpolated time; for flipInForward at 0.5 this is
			// -90 + 90 × 0.5 = -45 degrees.
			float degrees = fromDegrees
					+ ((this.toDegrees - fromDegrees) * interpolatedTime);

			final float centerX = this.pivotX;
			final float centerY = this.pivotY;
			final Camera camera = this.camera;
			
			final int directionFactor = this.positiveDirection ? 1 : -1;
			final Matrix matrix = t.getMatrix();

			// Saving and restoring around the camera work makes each frame start from a fresh
			// camera instead of piling up earlier translations and rotations.
			camera.save();
			
			// The entering view starts offset by -pivotY times the direction and reaches 0 at the
			// end; with pivotY 20, positive direction and time 0.25, the offset is 20 × -0.75 =
			// -15. The exiting view goes from 0 to pivotY times the direction.
			if (this.isEntering) {
				camera.translate(0.0f, directionFactor * this.pivotY
						* (interpolatedTime - 1.0f), 0.0f);
			} else {
				camera.translate(0.0f, directionFactor * this.pivotY
						* interpolatedTime, 0.0f);
			}
			camera.rotateX(degrees);

			camera.getMatrix(matrix);

			camera.restore();

			// Moving the centre to the origin first and back afterwards makes the rotation turn
			// about the switcher's centre rather than its top-left corner.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
	}
}
