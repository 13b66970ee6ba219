/*
 * Chat screen for one return order, whose number arrives as the intent extra REFUNDNO and goes
 * into every request. A text message starts at the send button, an image in onActivityResult after
 * the gallery or camera returns. Both paths set the shared fields ContentType and path and then
 * call sendMsg, which builds a multipart request on a worker thread. getMapDataBackFromSend
 * handles a send result by reloading through getData, and getListDataBack turns returned rows into
 * a fresh list adapter.
 */
package com.qy.vnc.chat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;
import com.qy.vnc.utils.FileUtils;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.ImageFactory;
import com.qy.vnc.utils.UploadFileUtils;
import com.qy.vnc.view.MyListView;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

/**
 * The activity is its own click listener: initView registers it on btn_send and iv_select, and
 * onClick dispatches on the view id.
 */
public class ChatActivity extends NewBaseActivity implements View.OnClickListener{
    // 拍摄照片
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1022;

    // 本地图库
    private static final int REQUEST_CODE_PICK_IMAGE = 1023;

    // 加载列表数据
    private final int CODE_LOAD = 2;
    // 发送数据
    private final int CODE_SENDDATA = 3;

    // 聊天内容列表
    private MyListView listView;
    // 聊天内容适配器
    private MessageAdapter adapter;
    // 内容编辑框
    private EditText mEditTextContent;
    // 发送按钮
    private Button btn_send;

    private String ProductNo;

    /**
     * Set by openCamera before the camera starts and read in onActivityResult, because the camera
     * writes the photo to this file instead of returning it in the result intent.
     */
    private File mCameraImageFile;

    private FileUtils mFileUtils;

    private List<HashMap<String, Object>> listAddPicture;

    /**
     * Read from the intent in initData; it is sent under the key RefundNo when loading and
     * Refundno when sending.
     */
    private String REFUNDNO;	//退货单号

    /**
     * Set just before sendMsg for images; the worker thread reads it only when ContentType is not
     * TEXT.
     */
    private String path;	//图片地址

    public static final String COPY_IMAGE = "EASEMOBIMG";
    private Context context;

    private ImageView iv_select;

    /**
     * Holds TEXT or IMAGE; it is written on the UI thread right before sendMsg and read by the
     * worker thread to choose between a NOTE text part and an IMAGE1 file part.
     */
    private String ContentType;

