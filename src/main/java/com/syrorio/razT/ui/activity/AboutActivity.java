/*
 * Shows the about screen: initViews sets its title and version label, and one click handler bound
 * to the dial and agreement views either opens the phone dialer or shows the agreement page in
 * WebActivity.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.di.module.AppModule;

public class AboutActivity extends BaseActivity{



    @BindView(R.id.tv_version)
    TextView tvVersion;

    @OnClick({R.id.tv_dial, R.id.tv_agreement})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_dial:
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_agreement:
                // The agreement address is the host returned by AppModule.host joined with a fixed
                // path.
                WebActivity.start(context, AppModule.host("https://app.example") + "/static/agreement/teacher_app.html");
                break;
        }
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }


    @Override
    protected void initViews() {
        tvTitleTitle.setText("关于我们");
        tvVersion.setText("版本号: 2.8.1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
