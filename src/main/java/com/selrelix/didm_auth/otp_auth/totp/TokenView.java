/*
 * Shows a time-based token as a row of digit wheels above a progress bar. The constructor looks up
 * the account's seed parameters and, if found, initView builds the whole layout: it reads colours,
 * rounding and height from encrypted persistence, assembles the layered progress drawable, creates
 * one wheel per digit, then startProgress computes the current code, sets the wheels and starts a
 * countdown timer. If no seed parameters exist, the view stays empty with no children.
 */
package com.selrelix.didm_auth.otp_auth.totp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.otp_auth.wheel_gui.WheelView;

import component.AppComponentProvider;

import countdown.TimeCodeGenerator;
import countdown.WheelCountdownTimer;

import app.otp.model.SeedHashParams;

import account.AccountKeyStore;

import wheel.WheelAdapter;

public class TokenView extends LinearLayout {

	private final Context context;

	private LinearLayout wheelsContainer;
	private WheelView wheels[];
	private TimeCodeGenerator timeStepCalculator;
	private SeedHashParams tokenAccount;
	private int screenWidth;
	private ProgressBar progressBar;
	private final AccountKeyStore authenticator;
	private final PersistenceEncrypted persistence;

	private void startProgress() {

		// Uses the time step already scaled in initView, so the same scaled value feeds the
		// generator, the remainder and the timer.
		String code = timeStepCalculator.generateCode(tokenAccount.getSeed(),
				tokenAccount.getTimeStepSize(), tokenAccount.getSize());
		// The code must have at least as many characters as there are wheels, or charAt in
		// setTokenValues throws.
		setTokenValues(code);

		long remainingValidSeconds = timeStepCalculator.remainderInPeriod(tokenAccount.getTimeStepSize());
		// The timer length is the step size minus the remainder; with a step of 30000 and a
		// remainder of 12000 it gets 18000.
		WheelCountdownTimer timer = new WheelCountdownTimer(context, tokenAccount.getTimeStepSize() - remainingValidSeconds, 100, progressBar, tokenAccount, wheels);
		timer.start();
	}

	private void fillWheels(String progressBarTextColor) {
		for (int i = 0; i < wheels.length; i++) {
			wheels[i] = createWheel(progressBarTextColor);

		}
	}

