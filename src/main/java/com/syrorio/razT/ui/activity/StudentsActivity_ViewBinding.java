/*
 * Connects StudentsActivity's views and taps to its fields and click method. The constructor looks
 * up ll_content, tv_classManager, tv_shareReadCode, student_container and iv_rightIcon inside
 * source. Each lookup is required and fails with a message naming the field or method when the id
 * is missing. The two text views are stored in fields and also get listeners, while iv_rightIcon
 * gets only a listener. All three listeners pass the tapped view to target.click, which switches
 * on its id, and DebouncingOnClickListener drops repeat taps that come too quickly. unbind clears
 * target, the fields and the listeners, then runs the base unbind; a second call throws.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class StudentsActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private StudentsActivity target;

  private View classManagerView;

  private View shareReadCodeView;

  private View inviteView;

  public StudentsActivity_ViewBinding(StudentsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_classManager, "field 'tvClassManager' and method 'click'");
    // castView checks that the found view is a TextView before assigning it.
    target.tvClassManager = Utils.castView(view, R.id.tv_classManager, "field 'tvClassManager'", TextView.class);
    classManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shareReadCode, "field 'tvShareReadCode' and method 'click'");
    target.tvShareReadCode = Utils.castView(view, R.id.tv_shareReadCode, "field 'tvShareReadCode'", TextView.class);
    shareReadCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.studentContainer = Utils.findRequiredViewAsType(source, R.id.student_container, "field 'studentContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_rightIcon, "method 'click'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.llContent = null;
    target.tvClassManager = null;
    target.tvShareReadCode = null;
    target.studentContainer = null;

    classManagerView.setOnClickListener(null);
    classManagerView = null;
    shareReadCodeView.setOnClickListener(null);
    shareReadCodeView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;

    super.unbind();
  }
}
