/*
 * Fills the fragment's title TextView, option ListView and play ImageView from the inflated
 * layout. Each lookup is required and type-checked, so a missing id or wrong view type fails at
 * bind time. unbind clears these fields and then lets the base binding clear its own.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class ListenerTopicPracticeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ListenerTopicPracticeFragment target;

  public ListenerTopicPracticeFragment_ViewBinding(ListenerTopicPracticeFragment target,
      View source) {
    super(target, source);
    this.target = target;
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'mListView'", ListView.class);
    target.ivTopic = Utils.findRequiredViewAsType(source, R.id.iv_play_topic, "field 'ivTopic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListenerTopicPracticeFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTopic = null;
    target.mListView = null;
    target.ivTopic = null;
    super.unbind();
  }
}
