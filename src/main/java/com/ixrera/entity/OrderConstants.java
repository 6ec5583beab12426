/*
 * Holds the integer and string codes that order records use for order type, owner type, priority,
 * order status, transport and appointment status, payment, dispatch, pickup, accounting, operator
 * kind and abort cause. Two static methods turn an order status code or a transport status code
 * into a short lowercase label through a switch, returning "unknown" for any value without a case.
 * The class keeps no state. Every field is a compile-time constant, so Java inlines the values
 * into the code that uses them, and that code must be recompiled when a value changes.
 */
package com.ixrera.entity;

public class OrderConstants {
	public static final int ORDER_TYPE_STRAIGHT_LINE = 1;
	public static final int ORDER_TYPE_ONETIME = 2;

	public static final int OWNER_TYPE_INDIVIDUAL = 1;
	public static final int OWNER_TYPE_ENTERPRICE = 2;

	/**
	 * Values rise by 100 from LOW to HIGH, so a numeric comparison orders them the same way as
	 * their names.
	 */
	public static final int PRIORITY_LOW = 100;
	public static final int PRIORITY_NORMAL = 200;
	public static final int PRIORITY_HIGH = 300;

	/**
	 * Unlike most codes here, pickup types are strings, so callers must compare them with equals
	 * rather than ==.
	 */
	public static final String ORDER_PICKUP_TYPE_CUSTOMER = "1";
	public static final String ORDER_PICKUP_TYPE_EGL = "5";

	/**
	 * Status codes are sparse and increase in declaration order from 0 for TEMP to 99 for ABORTED,
	 * and statusToString matches on them.
	 */
	public static final int STATUS_TEMP = 0;
	public static final int STATUS_CREATING = 1;
	public static final int STATUS_CREATED = 5;
	public static final int STATUS_PICKING = 10;
	public static final int STATUS_CONFIRMED = 15;
	public static final int STATUS_PICKUPED = 25;
	public static final int STATUS_SHIPPED = 27;
	public static final int STATUS_DISPATCH = 30;
	public static final int STATUS_SIGNED = 90;
	public static final int STATUS_EVALUATE = 95;
	public static final int STATUS_CANCEL = 98;
	public static final int STATUS_ABORTED = 99;

	public static final int CARGO_TYPE_HEAVY_GOODS = 1; // 重货
	public static final int CARGO_TYPE_HEAVY_JETTISON = 5; // 重货配载
	public static final int CARGO_TYPE_LIGHT_JETTISON = 10; // 配载抛货
	public static final int CARGO_TYPE_LIGHT_GOODS = 15; // 抛货
	public static final int CARGO_TYPE_JETTISON = 20; // 泡货
	public static final int CARGO_TYPE_NO_KNOWN = 99; // 未知

	/**
	 * Starts from "unknown" and overwrites it only when the switch matches a STATUS_ constant: 25
	 * gives "pickuped" and 98 gives "canceling". 10 (PICKING), 27 (SHIPPED) and any unlisted value
	 * such as -1 have no case, so they all return "unknown".
	 */
	public static String statusToString(int status) {
		String rtn = "unknown";
		// Case labels must be distinct compile-time constants, so giving two STATUS_ constants the
		// same value would stop this switch from compiling.
		switch (status) {
		case STATUS_TEMP:
			rtn = "temp";
			break;
		case STATUS_CREATING:
			rtn = "creating";
			break;
		case STATUS_CREATED:
			rtn = "created";
			break;
		case STATUS_CONFIRMED:
			rtn = "confirmed";
			break;
		case STATUS_PICKUPED:
			rtn = "pickuped";
			break;
		case STATUS_DISPATCH:
			rtn = "dispatch";
			break;
		case STATUS_SIGNED:
			rtn = "signed";
			break;
		case STATUS_CANCEL:
			rtn = "canceling";
			break;
		case STATUS_ABORTED:
			rtn = "aborted";
			break;
		case STATUS_EVALUATE:
			rtn = "evaluate";
			break;
		}
		return rtn;
	}

	/**
	 * transport_status
	 */
	public static final int TRANSPORT_STATUS_NEW = 0; // 等待寻价
	public static final int TRANSPORT_STATUS_PART_INQUIRYED = 5; // 部分承运商已经询价
	public static final int TRANSPORT_STATUS_INQUIRYED = 10; // 询价完毕，等待预约
	public static final int TRANSPORT_STATUS_CANCEL_INQUIRYED = 20; // 取消询价（平台撤回询价）
	public static final int TRANSPORT_STATUS_END_INQUIRYED = 30; // 询价历史

	/**
	 * INQUIRY (3) falls outside the ascending run above and has no case in
	 * transportStatusToString, so it maps to "unknown".
	 */
	public static final int TRANSPORT_STATUS_INQUIRY = 3; // 询价询价，等待承运商接单

	public static final int TRANSPORT_STATUS_APPOINT_ORDER = 50; // 预约
	public static final int TRANSPORT_STATUS_APPOINT_AGREE_ORDER = 55; // 预约成功
	public static final int TRANSPORT_STATUS_REFUSE_AGREE_ORDER = 60; // 拒绝预约
	public static final int TRANSPORT_STATUS_APPOINT_CANCEL_ORDER = 90; // 等待用户确认取消

