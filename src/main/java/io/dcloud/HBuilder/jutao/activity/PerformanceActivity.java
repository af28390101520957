/*
 * Shows a single image under a title: the launching intent's "imgName" extra becomes the title
 * text, and its "target" extra, passed through BaseUtils.judgeImgUrl, is loaded into the image
 * view with Picasso.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

public class PerformanceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title=(TextView)findViewById(R.id.tv_title);
        ImageView iv_img=(ImageView)findViewById(R.id.iv_img);
        Bundle bundle=getIntent().getExtras();
        // Without extras, neither the title nor the image is set.
        if (bundle!=null){
            String target=bundle.getString("target");
            String imgName=bundle.getString("imgName");
            tv_title.setText(imgName);
            // The moren drawable is shown while loading and again if the load fails.
            Picasso.with(this).load(BaseUtils.judgeImgUrl(target)).placeholder(R.drawable.moren).error(R.drawable.moren).into(iv_img);
        }
    }
}
