/*
 * Builds one NetClient per NetUtil on first request, and its callback reports each finished
 * request back to this object. Status NetClient.RESULT_OK goes to onHttpSuccess and any other
 * status to onHttpError, both empty hooks for subclasses to fill. IsHaveInternet separately checks
 * the device's active connection.
 */
package com.ixrera.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ellelio.etms.hz.MyApp;
import com.ixrera.net.NetCallBack;
import com.ixrera.net.NetClient;
import com.ixrera.net.NetRequest;

public class NetUtil
{
	NetClient netClient;
	public NetClient getNetClient()
	{
		if(netClient == null)
		{
			netClient = new NetClient(new BaseNetCallback(),
					MyApp.getInstance());
		}
		return netClient;
	}
	protected void onHttpSuccess(NetRequest request, Object object)
	{

	}

	protected void onHttpError(int httpstatus, NetRequest mNetRequest,
			Object object)
	{

	}
	public class BaseNetCallback implements NetCallBack
	{

		@Override
		public void onHttpComplete(int status, NetRequest mNetRequest,
				Object object)
		{
			if(status == NetClient.RESULT_OK)
			{
				onHttpSuccess(mNetRequest, object);
			} else
			{
				onHttpError(status, mNetRequest, object);
			}

		}

	}
	/**
	 * Returns true only when an active network exists and is connected; any exception during the
	 * lookup gives false.
	 */
	public static boolean IsHaveInternet(final Context context)
	{
		try
		{
			ConnectivityManager manger = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manger.getActiveNetworkInfo();
			return (info != null && info.isConnected());
		} catch(Exception e)
		{
			return false;
		}
	}
}
