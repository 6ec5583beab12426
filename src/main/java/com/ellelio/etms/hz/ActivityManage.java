/*
 * Holds one process-wide list of open activities, shared across screens.
 */
package com.ellelio.etms.hz;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManage {
		public static List<Activity> activityList=new ArrayList<Activity>();
	
}
