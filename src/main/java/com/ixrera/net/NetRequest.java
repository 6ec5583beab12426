/*
 * Maps each server operation to its endpoint path. NetCallBack.onHttpComplete receives a
 * NetRequest, so a handler can switch on the constant to tell calls apart. Each uri holds only a
 * path starting with a slash, with no scheme or host. Some paths are shared by two constants,
 * which stay distinct values even though they reach the same endpoint.
 */
package com.ixrera.net;

public enum NetRequest {

	// 订单相关接口
	queryBySKU("/order/listMyOrder.do"), // queryBySKU是通过一票号码查询订单信息
	queryBySKUDetail("/order/toViewMyOrder.do"), // queryBySKUDetail是通过一票号码查询订单信息详情
	FORGETPASS_FINDPASS("/forgetPass/findPass.do"), // 找回密码获取验证码
	FORGETPASS_MODIFLY("/forgetPass/modifyPass.do"), // 找回密码后修改密码
	REGISTER_VERIFYUSER("/member/nameValidator.do"), // 注册检查用户名是否存在接口
	REGISTER_VERIFYMOBILE("/member/mobileValidator.do"), // 注册检查手机是否存在接口
	REGISTER("/member/register.do"), // 注册
	REGISTER_VALIDATION("/member/getVerifyCode.do"), // 获取验证码
	REGISTER_VERIFYCODE("/member/checkVerifyCode.do"), // 验证验证码接口
	REGISTER_SETROLE("/member/choiceEGTAccount.do"), // 选择EGT身份接口
	APPSETTING_GETUSERPHOTO("/appSetting/getUserSetting.do"), // 获取用户设定接口
	APPSETTING_SETUSERPHOTO("/appSetting/updateUserPhoto.do"), // 上传用户图像接口
	APPLOGIN("/member/shiplogin.do"), // 登录接口
	/**
	 * Unlike the others, this path has no .do suffix and sits outside the member module.
	 */
	LOGIN("/sso_login"), // 门户登录接口
	TRUCK_SHOW("/truck/viewMyTruck.do"), // 车辆详情接口
	TRUCK_LIST("/truck/listMyTruck.do"), // 车辆列表接口
	TRUCKBIND_LIST("/truck/listBindTruck.do"), // 绑定车辆列表
	TRUCK_REMOVE("/truck/removeMyTruck.do"), // 删除车辆接口
	TRUCK_ADD("/truck/addMyTruck.do"), // 添加车辆接口
	TRUCK_EDIT("/truck/editMyTruck.do"), // 编辑车辆接口
	TRUCK_SCREENING("/truck/queryMyTruck.do"), // 筛选车辆接口
	TRUCK_UPDATETRUCKSTATUS("/truck/updateTruckStatus.do"), // 车辆状态修改接口
	BASE_INFO("/baseInfo/queryBaseInfo.do"), // 基本信息接口
	BASE_INFO_LIST("/baseInfo/listBaseInfo.do"), // 基本信息下拉列表接口
	TRUCK_SPECIFICATION("/baseInfo/queryTruckSpecification.do"), // 车辆规格查询接口
	TRUCK_PARMATERE("/baseInfo/queryTruckBaseInfo.do"), // 车辆参数查询接口
	/**
	 * The two truckTrace constants split history from current traces; SIGN_IN and SIGN_OUT further
	 * down also point into truckTrace.
	 */
	TRUCK_TRACEHISTORY("/truckTrace/queryTruckTraceHis.do"), // 查询车辆在线记录接口
	TRUCK_TRACE("/truckTrace/queryTruckTrace.do"), // 车辆在线接口
	TRUCK_BIND("/truck/bindTruck.do"), // 绑定车辆接口
	TRUCK_OUTBIND("/truck/outBindTruck.do"), // 解除绑定车辆接口
	DRIVER_ADD("/driver/addMyDriver.do"), // ADD司机接口
	DRIVER_LIST("/driver/listMyDriver.do"), // LIST司机列表接口
	DRIVER_REMOVE("/driver/removeMyDriver.do"), // 删除司机接口
	DRIVER_UPDATE("/driver/editMyDriver.do"), // 编辑司机接口
	DRIVER_CHECKDRIVER("/driver/listMyCheckedDriver.do"), // 查找司机接口
	DRIVER_UPDATESTATUS("/driver/updateDriverStatus.do"), // 修改司机状态接口
	DRIVER_MENBER("/driver/addMember.do"), // 添加备案人员
	LINE_FULLLIST("/line/listFullLoad.do"), // 整车线路列表Search接口
	LINE_LESSLIST("/line/listLessThanLoad.do"), // 散货线路列表Search接口
	LINE_LIST("/line/queryLine.do"), // 线路查询接口
	VIEW_LINE("/line/viewLine.do"), // 线路详情查看接口
	COMPETITION_ADD("/competition/addMyCompetition.do"), // 添加竞品接口
	COMPETITION_UPDATE("/competition/updateMyCompetition.do"), // 修改竞品接口
	COMPETITION_REMOVE("/competition/removeMyCompetition.do"), // 删除竞品接口
	COMPETITION_LIST("/competition/listMyCompetition.do"), // 竞品列表接口
	SIGN_OUT("/truckTrace/outSignIn.do"), // 签退接口
	SIGN_IN("/truckTrace/addMyTruckTrace.do"), // 签到接口
	APP_DOWNLOAD("/member/downloadClientApp.do"),
	APP_VERSION("/member/getClientVersion.do"),
	/**
	 * Shares its path with ORDER_DETIALS below; both reach the same endpoint but remain separate
	 * enum values, so equality checks and switch cases tell them apart.
	 */
	ORDER_VIEW("/order/viewOrder.do"),
	ORDER_TRACE("/order/listOperationRecord.do"),
	ORDERAPPOINT_QUERY("/orderAppoint/queryOrderAppoint.do"),
	/**
	 * Despite the ORDERAPPOINT prefix, the agree, refuse, will, add, myinquery and willdealwith
	 * constants point into the inquiry module, while query and cancel point into orderAppoint.
	 */
	ORDERAPPOINT_AGREE("/inquiry/acceptInquiryList.do"),
	ORDERAPPOINT_REFUSE("/inquiry/rejectInquiryList.do"),
	ORDERAPPOINT_CANCEL("/orderAppoint/cancelOrderAppoint.do"),
	ORDERAPPOINT_WILL("/inquiry/listAssignOrder.do"),
	ORDERAPPOINT_ADD("/inquiry/addInquiryList.do"),
	ORDERAPPOINT_MYINQUERY("/inquiry/listMyInquiry.do"),
	ORDERAPPOINT_WILLDEALWITH("/inquiry/queryAppointInquiryList.do"),
	
