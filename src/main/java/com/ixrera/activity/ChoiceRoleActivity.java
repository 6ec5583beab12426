/*
 * Role picker: two text views act as buttons, and tapping either opens LoginActivityEgt with a
 * "type" extra holding MainActivityEgt.SHIPPER or MainActivityEgt.NOSHIPPER, then finishes this
 * screen so Back does not return to it.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;

public class ChoiceRoleActivity extends BaseActivity {

	private TextView shipperText;
	private TextView noshipperText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_choicerole);
		showTitileBar(false);
		initView();
	}

	private void initView() {
		shipperText = (TextView) findViewById(R.id.shipper);
		noshipperText = (TextView) findViewById(R.id.noshipper);

		// Drawable alpha runs from 0 to 255, so 55 leaves each background mostly transparent.
		shipperText.getBackground().setAlpha(55);
		noshipperText.getBackground().setAlpha(55);
		
		shipperText.setOnClickListener(this);
		noshipperText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.shipper:
			startActivity(new Intent(this,LoginActivityEgt.class).putExtra("type", MainActivityEgt.SHIPPER));
			finish();
			break;
		case R.id.noshipper:
			startActivity(new Intent(this,LoginActivityEgt.class).putExtra("type", MainActivityEgt.NOSHIPPER));
			finish();
			break;
		}
	}
}
