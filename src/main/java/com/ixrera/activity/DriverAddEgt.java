/*
 * Driver registration form. Focus listeners check fields as focus leaves them. A failed check
 * shows a toast and, for most fields, posts a handler message that puts focus back on that field.
 * Submit first checks the required fields, then reruns every listener check and stops if any
 * fails. Only then does it fill a Driver entity and send it through the net client. On a
 * successful response it calls closeOtherActicity and opens the driver list.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.Driver;
import com.ixrera.net.NetRequest;
import com.ixrera.util.PatternUtil;

public class DriverAddEgt extends BaseActivity {

	private EditText usernameEt;
	private EditText nameEt;
	private EditText identityNoEt;
	private EditText telephoneEt;
	private EditText mobileEt;
	private EditText adressEt;
	private EditText pwdEt;
	private EditText pwdcomfirEt;
	private Button commitBtn;

	/**
	 * One Driver object, created in onCreate, is filled in and sent on each submit, so a later
	 * submit overwrites the fields set by an earlier one.
	 */
	private Driver entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_egt_driveradd);
		setTitileBarColot(getResources().getColor(R.color.egt_text));
		entity = new Driver();
		initView();
	}

	private void initView() {

		usernameEt = (EditText) findViewById(R.id.driver_add_username);
		nameEt = (EditText) findViewById(R.id.driver_add_name);
		identityNoEt = (EditText) findViewById(R.id.driver_add_identitynumber);
		telephoneEt = (EditText) findViewById(R.id.driver_add_telephone);
		mobileEt = (EditText) findViewById(R.id.driver_add_mobile);
		adressEt = (EditText) findViewById(R.id.driver_add_adress);
		pwdEt = (EditText) findViewById(R.id.driver_add_userpwd);
		pwdcomfirEt = (EditText) findViewById(R.id.driver_add_pwdcomfir);
		commitBtn = (Button) findViewById(R.id.driver_add_commit);
		// The address field gets no focus listener, so its text is never checked.
		mobileEt.setOnFocusChangeListener(new MyOnFocusChangeListener());
		telephoneEt.setOnFocusChangeListener(new MyOnFocusChangeListener());
		usernameEt.setOnFocusChangeListener(new MyOnFocusChangeListener());
		identityNoEt.setOnFocusChangeListener(new MyOnFocusChangeListener());
		pwdEt.setOnFocusChangeListener(new MyOnFocusChangeListener());
		pwdcomfirEt.setOnFocusChangeListener(new MyOnFocusChangeListener());
		nameEt.setOnFocusChangeListener(new MyOnFocusChangeListener());

		// Only the commit button has a case in onClick, so clicks on the fields do nothing here
		// beyond super.onClick.
		commitBtn.setOnClickListener(this);
		usernameEt.setOnClickListener(this);
		nameEt.setOnClickListener(this);
		identityNoEt.setOnClickListener(this);
		telephoneEt.setOnClickListener(this);
		mobileEt.setOnClickListener(this);
		adressEt.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.driver_add_commit:
			// Username and telephone are not required here; the loop below checks them only when
			// they are not empty.
			if (TextUtils.isEmpty(nameEt.getText())
					|| TextUtils.isEmpty(pwdEt.getText())
					|| TextUtils.isEmpty(pwdcomfirEt.getText())
					|| TextUtils.isEmpty(mobileEt.getText())
					|| TextUtils.isEmpty(identityNoEt.getText())) {

				showToast("请完善信息");
			} else {
				// Each field's focus-loss check runs again here; a failed one (a refocus posted, or the
				// confirmation cleared) stops the submit with its message.
				for (EditText field : new EditText[] { usernameEt, pwdEt, pwdcomfirEt, nameEt, mobileEt, identityNoEt, telephoneEt }) {
					// Passing false sends every case into its focus-lost branch, whether or not
					// the field really has focus.
					field.getOnFocusChangeListener().onFocusChange(field, false);
					// A refocus posted moments earlier by a real focus loss, and not yet delivered
					// within its 100 ms, also counts, so the submit stops in that case too.
					if (handler.hasMessages(field.getId()) || pwdcomfirEt.length() == 0) {
						return;
					}
				}
				entity.setContactAddress(adressEt.getText().toString());
				entity.setName(nameEt.getText().toString());
				entity.setAccount(usernameEt.getText().toString());
				entity.setMobile(mobileEt.getText().toString());
				entity.setTelephone(telephoneEt.getText().toString());
				entity.setIdentityNo(identityNoEt.getText().toString());
				entity.setPassword(pwdEt.getText().toString());
				// These three codes are sent as the same fixed values on every add.
				entity.setShowType(0);
				entity.setOwnerType(0);
				entity.setRegistType(1);
				getNetClient().reqAddDriver(getUid(), entity);
			}
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		showToast("增加成功");
		closeOtherActicity();
		// This runs for any successful response routed here, with no check of the request type.
		startActivity(new Intent(this, DriverListActivityEgt.class));
	}

	/**
	 * Checks a field when it loses focus, and again on submit. On a failed check it shows a toast
	 * and posts a message that puts focus back on that field. The 100 ms delay makes the request
	 * run after the current focus change finishes.
	 */
	public class MyOnFocusChangeListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			String txtStr = "";
			switch (v.getId()) {
			case R.id.driver_add_username:
				if (!hasFocus) {

					// An empty username passes. For example, 5 characters fail, 6 or 25 pass, and
					// 26 fail.
					if (!TextUtils.isEmpty(usernameEt.getText())
							&& (usernameEt.getText().toString().length() < 6 || usernameEt
									.getText().toString().length() > 25)) {
						showToast("帐号为6到25字符组成");
						handler.sendEmptyMessageDelayed(R.id.driver_add_username,
								100);
					}
				}
				break;
			case R.id.driver_add_userpwd:
				if (!hasFocus) {
					if (!TextUtils.isEmpty(pwdEt.getText())) {
						// The text is trimmed before counting, so "  abc  " counts 3 and fails
						// even though the field holds 7 characters.
						txtStr = pwdEt.getText().toString().trim();
						if (txtStr.length() < 6) {
							showToast("密码长度不能少于6位");
							handler.sendEmptyMessageDelayed(R.id.driver_add_userpwd, 100);
						}
					}
				}
				break;
			case R.id.driver_add_pwdcomfir:
				if (!hasFocus) {
					String pwd = pwdEt.getText().toString().trim();
					String nowPid = pwdcomfirEt.getText().toString().trim();
					// The two are compared only when both are filled. On a mismatch the
					// confirmation is cleared rather than refocused, and submit detects this as an
					// empty confirmation.
					if (!TextUtils.isEmpty(nowPid) && !TextUtils.isEmpty(pwd)) {
						if (!pwd.equals(nowPid)) {
							showToast("两次密码不一致");
							pwdcomfirEt.setFocusable(true);
							pwdcomfirEt.setText("");
						}
					}
				}
				break;

			case R.id.driver_add_name:
				if (!hasFocus) {
					if (!TextUtils.isEmpty(nameEt.getText())) {
						txtStr = nameEt.getText().toString().replace(" ", "");
						// Spaces are removed, then bytes in the default charset are counted. On
						// Android that is UTF-8, so one Chinese character gives 3 bytes and fails,
						// two give 6 and pass, and "abc" gives 3 and fails.
						if (txtStr.getBytes().length < 4) {
							showToast("名称中文至少有两个汉字英文必须有4个字符");
							handler.sendEmptyMessageDelayed(R.id.driver_add_name, 100);
						}
					}
				}
				break;
			case R.id.driver_add_mobile:
				if (!hasFocus) {
					if (!TextUtils.isEmpty(mobileEt.getText())) {
						if (!PatternUtil.ismobileNo(mobileEt.getText().toString())) {
							showToast("手机号码输入有误  请重新输入");
							handler.sendEmptyMessageDelayed(R.id.driver_add_mobile, 100);
						}
					}
				}
				break;
			case R.id.driver_add_identitynumber:
				if (!hasFocus) {
					if (!TextUtils.isEmpty(identityNoEt.getText())
							&& !PatternUtil.isidNo(identityNoEt.getText().toString())) {
						showToast("身份证号码输入有误 请重新输入");
						handler.sendEmptyMessageDelayed(R.id.driver_add_identitynumber, 100);
					} else if (!TextUtils.isEmpty(identityNoEt.getText())) {
						String identityno = identityNoEt.getText().toString();
						// Birth date part of the ID number as yyyy-MM-dd (result unused)
						String searchString = new StringBuilder(identityno
								.substring(6, 10)).append("-")
								.append(identityno.substring(10, 12))
								.append("-")
								.append(identityno.substring(12, 14)).toString();
					}
				}
				break;

			case R.id.driver_add_telephone:
				if (!hasFocus && !TextUtils.isEmpty(telephoneEt.getText())) {
					if (!PatternUtil.isphoneNo(telephoneEt.getText().toString())) {
						showToast("电话号码输入有误  请重新输入");
						handler.sendEmptyMessageDelayed(R.id.driver_add_telephone, 100);
					}
				}
				break;
			}

		}

	}
	
	// Moves focus back to the field whose view id is the message code
	Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what carries the view id the focus listener posted, so each case puts focus back
			// on that field. The confirmation field has no case because its check clears the text
			// instead of posting.
			switch (msg.what) {
			case R.id.driver_add_username:
				usernameEt.requestFocus();
				break;
			case R.id.driver_add_userpwd:
				pwdEt.requestFocus();
				break;
			case R.id.driver_add_name:
				nameEt.requestFocus();
				break;
			case R.id.driver_add_mobile:
				mobileEt.requestFocus();
				break;
			case R.id.driver_add_identitynumber:
				identityNoEt.requestFocus();
				break;
			case R.id.driver_add_telephone:
				telephoneEt.requestFocus();
				break;
			}
		}
	};
}
