/*
 * Wraps the app's HTTP API. Each public request method fills a RequestParams form and picks a
 * NetRequest. It hands both to post, which appends the request's uri to URL and sends an
 * asynchronous POST through one shared AsyncHttpClient. The reply reaches an anonymous
 * MyHttpResponseHandler subclass: onSuccess reads the JSON "result" code, runs that subclass's
 * onResultOk for 200, and otherwise reports the code and a description. Parsed data, usually a
 * fastjson entity list taken from a named array, goes to the one NetCallBack given to the
 * constructor, tagged with the NetRequest so the caller can tell which call finished. Cookies set
 * by any reply are sent with later calls through a persistent cookie store.
 */
package com.ixrera.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ellelio.etms.hz.OrderEntity;
import com.ixrera.entity.ArrivalGoods;
import com.ixrera.entity.BaseInfo;
import com.ixrera.entity.Cargo;
import com.ixrera.entity.CargoItem;
import com.ixrera.entity.Charges;
import com.ixrera.entity.CustomerComplaint;
import com.ixrera.entity.CustomerShipments;
import com.ixrera.entity.DamageAndLoss;
import com.ixrera.entity.Delivery;
import com.ixrera.entity.DeliveryBill;
import com.ixrera.entity.DeliveryBillDetail;
import com.ixrera.entity.Driver;
import com.ixrera.entity.FeeBalance;
import com.ixrera.entity.InquiryList;
import com.ixrera.entity.Lading;
import com.ixrera.entity.LadingBill;
import com.ixrera.entity.LoginInfo;
import com.ixrera.entity.Order;
import com.ixrera.entity.OrderDetails;
import com.ixrera.entity.OrderFilter;
import com.ixrera.entity.OrderItem;
import com.ixrera.entity.ProfitStatistics;
import com.ixrera.entity.ReceiptBill;
import com.ixrera.entity.ShippingOrder;
import com.ixrera.entity.SignWaybill;
import com.ixrera.entity.Specification;
import com.ixrera.entity.TraceOrder;
import com.ixrera.entity.Truck;
import com.ixrera.entity.TruckTrace;
import com.ixrera.entity.Waybill;
import com.ixrera.entity.WaybillTrace;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetClient {

	/**
	 * Log tag under which printUrlLog writes each outgoing request address.
	 */
	public static final String TAG = "net";
	/**
	 * One receiver shared by every handler this instance creates, so a caller with several
	 * requests in flight has to tell the replies apart by the NetRequest passed back with each
	 * result.
	 */
	private NetCallBack callBack;
	/**
	 * A single client is reused for all calls, so they share its timeout and cookie store.
	 */
	private AsyncHttpClient client;
	/**
	 * Used by the constructor to back the cookie store, and by reqTraceAdd and reqShortBargeTrace
	 * to read the stored uid from the "info" preferences.
	 */
	private Context ctx;

	/**
	 * The timeout is 20000 milliseconds, i.e. 20 seconds. The cookie store is backed by the
	 * context, so cookies outlive this instance and are shared with any other NetClient built on
	 * the same app context.
	 */
	public NetClient(NetCallBack callBack, Context ctx) {
		super();
		this.callBack = callBack;
		client = new AsyncHttpClient();
		client.setTimeout(20000);
		this.ctx = ctx;
		PersistentCookieStore myCookieStore = new PersistentCookieStore(ctx);
		client.setCookieStore(myCookieStore);
	}

	/**
	 * These two codes are set by MyHttpResponseHandler itself rather than read from a reply. 701
	 * is used when a successful body cannot be read as expected, and 702 for every HTTP-level
	 * failure.
	 */
	public final static int RESULT_JSON_ERROR = 701;
	public final static int RESULT_NET_ERROR = 702;

	/**
	 * These are compared against the "result" field inside the JSON body, not the HTTP status.
	 * Only RESULT_OK is tested by name in the handler; any other value is passed on to callBack
	 * unchanged.
	 */
	public final static int RESULT_OK = 200;
	public final static int RESULT_BAD_INPUT = 201;
	public final static int RESULT_BAD_REQUEST = 400;
	public final static int RESULT_FORBIDDEN = 403;
	public final static int RESULT_SERVER_ERROR = 500;
	public final static int RESULT_UNDEFINED = 600;
	/**
	 * Server root comes from the system property "hz.server", falling back to the built-in default
	 * when the property is unset. It is read once, when the class is initialised.
	 */
	public static String BASE_URL = System.getProperty("hz.server", "http://203.0.113.10:29081");

	/**
	 * Concatenated once at class initialisation, so assigning BASE_URL later does not change where
	 * post sends requests. printUrlLog rebuilds its address from BASE_URL and would then log a
	 * different address from the one actually used.
	 */
	public static String URL = BASE_URL + "/client";

	/**
	 * Text that getDefaultErrorDesc appends for RESULT_NET_ERROR.
	 */
	public static final String NET_ERROR_DESC = "网络错误";

	/** 获取验证码 */
	public void reqGetverifyCode(String mobile, final int type) {
		// The type field is added only when type is 5. For any other value, say 1, the form
		// carries just username. On success the reply is only printed and callBack gets null data,
		// so the code is not returned to the app.
		RequestParams params = new RequestParams();
		params.put("username", mobile);
		if (type == 5) {
			params.put("type", type);
		}
		post(params, new MyHttpResponseHandler(NetRequest.REGISTER_VALIDATION) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				System.out.println("lld--验证码" + response);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 设置头像 */
	public void reqSetHeadPhoto(String uid, File photo) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);

		try {
			// If the photo file does not exist, the FileNotFoundException is caught and printed,
			// and the request is still posted with only uid.
			params.put("photo", photo);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		post(params, new MyHttpResponseHandler(
				NetRequest.APPSETTING_SETUSERPHOTO) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});

	}

	/** 获取头像 */
	public void reqGetHeadPhoto(String uid) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		post(params, new MyHttpResponseHandler(
				NetRequest.APPSETTING_GETUSERPHOTO) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// headUrl starts as null and the lookup's exceptions are swallowed. A reply
				// without records or headerPic therefore still reports RESULT_OK, with null data,
				// rather than RESULT_JSON_ERROR.
				String headUrl = null;
				try {
					headUrl = response.getJSONObject("records").getString(
							"headerPic");
				} catch (Exception e) {
				}
				callBack.onHttpComplete(NetClient.RESULT_OK, request, headUrl);
			}
		});
	}

	/** 验证校验码 */
	public void reqVarifycode(String mobile, String code) {
		// Success carries no data. A rejected code comes back as a non-200 result whose desc is
		// handed to callBack by onSuccess.
		RequestParams params = new RequestParams();
		params.put("username", mobile);
		params.put("verifyCode", code);
		post(params, new MyHttpResponseHandler(NetRequest.REGISTER_VERIFYCODE) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 忘记密码 */
	public void reqForgetPass(String username, String mobile) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("mobile", mobile);
		post(params, new MyHttpResponseHandler(NetRequest.FORGETPASS_FINDPASS) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
			}
		});
	}

	/** 修改密码 */
	public void reqModifyPass(String newpassword, String verifyCode,
			String mobile) {
		RequestParams params = new RequestParams();
		params.put("newpassword", newpassword);
		params.put("verifyCode", verifyCode);
		params.put("mobile", mobile);
		post(params, new MyHttpResponseHandler(NetRequest.FORGETPASS_MODIFLY) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 注册 */
	public void reqRegister(String phone, String username, String password,
			String verifyCode) {
		// The phone argument is sent under the key mobile, and the separate username argument
		// under username.
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		params.put("username", username);
		params.put("password", password);
		params.put("verifyCode", verifyCode);
		post(params, new MyHttpResponseHandler(NetRequest.REGISTER) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 选择角色 */
	public void reqSetRole(String uid, int type) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// The role type is sent as an int, which RequestParams turns into its decimal text.
		params.put("type", type);
		post(params, new MyHttpResponseHandler(NetRequest.REGISTER_SETROLE) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 用户登陆 */
	public void reqAppLogin(final String username, final String password) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		// Besides the credentials, two fixed fields go out with every login: the callback path and
		// the realm name.
		params.put("sso_callback_uri", "member/loginSuccess.do");
		params.put("appName", "MemberRealm");
		post(params, new MyHttpResponseHandler(NetRequest.APPLOGIN) {

			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// The whole reply object, not a nested key, is mapped onto LoginInfo. The login
				// fields are therefore expected at the top level, beside result and desc.
				LoginInfo entity = JSON.parseObject(response.toString(),
						LoginInfo.class);
				System.out.println("response===>" + response);

				callBack.onHttpComplete(NetClient.RESULT_OK, request, entity);
			}
		});
	}

	/** 车辆列表 */
	public void reqListTruck(String uid, int page) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// The page number is made into text with + "", while several other methods pass the int
		// directly. Both produce the same form value, e.g. page 2 is sent as "2".
		params.put("page", page + "");
		post(params, new MyHttpResponseHandler(NetRequest.TRUCK_LIST) {

			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// getJSONArray throws JSONException when "trucks" is absent or not an array, and
				// onSuccess turns that into RESULT_JSON_ERROR with null data.
				String trucksJson = response.getJSONArray("trucks").toString();
				List<Truck> trucks = JSON.parseArray(trucksJson, Truck.class);

				callBack.onHttpComplete(NetClient.RESULT_OK, request, trucks);
			}
		});
	}

	/** 绑定车辆 */
	public void reqBindListTruck(String uid, int page) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page + "");
		post(params, new MyHttpResponseHandler(NetRequest.TRUCKBIND_LIST) {

			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// Same reply shape as reqListTruck, a "trucks" array parsed into Truck, but from
				// the bind-list endpoint.
				String trucksJson = response.getJSONArray("trucks").toString();
				List<Truck> trucks = JSON.parseArray(trucksJson, Truck.class);

				callBack.onHttpComplete(NetClient.RESULT_OK, request, trucks);
			}
		});
	}

	/** 筛选车辆 */
	public void reqScreeningListTruck(String uid, OrderFilter filter, int page) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page + "");
		// Both ranges are sent as "min,max" text. For example, minGrossWeight 5 and maxGrossWeight
		// 20 give loadWeight "5,20", and volumes 1 and 3 give limitLoadVolume "1,3".
		params.put("loadWeight", filter.minGrossWeight + "," + filter.maxGrossWeight);
		params.put("limitLoadVolume", filter.minVolume + "," + filter.maxVolume);
		// The filter's planStartTime and planArriveTime fields are reused here to carry the annual
		// verification and insurance dates.
		params.put("annualVerification", filter.planStartTime);
		params.put("insuranceInForceDate", filter.planArriveTime);
		params.put("status", filter.status);
		
		post(params, new MyHttpResponseHandler(NetRequest.TRUCK_SCREENING) {

			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				String trucksJson = response.getJSONArray("trucks").toString();
				List<Truck> trucks = JSON.parseArray(trucksJson, Truck.class);

				callBack.onHttpComplete(NetClient.RESULT_OK, request, trucks);
			}
		});
	}

	/** 签到 */
	public void reqSignIn(String uid, Double latitude, Double longitude) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// Coordinates go out as given. Sign-out below sends only uid.
		params.put("latitude", latitude);
		params.put("longitude", longitude);

		post(params, new MyHttpResponseHandler(NetRequest.SIGN_IN) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	public void reqSignOut(String uid) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		post(params, new MyHttpResponseHandler(NetRequest.SIGN_OUT) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 查询车辆地图位置 */
	public void reqTruckTrace(String uid) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		post(params, new MyHttpResponseHandler(NetRequest.TRUCK_TRACE) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// The "records" array is parsed into TruckTrace entries. An empty array yields an
				// empty list, and a missing key yields RESULT_JSON_ERROR.
				List<TruckTrace> datas = JSON.parseArray(response.getJSONArray(
						"records").toString(), TruckTrace.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});
	}

	/** 绑定 解绑 车辆 */
	public void reqTruckBind(String uid, String truckId) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("truckId", truckId);
		post(params, new MyHttpResponseHandler(NetRequest.TRUCK_BIND) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 删除司机 */
	public void reqRemoveDrivers(final String uid, final String id) {
		// uid and id are final because the anonymous handler reads id. The removed id is handed
		// back as the callback data so the caller knows which driver the reply concerns.
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("id", id);
		post(params, new MyHttpResponseHandler(NetRequest.DRIVER_REMOVE) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {

				callBack.onHttpComplete(NetClient.RESULT_OK, request, id);
			}
		});
	}
	
	/** 车辆与用户解除绑定 */
	public void reqTruckOutBind(String uid) {
		// Only uid is sent; no truck id is included in this form.
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		post(params, new MyHttpResponseHandler(NetRequest.TRUCK_OUTBIND) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {

				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 删除车辆 */
	public void reqRemoveTrucks(final String uid, final String id) {
		// As with reqRemoveDrivers, the id is final so the handler can return it as the callback
		// data on success.
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("id", id);
		post(params, new MyHttpResponseHandler(NetRequest.TRUCK_REMOVE) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {

				callBack.onHttpComplete(NetClient.RESULT_OK, request, id);
			}
		});
	}

	/** 车辆参数查询 */
	public void reqQueryTruckParmater(String uid, String truckType,
			String specification) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("truckType", truckType);
		params.put("specification", specification);
		post(params, new MyHttpResponseHandler(NetRequest.TRUCK_PARMATERE) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				response.getJSONObject("truckInfo").toString();
			}
		});
	}

	/** 查询车型下所有车辆规格 */
	public void reqQueryTruckSpecification(String uid, String truckType) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("truckType", truckType);
		post(params, new MyHttpResponseHandler(NetRequest.TRUCK_SPECIFICATION) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// The "specification" array is parsed into Specification entries and returned as
				// the data.
				String sJson = response.getJSONArray("specification")
						.toString();
				List<Specification> specifications = JSON.parseArray(sJson,
						Specification.class);

				callBack.onHttpComplete(NetClient.RESULT_OK, request,
						specifications);
			}
		});
	}

	/** 添加车辆 */
	public void reqAddTruck(String uid, Truck truck) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// driverId is added only when a master driver is set; otherwise the form has no driverId
		// field at all.
		if (truck.getMasterDrivers() != null) {
			params.put("driverId", truck.getMasterDrivers().getId());

		}
		params.put("truckLicenseNo", truck.getTruckLicenseNo()); // 车牌号

		try {
			// A missing licence photo file is caught and printed, and the request continues
			// without the photo part.
			params.put("drivingLicensePhoto", truck.getDrivingLicenseFile()); // 照片
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("type", truck.getType());
		params.put("loadLimitWeight", truck.getLoadWeight());
		params.put("limitLoadVolume", truck.getLimitLoadVolume());
		params.put("remark", truck.getRemark());
		params.put("height", truck.getHeight());
		params.put("length", truck.getLength());
		params.put("width", truck.getWidth());
		params.put("loadWeight", truck.getLoadWeight());
		params.put("carWeight", truck.getCarWeight());
		params.put("registType", truck.getRegistType());
		params.put("ownerType", truck.getOwnerType());
		params.put("showType", truck.getShowType());
		params.put("roadLicenseNo", truck.getRoadLicenseNo());
		params.put("crossStrongInsuranceNo", truck.getCrossStrongInsuranceNo());
		params.put("commercialInsuranceNo", truck.getCommercialInsuranceNo());
		params.put("liabilityInsuranceNo", truck.getLiabilityInsuranceNo());
		post(params, new MyHttpResponseHandler(NetRequest.TRUCK_ADD) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 编辑车辆 */
	public void reqEditTruck(String uid, Truck truck) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// Besides the fields reqAddTruck sends, the edit form carries id and creator. The rest of
		// the form is built the same way, including the optional driverId and the caught
		// missing-photo case.
		params.put("id", truck.getId());
		params.put("creator", truck.getCreator());
		if (truck.getMasterDrivers() != null) {
			params.put("driverId", truck.getMasterDrivers().getId()); // 司机id

		}
		System.out.println("truck" + truck.getDrivingLicenseFile());
		params.put("truckLicenseNo", truck.getTruckLicenseNo()); // 车牌号
		try {
			params.put("drivingLicensePhoto", truck.getDrivingLicenseFile()); // 照片
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("type", truck.getType()); // 车型
		params.put("loadLimitWeight", truck.getLoadWeight());
		params.put("limitLoadVolume", truck.getLimitLoadVolume());
		params.put("remark", truck.getRemark());
		params.put("height", truck.getHeight());
		params.put("length", truck.getLength());
		params.put("width", truck.getWidth());
		params.put("loadWeight", truck.getLoadWeight());
		params.put("carWeight", truck.getCarWeight());
		params.put("registType", truck.getRegistType()); // 登记类型
		params.put("ownerType", truck.getOwnerType());
		params.put("showType", truck.getShowType());
		params.put("roadLicenseNo", truck.getRoadLicenseNo());
		params.put("crossStrongInsuranceNo", truck.getCrossStrongInsuranceNo());
		params.put("commercialInsuranceNo", truck.getCommercialInsuranceNo());
		params.put("liabilityInsuranceNo", truck.getLiabilityInsuranceNo());
		post(params, new MyHttpResponseHandler(NetRequest.TRUCK_EDIT) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 添加司机 */
	public void reqAddDriver(String uid, Driver driver) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// The driver's mobile number goes out under the key phone; telephone is a separate
		// landline field.
		params.put("account", driver.getAccount()); // 账号
		params.put("password", driver.getPassword()); // 密码
		params.put("name", driver.getName()); // 姓名
		params.put("phone", driver.getMobile());
		params.put("telephone", driver.getTelephone());
		params.put("contactAddress", driver.getContactAddress());
		params.put("identityNo", driver.getIdentityNo());
		params.put("birthdate", driver.getBirthdate());
		params.put("registType", driver.getRegistType());
		params.put("ownerType", driver.getOwnerType());
		params.put("showType", driver.getShowType());
		post(params, new MyHttpResponseHandler(NetRequest.DRIVER_ADD) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 完善司机 */
	public void reqDriverMember(String uid, Driver driver) {
		// Unlike reqUpdateDriver, this form has no id, creator or phone, and it adds email. The
		// record is identified only by uid.
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("name", driver.getName()); // 姓名
		params.put("email", driver.getEmail()); // 邮箱
		params.put("telephone", driver.getTelephone()); // 固定号码
		params.put("contactAddress", driver.getContactAddress()); // 地址
		params.put("identityNo", driver.getIdentityNo()); // 身份证号码
		params.put("birthdate", driver.getBirthdate()); // 生日
		post(params, new MyHttpResponseHandler(NetRequest.DRIVER_MENBER) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 编辑更新司机 */
	public void reqUpdateDriver(String uid, Driver driver) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// The existing driver is identified by id and creator. The other fields overwrite the
		// stored values as sent, including nulls if RequestParams accepts them.
		params.put("id", driver.getId()); // 司机编号
		params.put("creator", driver.getCreator());
		params.put("phone", driver.getMobile()); // 手机号码
		params.put("email", driver.getEmail()); // 邮箱
		params.put("telephone", driver.getTelephone()); // 固定号码
		params.put("contactAddress", driver.getContactAddress()); // 地址
		params.put("identityNo", driver.getIdentityNo()); // 身份证号码
		params.put("birthdate", driver.getBirthdate()); // 生日
		params.put("name", driver.getName()); // 姓名
		post(params, new MyHttpResponseHandler(NetRequest.DRIVER_UPDATE) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 司机列表 */
	public void reqListDrivers(String uid, int page, String key) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// page is passed as an int and key exactly as given by the caller.
		params.put("page", page);
		params.put("key", key);
		post(params, new MyHttpResponseHandler(NetRequest.DRIVER_LIST) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				List<Driver> drivers = JSON.parseArray(response.getJSONArray(
						"drivers").toString(), Driver.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, drivers);
			}
		});
	}

	/** 拒绝预约订单 */
	public void reqRefuseOrderAppiont(String uid, long id, String remark,
			String inquiryNo) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("id", id);
		params.put("inquiryNo", inquiryNo);
		// The reason field is the fixed literal "cance" whatever the caller passes. id and
		// inquiryNo identify the appointment.
		params.put("reason", "cance");
		post(params,
				new MyHttpResponseHandler(NetRequest.ORDERAPPOINT_REFUSE) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								null);
					}
				});
	}

	/** 取消预约订单 */
	public void reqCanceOrderAppiont(String uid, String inquiryNo, String reason) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("inquiryNo", inquiryNo);
		// Unlike refuse and agree, cancelling sends the caller's own reason text and no id.
		params.put("reason", reason);
		post(params, new MyHttpResponseHandler(NetRequest.ORDERAPPOINT_CANCEL) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 同意预约订单 */
	public void reqAgreeOrderAppiont(String uid, long id, String inquiryNo) {
		RequestParams params = new RequestParams();
		// Agreeing always sends the fixed reason "ok" together with id and inquiryNo.
		params.put("reason", "ok");
		params.put("uid", uid);
		params.put("id", id);
		params.put("inquiryNo", inquiryNo);
		post(params, new MyHttpResponseHandler(NetRequest.ORDERAPPOINT_AGREE) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 查看订单 */
	public void reqOrderView(String uid, String orderNo) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("orderNo", orderNo);
		post(params, new MyHttpResponseHandler(NetRequest.ORDER_VIEW) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// Only the cargos array inside the "orders" object is returned. reqOrderDetails
				// calls the same endpoint but also keeps the order fields.
				List<Cargo> datas = JSON.parseArray(response.getJSONObject(
						"orders").getJSONArray("cargos").toString(),
						Cargo.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});
	}

	/** 审核司机 */
	public void reqListCheckDrivers(String uid, int page) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// page is sent as text here; the "drivers" array is read the same way as in
		// reqListDrivers.
		params.put("page", page + "");
		post(params, new MyHttpResponseHandler(NetRequest.DRIVER_CHECKDRIVER) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				List<Driver> drivers = JSON.parseArray(response.getJSONArray(
						"drivers").toString(), Driver.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, drivers);
			}
		});
	}

	/** 获取基础信息 */
	public void reqBaseInfo(String uid, String code) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("code", code);
		// The page size is fixed at 10 whatever the caller needs; code is passed through
		// unchanged.
		params.put("pageSize", "10");
		post(params, new MyHttpResponseHandler(NetRequest.BASE_INFO) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				List<BaseInfo> infos = JSON.parseArray(response.getJSONArray(
						"resource").toString(), BaseInfo.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, infos);
			}
		});
	}

	/** 查询订单分配列表 */
	public void reqListWaybill(String uid, int page, int type) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);

		params.put("page", page);
		// The caller's type goes out under the key orderType. The "records" array is parsed into
		// ShippingOrder entries.
		params.put("orderType", type);
		post(params, new MyHttpResponseHandler(NetRequest.ORDERAPPOINT_WILL) {

			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				List<ShippingOrder> datas = JSON.parseArray(
						response.getJSONArray("records").toString(),
						ShippingOrder.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});
	}

	/** 查询订单分配列表（正在进行中） */
	public void reqAssignedBillList(String uid, int page) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		post(params,
				new MyHttpResponseHandler(NetRequest.ORDERAPPOINT_WILLDEALWITH) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						// This endpoint answers with an "inquiryLists" array, parsed into
						// InquiryList entries.
						List<InquiryList> datas = JSON.parseArray(response
								.getJSONArray("inquiryLists").toString(),
								InquiryList.class);
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								datas);
					}
				});
	}

	/** 获取运单列表 */
	public void reqMyListWaybill(String uid, int page) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);

		post(params, new MyHttpResponseHandler(NetRequest.WAYBILL_LIST) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// Here "waybills" is an array of Waybill. reqViewWayBill and reqgetOnlineWaybill
				// read the same key as a single object.
				List<Waybill> datas = JSON.parseArray(response.getJSONArray(
						"waybills").toString(), Waybill.class);
				System.out.println("response+++++++++++++++++"
						+ response.toString());
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);

			}
		});
	}

	/** 预约下单 */
	public void reqaddWaybill(String uid, OrderItem entity) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("shipCity", entity.getShipCity());
		params.put("deliveryCity", entity.getDeliveryCity());
		params.put("grossWeight", entity.getCargoGrossWeight());
		params.put("grossVolume", entity.getCargoVolume());
		params.put("shipAddress", entity.getShipAddress());
		params.put("deliveryAddress", entity.getDeliveryAddress());
		params.put("planStartTime", entity.getPlanStartTime());
		params.put("planArriveTime", entity.getPlanArriveTime());
		params.put("endTime", entity.getEndTime());
		params.put("carType", entity.getCarType());
		// The order lines go out as one JSON text field taken from the entity. The other fields
		// are flat copies of the entity's getters.
		params.put("orderData", entity.getOrderDataJson());
		params.put("turckId", entity.getId());
		params.put("truckLicenseNo", entity.getTruckLicenseNo());
		params.put("driverId", entity.getDriverId());
		post(params, new MyHttpResponseHandler(NetRequest.ORDERAPPOINT_ADD) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);

			}
		});

	}

	/** 更新运单状态 */
	public void reqUpdateWayBill(String uid, String waybillNo, String status,
			String reason) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("waybillNo", waybillNo);
		// status and reason are sent as strings exactly as given; success carries no data.
		params.put("status", status);
		params.put("reason", reason);
		post(params, new MyHttpResponseHandler(NetRequest.WAYBILL_UPDATE) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 轨迹上传 */
	public synchronized void reqTraceAdd(Double longitude, Double latitude,
			Waybill entity) {
		// The method is synchronized on this NetClient, which serialises building and queueing
		// uploads from several threads. The network exchange runs asynchronously after the method
		// returns, so replies are not ordered by the lock.
		RequestParams params = new RequestParams();
		SharedPreferences sp = ctx.getSharedPreferences("info", Context.MODE_PRIVATE);
		// uid is read from the "info" preferences rather than taken as a parameter. When nothing
		// is stored under "uid", an empty string is sent.
		params.put("uid", sp.getString("uid", ""));
		// With a null entity only uid and the two coordinates are posted, and the waybill fields
		// are left out of the form.
		if (entity != null) {
			params.put("waybillNo", entity.getWaybillNo());
			params.put("carrierId", entity.getCarrierId());
			params.put("creator", entity.getCreator());
			params.put("truckLicenseNo", entity.getTruckLicenseNo());
		}
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		post(params, new MyHttpResponseHandler(NetRequest.WAYBILL_TRACE) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 跟踪订单 */
	public void reqOrderTrace(String uid, String orderNo) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("orderNo", orderNo);
		post(params, new MyHttpResponseHandler(NetRequest.ORDER_TRACE) {

			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// The "records" array is parsed into TraceOrder entries; the full reply is also
				// printed to standard output.
				List<TraceOrder> datas = JSON.parseArray(response
						.getJSONArray("records").toString(), TraceOrder.class);
				System.out.println("list:" + response);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});
	}

	/** 运单详情 */
	public void reqViewWayBill(String uid, String waybillno) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("waybillNo", waybillno);
		post(params, new MyHttpResponseHandler(NetRequest.WAYBILL_VIEW) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// "waybills" is read as a single object here. If it is absent or an array,
				// getJSONObject throws and the caller gets RESULT_JSON_ERROR.
				Waybill entity = JSON.parseObject(response.getJSONObject(
						"waybills").toString(), Waybill.class);
				System.out.println("=====订单详情========>" + response);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, entity);
			}
		});
	}

	/** 链动查询 */
	public void reqLiandong(String uid, String orderNo, String skuId,
			int page, int rows, String qiDate, String zhongDate,
			String consignorName, String consigneeName) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// Every filter is forwarded as given; the date bounds go out as minTime and maxTime.
		params.put("orderNo", orderNo);// 订单号
		params.put("skuId", skuId);// SKU编码
		params.put("page", page);// 当前页
		params.put("rows", rows);// 每页条数
		params.put("minTime", qiDate);// 开始时间
		params.put("maxTime", zhongDate);// 结束时间
		params.put("consignorName", consignorName);// 名称
		params.put("consigneeName", consigneeName);

		post(params, new MyHttpResponseHandler(NetRequest.queryBySKU) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {

				// The "orders" array is parsed into OrderEntity. The second-level query below
				// reads its "cargos" array into the same type.
				String shouohuoJson = response.getJSONArray("orders")
						.toString();
				List<OrderEntity> lists = JSON.parseArray(shouohuoJson,
						OrderEntity.class);

				System.out.println("===11111==lld========>" + response);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, lists);
			}
		});

	}

	/** 链动二级查询 */
	public void reqLiandongTwo(String uid, String orderNo, int page) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("orderNo", orderNo);// 订单号
		params.put("page", page);// 当前页
		post(params, new MyHttpResponseHandler(NetRequest.queryBySKUDetail) {

			@Override
			public void onResultOk(JSONObject response) throws JSONException {

				// The detail level reads "cargos" rather than "orders" but returns the same
				// OrderEntity list type.
				String shouohuoJson = response.getJSONArray("cargos")
						.toString();
				List<OrderEntity> mylists = JSON.parseArray(shouohuoJson,
						OrderEntity.class);
				System.out.println("===222==lld=======>" + response);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, mylists);

			}
		});

	}

	/** 获取运单核验码 */
	public void reqGetWaybillVarifycode(String waybillNo, String uid) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("waybillNo", waybillNo);
		// Success carries null data, because the verification code is not read from the reply.
		post(params,
				new MyHttpResponseHandler(NetRequest.WAYBILL_GETVERIFYCODE) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								null);
					}

				});
	}

	/** 校验核验码 */
	public void reqVariWaybillVarifycode(String waybillNo, String uid,
			String code) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("waybillNo", waybillNo);
		params.put("verifyCode", code);
		// Whether the code matches is decided by the server. A mismatch arrives as a non-200
		// result with its desc through onSuccess.
		post(params,
				new MyHttpResponseHandler(NetRequest.WAYBILL_CHECKCODE) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								null);
					}
				});
	}

	/** 自动获取当前运单 */
	public void reqgetOnlineWaybill(String uid) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		post(params, new MyHttpResponseHandler(NetRequest.WAYBILL_ONLINE) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// The current waybill is read as an object. When the reply lacks "waybills",
				// getJSONObject throws and the caller sees RESULT_JSON_ERROR instead of null data.
				Waybill entity = JSON.parseObject(response.getJSONObject(
						"waybills").toString(), Waybill.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, entity);
			}
		});
	}

	/** 自动获取当前装卸货路单 */
	public void reqgetOnlineLadbill(String uid) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		post(params, new MyHttpResponseHandler(NetRequest.WAYLAB_ONLINE) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// traceNo is returned as a String; a missing key makes getString throw, giving
				// RESULT_JSON_ERROR.
				callBack.onHttpComplete(NetClient.RESULT_OK, request,
						response.getString("traceNo"));
			}
		});
	}

	/** 发布运单签收 */
	public void reqSignWaybill(String uid, Double longitude, Double latitude,
			SignWaybill entity) {
		RequestParams params = new RequestParams();
		params.put("reason", entity.getreason());
		params.put("uid", uid);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("waybillNo", entity.getWaybillno());
		params.put("damagePiece", entity.getDamage());
		params.put("shortPiece", entity.getShortpiece());
		params.put("remark", entity.getRemark());
		// The four photos are added inside one try block, so a missing file stops the ones after
		// it. For example, if the second file is missing, only the first photo is attached, and
		// the request is still posted.
		try {
			params.put("receiptPhoto", entity.getReceiptPhoto());
			params.put("receiptPhoto_2", entity.getReceiptPhoto_2());
			params.put("receiptPhoto_3", entity.getReceiptPhoto_3());
			params.put("receiptPhoto_4", entity.getReceiptPhoto_4());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		post(params, new MyHttpResponseHandler(NetRequest.WAYBILL_SIGN) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});

	}

	/** 浏览轨迹 */
	public void reqTraceWayBill(String uid, String waybillNo, String truckNo) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("waybillNo", waybillNo);
		// The "records" array becomes WaybillTrace points for the given waybill and truck number.
		params.put("truckNo", truckNo);
		post(params, new MyHttpResponseHandler(NetRequest.WAYBILL_TRACEMAP) {

			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				List<WaybillTrace> datas = JSON.parseArray(response
						.getJSONArray("records").toString(), WaybillTrace.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});

	}

	/** 车辆装车运单列表 */
	public void reqGetLadingBillList(String uid, int page) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		post(params,
				new MyHttpResponseHandler(NetRequest.SHORTBARGE_LADINGBILLLIST) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						System.out.println("lld====nulltext" + response);
						// "records" is fetched twice, once to print and once to parse; a missing
						// key throws on the first access.
						System.out.println("lld===="
								+ response.getJSONArray("records").toString());
						List<LadingBill> datas = JSON.parseArray(response
								.getJSONArray("records").toString(),
								LadingBill.class);
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								datas);
					}
				});
	}

	/** 获取待装车订单列表 */
	public void reqGetLadingOrderList(String uid, int page) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		post(params,
				new MyHttpResponseHandler(
						NetRequest.SHORTBARGE_LADINGORDERLIST) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						// Orders waiting for loading come back in "records" and are parsed into
						// Order.
						List<Order> datas = JSON.parseArray(response
								.getJSONArray("records").toString(),
								Order.class);
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								datas);
					}
				});
	}

	/** 开始装车 */
	public void reqLadingBillStart(String uid, long id) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// id is sent as a long. The start and end calls for lading and delivery below send the
		// same two fields to their own endpoints.
		params.put("id", id);
		post(params,
				new MyHttpResponseHandler(NetRequest.SHORTBARGE_LADINGBILLSTART) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								null);
					}
				});
	}

	/** 开始送货 */
	public void reqDeliveryBillStart(String uid, long id) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("id", id);
		post(params,
				new MyHttpResponseHandler(
						NetRequest.SHORTBARGE_DELIVERYBILLSTART) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								null);
					}

				});
	}

	/** 结束送货 */
	public void reqDeliveryBillEnd(String uid, long id) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("id", id);
		post(params,
				new MyHttpResponseHandler(
						NetRequest.SHORTBARGE_DELIVERYBILLEND) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								null);
					}
				});

	}

	/** 上传车辆位置 */
	public void reqShortBargeTrace(int ownerId, int ownerType,
			double longitude, double latitude, String position) {
		RequestParams params = new RequestParams();
		SharedPreferences sp = ctx.getSharedPreferences("info", Context.MODE_PRIVATE);
		// uid comes from the "info" preferences as in reqTraceAdd, with "" when unset. This method
		// is not synchronized.
		params.put("uid", sp.getString("uid", ""));
		params.put("ownerType", ownerType);
		params.put("ownerId", ownerId);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		post(params,
				new MyHttpResponseHandler(NetRequest.SHORTBARGE_SORTTRACE) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								null);
					}
				});
	}

	/** 捡货显示装车货车 */
	public void reqPickUpOrder(String uid, String orderNo,
			String realCargoGrossWeight, String realCargoVolume, long id) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("id", id);
		params.put("orderNo", orderNo);
		// The actual weight and volume are sent as strings exactly as the caller formatted them.
		params.put("realCargoGrossWeight", realCargoGrossWeight);// 实际重量
		params.put("realCargoVolume", realCargoVolume);// 实际体积
		post(params, new MyHttpResponseHandler(
				NetRequest.SHORTBARGE_PICKUPLADBILL) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});

	}

	// 轨迹列表显示
	public void reqShortTraceListlld(String uid, String order, int page) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// Paged history variant. reqShortTraceList reads the same "records" shape without a page
		// field.
		params.put("order", order);
		params.put("page", page);
		post(params,
				new MyHttpResponseHandler(NetRequest.SHORTBARGE_SORTTRACELIST) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						List<WaybillTrace> datas = JSON.parseArray(response
								.getJSONArray("records").toString(),
								WaybillTrace.class);
						System.out.println("历史轨迹：" + response);
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								datas);
					}

				});
	}

	// 轨迹显示 地图轨迹显示
	public void reqShortTraceList(String uid, String order) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("order", order);
		// Unpaged trace for the map; the "records" array is parsed into WaybillTrace points.
		post(params, new MyHttpResponseHandler(
				NetRequest.SHORTBARGE_SORTTRACELISTTwo) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				List<WaybillTrace> datas = JSON.parseArray(response
						.getJSONArray("records").toString(), WaybillTrace.class);
				System.out.println("地图 历史轨迹：" + response);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}

		});
	}

	/** 结束装车 */
	public void reqLadingBillEnt(String uid, long id) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("id", id);
		post(params,
				new MyHttpResponseHandler(NetRequest.SHORTBARGE_LADINGBILLEND) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								null);
					}
				});
	}

	/** 车辆送货列表 */
	public void reqGetDeliveryBillList(String uid, int page) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		post(params,
				new MyHttpResponseHandler(NetRequest.SHORTBARGE_DELIVERYBILLLIST) {

					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						// Delivery bills are read from "records"; the parsed list is printed
						// before it is returned.
						List<DeliveryBill> datas = JSON.parseArray(response
								.getJSONArray("records").toString(),
								DeliveryBill.class);
						System.out.println("cuowu" + datas);
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								datas);
					}
				});

	}

	/** 获取待卸货订单列表 */
	public void reqGetWillDeliveryBillList(String uid, int page) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		post(params,
				new MyHttpResponseHandler(
						NetRequest.SHORTBARGE_WILLDELIVERYBILLLIST) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						// Orders waiting for unloading are parsed from "records" into Order.
						List<Order> datas = JSON.parseArray(response
								.getJSONArray("records").toString(),
								Order.class);
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								datas);
					}
				});
	}

	/** 送货下单 */
	public void reqAddDeliveryBillList(String uid, DeliveryBill entity,
			String orderNo) {
		RequestParams params = new RequestParams();
		// The form sends nine fields; reqAddLadingBillList builds the same set from a LadingBill
		// for its own endpoint.
		params.put("uid", uid);
		params.put("orderNo", orderNo);
		params.put("driverId", entity.getDriverId());
		params.put("personName", entity.getPersonName());
		params.put("personPhone", entity.getPersonPhone());
		params.put("truckId", entity.getTruckId());
		params.put("truckNo", entity.getTruckNo());
		params.put("shipCity", entity.getShipCity());
		params.put("shipAddress", entity.getShipAddress());

		post(params,
				new MyHttpResponseHandler(
						NetRequest.SHORTBARGE_DELIVERYBILLADD) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								null);
					}
				});
	}

	/** 送货单签收 */
	public void reqSignDeliveryBill(String uid, SignWaybill entity) {
		RequestParams params = new RequestParams();
		// Unlike reqSignWaybill, this sign-off sends no coordinates or waybillNo; the bill is
		// identified by orderNo and id.
		params.put("reason", entity.getreason());
		params.put("uid", uid);

		params.put("damagePiece", entity.getDamage());
		params.put("shortPiece", entity.getShortpiece());
		params.put("orderNo", entity.getOrderNo());
		params.put("personPhone", entity.getPersonPhone());
		params.put("id", entity.getId());
		// Photos are added in one try as in reqSignWaybill, so a missing file skips the later
		// ones. The IOException catch must come after FileNotFoundException, since the latter is
		// its subclass.
		try {
			params.put("receiptPhoto", entity.getReceiptPhoto());
			params.put("receiptPhoto_2", entity.getReceiptPhoto_2());
			params.put("receiptPhoto_3", entity.getReceiptPhoto_3());
			params.put("receiptPhoto_4", entity.getReceiptPhoto_4());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("reason22222222222" + entity.getreason());
		System.out.println(entity.getReceiptPhoto());
		System.out.println(entity.getReceiptPhoto_2());
		System.out.println(entity.getReceiptPhoto_3());
		System.out.println(entity.getReceiptPhoto_4());
		// remark is added after the photo block, so it is sent even when a photo file was missing.
		params.put("remark", entity.getRemark());
		post(params,
				new MyHttpResponseHandler(
						NetRequest.SHORTBARGE_DELIVERYBILLSIGN) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								null);
					}
				});
	}

	/** 补传拍照异常图片 */
	public void reUploadImage(String uid, SignWaybill entity) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("id", entity.getId());
		Log.e("yxl", entity.getId() + "_________");
		try {
			// Null photos are skipped, so only the slots the entity holds are uploaded. A file
			// that is set but missing still stops the slots after it.
			if (entity.getReceiptPhoto() != null) {
				params.put("receiptPhoto", entity.getReceiptPhoto());
			}
			if (entity.getReceiptPhoto_2() != null) {
				params.put("receiptPhoto_2", entity.getReceiptPhoto_2());
			}
			if (entity.getReceiptPhoto_3() != null) {
				params.put("receiptPhoto_3", entity.getReceiptPhoto_3());
			}
			if (entity.getReceiptPhoto_4() != null) {
				params.put("receiptPhoto_4", entity.getReceiptPhoto_4());
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		System.out.println(entity.getReceiptPhoto() + "1");
		System.out.println(entity.getReceiptPhoto_2() + "2");
		System.out.println(entity.getReceiptPhoto_3() + "3");
		System.out.println(entity.getReceiptPhoto_4() + "4");

		post(params, new MyHttpResponseHandler(
				NetRequest.SHORTBARGE_REUPLOADPIC) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 装车下单 */
	public void reqAddLadingBillList(String uid, LadingBill entity,
			String orderNo) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// Same nine fields as reqAddDeliveryBillList, built from a LadingBill and sent to the
		// lading endpoint.
		params.put("orderNo", orderNo);
		params.put("driverId", entity.getDriverId());
		params.put("personName", entity.getPersonName());
		params.put("personPhone", entity.getPersonPhone());
		params.put("truckId", entity.getTruckId());
		params.put("truckNo", entity.getTruckNo());
		params.put("shipCity", entity.getShipCity());
		params.put("shipAddress", entity.getShipAddress());

		post(params,
				new MyHttpResponseHandler(NetRequest.SHORTBARGE_LADINGBILLADD) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								null);
					}
				});
	}

	/** 费用列表查询 */
	public void reqFeeQuery(String uid, int page, String sort, String order,
			int type) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		// Only uid, page and type are sent. The reply array key "FeeBalances" is capitalised and
		// must match exactly, because JSON keys are case-sensitive.
		params.put("type", type);
		post(params, new MyHttpResponseHandler(NetRequest.FLEEBALANCE_QUERY) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				List<FeeBalance> datas = JSON.parseArray(response
						.getJSONArray("FeeBalances").toString(),
						FeeBalance.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});
	}

	/** 到货单打印（查询） */
	public void reqKPIArrivalQuery(String uid, int page, String sort,
			String order) {
		RequestParams params = new RequestParams();
		// Only uid and page go out here, while the other KPI queries also send sort and order. The
		// array is read from "ArrivalGoods".
		params.put("uid", uid);
		params.put("page", page);
		post(params, new MyHttpResponseHandler(NetRequest.KPI_ARRIVAL) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				List<ArrivalGoods> datas = JSON.parseArray(response
						.getJSONArray("ArrivalGoods").toString(),
						ArrivalGoods.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});
	}

	/** 破损与丢失（查询） */
	public void reqKPIDamageAndLossQuery(String uid, int page, String sort,
			String order) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		// sort and order are forwarded as given. Each KPI query reads a differently named array,
		// here "DamageAndLoss".
		params.put("sort", sort);
		params.put("order", order);
		post(params, new MyHttpResponseHandler(NetRequest.KPI_DAMAGEANDLOSS) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				List<DamageAndLoss> datas = JSON.parseArray(response
						.getJSONArray("DamageAndLoss").toString(),
						DamageAndLoss.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});
	}

	/** 送货单打印（查询） */
	public void reqKPIDeliveryQuery(String uid, int page, String sort,
			String order) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		params.put("sort", sort);
		params.put("order", order);
		post(params, new MyHttpResponseHandler(NetRequest.KPI_DELIVERY) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// The delivery KPI list is read from a "Delivery" array.
				List<Delivery> datas = JSON.parseArray(response.getJSONArray(
						"Delivery").toString(), Delivery.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});
	}

	/** 装车单打印（查询） */
	public void reqKPILadingQuery(String uid, int page, String sort,
			String order) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		params.put("sort", sort);
		params.put("order", order);
		post(params, new MyHttpResponseHandler(NetRequest.KPI_LADING) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// The lading KPI list is read from a "Lading" array.
				List<Lading> datas = JSON.parseArray(response.getJSONArray(
						"Lading").toString(), Lading.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});
	}

	/** 收货单打印（差货查询） */
	public void reqKPIReceiptBillQuery(String uid, int page, String sort,
			String order) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		params.put("sort", sort);
		params.put("order", order);
		post(params, new MyHttpResponseHandler(NetRequest.KPI_RECEIPTBILL) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// The receipt KPI list is read from a "ReceiptBill" array.
				List<ReceiptBill> datas = JSON.parseArray(response
						.getJSONArray("ReceiptBill").toString(),
						ReceiptBill.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});
	}

	/** 获取app版本 */
	public void reqClientVersion() {
		RequestParams params = new RequestParams();
		// The version lookup needs no uid: it sends a fixed type name and an empty clientType. The
		// "version" string is returned as the data.
		params.put("type", "EGTDAndroidVersion");
		params.put("clientType", "");
		post(params, new MyHttpResponseHandler(NetRequest.APP_VERSION) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				String version = response.getString("version");
				callBack.onHttpComplete(NetClient.RESULT_OK, request, version);
			}
		});
	}

	/** 发货商获取订单列表 */
	public void reqorderList(String uid, String status, int page) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		// status is forwarded as given, so the server decides which orders match.
		params.put("status", status);
		post(params, new MyHttpResponseHandler(NetRequest.SHIPPERORDER_QUERY) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				List<Order> orders = JSON.parseArray(response.getJSONArray(
						"orders").toString(), Order.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, orders);
			}
		});
	}

	/** 发货商根据货运单号/运单号查询异常信息 */
	public void reqorderExceptionList(String uid, int page, String sord,
			String order, String shippingOrderNo) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		// The sort field goes out under the key "sord" here, not "sort" as in the KPI and
		// statistics queries.
		params.put("sord", sord);
		params.put("order", order);
		params.put("shippingOrderNo", shippingOrderNo);
		post(params,
				new MyHttpResponseHandler(NetRequest.SHIPPEREXCEPTIONORDER_QUERY) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						List<Order> orders = JSON.parseArray(response
								.getJSONArray("records").toString(),
								Order.class);
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								orders);
					}
				});
	}

	/** 发货商单据退货 */
	public void reqorderReturn(String uid) {
		RequestParams params = new RequestParams();
		// Only uid is posted; success returns null data.
		params.put("uid", uid);
		post(params, new MyHttpResponseHandler(NetRequest.SHIPPERORDER_RETURN) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				callBack.onHttpComplete(NetClient.RESULT_OK, request, null);
			}
		});
	}

	/** 获取订单详情 */
	public void reqOrderDetails(String uid, String orderno) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("orderNo", orderno);
		post(params, new MyHttpResponseHandler(NetRequest.ORDER_VIEW) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// The same "orders" object is parsed twice: once into OrderDetails, then its
				// cargos into CargoItem entries attached with setDatas. The caller receives one
				// object carrying both.
				OrderDetails order = JSON.parseObject(
						response.getJSONObject("orders").toString(),
						OrderDetails.class);
				List<CargoItem> datas = JSON.parseArray(response
						.getJSONObject("orders").getJSONArray("cargos")
						.toString(), CargoItem.class);
				order.setDatas(datas);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, order);
			}
		});
	}

	/** 发货商获取毛利统计列表 */
	public void reqlistProfitStatistics(String uid, int page, String sort,
			String order) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		params.put("sort", sort);
		params.put("order", order);
		post(params, new MyHttpResponseHandler(NetRequest.SHIPPER_PROFITSTATISTICS) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// Each statistics call forwards page, sort and order and reads its own list key,
				// here "profitStatisticsList".
				List<ProfitStatistics> datas = JSON.parseArray(response
						.getJSONArray("profitStatisticsList").toString(),
						ProfitStatistics.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});
	}

	/** 发货商获取客户出货量列表 */
	public void reqListCustomerShipments(String uid, int page, String sort,
			String order) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		params.put("sort", sort);
		params.put("order", order);
		post(params, new MyHttpResponseHandler(NetRequest.SHIPPER_SHIPMENTS) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// Shipment volumes per customer come from "customerShipmentsList".
				List<CustomerShipments> datas = JSON.parseArray(response
						.getJSONArray("customerShipmentsList").toString(),
						CustomerShipments.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});
	}

	/** 发货商获取客户投诉列表 */
	public void reqListCustometComplaint(String uid, int page, String sort,
			String order) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("page", page);
		params.put("sort", sort);
		params.put("order", order);
		post(params, new MyHttpResponseHandler(NetRequest.SHIPPER_CUSTOMERCOMPLAINT) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				// Complaints come from "customerComplaintList".
				List<CustomerComplaint> datas = JSON
						.parseArray(response.getJSONArray(
								"customerComplaintList").toString(),
								CustomerComplaint.class);
				callBack.onHttpComplete(NetClient.RESULT_OK, request, datas);
			}
		});
	}

	/** 发货商获取订单费用列表 */
	public void reqPriceList(String uid, String orderNo) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("orderNo", orderNo);
		post(params,
				new MyHttpResponseHandler(NetRequest.SHIPPERORDER_PRICE) {
					@Override
					public void onResultOk(JSONObject response)
							throws JSONException {
						// The charges for one order are read from the "charges" array.
						List<Charges> datas = JSON.parseArray(response
								.getJSONArray("charges").toString(),
								Charges.class);
						callBack.onHttpComplete(NetClient.RESULT_OK, request,
								datas);
					}
				});
	}

	/**
	 * 司机货运单详情
	 * 
	 * @param uid
	 * @param orderNo
	 */
	public void getOrderDetials(String uid, String orderNo) {

		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("orderNo", orderNo);
		post(params, new MyHttpResponseHandler(NetRequest.ORDER_DETIALS) {
			@Override
			public void onResultOk(JSONObject response) throws JSONException {
				Log.e("yxl", response + "____________________");
				// The "orders" object is mapped onto DeliveryBillDetail; the raw reply is also
				// written to the error log.
				DeliveryBillDetail detial = JSON.parseObject(
						response.getJSONObject("orders").toString(),
						DeliveryBillDetail.class);// 拿到拆零单详情

				callBack.onHttpComplete(NetClient.RESULT_OK, request, detial);
			}

		});

	}

	/** 发送请求 */
	private void post(RequestParams params, MyHttpResponseHandler handler) {
		// Logs the address, then sends asynchronously, so post returns before any reply. The full
		// address is URL followed by the request's uri, and the same handler later tags the
		// callback with that request.
		printUrlLog(handler.request.uri, params);
		client.post(URL + handler.request.uri, params, handler);
	}

	/** 打印请求log（不含参数，避免泄露密码） */
	protected void printUrlLog(String uri, RequestParams params) {
		// The address is rebuilt from BASE_URL rather than taken from URL; the two match as long
		// as BASE_URL has not been reassigned.
		String url = BASE_URL + "/client" + uri;
		Log.i(TAG, url);
	}

	/**
	 * Builds the fallback text for a non-200 result without desc. For example, 403 gives "错误：403 "
	 * with a trailing space; 702 gives the same prefix followed by NET_ERROR_DESC.
	 */
	private String getDefaultErrorDesc(int result) {
		StringBuilder desc = new StringBuilder("错误：" + result + " ");
		switch (result) {
		case RESULT_NET_ERROR:
			desc.append(NET_ERROR_DESC);
			break;
		default:
			break;
		}
		return desc.toString();
	}

	/**
	 * Non-static inner class, so its subclasses reach the enclosing callBack and
	 * getDefaultErrorDesc. Each request creates its own instance, bound to one NetRequest.
	 */
	protected abstract class MyHttpResponseHandler extends JsonHttpResponseHandler {
		/**
		 * Identifies the endpoint for post and is passed back with every callback this handler
		 * makes.
		 */
		NetRequest request;

		/**
		 * The private constructor means only code inside NetClient can create handlers.
		 */
		private MyHttpResponseHandler(NetRequest request) {
			this.request = request;
		}

		/**
		 * Runs when the HTTP exchange succeeds and the body parses as a JSON object. Only this
		 * success overload is overridden here.
		 */
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			try {
				// 结果码
				int result = response.getInt("result");
				// 结果描述
				String desc = response.optString("desc");
				// Dispatch on the body's result. For example, {"result":200} runs onResultOk,
				// while {"result":403,"desc":""} reaches callBack as 403 with the data "错误：403 ".
				switch (result) {
				case RESULT_OK:
					onResultOk(response);
					break;
				default:
					// optString yields "" for a missing desc, so the empty check also covers that
					// case; a non-empty server desc is passed through unchanged.
					if ("".equals(desc) || desc == null) {
						desc = getDefaultErrorDesc(result); // 默认的错误描述
					}
					callBack.onHttpComplete(result, request, desc);
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				System.out.println("请求失败================");
				// Reached when "result" is missing or not numeric, or when onResultOk throws
				// JSONException. The caller then gets RESULT_JSON_ERROR with null data. Only
				// JSONException is caught here.
				callBack.onHttpComplete(RESULT_JSON_ERROR, request, null);
			}
		}

		/**
		 * Failure whose body arrived as plain text. All three failure overloads report
		 * RESULT_NET_ERROR with null data, so the HTTP status code is not passed to the caller.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			callBack.onHttpComplete(RESULT_NET_ERROR, request, null);
			// The callback runs before the library's default handling and before the status is
			// printed.
			super.onFailure(statusCode, headers, responseString, throwable);
			
			System.out.println("statuscodessss"+statusCode+"==="+throwable.toString());
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			// Failure whose error body parsed as a JSON object; that body is not forwarded to the
			// callback.
			callBack.onHttpComplete(RESULT_NET_ERROR, request, null);
			super.onFailure(statusCode, headers, throwable, errorResponse);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONArray errorResponse) {
			// Failure whose error body parsed as a JSON array, handled the same way as the other
			// failures.
			callBack.onHttpComplete(RESULT_NET_ERROR, request, null);
			super.onFailure(statusCode, headers, throwable, errorResponse);
		}

		/**
		 * Called only for result 200. Implementations parse the reply and usually call callBack
		 * themselves, and any JSONException they throw becomes RESULT_JSON_ERROR.
		 */
		public abstract void onResultOk(JSONObject response)
				throws JSONException;
	}

}
