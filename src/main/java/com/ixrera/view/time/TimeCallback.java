package com.ixrera.view.time;

public interface TimeCallback {
	/**
	 * time 为 "yyyy-MM-dd HH:mm"，选了过去的时间时为空串
	 */
	public void printTime(String time);
}