    private List<String> photoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWidget();
    }

    public void initWidget() {
        // 设置当前窗口使用的主布局（也就是显示的页面）
        setContentView(R.layout.activity_chat);

        context = this;

        photoList = new ArrayList<String>();

        mFileUtils = new FileUtils(this);

        setTitleText("消息"); // 设置标题

        initView();
        initData();
    }

    /**
     * 获取列表数据
     */
    private void getData(int tag)
    {

        // Builds a SELECT request keyed by the return number and shows the loading dialog; the
        // list itself is filled in getListDataBack, which acts only on tag CODE_LOAD.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("Method","SELECT"));
        params.add(new BasicNameValuePair("RefundNo",REFUNDNO));

        String url = MyApplication.IPCONFIG + "Other/Service.ashx";
        showLoadingDialog();
    }

    /**
     * 请求网络数据返回的结果
     * @param list,tag
     */
    public void getListDataBack(List<HashMap<String, Object>> list, Integer tag)
    {
        // A null or empty result leaves the current adapter and list as they were.
        if(list != null && list.size() != 0)
        {
            switch (tag)
            {
                case CODE_LOAD:

                    listView.onRefreshComplete();
                    // The rows' keys are MessageInfo's field names, so each row converts as JSON.
                    adapter = new MessageAdapter(this, GsonUtils.jsonToArrayList(GsonUtils.listToJsonArray(list), MessageInfo.class));
                    // A new adapter is made on every load, so the list is replaced by the full
                    // server result rather than appended to.
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initView()
    {
        mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);

        listView = (MyListView)findViewById(R.id.listView);

        btn_send = (Button) findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);

        iv_select = (ImageView) findViewById(R.id.iv_select);
        iv_select.setOnClickListener(this);
    }

    private void initData() {
        REFUNDNO = getIntent().getStringExtra("REFUNDNO");

        listAddPicture = new ArrayList<HashMap<String, Object>>();

        // Two picker choices, C with the camera label and P with the gallery label, each a map
        // holding a CODENO code and a CODENAME caption.
        HashMap<String,Object> add = new HashMap<String, Object>();
        add.put("CODENO","C");
        add.put("CODENAME","拍照");
        listAddPicture.add(add);

        HashMap<String,Object> add1 = new HashMap<String, Object>();
        add1.put("CODENO","P");
        add1.put("CODENAME","从相册选择");
        listAddPicture.add(add1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:// 发送文本消息
                // Only an exactly empty string is rejected; input made of spaces passes and is
                // sent as typed.
                if(mEditTextContent.getText().toString().equals(""))
                {
                    Toast.makeText(this,"请输入您要发的内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                // ContentType must be set before sendMsg, since the worker thread reads it once it
                // starts.
                ContentType = "TEXT";

                sendMsg();
                break;
            default:
                break;
        }
    }

    private  void sendMsg() {

        // A new thread keeps request building and image compression off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Toast.makeText needs a Looper on the calling thread, so the catch block below
                // can show its message only after this call.
                Looper.prepare(); //需要增加该语句，提示信息
                try
                {
                    String url = MyApplication.IPCONFIG + "Other/Service.ashx";
                    MultipartEntity entity = new MultipartEntity();
                    // Every send carries Method INSERT, the return number and the content type;
                    // only the payload part depends on ContentType.
                    entity.addPart("Method",new StringBody("INSERT"));
                    entity.addPart("Refundno",new StringBody(REFUNDNO));
                    entity.addPart("ContentType",new StringBody(ContentType));
                    if (ContentType.equals("TEXT"))
                    {
                        String content = mEditTextContent.getText().toString();
                        // The note is encoded as UTF-8 so non-ASCII text keeps its characters; the
                        // other parts use StringBody's default charset.
                        entity.addPart("NOTE", new StringBody(content, Charset.forName("UTF-8")));
                    }
                    else
                    {
                        //这里去压缩所选择的图片
                        File mTmpFile = ImageFactory.getInstance().getZoomImageFile(path, "ChatActivity");

                        // The compressed copy returned by ImageFactory, not the file at path
                        // itself, is attached under IMAGE1 with type image/png.
                        FileBody body = new FileBody(mTmpFile, "image/png");
                        entity.addPart("IMAGE1",body);
                    }
                }
                catch (Exception e)
                {
                    // A failure while building the parts closes the loading dialog and shows the
                    // exception text in a toast.
                    dismissLoadingDialog();
                    Toast.makeText(context, "错误信息:" + e, Toast.LENGTH_SHORT).show();
                }
            }
        }).start();
    }

    /**
     * 提交结果数据
     */
    public void getMapDataBackFromSend(HashMap<String,Object> mapData,Integer tag)
    {
        switch (tag)
        {
            case CODE_SENDDATA:
                // A null map or one without SUCCESS is ignored with no message; only the exact
                // string T counts as success.
                if (mapData != null && mapData.containsKey("SUCCESS"))
                {
                    if("T".equals(mapData.get("SUCCESS")))
                    {
                        // On success the list is reloaded and the input box is cleared, so an
                        // image send also clears any typed text.
                        getData(CODE_LOAD);
                        mEditTextContent.setText("");
                    }
                    else
                    {
                        // MESSAGE, when present, follows the prefix; otherwise the toast shows the
                        // prefix alone.
                        Toast.makeText(context,"发送失败:" + (mapData.containsKey("MESSAGE")?mapData.get("MESSAGE").toString():""),Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开相机拍照，获取相片
     */
    private void openCamera() {
        try {
            // 不能够直接获取图片，需要指定存储位置才能获取
            File PHOTO_DIR = new File(mFileUtils.getStorageDirectory());
            // mkdirs also creates any missing parent folders of the storage directory.
            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs();
            }
            mCameraImageFile = new File(PHOTO_DIR, getPhotoFileName());
            Log.i("", "---mCameraImageFile:" + mCameraImageFile.getPath());

            // If no camera app can handle the intent, ActivityNotFoundException is caught and
            // nothing happens.
            Intent intent = getTakePickIntent(mCameraImageFile);
            startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * 生成调用相机拍照的Intent，照片保存到指定文件
     */
    private Intent getTakePickIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this file instead of returning it
        // in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /**
     * 使用当前系统时间命名图片
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal, so names are IMG_ then year, month, day, hour, minute and
        // second joined by underscores, plus .jpg; two photos taken in the same second get the
        // same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyy_MM_dd_HH_mm_ss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require RESULT_OK, so a cancelled pick or photo sends nothing.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {// 从本地相册里面取相片
            // The gallery returns a Uri, which UploadFileUtils.getPath resolves to the file path
            // that compression later reads.
            Uri uri = data.getData();
            path = UploadFileUtils.getPath(this, uri);
            ContentType = "IMAGE";
            sendMsg();
        }
        // 获取拍照过后的本地地址
        else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA
                && resultCode == RESULT_OK) {
            // The result intent is not read here; the photo is in the file chosen in openCamera.
            path = mCameraImageFile.getAbsolutePath();
            ContentType = "IMAGE";
            sendMsg();
        }
    }

}
