/*
 * Runs the shipper's "more" page, which shows the user's name and head photo and lets the user
 * change the photo or open other screens. The head photo URL is requested as the page starts, and
 * onHttpSuccess shows it through ImageLoader. Tapping the head opens a bottom dialog to pick a
 * gallery image or take a camera shot. onActivityResult then uploads that file with
 * reqSetHeadPhoto and at once shows a sampled bitmap of it. The same onClick handler serves the
 * page rows, the dialog buttons and the exit confirmation.
 */
package com.ixrera.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.activity.AboutmeActivity;
import com.ixrera.activity.MessageCenterActivity;
import com.ixrera.activity.SetActivity;
import com.ixrera.net.NetRequest;
import com.ixrera.util.AnimateFirstDisplayListener;
import com.ixrera.util.Util;
import com.ixrera.view.BadgeView;
import com.ixrera.view.CircularImage;
import com.ixrera.view.MessageDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.Date;

public class ShipperMoreFragment extends BaseFragment implements
        OnClickListener {

    /**
     * Request codes that onActivityResult switches on: gallery pick and camera capture.
     */
    private static final int FLAG_CHOOSE_IMG         = 5;
    private static final int FLAG_CHOOSE_PHONE       = 6;
    
    public static final String IMAGE_PATH = "EGT";
    
    /**
     * onActivityResult has no case for this code, so the message center's result falls to the
     * default branch.
     */
    private static final int MESSAGE_REQUESTCODE = 101;
    
    public static final File FILE_SDCARD = Environment
            .getExternalStorageDirectory();
    public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
    /**
     * Camera shots are written under external storage, in EGT/images/screenshots; the folder is
     * created just before each capture if it is missing.
     */
    public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,
            "images/screenshots");
    /**
     * Name of the file handed to the camera, kept so onActivityResult can rebuild the same path.
     * Being static, it is shared by every instance of this fragment.
     */
    private static String localTempImageFileName = "";
    
    private CircularImage headImg;

    private TextView userName;

    private DisplayImageOptions options;

    private File imgFile;
    /**
     * Last chosen image. After a camera shot it holds only the file name, not the full path.
     */
    private String imgpath = "";
    
    
    BadgeView badge;
    BadgeView badge2;

    /**
     * Built on the first showDialog call and reused after that; its three buttons report back to
     * onClick.
     */
    public Dialog ChooseImgDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_shipper_more, container, false);
        return view;
    }
    

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The default head drawable stands in while loading, for an empty URI and on failure. The
        // photo is cached in memory and on disk, turned by its EXIF data and drawn with corners
        // rounded by 20.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.head)
                .showImageForEmptyUri(R.drawable.head)
                .showImageOnFail(R.drawable.head)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(20)).build();

        // 获取用户头像
        getNetClient().reqGetHeadPhoto(activity.getUid());

        // initView finds views through the activity, so it runs after super.onActivityCreated.
        initView();

    }

    private void initView() {
        userName = (TextView) activity.findViewById(R.id.layout1_username);
        headImg = (CircularImage) this.activity
                .findViewById(R.id.img_head);
        // Shows the default head until the network photo arrives.
        headImg.setImageDrawable(activity.getResources().getDrawable(
                R.drawable.head));
        // Shows an empty name when no "userName" is stored.
        userName.setText(activity.getInfoSp().getString("userName", ""));
        activity.findViewById(R.id.view_layout1_aboutme)
                .setOnClickListener(this);
        activity.findViewById(R.id.view_layout1_exit).setOnClickListener(this);
        activity.findViewById(R.id.view_layout1_set).setOnClickListener(this);
        activity.findViewById(R.id.view_layout1_message).setOnClickListener(this);
        headImg.setOnClickListener(this);
    }
   
    private MessageDialog dialog;
    
    @Override
    public void onClick(View v) {
        // Clicks from the page rows and from the photo dialog's buttons all arrive here, because
        // showDialog registers this fragment as their listener.
        switch (v.getId()) {
        case R.id.dialog_photo:// 从图库选取头像
            ChooseImgDialog.dismiss();
            Intent intentPhoto = new Intent();
            intentPhoto.setAction(Intent.ACTION_PICK);
            intentPhoto.setType("image/*");
            startActivityForResult(intentPhoto, FLAG_CHOOSE_IMG);
            break;
        case R.id.dialog_pic:// 拍照上传头像
            ChooseImgDialog.dismiss();
            // The camera is launched only when external storage is mounted; otherwise the dialog
            // just closes.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                try {
                    localTempImageFileName = "";
                    // The current time in milliseconds gives each shot its own name.
                    localTempImageFileName =  String.valueOf((new Date())
                            .getTime()) + ".png";
                    File filePath = FILE_PIC_SCREENSHOT;
                    if (!filePath.exists()) {
                        filePath.mkdirs();
                    }
                    Intent intentPIc = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    File f = new File(filePath, localTempImageFileName);
                    Uri u = Uri.fromFile(f);
                    intentPIc.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                    // With EXTRA_OUTPUT the camera writes the full image to f rather than
                    // returning it in the result Intent. This is why the FLAG_CHOOSE_PHONE case
                    // reads the file and ignores data.
                    intentPIc.putExtra(MediaStore.EXTRA_OUTPUT, u);
                    startActivityForResult(intentPIc, FLAG_CHOOSE_PHONE);
                } catch (ActivityNotFoundException e) {
                    activity.showToast("没有找到相机");
                }
            }
            
            break;
        case R.id.dialog_cance:
            ChooseImgDialog.dismiss();
            break;
            
        case R.id.img_head://显示选择头像框
            showDialog();
            
            break;
        case R.id.view_layout1_message:
        	startActivityForResult(new Intent(activity,MessageCenterActivity.class), MESSAGE_REQUESTCODE);
            
            break;
        case R.id.view_layout1_set://系统设置
            startActivity(new Intent(activity,SetActivity.class));
            break;
        case R.id.view_layout1_aboutme://关于我们
            startActivity(new Intent(activity,AboutmeActivity.class));
            
            break;
        case R.id.view_layout1_exit://打开退出dialog
            // A new dialog is made on each tap. The listener refers back to this field, which is
            // assigned before any click can happen.
            dialog = new MessageDialog(activity, R.style.logindialog, new MessageDialog.MessageDialogListener() {
                
                @Override
                public void click(int id) {
                    switch (id) {
                    // Button id 1 only closes the dialog. Id 2 calls activity.exit and then
                    // System.exit(0), which ends the process.
                    case 1:
                        dialog.dismiss();
                        break;
                    case 2:
                        activity.exit();
                        dialog.dismiss();
                        System.exit(0);
                        
                        break;
                    default:
                        break;
                    }
                }
            });
            dialog.show();
            break;
        default:
            break;
        }

    }

    public void showDialog() {
        // Built once, then reused on later taps.
        if (ChooseImgDialog == null) {
            ChooseImgDialog = new Dialog(activity, R.style.logindialog);
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_chooseimg, null);
            view.findViewById(R.id.dialog_pic).setOnClickListener(this);
            view.findViewById(R.id.dialog_photo).setOnClickListener(this);
            view.findViewById(R.id.dialog_cance).setOnClickListener(this);
             ChooseImgDialog.setContentView(view,new LayoutParams(
             LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The window is set on every show: pinned to the bottom, as wide as the default display,
        // height fitted to its content, with the popup animation.
        Window window = ChooseImgDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();
        window.setLayout(d.getWidth(), LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.popup_anim_style);
        ChooseImgDialog.setCancelable(true);
        ChooseImgDialog.show();
    }

    @Override
    protected void onHttpSuccess(NetRequest request, Object obj) {
        super.onHttpSuccess(request, obj);
        switch (request) {
        // For this request obj is the photo URL as a String, passed through Util.getImgUrl before
        // loading into headImg.
        case APPSETTING_GETUSERPHOTO:
            String url = (String) obj;
            ImageLoader.getInstance().displayImage(Util.getImgUrl(url),
                    headImg, options, new AnimateFirstDisplayListener());
            break;
        default:
            break;
        }
    }
    


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
            case FLAG_CHOOSE_IMG:// 从图库选取图片
                if (data != null) {
                    Uri uri = data.getData();
                    // A URI with an authority is resolved by querying its DATA column for a file
                    // path. A URI without one has its own path used as the file path.
                    if (!TextUtils.isEmpty(uri.getAuthority())) {
                        // 查询选择图片
                        Cursor cursor = activity
                                .getContentResolver()
                                .query(uri,
                                        new String[] { MediaStore.Images.Media.DATA },
                                        null, null, null);
                        // 返回 没找到选择图片
                        if (null == cursor) {
                            activity.showToast("图片没有找到");

                            return;
                        }
                        // 光标移动至开头 获取图片路径
                        // An empty cursor, a missing DATA column or a null path is a picture not
                        // found too; the cursor is closed before either way goes on.
                        int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        String path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
                        cursor.close();
                        if (null == path) {
                            activity.showToast("图片没有找到");
                            return;
                        }
                        // The file is uploaded and, without waiting for a reply, a preview is
                        // decoded with sampling bounded by Util.getWidth and Util.getHeight.
                        imgpath = path;
                        imgFile = new File(path);
                        getNetClient().reqSetHeadPhoto(activity.getUid(), imgFile);
                        Bitmap b = Util.decodeSampledBitmapFromFile(path, Util.getWidth(activity),Util.getHeight(activity));
                        headImg.setImageBitmap(b);
                        
                    } else {
                        // Same upload and preview as above, using the URI's path directly.
                        imgFile = new File(uri.getPath());
                        imgpath = uri.getPath();
                        getNetClient().reqSetHeadPhoto(activity.getUid(), imgFile);
                        Bitmap b = Util.decodeSampledBitmapFromFile(uri.getPath(), Util.getWidth(activity),Util.getHeight(activity));
                        headImg.setImageBitmap(b);
                    }
                }
                break;
            case FLAG_CHOOSE_PHONE:// 拍照
                // Rebuilds the path from the name stored when the camera was launched, in the
                // folder that was created then.
                imgFile = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
                Bitmap b =  Util
                        .decodeSampledBitmapFromFile(imgFile.getAbsolutePath(),Util.getWidth(activity),Util.getHeight(activity));
                getNetClient().reqSetHeadPhoto(activity.getUid(), imgFile);
                headImg.setImageBitmap(b);
                // Only the file name is kept here, not FILE_PIC_SCREENSHOT's directory.
                imgpath = localTempImageFileName;

                break;
            default:
                break;
            }
        }
        
    }

}
