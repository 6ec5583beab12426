/*
 * Draws a TextView rotated about its own centre by the whole-degree value read from a "rotate"
 * attribute in a custom namespace. When that attribute is absent, the value is 0 and the text is
 * drawn unrotated.
 */
package com.ixrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView{
	private static final int DEFAULTVALUE_DEGREES=0;
	private static final String NAMESPACE = "http://www.sousoujiu.com/apk/res/essymobi";
	private static final String ATTR_ROTATE = "rotate"; 
	private int degrees;
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		degrees = attrs.getAttributeIntValue(NAMESPACE, ATTR_ROTATE, DEFAULTVALUE_DEGREES); 
	}

	@Override
	protected void onDraw(Canvas canvas) {
		System.out.println("degrees: "+degrees);
		// The canvas is turned before super.onDraw, so the normal text drawing lands on the
		// rotated canvas; for example, 90 turns the text a quarter turn clockwise about the
		// centre.
		canvas.rotate(degrees, getMeasuredWidth()/2,getMeasuredHeight()/2);  
		super.onDraw(canvas);
	}
}
