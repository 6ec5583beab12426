/*
 * Shows one driver's details, received as the "Driver" intent extra, and lets the user edit, call,
 * text or delete that driver. onCreate reads the extra first, then initView binds the views and
 * initData fills them from it. The right-hand "修改" button opens DriverUpdateActivity. Delete sends
 * a remove request, and its success in onHttpSuccess reopens the driver list and finishes this
 * screen.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.Driver;
import com.ixrera.net.NetRequest;

public class DriverInformationEgt extends BaseActivity {
    private TextView                    name, mobile, idNO, address;
    /**
     * Copied from the entity in initData and used by both the call and SMS intents; it stays empty
     * until then.
     */
    private String                      mobileNo = "";
    private Driver                      entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBodyView(R.layout.activity_egt_driverinformation);

        setRightText("修改");
        // Must run before initData, which dereferences entity; an intent without a "Driver" extra
        // leaves it null.
        entity = (Driver) getIntent().getSerializableExtra("Driver");
        initView();
        initData();
    }

    private void initData() {
        mobileNo = entity.getPhone();
        name.setText(entity.getName());
        mobile.setText("手机："+entity.getPhone());
        idNO.setText("身份证号："+entity.getIdentityNo());
        address.setText(entity.getContactAddress());

    }

    private void initView() {
        name = (TextView) findViewById(R.id.name);
        mobile = (TextView) findViewById(R.id.mobile);
        idNO = (TextView) findViewById(R.id.idno);
        address = (TextView) findViewById(R.id.address);

        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.sendmsg).setOnClickListener(this);
        findViewById(R.id.callphone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.base_right_tv:
            // The driver is forwarded under the lowercase key "driver", unlike the "Driver" key
            // this screen reads.
            startActivity(new Intent(this,DriverUpdateActivity.class).putExtra("driver",entity));
            break;
        case R.id.callphone:
            // 拨号
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + mobileNo));
            // ACTION_CALL places the call directly instead of opening the dialer, so it needs the
            // CALL_PHONE permission.
            startActivity(intent);
            break;
        case R.id.sendmsg:
            // 发信息
            Intent intentMsg = new Intent();
            intentMsg.setAction(Intent.ACTION_SENDTO);
            // The smsto: URI with ACTION_SENDTO opens a messaging app already addressed to the
            // driver's number.
            intentMsg.setData(Uri.parse("smsto:" + mobileNo));
            startActivity(intentMsg);
            break;
        case R.id.delete:
            showLoadingDialog(null);
            // The response comes back asynchronously in onHttpSuccess as DRIVER_REMOVE.
            getNetClient().reqRemoveDrivers(getUid(),entity.getId());
            break;

        default:
            break;
        }
    }

    @Override
    protected void onHttpSuccess(NetRequest request, Object obj) {
        super.onHttpSuccess(request, obj);
        switch (request) {
        case DRIVER_REMOVE:
            showToast("删除司机成功");
            // A fresh DriverListActivityEgt is started, and its onCreate requests page 1 again, so
            // the list is reloaded from the server rather than reused.
            closeOtherActicity();
            startActivity(new Intent(this,DriverListActivityEgt.class));
            finish();
            break;

        default:
            break;
        }
    }

}
