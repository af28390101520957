package org.obrovo.app.imagelib;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

import org.obrovo.app.imagelib.entity.ImageBean;

public class HostActivity extends FragmentActivity
{

    private List<ImageBean> beans;
    /**
     * Both sizes are static, so all instances share them.
     */
    private static int screenWidth;
    private static int screenHeight;
    private String content;
    private String myContent;
    private String topicId;
    private String imgTiezi;
    private Bitmap bitmap;
    private ImageView child;
    GridView image_selector;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

}
