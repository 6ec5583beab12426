/*
 * Gives fragments the same network flow as BaseActivity: getNetClient lazily builds one client
 * whose callback sends HTTP 200 to onHttpSuccess and every other code to onHttpError. Both
 * handlers close the host's loading dialog, and errors show the server's String message or a
 * generic request-failed toast. The host activity, cast in onCreate, must be a BaseActivity.
 */
package com.ellelio.etms.hz;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixrera.net.NetCallBack;
import com.ixrera.net.NetClient;
import com.ixrera.net.NetRequest;

public class BaseFragment extends Fragment {
	
	protected BaseActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = (BaseActivity) getActivity();
	}

	public class BaseNetCallback implements NetCallBack {

		@Override
		public void onHttpComplete(int code, NetRequest request, Object obj) {
			if (code == 200) {
				BaseFragment.this.onHttpSuccess(request, obj);
			} else {
				BaseFragment.this.onHttpError(code, request, obj);
			}
		}
	}

	private NetClient netClient;

	public NetClient getNetClient() {
		if (netClient == null) {
			netClient = new NetClient(new BaseNetCallback(), activity);
		}
		return netClient;
	}

	protected void onHttpSuccess(NetRequest request, Object obj) {
		activity.dismissDialog();

	}

	protected void onHttpError(int code, NetRequest request, Object obj) {
		activity.dismissDialog();
		String desc = (String) obj;
		if (null == desc) {
			activity.showToast("请求失败");
		} else {
			activity.showToast(desc);
		}
	}
}
