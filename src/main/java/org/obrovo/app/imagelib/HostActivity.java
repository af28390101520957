/*
 * Lets the user write a post under a topic and attach images up to OneConfig.getLimit(). Images
 * arrive by broadcast from ImageBucketChooseActivity and are held in beans. A grid shows one cell
 * per image plus an add cell, and the first image is decoded as a preview. Sending with no images
 * calls addPost directly. With images, it first requests an upload address (UPLOAD_URL), posts the
 * first image there as multipart, and only after the server reports status "1" calls addPost with
 * the returned path. Both HttpUtil replies come back through one Handler, which tells them apart
 * by msg.what.
 */
package org.obrovo.app.imagelib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.ralvotro.multiphotopicker.model.ImageItem;
import com.ralvotro.multiphotopicker.view.ImageBucketChooseActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.UploadBean;
import io.dcloud.HBuilder.jutao.bean.UploadData;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import org.obrovo.app.imagelib.entity.ImageBean;
import org.obrovo.app.imagelib.tools.OneConfig;

/**
 * 发一贴：在话题(extras topicId)下写一段文字，可带OneConfig.limit张图片。
 * 有图时先取上传地址再上传图片，然后提交 /circlepost/addCirclePost.do。
 */
public class HostActivity extends FragmentActivity
{

    /**
     * Value of msg.what passed to HttpUtil for the upload-address request.
     */
    private static final int UPLOAD_URL = 0;
    /**
     * Value of msg.what for the addCirclePost request; the handler switches on these two values.
     */
    private static final int ADD_POST = 1;

    /**
     * Chosen images in selection order. Index 0 is the image previewed and the one uploaded. The
     * receiver never grows the list past OneConfig.getLimit().
     */
    private List<ImageBean> beans;
    /**
     * Screen size, read in onCreate and used by showPreview to choose a sample size.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Raw text captured by send; the trimmed copy in myContent is what gets posted.
     */
    private String content;
    private String myContent;
    /**
     * Stays null when the intent carries no "topicId"; it is sent as-is to addCirclePost.
     */
    private String topicId;
    /**
     * Reset to "" by each send and set to the server path after a successful upload; sent as
     * imgUrl.
     */
    private String imgTiezi;
    /**
     * Decoded preview of beans[0], or null when beans is empty. The adapter shows it in cell 0.
     */
    private Bitmap bitmap;
    private ImageView preview;
    GridView image_selector;

    private EditText et_content;
    private ImageAdapter adapter;
    private final Gson gson = new Gson();

