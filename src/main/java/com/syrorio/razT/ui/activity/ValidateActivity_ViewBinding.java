/*
 * Binds ValidateActivity's annotated fields to views found in the source view, and routes taps on
 * eight views to its click method through debouncing listeners. The constructor looks up each view
 * and casts it into the activity field. When the view also carries a listener, the binding keeps
 * it in a field of its own. unbind reverses all of this, and the superclass binding runs first in
 * the constructor and last in unbind.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class ValidateActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private ValidateActivity target;
    /**
     * Views that carry click listeners are kept so unbind can remove those listeners, and unbind
     * then drops these references too.
     */
    private View ivIdView;
    private View ivTeacherView;
    private View tvIdDeleteView;
    private View tvTecherDeleteView;
    private View tvTypeView;
    private View validateFAQView;
    private View certTypeClickView;
    private View submitView;

    public ValidateActivity_ViewBinding(final ValidateActivity target, View source) {
        super(target, source);
        this.target = target;
        // The description text names the field and method and is used in the error raised if the
        // layout lacks this id. The same view is both cast into the field and given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_id, "field 'ivId' and method 'click'");
        target.ivId = Utils.castView(view, R.id.iv_id, "field 'ivId'", ImageView.class);

        ivIdView = view;
        // DebouncingOnClickListener ignores taps that arrive too close together, so a quick double
        // tap reaches click only once. Every listener forwards the tapped view, and click chooses
        // what to do by its id.
        ivIdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_teacher, "field 'ivTeacher' and method 'click'");
        target.ivTeacher = Utils.castView(view,
            R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
        ivTeacherView = view;
        ivTeacherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_id_delete, "field 'tvIdDelete' and method 'click'");
        target.tvIdDelete = Utils.castView(view, R.id.tv_id_delete, "field 'tvIdDelete'", TextView.class);
        tvIdDeleteView = view;
        tvIdDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_techer_delete, "field 'tvTecherDelete' and method 'click'");
        target.tvTecherDelete = Utils.castView(view, R.id.tv_techer_delete, "field 'tvTecherDelete'", TextView.class);
        tvTecherDeleteView = view;
        tvTecherDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Progress bars and input fields get no listener, so findRequiredViewAsType looks them up
        // and casts them in one call, and no view reference is kept.
        target.pbId = Utils.findRequiredViewAsType(source, R.id.pb_id, "field 'pbId'", ProgressBar.class);
        target.pbTeacher = Utils.findRequiredViewAsType(source, R.id.pb_teacher, "field 'pbTeacher'", ProgressBar.class);


        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'click'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        tvTypeView = view;
        tvTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", EditText.class);
        target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", EditText.class);


        view = Utils.findRequiredView(source, R.id.validate_FAQ, "field 'validateFAQ' and method 'click'");
        target.validateFAQ = Utils.castView(view, R.id.validate_FAQ, "field 'validateFAQ'", TextView.class);

        validateFAQView = view;
        validateFAQView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });


        // select_teacher has no field in the activity, only the click method, so only the view is
        // looked up and stored for unbind.
        certTypeClickView = Utils.findRequiredView(source, R.id.select_teacher, "method 'click'");
        certTypeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });


        // submit is also bound only for clicks. Its tap reaches ValidateActivity.submit through
        // click.
        submitView = Utils.findRequiredView(source, R.id.submit, "method 'click'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling the field, so the activity's view fields can
        // still be cleared below.
        ValidateActivity target = this.target;
        // Unbinding twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing these fields means the activity no longer holds references to the layout's
        // views.
        target.ivId = null;
        target.ivTeacher = null;
        target.tvIdDelete = null;
        target.tvTecherDelete = null;

        target.pbId = null;
        target.pbTeacher = null;

        target.tvType = null;
        target.tvName = null;
        target.tvCardNum = null;
        target.tvIdentity = null;
        target.validateFAQ = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the activity.
        this.ivIdView.setOnClickListener(null);
        this.ivIdView = null;
        this.ivTeacherView.setOnClickListener(null);
        this.ivTeacherView = null;
        this.tvIdDeleteView.setOnClickListener(null);
        this.tvIdDeleteView = null;
        this.tvTecherDeleteView.setOnClickListener(null);
        this.tvTecherDeleteView = null;

        this.tvTypeView.setOnClickListener(null);
        this.tvTypeView = null;
        this.validateFAQView.setOnClickListener(null);

        this.validateFAQView = null;
        this.certTypeClickView.setOnClickListener(null);
        this.certTypeClickView = null;

        this.submitView.setOnClickListener(null);
        this.submitView = null;
        // The superclass clears its own bindings last, the reverse of the constructor's order.
        super.unbind();
    }
}
