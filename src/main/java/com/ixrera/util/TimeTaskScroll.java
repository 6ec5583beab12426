/*
 * On each timer tick, posts a message to a Handler that scrolls the ListView one pixel with no
 * animation time. Because the Handler binds to the thread that built the task, the scrolling runs
 * there rather than on the timer thread.
 */
package com.ixrera.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import java.util.TimerTask;

public class TimeTaskScroll extends TimerTask{
	private ListView listView;
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			listView.smoothScrollBy(1, 0);
		};
	};
	public TimeTaskScroll(Context context,ListView listView) {
		this.listView=listView;
	}

	@Override
	public void run() {
		Message message=handler.obtainMessage();
		handler.sendMessage(message);
	}

}
