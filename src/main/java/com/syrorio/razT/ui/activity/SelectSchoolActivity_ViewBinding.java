/*
 * Binds SelectSchoolActivity's search bar, search input and clear button fields from the source
 * layout. A debounced listener routes clicks on one more view to click(). unbind may run once: it
 * nulls the three fields, detaches and drops the click listener, and then lets
 * BaseTitleRecycleActivity_ViewBinding release its own bindings.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class SelectSchoolActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private SelectSchoolActivity target;

  private View view2131297545;

  public SelectSchoolActivity_ViewBinding(final SelectSchoolActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.searchBar = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    // findRequiredViewAsType throws if the view is missing or is not of the given class, so a
    // layout mismatch fails while binding.
    target.searchWordInput = Utils.findRequiredViewAsType(source, 2131297068, "field 'searchWordInput'", EditText.class);
    target.clearSearchWord = Utils.findRequiredViewAsType(source, 2131296401, "field 'clearSearchWord'", ImageView.class);
    view = Utils.findRequiredView(source, 2131297545, "method 'click'");
    view2131297545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target is already null.
    SelectSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.searchWordInput = null;
    target.clearSearchWord = null;

    view2131297545.setOnClickListener(null);
    view2131297545 = null;

    super.unbind();
  }
}
