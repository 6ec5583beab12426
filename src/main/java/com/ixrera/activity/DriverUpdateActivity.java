/*
 * Lets the user either edit an existing driver (UPDATE) or fill in missing driver details
 * (MEMBER), depending on the "type" intent extra. The ID and phone fields are checked when they
 * lose focus. A rejected entry shows a toast and posts a delayed handler message that returns
 * focus to that field. On commit the same checks run again, and any pending message stops the
 * request. Otherwise the update or member request is sent, and onHttpSuccess reacts to whichever
 * request succeeded.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.Driver;
import com.ixrera.net.NetRequest;
import com.ixrera.util.PatternUtil;

/**
 * 司机信息修改、司机信息补充
 * 
 */

public class DriverUpdateActivity extends BaseActivity {

	/**
	 * Values for the "type" intent extra, which also pick the request sent on commit.
	 */
	public static final int UPDATE = 1;
	public static final int MEMBER = 2;

	private int type = UPDATE;// 2为司机信息补充

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	/**
	 * Each message's what is an EditText view id, and it refocuses that field after the delay. A
	 * pending message also tells onClick that validation failed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case R.id.driver_update_identitynumber:
				identityNo.requestFocus();
				break;
			case R.id.driver_update_telephone:
				phoneNo.requestFocus();
				break;
			default:
				break;
			}
		}
	};

	private Driver entity;
	private EditText name;
	private EditText identityNo;
	private EditText phoneNo;
	private EditText adress;
	private View mobileView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_driver_update);
		// Collects the form values on commit. In UPDATE mode it also takes the id and creator from
		// entity.
		driver = new Driver();
		// If the extra is missing, the screen opens in UPDATE mode.
		type = getIntent().getIntExtra("type", UPDATE);// 默认司机修改
		initView();
		sp = getInfoSp();
		editor = sp.edit();
		if (type == UPDATE) {
			// UPDATE mode expects a "driver" extra, because initData reads entity without a null
			// check.
			entity = (Driver) getIntent().getSerializableExtra("driver");
			initData();
		} else {
			showToast("请完善司机信息");
		}
	}

	public void initData() {
		name.setText(entity.getName());
		identityNo.setText(entity.getIdentityNo());
		phoneNo.setText(entity.getTelephone());
		adress.setText(entity.getContactAddress());
	}

	private void initView() {
		name = (EditText) findViewById(R.id.driver_update_name);
		identityNo = (EditText) findViewById(R.id.driver_update_identitynumber);
		phoneNo = (EditText) findViewById(R.id.driver_update_telephone);
		adress = (EditText) findViewById(R.id.driver_update_adress);
		findViewById(R.id.driver_update_commit).setOnClickListener(this);

		phoneNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				// Checks run only when focus is lost; gaining focus returns at once.
				if (hasFocus == false) {

				} else {
					return;
				}
				if (PatternUtil.isphoneNo(phoneNo.getText().toString())) {

				} else {
					// An empty phone number is accepted here and at commit, so the phone is
					// optional.
					if (TextUtils.isEmpty(phoneNo.getText())) {

					} else {
						showToast("电话号码输入有误  请重新输入");
						handler.sendEmptyMessageDelayed(
								R.id.driver_update_telephone, 100);
					}
				}
			}
		});
		identityNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				if (hasFocus == false) {

				} else {
					return;
				}

				// An empty ID number passes this check, but onClick still requires it.
				if (TextUtils.isEmpty(identityNo.getText())) {

				} else if (PatternUtil.isidNo(identityNo.getText().toString())) {

				} else {
					showToast("身份证号码输入有误 请重新输入");
					handler.sendEmptyMessageDelayed(
							R.id.driver_update_identitynumber, 100);
				}
			}
		});
	}

	private Driver driver;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.driver_update_commit:
			driver.setName(name.getText().toString());
			driver.setIdentityNo(identityNo.getText().toString());
			driver.setTelephone(phoneNo.getText().toString());
			driver.setContactAddress(adress.getText().toString());

			// Name and ID number are required; phone and address may be empty.
			if (TextUtils.isEmpty(name.getText())
					|| TextUtils.isEmpty(identityNo.getText())) {
				showToast("请完善信息");
				return;
			}
			// The focus-loss checks run again here, as the field being typed in keeps the focus.
			for (EditText field : new EditText[] { identityNo, phoneNo }) {
				// Calling the listener with false reruns its check. For example, a rejected ID
				// posts a message under its view id, hasMessages sees it within the 100 ms window,
				// and commit stops before the phone is checked.
				field.getOnFocusChangeListener().onFocusChange(field, false);
				if (handler.hasMessages(field.getId())) {
					return;
				}
			}
			if (type == UPDATE) {// 司机修改
				// Carries the id and creator over so the server updates the existing record.
				driver.setId(entity.getId());
				driver.setCreator(entity.getCreator());
				getNetClient().reqUpdateDriver(getUid(), driver);
			} else {
				getNetClient().reqDriverMember(getUid(), driver);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Results from started activities are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case DRIVER_UPDATE:
			showToast("信息修改成功");
			closeOtherActicity();
			// After a successful edit, opens the driver list and closes this screen.
			startActivity(new Intent(DriverUpdateActivity.this,
					DriverListActivityEgt.class));
			finish();
			break;
		case DRIVER_MENBER:// 2为司机信息补充
			// After a successful completion, stores 0 under "signIn" in the info preferences
			// before closing.
			editor.putInt("signIn", 0);
			editor.commit();
			showToast("信息补全成功");
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHttpError(int result, NetRequest request, Object obj) {
		// Errors get only the base class handling.
		super.onHttpError(result, request, obj);
	}
}