	/**
	 * The SHORTBARGE group spans the ladingBill, deliveryBill, shortTrace, trace and order
	 * modules; the bill constants come in list, add, start and end sets, and deliveryBill also has
	 * sign.
	 */
	SHORTBARGE_LADINGBILLLIST("/ladingBill/listLadingBill.do"), // 提货单列表
	SHORTBARGE_LADINGORDERLIST("/ladingBill/listLadingOrder.do"), // 提货单待选中的列表
	SHORTBARGE_DELIVERYBILLLIST("/deliveryBill/listDeliveryBill.do"), // 转运单、配送单列表
	SHORTBARGE_LADINGBILLADD("/ladingBill/addLadingBill.do"), // 提货单添加
	SHORTBARGE_DELIVERYBILLADD("/deliveryBill/addDeliveryBill.do"), // 转运单、配送单添加
	SHORTBARGE_WILLDELIVERYBILLLIST("/deliveryBill/listDeliveryOrder.do"), // 待选的转运单、配送单列表
	SHORTBARGE_LADINGBILLSTART("/ladingBill/startLadingBill.do"), // 启运提货单
	SHORTBARGE_LADINGBILLEND("/ladingBill/endLadingBill.do"), // 承运提货单
	SHORTBARGE_SORTTRACE("/shortTrace/addShortTrace.do"), // 配送在线状态新增
	/**
	 * Same path as WAYBILL_TRACEMAP; the constant after it differs only by calling
	 * queryTraceNoSort.
	 */
	SHORTBARGE_SORTTRACELIST("/trace/queryTrace.do"), // 配送轨迹
	SHORTBARGE_SORTTRACELISTTwo("/trace/queryTraceNoSort.do"), // 配送轨迹
	SHORTBARGE_PICKUPORDE("/order/pickUpOrder.do"), // 揽货页面新增揽件录入
	SHORTBARGE_PICKUPLADBILL("/ladingBill/pickUpLadingBill.do"), // 揽货页面新增揽件录入
	SHORTBARGE_DELIVERYBILLSTART("/deliveryBill/startDeliveryBill.do"), // 启运单据
	SHORTBARGE_DELIVERYBILLEND("/deliveryBill/endDeliveryBill.do"), // 承运单据
	SHORTBARGE_DELIVERYBILLSIGN("/deliveryBill/signDeliveryBill.do"), // 签收单据
	SHORTBARGE_REUPLOADPIC("/deliveryBill/editDeliveryBillDetail.do"), // 重新上传图片
	WAYBILL_LIST("/waybill/listMyWaybill.do"), // 运单列表
	/**
	 * Same path as WAYBILL_ONLINE further down.
	 */
	WATBILL_TRACEONWAY("/waybill/viewTraceWaybill.do"), // 在途运单
	WAYBILL_CHECKCODE("/waybill/checkVerifyCode.do"), // 运单验证码
	WAYBILL_GETVERIFYCODE("/waybill/getVerifyCode.do"), // 获取运单验证码
	WAYBILL_SIGN("/waybill/signWaybill.do"), // 运单签收
	WAYBILL_TRACE("/trace/addTrace.do"), // 运单轨迹
	WAYBILL_UPDATE("/waybill/updateWaybillStatus.do"), // 运单状态修改
	WAYBILL_SCREENINGLIST("/waybill/queryMyWaybill.do"), // 筛选运单
	WAYBILL_VIEW("/waybill/viewMyWaybill.do"), // 运单详情浏览
	WAYBILL_TRACEMAP("/trace/queryTrace.do"), // 运单地图显示
	WAYBILL_ONLINE("/waybill/viewTraceWaybill.do"), // 运单轨迹查看
	/**
	 * Points into the shortTrace module, like SHORTBARGE_SORTTRACE, rather than waybill.
	 */
	WAYLAB_ONLINE("/shortTrace/viewTraceShort.do"),
	
