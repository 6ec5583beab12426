/*
 * Names the two selectable share theme styles, CLASSIC and SKYBLUE.
 */
package com.ixrera.onekeyshare;

/** 主题样式 */
public enum OnekeyShareTheme {
	CLASSIC, SKYBLUE
}
