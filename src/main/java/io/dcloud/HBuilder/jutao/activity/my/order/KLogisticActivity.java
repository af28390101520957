/*
 * Shows shipment tracking in a web view built from the "company" and "id" extras, which become the
 * type and postid query parameters. JavaScript and zoom controls are on. If the intent has no
 * extras, nothing is loaded.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;

public class KLogisticActivity extends BaseActivity {

    private WebView kl_wbv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_klogistics);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("物流信息");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        kl_wbv = (WebView) findViewById(R.id.kl_wbv);
        WebSettings ws = kl_wbv.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        // With a wide viewport and overview mode, the page lays out at its declared width and is
        // then zoomed out to fit the screen.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        Bundle bd = getIntent().getExtras();
        if(bd!=null){
            String cp = bd.getString("company");
            String cid = bd.getString("id");
            kl_wbv.loadUrl("http://m.kuaidi100.com/index_all.html?type="+cp+"&postid="+cid);
        }
    }
}
