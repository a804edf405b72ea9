/*
 * A FrameLayout that shows a title and an indeterminate progress bar inflated from a layout. The
 * title, progress color and background color can come from XML attributes or from setters. These
 * values are held in nullable fields, and each apply method does nothing while its value is null,
 * leaving the layout's defaults. createAsModal wraps a new instance in a non-cancelable
 * AlertDialog with a transparent window, a primary-colored spinner and a white panel.
 */
package com.talrivo.mobile.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ProgressDialog extends FrameLayout {
	private TextView progressTitle;
	private ProgressBar progressBar;

	/**
	 * Null means never configured; tintProgressBar and setProgressBarBackground skip null values.
	 */
	private Integer progressColor;
	private Integer backgroundColor;
	private String title;

	public static AlertDialog createAsModal(Context context, int titleId) {
		// The title text is resolved through GetLang before the String overload is used.
		return createAsModal(context, GetLang.strById(titleId));
	}

	public static AlertDialog createAsModal(Context context, String title) {
		return createAsModal(context,
		                     title,
		                     ContextCompat.getColor(context, R.color.colorPrimary600),
		                     ContextCompat.getColor(context, android.R.color.white));
	}

	private static AlertDialog createAsModal(@NonNull Context context,
	                                         String title,
	                                         @ColorInt int progressColor,
	                                         @ColorInt int backgroundColor) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		ProgressDialog progressView = new ProgressDialog(context);
		progressView.setTitle(title);
		progressView.setProgressColor(progressColor);
		progressView.setBackgroundColor(backgroundColor);

		// Because it is non-cancelable, the back key and outside taps do not dismiss it; the
		// caller must call dismiss.
		AlertDialog p = builder
			.setView(progressView)
			.setCancelable(false)
			.create();

		// The transparent window background leaves only this view's own background color visible.
		p.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return p;
	}

	public ProgressDialog(Context context) {
		super(context);
		init(null);
	}

	public ProgressDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public ProgressDialog(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	public ProgressDialog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(attrs);
	}

	public void setTitle(String title) {
		this.title = title;
		setProgressBarTitle();
	}

	public String getTitle() {
		return title;
	}

	public @ColorInt int getProgressColor() {
		return progressColor;
	}

	public void setProgressColor(@ColorInt int progressColor) {
		this.progressColor = progressColor;
		tintProgressBar();
	}

	public @ColorInt int getBackgroundColor() {
		return backgroundColor;
	}

	@Override
	public void setBackgroundColor(@ColorInt int backgroundColor) {
		this.backgroundColor = backgroundColor;
		setProgressBarBackground();
	}

	private void init(AttributeSet attrs) {
		// The layout is attached as children of this view, so the lookups below search its own
		// subtree.
		inflate(getContext(), R.layout.progress_dialog, this);

		progressTitle = (TextView) findViewById(R.id.progressTitle);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressDialog, 0, 0);
			try {
				int pref = -1;
				// -1 means the attribute is absent. A size given in XML is applied to both width
				// and height, making the bar square.
				pref = ta.getDimensionPixelSize(R.styleable.ProgressDialog_pd_size, pref);
				if (pref != -1) {
					//noinspection ConstantConditions
					ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
					progressBar.getLayoutParams().height = pref;
					layoutParams.width = pref;
					progressBar.requestLayout();
				}

				pref = -1;
				// -1 is also a real color, opaque white (0xFFFFFFFF), so presence is checked with
				// hasValue rather than by comparing against -1.
				pref = ta.getColor(R.styleable.ProgressDialog_pd_backgroundColor, pref);
				if (ta.hasValue(R.styleable.ProgressDialog_pd_backgroundColor)) {
					backgroundColor = pref;
				}

				pref = -1;
				pref = ta.getColor(R.styleable.ProgressDialog_pd_progressColor, pref);
				if (ta.hasValue(R.styleable.ProgressDialog_pd_progressColor)) {
					progressColor = pref;
				}

				String prefString = ta.getString(R.styleable.ProgressDialog_pd_title);
				// An empty title attribute is ignored, the same as a missing one.
				if (!TextUtils.isEmpty(prefString)) {
					this.title = prefString;
				}
			} finally {
				ta.recycle();
			}
		}

		// Applies whatever the attributes set. Each call is a no-op for values still null, for
		// example when attrs is null.
		tintProgressBar();
		setProgressBarTitle();
		setProgressBarBackground();
	}

	private void setProgressBarTitle() {
		if (title == null) {
			return;
		}

		progressTitle.setText(title);
		// A null title never reaches this point, so a title-less view keeps the title's visibility
		// from the layout.
		progressTitle.setVisibility(VISIBLE);
	}

	private void setProgressBarBackground() {
		if (backgroundColor != null) {
			// Calls super, because calling this class's override would store the value again and
			// recurse forever.
			super.setBackgroundColor(backgroundColor);
		}
	}

	private void tintProgressBar() {
		if (progressColor == null) {
			return;
		}

		// mutate() keeps the tint from spreading to other progress bars that share the same
		// drawable state.
		Drawable drawable = progressBar.getIndeterminateDrawable().mutate();
		DrawableCompat.setTint(drawable, progressColor);
		progressBar.setIndeterminateDrawable(drawable);
	}
}
