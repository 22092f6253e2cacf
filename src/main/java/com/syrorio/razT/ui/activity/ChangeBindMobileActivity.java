/*
 * Shows the current teacher's username with its middle digits masked and offers a button that
 * opens BindMobileActivity and closes this page.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.app.util.SessionCache;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;

/**
 * 换绑手机
 */

public class ChangeBindMobileActivity extends BaseActivity {
        @Inject
        SessionCache userManager;
        @BindView(R.id.tv_phone)
        TextView tvPhone;

        @Override
        public int getLayoutId() {
                return R.layout.activity_change_bind_mobile;
        }

        @Override
        public void initInjector() {
                appComponent.inject(ChangeBindMobileActivity.this);
        }

        @Override
        protected void initViews() {
                TeacherEntity teacher = SessionCache.getCurrentTeacher();
                // With no current teacher, the phone text is left as the layout sets it.
                if (teacher == null) return;
                // Masks the middle four of eleven digits, so "12345678901" becomes "123****8901".
                // The pattern is not anchored, so digits anywhere in the username are masked, and
                // a username with fewer than eleven digits in a row is shown unchanged.
                String mobile = teacher.username.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
                tvPhone.setText(mobile);
        }

        @OnClick({R.id.tv_bind})
        public void click(View view){
                BindMobileActivity.launch(context);
                finish();
        }

}