    /**
     * Registered in onCreate and unregistered in onDestroy. Items are added only while beans is
     * under the limit, and the rest are dropped. For example, with limit 1, empty beans and three
     * chosen items, only the first is kept.
     */
    private BroadcastReceiver chooseReceiver = new BroadcastReceiver() {
        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {
            List<ImageItem> items = (List<ImageItem>) intent.getSerializableExtra(ImageBucketChooseActivity.EXTRA_IMAGE_LIST);
            if (items == null) {
                return;
            }
            for (ImageItem item : items) {
                if (beans.size() < OneConfig.getLimit()) {
                    ImageBean bean = new ImageBean();
                    bean.setPath(item.sourcePath);
                    beans.add(bean);
                }
            }
            showPreview();
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Created on the main thread, so replies are handled there. msg.obj is parsed into Collection
     * before the switch, so both cases share the same returnCode. BaseUtils.isSuccess maps that
     * code to text, with "成功" meaning success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            Collection collection = gson.fromJson(result, Collection.class);
            String code = collection.getReturnCode();
            switch (msg.what) {
            case UPLOAD_URL:
                if (BaseUtils.isSuccess(code).equals("成功") && collection.getData() != null) {
                    // Needs both a success code and a non-null address; only the first selected
                    // image is sent.
                    upload(collection.getData(), new File(beans.get(0).getPath()));
                } else {
                    BaseUtils.showToast(HostActivity.this, "图片上传失败!");
                }
                break;
            case ADD_POST:
                if (BaseUtils.isSuccess(code).equals("成功")) {
                    BaseUtils.showToast(HostActivity.this, "发帖成功");
                    // Closes the screen only on success; on failure the text and images stay for
                    // another try.
                    finish();
                } else if (collection.getReturnMsg() != null) {
                    BaseUtils.showToast(HostActivity.this, collection.getReturnMsg());
                } else {
                    BaseUtils.showToast(HostActivity.this, BaseUtils.isSuccess(code));
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        beans = new ArrayList<ImageBean>();
        Bundle extras = getIntent().getExtras();
        // TopicActivity passes topicId as a String, the other topic pages as an int
        if (extras != null && extras.get("topicId") != null) {
            topicId = String.valueOf(extras.get("topicId"));
        }
        et_content = (EditText) findViewById(R.id.et_content);
        preview = (ImageView) findViewById(R.id.iv_preview);
        image_selector = (GridView) findViewById(R.id.image_selector);
        adapter = new ImageAdapter();
        image_selector.setAdapter(adapter);
        image_selector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below beans.size() are image cells, and tapping one removes that
                // image. The cell at position beans.size() exists only under the limit and opens
                // the chooser with the slots left. For example, limit 1 and no images gives one
                // cell at position 0, which opens the chooser with 1 slot.
                if (position < beans.size()) {
                    beans.remove(position);
                    showPreview();
                    adapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(HostActivity.this, ImageBucketChooseActivity.class);
                    intent.putExtra(ImageBucketChooseActivity.EXTRA_CAN_ADD_IMAGE_SIZE, OneConfig.getLimit() - beans.size());
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Must be matched by the unregisterReceiver in onDestroy.
        registerReceiver(chooseReceiver, new IntentFilter(ImageBucketChooseActivity.ACTION_CHOOSE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(chooseReceiver);
    }

    /** 第一张图缩到屏宽显示 */
    private void showPreview() {
        if (beans.isEmpty()) {
            bitmap = null;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the image bounds, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(beans.get(0).getPath(), options);
            // Integer division per axis, taking the larger ratio and never less than 1. For
            // example, a 4000x3000 image on a 1080x1920 screen gives 4000/1080 = 3 and 3000/1920 =
            // 1, so the sample size is 3.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth / screenWidth, options.outHeight / screenHeight));
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(beans.get(0).getPath(), options);
        }
        preview.setImageBitmap(bitmap);
        // Hides the preview when there is no image or decoding returned null.
        preview.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    private void send() {
        // Login is checked before anything is read or sent; a logged-out user is only sent to
        // LoginActivity.
        if (!BaseUtils.isLogin(this)) {
            StartActivityUtil.startActivity(this, LoginActivity.class, null);
            return;
        }
        content = et_content.getText().toString();
        myContent = content.trim();
        // A post needs trimmed text or at least one image; whitespace-only text with no image is
        // rejected.
        if (TextUtils.isEmpty(myContent) && beans.isEmpty()) {
            BaseUtils.showToast(this, "亲! 请输入您的内容哦!");
            return;
        }
        // Cleared so that a path from an earlier send is never reused in this post.
        imgTiezi = "";
        if (beans.isEmpty()) {
            // A text-only post skips the upload steps; imgUrl is then sent as "".
            addPost();
        } else {
            HttpUtil.getDataFromNetwork(this, "http://api.videocircle.example/tv-web-mobile/getUploadUrl.do",
                    new String[] { "asign" }, new String[] { BaseUtils.getAsignData(this) }, UPLOAD_URL, handler, 10);
        }
    }

    private void upload(String url, File file) {
        try {
            // Multipart body carrying asign, the file, the app version, uid ("0" when there is no
            // user id), platformtype "2", the OS release and the device model.
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            entity.addPart("asign", new StringBody(BaseUtils.getAsignData(this)));
            entity.addPart("file", new FileBody(file));
            entity.addPart("appversion", new StringBody(BaseUtils.getVersion(this)));
            entity.addPart("uid", new StringBody(TextUtils.isEmpty(BaseUtils.getUserId(this)) ? "0" : BaseUtils.getUserId(this)));
            entity.addPart("platformtype", new StringBody("2"));
            entity.addPart("osversion", new StringBody(Build.VERSION.RELEASE));
            entity.addPart("machinemodel", new StringBody(Build.MODEL));
            RequestParams params = new RequestParams();
            params.setBodyEntity(entity);
            new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Each step tolerates null. Only a data object with status "1" counts as an
                    // uploaded image, and its path becomes imgTiezi before the post is added.
                    UploadData uploadData = responseInfo == null || responseInfo.result == null ? null
                            : gson.fromJson(responseInfo.result, UploadData.class);
                    UploadBean uploadBean = uploadData == null ? null : uploadData.getData();
                    if (uploadBean != null && "1".equals(uploadBean.getStatus())) {
                        imgTiezi = uploadBean.getPath();
                        addPost();
                    } else {
                        BaseUtils.showToast(HostActivity.this, "图片上传失败!");
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    BaseUtils.showToast(HostActivity.this, "图片上传失败!");
                }
            });
        } catch (UnsupportedEncodingException e) {
            // StringBody declares UnsupportedEncodingException; if it is thrown, no request is
            // sent and the user only sees the failure toast.
            BaseUtils.showToast(this, "图片上传失败!");
        }
    }

    private void addPost() {
        // Fields are sent in matching order: topicId, trimmed content, image path (empty without
        // an image), openType "ALL", asign and an empty userLocation. The reply reaches the
        // handler as ADD_POST.
        HttpUtil.getDataFromNetwork(this, "http://api.videocircle.example/tv-web-mobile/circlepost/addCirclePost.do",
                new String[] { "topicId", "content", "imgUrl", "openType", "asign", "userLocation" },
                new String[] { topicId, myContent, imgTiezi, "ALL", BaseUtils.getAsignData(this), "" }, ADD_POST, handler, 10);
    }

    /** 已选的图片，未满OneConfig.limit张时末尾是添加格 */
    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // For example, with limit 3, two images give three cells with the add cell last, while
            // three images give three cells and no add cell.
            return beans.size() < OneConfig.getLimit() ? beans.size() + 1 : beans.size();
        }

        @Override
        public Object getItem(int position) {
            return position < beans.size() ? beans.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(HostActivity.this, R.layout.item_host_image, null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_host_image);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_host_image);
            if (position < beans.size()) {
                // Only cell 0 gets the decoded bitmap, since only the first image is decoded;
                // other image cells show just the "删除" label.
                iv.setImageBitmap(position == 0 ? bitmap : null);
                tv.setText("删除");
            } else {
                iv.setImageBitmap(null);
                tv.setText("+ 添加图片");
            }
            return convertView;
        }
    }
}
