/*
 * Holds a custom share entry: enabled and disabled bitmaps, label and click listener.
 */
package com.ixrera.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public Bitmap enableLogo;
	public Bitmap disableLogo;
	public String label;
	public View.OnClickListener listener;
}
