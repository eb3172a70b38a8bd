/*
 * Applies Roboto typefaces loaded from the app's assets to TextViews, given either the views
 * themselves or a parent plus view ids. Each styling call that gets a typeface hands it to
 * setFont. The id-based overloads look up each id under the parent and call the Context overload
 * for each match, so the typeface is loaded once per view.
 */
package com.quaridor.anantframework.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class FontUtils {

	@Deprecated
	public static void setRobotoMedium(Context context, TextView... views) {
		// The context argument is ignored; the assets come from the first view instead.
		FontUtils.setRobotoMediumFont(views);
	}

	public static void setRobotoMediumFont(TextView... textViews) {
		// With nothing to style there is no view to take a context from, so it returns before
		// loading the font.
		if (textViews == null || textViews.length == 0) {
			return;
		}
		Typeface robotoRegular = Typeface.createFromAsset(textViews[0]
				.getContext().getAssets(), "Roboto-Medium.ttf");
		setFont(robotoRegular, textViews);
	}

	public static void setRobotoMedium(View parent, int... textViewIds) {
		if (parent == null) {
			return;
		}
		// Ids not found under the parent, or found on something other than a TextView, are
		// skipped.
		for (int id : textViewIds) {
			View view = parent.findViewById(id);
			if (view instanceof TextView) {
				setRobotoMedium(parent.getContext(), (TextView) view);
			}
		}
	}

	public static void setRobotoRegular(Context context, TextView... views) {
		Typeface robotoRegular = Typeface.createFromAsset(
				context.getAssets(), "Roboto-Regular.ttf");
		setFont(robotoRegular, views);
	}

	public static void setRobotoRegular(View parent, int... textViewIds) {
		if (parent == null) {
			return;
		}
		for (int id : textViewIds) {
			View view = parent.findViewById(id);
			if (view instanceof TextView) {
				setRobotoRegular(parent.getContext(), (TextView) view);
			}
		}
	}

	public static void setRobotoThin(Context context, TextView... views) {
		Typeface robotoRegular = Typeface.createFromAsset(
				context.getAssets(), "Roboto-Thin.ttf");
		setFont(robotoRegular, views);

	}

	public static void setRobotoThin(View parent, int... textViewIds) {
		if (parent == null) {
			return;
		}
		for (int id : textViewIds) {
			View view = parent.findViewById(id);
			if (view instanceof TextView) {
				setRobotoThin(parent.getContext(), (TextView) view);
			}
		}
	}

	public static void setRobotoLight(Context context, TextView... views) {
		Typeface robotoRegular = Typeface.createFromAsset(
				context.getAssets(), "Roboto-Light.ttf");
		setFont(robotoRegular, views);

	}

	public static void setRobotoLight(View parent, int... textViewIds) {
		if (parent == null) {
			return;
		}
		for (int id : textViewIds) {
			View view = parent.findViewById(id);
			if (view instanceof TextView) {
				setRobotoLight(parent.getContext(), (TextView) view);
			}
		}
	}

	public static void setFont(Typeface typeface, TextView... views) {
		// A null typeface or a null array does nothing, and null entries in the array are skipped
		// one by one.
		if (typeface == null || views == null) {
			return;
		}
		for (TextView textView : views) {
			if (textView != null) {
				textView.setTypeface(typeface);
			}
		}
	}
}
