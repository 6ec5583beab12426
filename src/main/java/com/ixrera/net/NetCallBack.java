package com.ixrera.net;

/**
 * 网络请求返回接口，处理网络请求结果
 */
public interface NetCallBack {
	/**
	 * 网络请求返回接口，处理请求结果
	 * 
	 * @param what
	 *            用于区分不同的网络请求，
	 * @param request
	 *            请求类型，链接地址
	 * @param obj
	 *            请求返回数据对象，由请求返回地址处理而来
	 **/
	public void onHttpComplete(int what, NetRequest request, Object obj);
}