	COMPLAINT_ADD("/complaint/addComplaint.do"), // 投诉建议添加接口
	COMPLAINT_LIST("/complaint/queryComplaint.do"), // 投诉建议列表接口
	COMPLAINT_DELETE("/complaint/deleteComplaint.do"), // 投诉建议删除接口
	COMPLAINT_EDIT("/complaint/editComplaint.do"), // 投诉建议修改接口
	
	FLEEBALANCE_QUERY("/fee/queryFeeBalance.do"), // 费用结余查询接口
	
	KPI_ARRIVAL("/kpi/queryArrivalGood.do"),//kpi签收管理
	KPI_DAMAGEANDLOSS("/kpi/queryDamageAndLoss.do"),//kpi破损率
	KPI_DELIVERY("/kpi/queryDelivery.do"),//kpi准时送货率
	KPI_LADING("/kpi/queryLading.do"),//kpi准时提货率
	KPI_RECEIPTBILL("/kpi/queryReceiptBill.do"),//kpi回单滞留率
	
	SHIPPERORDER_PRICE("/order/orderCharge.do"), //订单详情费用项接口
	ORDER_DETIALS("/order/viewOrder.do"),//订单详情
	/**
	 * The shipper constants mix the order, orderAlarm, orderReturn and statShipper modules;
	 * ORDER_DETIALS repeats ORDER_VIEW's path.
	 */
	SHIPPERORDER_QUERY("/order/listOrder.do"),//货主中订单查询
	SHIPPEREXCEPTIONORDER_QUERY("/orderAlarm/queryOrderAlarm.do"),//货主异常订单查询
	SHIPPERORDER_RETURN("/orderReturn/queryOrderReturn.do"),
	SHIPPER_SHIPMENTS("/statShipper/listCustomerShipments.do"),//货主实时运量
	SHIPPER_PROFITSTATISTICS("/statShipper/listProfitStatistics.do"),//货主实际利润率统计
	SHIPPER_CUSTOMERCOMPLAINT("/statShipper/listCustomerComplaint.do"),//货主投诉提报比例
	
	/**
	 * Last constant, so it ends with a semicolon; new constants go before it and end with a comma.
	 */
	IMAGE_DOWNING("/image/viewImage.do");

	// 请求地址
	public String uri;

	/**
	 * Enum constructors are implicitly private; each constant passes its path once when the enum
	 * is loaded, and the public uri field holds it from then on.
	 */
	private NetRequest(String uri) {
		this.uri = uri;
	}
}
