/*
 * Reuses the parent service's timer, start and stop handling. It changes only what each tick
 * uploads: a short-haul trace keyed by the document's id and owner type.
 */
package com.ixrera.service;

import com.ellelio.etms.hz.MyApp;

/**
 * 短驳轨迹上传：提货单/送货单启运时启动(extra "waybill"，id为单据ID)，结束时停止，与运单轨迹一样按固定间隔上传当前位置
 */
public class LadBillTraceService extends WaybillTraceService {

	/**
	 * Runs only when a location fix exists, because the parent's runnable checks MyApp.location
	 * first; the id is narrowed to int for this request.
	 */
	@Override
	protected void upload() {
		// 服务端按ownerId查提货单、送货单；位置描述为空时由服务端按坐标给出
		netUtil.getNetClient().reqShortBargeTrace((int) waybill.getId(), waybill.getOwnerType(),
				MyApp.location.getLongitude(), MyApp.location.getLatitude(), null);
	}
}
