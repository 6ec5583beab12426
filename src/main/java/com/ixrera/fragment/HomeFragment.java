/*
 * Home screen of the logged-in user. When the activity is created it asks the network client for
 * the head photo, builds a one-minute countdown, reads the info preferences and binds every view.
 * The saved "role" picks which block shows. Clicks open the date dialogs, the search, sign in and
 * out, truck bind and unbind, or other screens. Replies come back two ways: onActivityResult
 * handles picked photos, profile edits and chosen trucks, and onHttpSuccess updates the head
 * image, the bind views and the sign buttons once the matching request succeeds. The fields
 * qiDate, zhongDate, myCompareDate and truckLicenseNo carry state between these steps.
 */
package com.ixrera.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.MyApp;
import com.ellelio.etms.hz.R;
import com.ellelio.etms.hz.SearchOrderActivity;
import com.ixrera.activity.DriverUpdateActivity;
import com.ixrera.activity.HomeTruckTraceMapActivity;
import com.ixrera.activity.InformationActivity;
import com.ixrera.activity.NavigateGpsActivity;
import com.ixrera.activity.SchedulingActivity;
import com.ixrera.activity.ShipperExceptionOrderListActivity;
import com.ixrera.activity.ShipperKpiActivity;
import com.ixrera.activity.ShipperOrderDetialsActivity;
import com.ixrera.activity.ShipperOrderListActivity;
import com.ixrera.activity.TruckListActivityEgt;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.Truck;
import com.ixrera.entity.WaybillTrace;
import com.ixrera.net.NetRequest;
import com.ixrera.util.AnimateFirstDisplayListener;
import com.ixrera.util.Util;
import com.ixrera.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener{
    //返回到 个人信息主界面
    private static final int REQUEST_MODIFY = 101;
    private static final int MESSAGE_REQUESTCODE = 101;
    public static final String IMAGE_PATH = "EGT";
    /**
     * With IMAGE_PATH these give the folder <external storage>/EGT/images/screenshots; the
     * FLAG_CHOOSE_PHONE result reads a photo back from it by the name in localTempImageFileName.
     */
    public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
    public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
    public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, "images/screenshots");
    public Dialog ChooseImgDialog;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private TextView userName;
    private CircularImage headImg_l1;
    private DisplayImageOptions options;
    private TextView TvqiDate;
    private TextView TvzhongDate;
    private EditText dateEt =null;
    private EditText liaohao ;
    private EditText Etfahuoren ;
    /**
     * Start and end dates as "year-month-day" strings, with month and day unpadded. An empty start
     * date makes the search skip the range check.
     */
    String qiDate = "";
    String zhongDate = "";
    /**
     * Set by compare_date and read by the search click; it starts true, so an unparsable range
     * lets the search through.
     */
    boolean myCompareDate=true;
    /**
     * Both date dialogs overwrite these with today's fields each time one opens.
     */
    int year;
    int monthOfYear;
    int dayOfMonth;
	private EditText waybillNo;
	private Button selectBtn;
	
	private Button singInBtn;
	private Button signOutBtn;
	
	private EditText orderEt;
	
	private TextView truckNo;
	private View bindTruckView;
	private View truckTraceView;
	private View bindTrucklateView;
	
	private LinearLayout driverView;
	private LinearLayout normalUserView;
	private static String localTempImageFileName = "";

	/**
	 * Request codes for the gallery and camera results handled in onActivityResult.
	 */
	private static final int FLAG_CHOOSE_IMG = 5;
	private static final int FLAG_CHOOSE_PHONE = 6;
	
    private LinearLayout shipperview;
    private LinearLayout noshipperview;
    
    	/**
    	 * Started on sign-in and cancelled when sign-out succeeds; its callbacks are empty.
    	 */
    	private MyCount mc;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_egt_home, container, false);
	}

	
	 @Override  
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        // Loading, empty-URI and failed loads all show the default head drawable. Loaded
	        // images are cached in memory and on disk, turned by their EXIF data and drawn with
	        // corner radius 20.
	        options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.head) 
			.showImageForEmptyUri(R.drawable.head) 
			.showImageOnFail(R.drawable.head) 
			.cacheInMemory(true) 
			.cacheOnDisk(true) 
			.considerExifParams(true) 
			.displayer(new RoundedBitmapDisplayer(20)) 
			.build();
	        
	        // The reply arrives in onHttpSuccess as APPSETTING_GETUSERPHOTO and is then shown in
	        // headImg_l1, which initView binds first.
	        getNetClient().reqGetHeadPhoto(activity.getUid());
	        
	        // 60000 ms in total, ticking every 1000 ms.
	        mc = new MyCount(60000, 1000);
	        
	        // sp must be set before initView, which reads userName, role and the other saved
	        // values from it.
	        sp = activity.getInfoSp();
	        editor = sp.edit();
	        
	        initView();
	 }
	
	/**
	 * Binds the views and click handlers, then sets the sign buttons, truck views and role block from saved
	 * preferences.
	 */
	public void initView(){
		// Views are looked up through the hosting activity; by onActivityCreated the inflated
		// layout is already in its hierarchy.
		userName =  (TextView) activity.findViewById(R.id.layout1_username);
		userName.setText(sp.getString("userName", ""));
		headImg_l1=(CircularImage)activity.findViewById(R.id.img_head);
		headImg_l1.setImageDrawable(activity.getResources().getDrawable(R.drawable.head));
		
		TvqiDate = (TextView) activity.findViewById(R.id.qiDate);
		TvqiDate.setOnClickListener(this);
		TvzhongDate = (TextView) activity.findViewById(R.id.zhongDate);
		TvzhongDate.setOnClickListener(this);
		dateEt = (EditText) activity.findViewById(R.id.dateEt);
		waybillNo = (EditText) activity.findViewById(R.id.home_waybillno_et);
		liaohao = (EditText)activity.findViewById(R.id.myliaohao);
		Etfahuoren = (EditText)activity.findViewById(R.id.etfahuoren);
		selectBtn = (Button) activity.findViewById(R.id.home_select_btn);
		singInBtn = (Button) activity.findViewById(R.id.home_sign_in);
		signOutBtn = (Button) activity.findViewById(R.id.home_sign_out);
		
		truckNo = (TextView) activity.findViewById(R.id.home_truckNo);
		
		bindTruckView = activity.findViewById(R.id.home_bindtruckview_normal);
		truckTraceView = activity.findViewById(R.id.home_trucktrace_view);
		
		
		shipperview = (LinearLayout) activity.findViewById(R.id.home_shipper_view);
		noshipperview = (LinearLayout) activity.findViewById(R.id.home_noshipper_view);
		 orderEt = (EditText) activity.findViewById(R.id.shipper_home_orderet);
		
		activity.findViewById(R.id.shipper_home_selectbtn).setOnClickListener(this);
		activity.findViewById(R.id.shipper_home_kpi).setOnClickListener(this);
		activity.findViewById(R.id.shipper_home_order).setOnClickListener(this);
		activity.findViewById(R.id.shipper_home_ordererror).setOnClickListener(this);
		
		
		
		bindTrucklateView = activity.findViewById(R.id.home_bindtruckview_later);
		
		driverView = (LinearLayout) activity.findViewById(R.id.home_dirver_contentview);
		normalUserView = (LinearLayout) activity.findViewById(R.id.home_normaluser_contentview);
		
		activity.findViewById(R.id.home_willscheduling_order).setOnClickListener(this);
		activity.findViewById(R.id.home_normaluser_trucktrace).setOnClickListener(this);
		activity.findViewById(R.id.home_error_order).setOnClickListener(this);
		activity.findViewById(R.id.home_bindcance).setOnClickListener(this);
		activity.findViewById(R.id.home_rebind).setOnClickListener(this);
		
		truckTraceView.setOnClickListener(this);
		bindTruckView.setOnClickListener(this);
		selectBtn.setOnClickListener(this);
		singInBtn.setOnClickListener(this);
		signOutBtn.setOnClickListener(this);
		
		// A signIn value of 1 means signed in. Any other value, including the default 0, keeps
		// sign-in enabled and disables sign-out.
		if(activity.getInfoSp().getInt("signIn", 0) == 1){
			singInBtn.setEnabled(false);
			signOutBtn.setEnabled(true);
		}else{
			signOutBtn.setEnabled(false);
		}
		
		// A saved licence number switches to the bound layout and shows the number; otherwise the
		// unbound layout stays as inflated.
		if(!Util.isEmpty(activity.getInfoSp().getString("truckLicenseNo", ""))){
			bindTruckView.setVisibility(View.GONE);
			bindTrucklateView.setVisibility(View.VISIBLE);
			truckNo.setText(activity.getInfoSp().getString("truckLicenseNo", ""));
		}
		

		headImg_l1.setOnClickListener(this);
		// A missing role counts as 1, the driver block.
		showButtomView(sp.getInt("role", 1));
	}
	
	/**
	 * Role 1 shows the driver block and role 2 the normal-user block, both inside the non-shipper
	 * view. Role 3 shows only the shipper view and leaves the two inner blocks as they were. Any
	 * other value changes nothing.
	 */
	public void showButtomView(int type){
		switch (type) {
		case 1:   //显示 司机信息
			shipperview.setVisibility(View.GONE);
			noshipperview.setVisibility(View.VISIBLE);
			driverView.setVisibility(View.VISIBLE);
			normalUserView.setVisibility(View.GONE);
			break;
		case 2:
			shipperview.setVisibility(View.GONE);
			noshipperview.setVisibility(View.VISIBLE);
			driverView.setVisibility(View.GONE);
			normalUserView.setVisibility(View.VISIBLE);
			break;
		case 3: //只有货主
			shipperview.setVisibility(View.VISIBLE);
			noshipperview.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		
	}

	
	/**
	 * Parses the fields qiDate and zhongDate, not its arguments. The lenient pattern accepts the
	 * one-digit months and days the dialogs produce.
	 */
	@SuppressLint("SimpleDateFormat")
	public int compare_date(String DATE1, String DATE2) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(qiDate);
			Date dt2 = df.parse(zhongDate);
			// The same day counts as a valid range: it returns 1 and sets myCompareDate to true. A
			// later start returns -1 and sets it to false.
			if (dt1.getTime() <= dt2.getTime()) {
				myCompareDate = true;
				return 1;
			} else if (dt1.getTime() > dt2.getTime()) {
				myCompareDate = false;
				return -1;
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Reached only when parsing throws, for example when zhongDate is empty; myCompareDate
		// then keeps its last value.
		return 0;
	}
	
	 /**
	  * Shows a date picker for the start date. qiDate is preset to today so that confirming
	  * without moving the picker still gives a date. Confirm copies qiDate into TvqiDate; cancel
	  * clears it, which turns off the range check in the search.
	  */
	 private void disPlayDialogQiDate(){

	     final Dialog myDialog = new Dialog(activity,R.style.myDialogStyle);
	     myDialog.show();
	     myDialog.getWindow().setContentView(R.layout.mydialog_qidate);
	     
	     DatePicker datePickerqi = (DatePicker) myDialog.getWindow().findViewById(R.id.datePicker);  
	     Calendar calendar = Calendar.getInstance();  
	     year = calendar.get(Calendar.YEAR);  
	     monthOfYear = calendar.get(Calendar.MONTH);  
	     dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
	     // Calendar.MONTH is zero-based, so month index 0 is written as "1".
	     qiDate = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
			datePickerqi.init(year, monthOfYear, dayOfMonth,
					new DatePicker.OnDateChangedListener() {
						@Override
						public void onDateChanged(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							qiDate = year + "-" + (monthOfYear + 1) + "-"
									+ dayOfMonth;
						}
					});
	     
	     TextView  md_tv2= (TextView) myDialog.getWindow().findViewById(R.id.md_tv2);
	     TextView  qiundo= (TextView) myDialog.getWindow().findViewById(R.id.qiundo);
	     
	     md_tv2.setOnClickListener(new View.OnClickListener() {
	          
	         @Override
	         public void onClick(View v) {
	             myDialog.dismiss();
	             TvqiDate.setText(qiDate);
	          
	         
	         }
	     });
	     qiundo.setOnClickListener(new View.OnClickListener() {
	         
	         @Override
	         public void onClick(View v) {
	             myDialog.dismiss();
	             qiDate="";
	          TvqiDate.setText(qiDate);
	         
	         }
	     });
	 }

	 /**
	  * Same flow as the start-date dialog, but for zhongDate and TvzhongDate. Cancel clears the
	  * end date, so compare_date then fails to parse and returns 0.
	  */
	 private void disPlayDialogZhongDate(){

	     final Dialog myDialog = new Dialog(activity,R.style.myDialogStyle);
	     myDialog.show();
	     myDialog.getWindow().setContentView(R.layout.mydialog_zhongdate);
	     
	     DatePicker datePickerqi = (DatePicker) myDialog.getWindow().findViewById(R.id.datePicker);  
	     Calendar calendar = Calendar.getInstance();  
	     year = calendar.get(Calendar.YEAR);  
	     monthOfYear = calendar.get(Calendar.MONTH);  
	     dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
	    
	     zhongDate = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
			datePickerqi.init(year, monthOfYear, dayOfMonth,
					new DatePicker.OnDateChangedListener() {
						@Override
						public void onDateChanged(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {

							zhongDate = year + "-" + (monthOfYear + 1) + "-"
									+ dayOfMonth;
						}
					});
	     
	     TextView  md_tv2= (TextView) myDialog.getWindow().findViewById(R.id.md_tv2);
	     TextView  undo= (TextView) myDialog.getWindow().findViewById(R.id.undo);
	     
	     md_tv2.setOnClickListener(new View.OnClickListener() {
	         
	         @Override
	         public void onClick(View v) {
	             myDialog.dismiss();
	             TvzhongDate.setText(zhongDate);
	          
	         }
	     });
	     undo.setOnClickListener(new View.OnClickListener() {
	         
	         @Override
	         public void onClick(View v) {
	             myDialog.dismiss();
	             zhongDate="";
	          TvzhongDate.setText(zhongDate);
	         }
	     });
	 }
	 
	 private File imgFile;
	 @Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Results that are not RESULT_OK are ignored, whatever the request code.
			if (resultCode == Activity.RESULT_OK) {
				Cursor cursor = null;
				switch (requestCode) {
				case FLAG_CHOOSE_IMG:
					if (data != null) {
						Uri uri = data.getData();
						// A URI with an authority is a content URI, so the file path is taken from
						// the MediaStore DATA column. A URI without one is treated as a plain file
						// path.
						if (!TextUtils.isEmpty(uri.getAuthority())) {
							cursor = activity.getContentResolver().query(uri,
									new String[] { MediaStore.Images.Media.DATA }, null, null, null);
							if (null == cursor) {
								activity.showToast("图片没有找到");
								return;
							}
							// An empty cursor, a missing DATA column or a null path is a picture
							// not found too; the cursor is closed before either way goes on.
							int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
							String path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
							cursor.close();
							if (null == path) {
								activity.showToast("图片没有找到");
								return;
							}
							// The picked file is uploaded as the new head photo, and a bitmap
							// sampled down to the screen size is shown at once.
							imgpath = path;
							imgFile = new File(path);
							getNetClient().reqSetHeadPhoto(activity.getUid(), imgFile);
							Bitmap b= Util.decodeSampledBitmapFromFile(path,
									Util.getWidth(activity),
									Util.getHeight(activity));
							headImg_l1.setImageBitmap(b);
						} else {
							imgFile = new File(uri.getPath());
							imgpath = uri.getPath();
							getNetClient().reqSetHeadPhoto(activity.getUid(), imgFile);
							Bitmap b = Util.decodeSampledBitmapFromFile(uri.getPath(),
									Util.getWidth(activity),
									Util.getHeight(activity));
							headImg_l1.setImageBitmap(b);
						}
					}
					break;
				case FLAG_CHOOSE_PHONE:
					// The camera photo is expected in the screenshot folder under
					// localTempImageFileName.
					imgFile = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
					Bitmap b = Util.decodeSampledBitmapFromFile(
							imgFile.getAbsolutePath(),
							Util.getWidth(activity),
					        Util.getHeight(activity));
					getNetClient().reqSetHeadPhoto(activity.getUid(), imgFile);
					
					headImg_l1.setImageBitmap(b);
					imgpath = localTempImageFileName;
					break;
				// After returning from the profile screen, the head photo is fetched again so that
				// any change shows.
				case REQUEST_MODIFY:
					getNetClient().reqGetHeadPhoto(activity.getUid());
					break;
				// The licence number is kept until TRUCK_BIND succeeds, when onHttpSuccess
				// displays it.
				case TRUCK_REQUEST:
					Truck truck = (Truck) data.getSerializableExtra("truck");
					truckLicenseNo = truck.getTruckLicenseNo();
					getNetClient().reqTruckBind(activity.getUid(), truck.getId());
					break;
				default:
					break;
				}
			}
		}
	    
	    private String imgpath = "";
	    @Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Passes the displayed name to the profile screen and waits for REQUEST_MODIFY.
			case R.id.img_head:
				Intent i = new Intent(activity, InformationActivity.class);
				i.putExtra("userName", userName.getText().toString());
				startActivityForResult(i, REQUEST_MODIFY);
				break;
			case R.id.qiDate:
			    disPlayDialogQiDate();
				break;
			case R.id.zhongDate:
			    disPlayDialogZhongDate();
				break;
			case R.id.home_select_btn:
				
				// With a start date set, the search starts only if the range check passes. With
				// none, all five extras are sent unchecked, empty strings included.
				if (!qiDate.equals("")) {
					compare_date(qiDate, zhongDate); // 进行时间段比较

					if (myCompareDate) {
						startActivity(new Intent(getActivity(), SearchOrderActivity.class).putExtra("liaohao", liaohao.getText().toString()).putExtra("fhr", Etfahuoren.getText().toString()).putExtra("orderNo", waybillNo.getText().toString()).putExtra("qiDate", qiDate).putExtra("zhongDate", zhongDate));
						System.out.println("wwwwwwwwwww"+Etfahuoren.getText().toString());
					} else {
						activity.showToast("您输入的起始时间大于终止时间\n\t请重新选取时间段");
					}
				}else{
					startActivity(new Intent(getActivity(), SearchOrderActivity.class).putExtra("liaohao", liaohao.getText().toString()).putExtra("fhr", Etfahuoren.getText().toString()).putExtra("orderNo", waybillNo.getText().toString()).putExtra("qiDate", qiDate).putExtra("zhongDate", zhongDate));
				}
				break;
			case R.id.home_sign_in:
					// A signIn value of -1 opens the member profile screen instead of the action.
					// The sign-out, bind, unbind, rebind and trace cases repeat this check.
					if(activity.getInfoSp().getInt("signIn", 0) == -1){
						startActivity(new Intent(activity, DriverUpdateActivity.class).putExtra("type", DriverUpdateActivity.MEMBER));
					}else{
						// The timer starts before the request. Without a location no sign-in
						// request is sent, so the buttons stay as they were.
						mc.start();
						if (MyApp.location != null) {
							getNetClient().reqSignIn(activity.getUid(), MyApp.location.getLatitude(), MyApp.location.getLongitude());
						}
					}
				break;
			case R.id.home_sign_out:
				if(activity.getInfoSp().getInt("signIn", 0) == -1){
					startActivity(new Intent(activity, DriverUpdateActivity.class).putExtra("type", DriverUpdateActivity.MEMBER));
				}else{
					getNetClient().reqSignOut(activity.getUid());
				}
				break;
			case R.id.home_bindtruckview_normal:
				
				if(activity.getInfoSp().getInt("signIn", 0) == -1){
					startActivity(new Intent(activity, DriverUpdateActivity.class).putExtra("type", DriverUpdateActivity.MEMBER));
				}else{
					startActivityForResult(new Intent(activity, TruckListActivityEgt.class).putExtra("isSelect", true).putExtra("isBind", true), TRUCK_REQUEST);
				}
				break;
			case R.id.home_bindcance:
				if(activity.getInfoSp().getInt("signIn", 0) == -1){
					startActivity(new Intent(activity, DriverUpdateActivity.class).putExtra("type", DriverUpdateActivity.MEMBER));
				}else{
					// The loading dialog is closed by dismissDialog in onHttpSuccess.
					activity.showLoadingDialog(null);
					getNetClient().reqTruckOutBind(activity.getUid());
				}
				break;
			case R.id.home_rebind:
				if(activity.getInfoSp().getInt("signIn", 0) == -1){
					startActivity(new Intent(activity, DriverUpdateActivity.class).putExtra("type", DriverUpdateActivity.MEMBER));
				}else{
					startActivityForResult(new Intent(activity, TruckListActivityEgt.class).putExtra("isSelect", true).putExtra("isBind", true), TRUCK_REQUEST);
				}
				break;
			case R.id.home_trucktrace_view:
				// Rejects a second tap that follows too closely, before the map screen opens.
				if (Util.isFastDoubleClick()) {
					activity.showToast("请勿重复点击");
					return;
				} 
				if(activity.getInfoSp().getInt("signIn", 0) == -1){
					startActivity(new Intent(activity, DriverUpdateActivity.class).putExtra("type", DriverUpdateActivity.MEMBER));
				}else{
				startActivity(new Intent(activity, HomeTruckTraceMapActivity.class));
				}
				break;
			case R.id.home_willscheduling_order:
				startActivity(new Intent(activity, SchedulingActivity.class));
				break;
			case R.id.home_normaluser_trucktrace://普通用户查看货车轨迹
				startActivity(new Intent(activity, HomeTruckTraceMapActivity.class));
				break;
            case R.id.shipper_home_selectbtn:
			// An empty order number only shows a toast. Otherwise the raw text is passed as "id".
			if(TextUtils.isEmpty(orderEt.getText())){
				activity.showToast("订单号不能为空");
			}else{
				activity.startActivity(new Intent(activity,ShipperOrderDetialsActivity.class).putExtra("id",orderEt.getText().toString()));
			}
				
	                  break;
            case R.id.shipper_home_order:
                startActivity(new Intent(activity, ShipperOrderListActivity.class));
                  break;
            case R.id.shipper_home_ordererror:
                startActivity(new Intent(activity, ShipperExceptionOrderListActivity.class));
                  break;
            case R.id.shipper_home_kpi:
            	startActivity(new Intent(activity, ShipperKpiActivity.class));
            	break;
			default:
				break;
			}
			
		}
				
	
	
	   /**
	    * A countdown whose finish and tick callbacks are both empty, so running it changes nothing
	    * on screen.
	    */
	   public class MyCount extends CountDownTimer {  
	        public MyCount(long millisInFuture, long countDownInterval) {  
	            super(millisInFuture, countDownInterval);  
	        }  
	  
	        @Override  
	        public void onFinish() {  
	        }  
	  
	        @Override  
	        public void onTick(long millisUntilFinished) {  
	              
	        }  
	    }  
	   
	   /**
	    * 102, kept apart from REQUEST_MODIFY's 101 so that the two results reach different cases.
	    */
	   private static final int TRUCK_REQUEST = 102;
	   private String truckLicenseNo;
	   @Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		// Closes any loading dialog on every success, including the one opened for unbinding.
		activity.dismissDialog();
		switch (request) {
		case APPSETTING_GETUSERPHOTO:
			String url=(String)obj;
			// The returned string is turned into a full image URL; the options show the default
			// head until it loads or if it fails.
			ImageLoader.getInstance().displayImage(Util.getImgUrl(url), headImg_l1, options, new AnimateFirstDisplayListener());
			break;
		case TRUCK_BIND:
			activity.showToast("卡车绑定成功");
			// Uses the licence number saved when the truck list returned its result.
			truckNo.setText(truckLicenseNo);
			bindTrucklateView.setVisibility(View.VISIBLE);
			bindTruckView.setVisibility(View.GONE);
			break;
		case TRUCK_OUTBIND:
			activity.showToast("解除绑定成功");
			bindTrucklateView.setVisibility(View.GONE);
			bindTruckView.setVisibility(View.VISIBLE);
			break;
		case SIGN_OUT:
			// Stops the sign-in countdown and restores the buttons to the signed-out state.
			mc.cancel();
			singInBtn.setEnabled(true);
			signOutBtn.setEnabled(false);
			break;
		case SIGN_IN:
			singInBtn.setEnabled(false);
			signOutBtn.setEnabled(true);
			break;
		case WAYBILL_TRACEMAP:
			// The trace list is wrapped in an ActivityIntent and opened on the navigation screen
			// with type 1 and mode "waybill".
			List<WaybillTrace> datas=(List<WaybillTrace>)obj;
			ActivityIntent entity=new ActivityIntent();
		    entity.setWaybillTraceData(datas);
		    Intent intent=new Intent(activity,NavigateGpsActivity.class);
		    intent.putExtra("type", 1);
		    intent.putExtra("ActivityIntent", entity);
			intent.putExtra("mode", "waybill");
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	   
	   
	   @Override
	protected void onHttpError(int result, NetRequest request, Object obj) {
		super.onHttpError(result, request, obj);
		switch (request) {
		default:
			break;
		}
	}
}