	/**
	 * Works the same way as statusToString, but over the TRANSPORT_STATUS_ codes: 55 gives
	 * "agress", 90 gives "cancel", and any value without a case returns "unknown".
	 */
	public static String transportStatusToString(int status) {
		String rtn = "unknown";
		switch (status) {
		case TRANSPORT_STATUS_NEW:
			rtn = "new";
			break;
		case TRANSPORT_STATUS_PART_INQUIRYED:
			rtn = "part_inquiried";
			break;
		case TRANSPORT_STATUS_INQUIRYED:
			rtn = "inquiried";
			break;
		case TRANSPORT_STATUS_CANCEL_INQUIRYED:
			rtn = "cancel_inquiry";
			break;
		case TRANSPORT_STATUS_END_INQUIRYED:
			rtn = "end";
			break;
		case TRANSPORT_STATUS_APPOINT_ORDER:
			rtn = "appoint";
			break;
		case TRANSPORT_STATUS_APPOINT_AGREE_ORDER:
			rtn = "agress";
			break;
		case TRANSPORT_STATUS_REFUSE_AGREE_ORDER:
			rtn = "refuse";
			break;
		case TRANSPORT_STATUS_APPOINT_CANCEL_ORDER:
			rtn = "cancel";
			break;
		}
		return rtn;
	}

	public static final int PAY_STATUS_UNFINISHED = 0;
	public static final int PAY_STATUS_FINISHED = 1;
	public static final int PAY_STATUS_PART = 2;

	public static final int DISPATCH_TYPE_NO = 0; // 自有运力
	public static final int DISPATCH_TYPE_EGL = 1; // 派下游EGL
	public static final int DISPATCH_TYPE_CARRIER_INFO = 5; // 提供承运商信息
	public static final int DISPATCH_TYPE_CARRIER_SELF_INFO = 7; // 提供承运方自己录入的承运商信息

	/**
	 * Here unfinished is 1 and finished is 0, the reverse of the PAY_STATUS_ pair, so the two sets
	 * cannot stand in for each other.
	 */
	public static final int PICKUUP_STATUS_UNFINISHED = 1;
	public static final int PICKUP_STATUS_FINISHED = 0;

	public static final int ACCOUNT_VERIFICATION_NO = 0;
	public static final int ACCOUNT_VERIFICATION_PART = 1;
	public static final int ACCOUNT_VERIFICATION_ALL = 2;

	public static final int ACCOUNT_STATEMENT_NO = 0;
	public static final int ACCOUNT_STATEMENT_YES = 1;

	public static final int ACCOUNT_INVOICED_NO = 0;
	public static final int ACCOUNT_INVOICED_YES = 1;

	public static final String OPERATOR_TYPE_OPERATOR = "operator";
	public static final String OPERATOR_TYPE_CARRIER = "carrier";
	public static final String OPERATOR_TYPE_EGONGLU = "egonglu";
	public static final String OPERATOR_TYPE_MOBILE_USER = "mobile_user";
	public static final String OPERATOR_TYPE_SYSTEM = "system";
	public static final String OPERATOR_TYPE_EGT = "egt";
	public static final String OPERATOR_TYPE_ADMINISTRATOR = "administrator";
	public static final String OPERATOR_TYPE_WI_XIN = "wi_xin";
	public static final String OPERATOR_TYPE_WWW_USER = "www_user";
	public static final String OPERATOR_TYPE_OTHER = "other";

	/**
	 * Payment types are declared out of numeric order: CASH (5) lies between ARRIVE (1) and CYCLE
	 * (10).
	 */
	public static final int PAY_TYPE_ARRIVE = 1;
	public static final int PAY_TYPE_CYCLE = 10;
	public static final int PAY_TYPE_CASH = 5;
	public static final int PAY_TYPE_UNION_ONLINE = 15; //联动优势在线支付

	public static final int ORDER_ABORT_CAUSE_UNKNOWN = 100;// 未知

	public static final int ORDER_ABORT_CAUSE_AUDIT_FAILURE = 101;// 平台审核未通过
	public static final int ORDER_ABORT_CAUSE_SUBMIT_FAILURE = 102;// 平台提交订单到收派超时
	public static final int ORDER_ABORT_CAUSE_PROVIDER_REJECT = 103;// 承运方拒绝承运（分单平台重分单）
	public static final int ORDER_ABORT_CAUSE_GET_FAILURE = 104;// 承运方揽货失败
	public static final int ORDER_ABORT_CAUSE_SIGN_FAILURE = 105;// 承运方签收失败
	public static final int ORDER_ABORT_CAUSE_CANCEL = 106;// 订单主动取消
	public static final int ORDER_ABORT_CAUSE_LIFECYCLE_TIMEOUT = 107;// 订单生命周期超时（推送给发货方处理）

	/**
	 * Appointment statuses are a separate set from TRANSPORT_STATUS_. Both sets use 50 and 60 with
	 * different meanings: 50 is NEW here and APPOINT_ORDER there, and 60 is AGREE here and
	 * REFUSE_AGREE_ORDER there. A value must be read against the set it came from.
	 */
	public static final int ORDERAPPOINT_STATUS_NEW = 50;// 预约未处理
	public static final int ORDERAPPOINT_STATUS_AGREE = 60;// 成功预约
	public static final int ORDERAPPOINT_STATUS_REFUSE = 70;// 拒绝预约
	public static final int ORDERAPPOINT_STATUS_END = 99;// 预约结束
}
