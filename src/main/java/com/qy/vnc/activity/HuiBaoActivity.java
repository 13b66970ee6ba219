/*
 * Screen for submitting a progress report on a task: a completion percentage, report text, photos
 * and attached files. Tapping the title bar's right text checks the input and disables that text,
 * then starts a chain. judgeImageFile uploads local photos; the image upload's success calls
 * commitFiles, which uploads local attachments; that upload's success calls commitInfo, which
 * posts the report with the returned image and file ids. Each step skips ahead when it has nothing
 * local to upload. The error callbacks re-enable the button, and the final success returns
 * RESULT_OK and closes the screen.
 */
package com.qy.vnc.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.JsonArray;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.kaoqin.adapter.CommonAdapter;
import com.qy.vnc.activity.kaoqin.callBack.TravelCallBack;
import com.qy.vnc.adapter.PhotoAdapter;
import com.qy.vnc.approval.tree.PersonInfo;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageFactory;
import com.qy.vnc.utils.UploadFileUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 任务汇报（共用）
 * 
 */
@SuppressLint("HandlerLeak")
public class HuiBaoActivity extends NewBaseActivity implements NewWebCallback {
	/**
	 * The new percentage typed by the user, checked against complete when submitting.
	 */
	@InjectView(R.id.et_score)	EditText etScore;		//进度
	@InjectView(R.id.ll_score)	LinearLayout llScore;	//进度布局

	@InjectView(R.id.et_content)	EditText etContent;	//汇报内容
	@InjectView(R.id.tv_degree)		TextView tvDegree;	//完成度

	@InjectView(R.id.gv_photo) GridViewForListView gvPhoto;///照片选择
	PhotoAdapter photoAdapter;
	/**
	 * One list instance is shared by photoAdapter and MyOnItemClickListener, so adding paths and
	 * calling notifyDataSetChanged updates the grid.
	 */
	ArrayList<String> photoList;//照片数组

	@InjectView(R.id.lv_files)	ListViewForScrollView lvFiles;
	private CommonAdapter fileAdapter;
	/**
	 * Request codes that tell the file picker result apart from the image selector result in
	 * onActivityResult.
	 */
	private final int INTENT_FILES = 100;
	private final int INTENTN_CHOOSE_PHOTO = 101;