	private static Point getDisplaySize(final Display display) {
		final Point point = new Point();
		try {
			display.getSize(point);
		} catch (NoSuchMethodError ignore) {
			// Falls back to the older width and height getters where Display.getSize is missing at
			// runtime.
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}

	public void initView(SeedHashParams tokenAccount2) {
		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		wheelsContainer = new LinearLayout(context);
		progressBar = new ProgressBar(context, null, android.R.attr.progress);
		this.tokenAccount = tokenAccount2;
		// Mutates the caller's SeedHashParams in place and keeps that same object, so the scaled
		// value is what every later use sees.
		tokenAccount2.setTimeStepSize(tokenAccount2.getTimeStepSize() * 1000);
		timeStepCalculator = new TimeCodeGenerator();
		String progressBarColor = persistence.get("customColorProgressBar", "#C9D800");
		String progressBarBackgroundColor = persistence.get("customColorBackgroundProgressBar", "#444444");
		String progressBarTextColor = persistence.get("customColorText", Integer.toHexString(0xFF000000));
		boolean progressBarIsRounded = persistence.get("cornerRoundProgressBar", false);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		// Corner radius scales with screen width; a 1080-pixel screen gives 36.
		int defaultReference = width / 30;
		float[] roundRect;
		float ZERO = 0;
		if (progressBarIsRounded) {
			// RoundRectShape takes eight radii, an x and y pair for each of the four corners.
			roundRect = new float[]{
					defaultReference, defaultReference, defaultReference,
					defaultReference, defaultReference, defaultReference,
					defaultReference, defaultReference};
		} else {
			roundRect = new float[]{
					ZERO, ZERO, ZERO, ZERO, ZERO, ZERO, ZERO, ZERO
			};
		}

		// A separate copy backs the fill shape so it does not share the array used by the border
		// and background.
		float roundRect2[] = roundRect.clone();

		ShapeDrawable progressBorder = new ShapeDrawable(new RoundRectShape(roundRect, new RectF(), roundRect));
		progressBorder.getPaint().setStyle(Paint.Style.STROKE);
		progressBorder.getPaint().setStrokeWidth(3);
		progressBorder.getPaint().setColor(Color.parseColor("#ffffff"));

		ShapeDrawable progressBackground = new ShapeDrawable(new RoundRectShape(roundRect, new RectF(), roundRect));
		progressBackground.getPaint().setStyle(Paint.Style.FILL);

		String mAlpha = null;
		// Colours of eight or more characters carry alpha. "80FF0000" gives alpha "80" and colour
		// "#FF0000", and "#80FF0000" takes "#80", strips the '#', and gives the same result. A
		// seven-character value such as the default "#444444" leaves the alpha unset.
		if (progressBarBackgroundColor.length() >= 8) {
			mAlpha = progressBarBackgroundColor.substring(0,
					Math.min(progressBarBackgroundColor.length(), 2)).replace("#", "0");
			if (progressBarBackgroundColor.length() == 8)
				progressBarBackgroundColor = "#" + progressBarBackgroundColor.substring(progressBarBackgroundColor.length() - 6);
			else {
				mAlpha = progressBarBackgroundColor.substring(0,
						Math.min(progressBarBackgroundColor.length(), 3)).replace("#", "");
				progressBarBackgroundColor = "#" + progressBarBackgroundColor.substring(progressBarBackgroundColor.length() - 6);
			}
		} else if (progressBarBackgroundColor.length() <= 2) {
			// A value of two characters or fewer becomes fully transparent black.
			mAlpha = "00";
			progressBarBackgroundColor = "#000000";
		}
		progressBackground.getPaint().setColor(Color.parseColor(progressBarBackgroundColor));
		progressBackground.getPaint().setStrokeWidth(10);
		if (mAlpha != null) {
			int alpha = Integer.parseInt(mAlpha, 16);
			progressBackground.getPaint().setAlpha(alpha);
		}
		ShapeDrawable progress = new ShapeDrawable(new RoundRectShape(roundRect2, null, null));
		progress.getPaint().setStyle(Paint.Style.FILL);
		progress.getPaint().setColor(Color.parseColor(progressBarColor));

		// Gravity 3 is Gravity.LEFT, so the fill is revealed from the left as the progress level
		// rises.
		ClipDrawable drawProgress = new ClipDrawable(progress, 3, ClipDrawable.HORIZONTAL);
		// Layers draw in array order: background first, then the clipped fill, then the white
		// border on top.
		Drawable progressLayer[] = {progressBackground, drawProgress,
				progressBorder};
		LayerDrawable progressBarDrawable = new LayerDrawable(progressLayer);
		wheels = new WheelView[tokenAccount2.getSize()];
		// screenWidth must be set before fillWheels, because each wheel's text size is computed
		// from it.
		screenWidth = getDisplaySize(
				((WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay()).x;

		progressBar.setProgressDrawable(progressBarDrawable);
		LayoutParams progressLayout = new LayoutParams(
				LayoutParams.MATCH_PARENT, persistence.get("customHeightProgressBar", 50));
		progressBar.setLayoutParams(progressLayout);
		// wheelsContainer was created above; createWheel adds each wheel to it, so it must exist
		// first.
		fillWheels(progressBarTextColor);
		this.setOrientation(VERTICAL);
		this.addView(wheelsContainer);
		this.addView(progressBar);

		// Runs last, because it needs the wheels array filled and the progress bar configured.
		startProgress();
	}

	public TokenView(final Context appContext, Account account,
					 AccountKeyStore authenticator2) {
		super(appContext);
		context = appContext;
		this.authenticator = authenticator2;
		this.persistence = AppComponentProvider.getComponent(appContext).persistenceEncrypted();
		// Skips the key store lookup when the view is rendered in a layout editor.
		if (!isInEditMode()) {
			SeedHashParams tokenAccount2 = authenticator.getAccountStore().getSeedHashParams(account);
			if (tokenAccount2 != null) {
				initView(tokenAccount2);
			}

		}
	}

	/**
	 * Creates new wheel
	 *
	 * @return the wheel widget
	 */
	private WheelView createWheel(String progressBarTextColor) {
		WheelView wheel = new WheelView(context);
		// The adapter covers 0 to 9, matching the numeric values that setTokenValues passes to
		// setCurrentItem.
		wheel.setViewAdapter(new WheelAdapter(context, 0, 9, getTextSize(), progressBarTextColor));
		wheel.setVisibleItems(1);
		wheel.setCyclic(true);
		wheel.setInterpolator(new AccelerateDecelerateInterpolator());
		wheelsContainer.addView(wheel);
		// Disabled so the user cannot spin the wheels; only setCurrentItem changes them.
		wheel.setEnabled(false);
		return wheel;
	}

	/**
	 * Sets current items for wheels
	 *
	 * @param value the digits to show, one per wheel
	 */
	private void setTokenValues(String value) {
		for (int i = 0; i < wheels.length; i++) {
			// Character.getNumericValue maps '7' to 7, which is the wheel's item index.
			wheels[i].setCurrentItem(Character.getNumericValue(value.charAt(i)));
		}
	}

	public int getTextSize() {
		// Width is capped at 480 and divided by the digit count: 1080 with 6 digits gives 80, and
		// 360 with 6 digits gives 60.
		return screenWidth > 480 ? 480 / tokenAccount.getSize()
				: screenWidth / tokenAccount.getSize();
	}
}
