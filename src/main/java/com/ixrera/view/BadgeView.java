/*
 * TextView subclass that adds only a constructor taking a Context alone, so it is created in code
 * rather than inflated from a layout.
 */
package com.ixrera.view;

import android.content.Context;
import android.widget.TextView;

public class BadgeView extends TextView {

	public BadgeView(Context context) {
		super(context);
	}
}