	/**
	 * Each PersonInfo holds a picked file's path as its id and the file name as its label; also
	 * the list backing fileAdapter.
	 */
	private ArrayList<PersonInfo> filesAdapterList;//附件适配集合
	@InjectView(R.id.line_files)LinearLayout lineFiles;//附件
	/**
	 * Method tags passed to the upload calls and compared in onSuccess to tell which chain step
	 * has finished.
	 */
	private final String WEB_UPLOAD_FLIES = "WEB_UPLOAD_FLIES";
	private final String WEB_UPLOAD_IMAGES = "WEB_UPLOAD_IMAGES";
	private List<String>richPhotoList;//之前的图片
	/**
	 * Replaced by the parsed file upload result; its ids are sent as attachments.
	 */
	private List<ImageInfo> fileUrlList;//文件上传list  这个集合存入每一个文件的返回字段
	/**
	 * Previous completion percentage from the "du" extra; parsed with Integer.parseInt at submit
	 * time, so it must be numeric text.
	 */
	public String complete;//进度
	private String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWidget();
	}

	/**
	 * The layout must be set before ButterKnife.inject so the ids resolve, and the extras are read
	 * before init, which uses title and complete.
	 */
	public void initWidget() {
		setContent(R.layout.writereport);
		ButterKnife.inject(this);
		title = getIntent().getStringExtra("title");
		complete = getIntent().getStringExtra("du");//进度
		init();
	}

	private void init(){
		// Lists are created before the adapter and click listener, which keep these exact
		// instances.
		photoList = new ArrayList<>();
		filesAdapterList = new ArrayList<>();
		richPhotoList = new ArrayList<>();
		fileUrlList = new ArrayList<>();
		// /////////gridview设置与listener
		photoAdapter = new PhotoAdapter(HuiBaoActivity.this, photoList);
		gvPhoto.setAdapter(photoAdapter);
		gvPhoto.setOnItemClickListener(new MyOnItemClickListener(photoList));

		setTitleText(title);
		// The right-hand title text acts as the submit button.
		getTvTitleRight().setVisibility(View.VISIBLE);
		if(tvDegree!=null){
			// For example a "du" extra of "40" shows 已完成：40%.
			tvDegree.setText("已完成："+complete+"%");
		}


		getTvTitleRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Input is trimmed, so text of only spaces counts as empty.
				if(etScore.getText().toString().trim().equals("")){
					showToast("请输入完成度");
				}
				else if(etContent.getText().toString().trim().equals("")){
					showToast("请输入汇报进展");
				}else{
					// parseInt throws on non-numeric input; a value like "abc" or one above
					// int range is caught here and answered with a toast.
					int score;
					try {
						score = Integer.parseInt(etScore.getText().toString().trim());
					} catch (NumberFormatException e) {
						showToast("完成度范围在0-100以内");
						return;
					}
					// Example with du = 40: 30 is refused as lower than before, 40 to 99 submit at
					// once, 100 asks for confirmation first, 101 is out of range.
					int du = Integer.parseInt(complete);
					if(score>100){
						showToast("完成度范围在0-100以内");
					}else if(score<du){
						showToast("此次填写的完成度不能低于上一次完成度");
					}else if(score<100){
						showLoadingDialog();
						// Greying and disabling the button blocks a second submission while the
						// upload chain runs; the error callbacks and the final success restore it.
						getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
						getTvTitleRight().setEnabled(false);
						judgeImageFile();
					}else{
						// Reaching 100 needs confirmation; cancelling only closes the dialog and
						// leaves the button enabled.
						AlertDialog.Builder  builder = new AlertDialog.Builder(HuiBaoActivity.this);
						builder.setMessage("确定已完成任务？");
						builder.setTitle("");
						builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								showLoadingDialog();
								getTvTitleRight().setTextColor(Color.parseColor("#BFBFBF"));
								getTvTitleRight().setEnabled(false);
								judgeImageFile();
								dialog.dismiss();
							}
						});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				}
			}
		});

		lineFiles.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the system picker for openable content of any type; the pick returns to
				// onActivityResult under INTENT_FILES.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(intent,INTENT_FILES);
			}
		});
	}

	/**
	 * 判断图片是否需要上传
	 */
	private void judgeImageFile(){
		// Paths containing "http" are not uploaded; each other path goes through ImageFactory with
		// the name "image" plus its index and 800, 800.
		if(photoList.size()>0){
			List<File> list = new ArrayList<File>();
			for(int i=0;i<photoList.size();i++){
				if(photoList.get(i).contains("http")){

				}else{
					File file = ImageFactory.getInstance().getZoomImageFile(photoList.get(i), "image" + i, 800, 800);
					list.add(file);
				}
			}
			// When every photo contains "http", nothing is uploaded and the chain moves straight
			// on to attachments or the report.
			if(list.size()>0){
				// The result comes back in onSuccess under WEB_UPLOAD_IMAGES, which stores the ids
				// and calls commitFiles.
				SaitianWebUtils.getInstance().uploadImages(WEB_UPLOAD_IMAGES,list,"oa_task_progress_report", this);
			}else{
				if(filesAdapterList.size()>0){
					commitFiles();
				}else{
					commitInfo();
				}
			}
		}else{
			if(filesAdapterList.size()>0){
				commitFiles();
			}else{
				commitInfo();
			}
		}
	}

	/**
	 * 判断是否上传附件
	 */
	private void commitFiles(){
		List<File> list = new ArrayList<File>();
		// As with photos, ids containing "http" are skipped and the rest are treated as local file
		// paths.
		for(int i=0;i<filesAdapterList.size();i++){
			System.out.println("----filesList"+filesAdapterList.get(i).getId());
			if(filesAdapterList.get(i).getId().contains("http")){

			}else{
				File  file = new File(filesAdapterList.get(i).getId());
				list.add(file);
			}
		}
		if(list.size()>0){
			// The result comes back in onSuccess under WEB_UPLOAD_FLIES, which replaces
			// fileUrlList and calls commitInfo.
			SaitianWebUtils.getInstance().uploadFlies(WEB_UPLOAD_FLIES,list,"oa_task_progress_report", this);
		}else{
			commitInfo();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == INTENTN_CHOOSE_PHOTO && resultCode == RESULT_OK) {
			if (data != null) {
				// The image selector returns the chosen paths under "select_result".
				ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
				if (pathList != null && pathList.size() > 0) {
					if(photoList.size()>0){
						// Builds ",a,b," so each new path is matched as a whole entry: with
						// [a.jpg, b.jpg], picking b.jpg and c.jpg adds only c.jpg.
						String string = ",";
						for(int i=0;i<photoList.size();i++){
							string = string+photoList.get(i)+",";
						}
						for(int i=0;i<pathList.size();i++){
							if(string.contains(","+pathList.get(i)+",")){

							}else{
								photoList.add(pathList.get(i));
							}
						}
						photoAdapter.notifyDataSetChanged();
					}else{
						photoList.addAll(pathList);
						photoAdapter.notifyDataSetChanged();
					}
				}
			}
		}else if(requestCode == INTENT_FILES){
			// Any exception while reading the uri or path is caught and printed; the list is still
			// refreshed afterwards.
			if(resultCode==this.RESULT_OK){
				try {
					Uri uri = data.getData();
					Log.d("文件路径--", uri + "");
					String filePath=UploadFileUtils.getPath(this, uri);
					filePath=filePath.trim();
					// For example "/sdcard/doc/report.pdf" is stored with that path as id and
					// "report.pdf" as name.
					PersonInfo personInfo=new PersonInfo(filePath,filePath.substring(filePath.lastIndexOf("/")+1,filePath.length()));
					filesAdapterList.add(personInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The adapter is created on the first picked file, bound to filesAdapterList;
				// later picks only notify it.
				if(fileAdapter==null){
					fileAdapter=new CommonAdapter(this, filesAdapterList, new TravelCallBack() {
						@Override
						public void deleteItem(int position) {
							filesAdapterList.remove(position);
							if(position<fileUrlList.size()){
								// Removal by position assumes fileUrlList lines up with
								// filesAdapterList; a position past its end is skipped.
								fileUrlList.remove(position);
							}
							fileAdapter.notifyDataSetChanged();
						}
					});
					lvFiles.setAdapter(fileAdapter);
				}else{
					fileAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	private void commitInfo(){
		HashMap<String, String> map = new HashMap<>();
		// Progress is trimmed but the content is sent exactly as typed.
		map.put("progress",etScore.getText().toString().trim());
		map.put("content",etContent.getText().toString());
		// The operate value comes from the "button" extra and the task id from the "id" extra.
		map.put("operate",getIntent().getStringExtra("button"));

		// list_imageinfo holds only the ids from the latest image upload; ids from an earlier
		// failed attempt are replaced, not repeated.
		if(list_imageinfo.size()>0){
			JsonArray ja_image = new JsonArray();
			for(int i=0;i<list_imageinfo.size();i++){
				ja_image.add(list_imageinfo.get(i).getId());
			}
			// Image ids are sent as the text of a JSON array.
			map.put("images",ja_image.toString());
		}
		if(fileUrlList.size() > 0){
			JsonArray ja = new JsonArray();
			for(int i=0;i<fileUrlList.size();i++){
				ja.add(fileUrlList.get(i).getId());
			}
			map.put("attachments",ja.toString());
		}
		//评论、汇报内容
		SaitianWebUtils.getInstance().operateTask("addCommentToTask",getIntent().getStringExtra("id"),map, this);
	}

		@Override
		public void onNetError (String method){
			// Restores the button's colour and enables it so the user can submit again, which
			// restarts the chain from judgeImageFile.
			dismissLoadingDialog();
			getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
			getTvTitleRight().setEnabled(true);
			showToast("网络错误");
		}

		@Override
		public void onRequestError (String method, String errorMesage){
			dismissLoadingDialog();
			getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
			getTvTitleRight().setEnabled(true);
			showToast(errorMesage);
		}

		/**
		 * Filled only by the image upload's success and read by commitInfo.
		 */
		private List<ImageInfo> list_imageinfo = new ArrayList<>();
	@Override
	public void onSuccess(String method,String page_count,String message, String result) {
		// The two upload tags continue the chain; any other method is the addCommentToTask reply,
		// which ends it.
		if(method.equals(WEB_UPLOAD_FLIES)){
			fileUrlList = GsonUtils.jsonToArrayList(result, ImageInfo.class);
			commitInfo();
		}else if(method.equals(WEB_UPLOAD_IMAGES)){
			List<ImageInfo> list_current = GsonUtils.jsonToArrayList(result, ImageInfo.class);
			list_imageinfo.clear();
			list_imageinfo.addAll(list_current);
			commitFiles();
		}else{
			dismissLoadingDialog();
			getTvTitleRight().setTextColor(Color.parseColor("#60b0e0"));
			getTvTitleRight().setEnabled(true);
			showToast("评论成功");
			// Tells the calling screen to refresh this single task.
			Intent intent = new Intent();
			intent.putExtra("type","UPDATE_SINGLE");
			setResult(RESULT_OK,intent);
			finish();
		}
	}

	private class MyOnItemClickListener implements AdapterView.OnItemClickListener{
		ArrayList<String> list;
		public MyOnItemClickListener(ArrayList<String> list){
			this.list = list;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Log.d("onClickposotion", position + "");
			// A position one past the last photo opens the image selector; any other position
			// opens the viewer at that index.
			if(position == list.size()){
				gotoImageSelector(INTENTN_CHOOSE_PHOTO);
			}else {
				imageBrower(position, list);
			}
		}

		public void imageBrower(int position, ArrayList<String> list) {
			Intent intent = new Intent(HuiBaoActivity.this, ImagePagerActivity.class);
			intent.putExtra("image_urls", list);
			intent.putExtra("image_index", position);
			startActivity(intent);
		}
	}

	@Override
	public void RegetData(String methodName) {
		commitInfo();
	}

}
