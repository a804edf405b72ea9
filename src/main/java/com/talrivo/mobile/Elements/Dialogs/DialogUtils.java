/*
 * Static helpers that build dialog title views and wrap or extend views with 1 dp dividers
 * inflated from a layout resource.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public final class DialogUtils {

	/**
	 * Builds a title view with the title text style, 24 dp horizontal and 20 dp vertical padding,
	 * left-aligned and vertically centred.
	 */
	public static TextView getCustomTitle(Context context, String titleText) {
		TextView view = new TextView(context);
		view.setText(titleText);
		Utility.setTextAppearance(view, R.style.text_black900_20_medium);
		int paddingHoriz = Utility.dpToPixels(24);
		int paddingVertical = Utility.dpToPixels(24);
		view.setPadding( paddingHoriz, Utility.dpToPixels(20), paddingVertical, Utility.dpToPixels(20));
		view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		return view;
	}
	
	/**
	 * Returns a new vertical layout with a divider above and below the given view. The view must
	 * not already have a parent.
	 */
	public static View addDividersToView(Context context, View view){
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView( getDivider(context) );
		linearLayout.addView(view);
		linearLayout.addView( getDivider(context) );
		return linearLayout;
	}
	
	public static void addDividerToView(Context context, ViewGroup view){
		view.addView( getDivider(context) );
	}
	
	/**
	 * Each call inflates a new divider because one View cannot be added twice. Its height is
	 * forced to 1 dp whatever the layout resource says.
	 */
	private static View getDivider(Context context) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utility.dpToPixels(1));
		View divider = View.inflate(context, R.layout.divider_1px_height, null);
		divider.setLayoutParams(layoutParams);
		return divider;
	}
}
