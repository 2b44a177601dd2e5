package com.zalletix.projects.ui.fragment;

import android.support.annotation.am;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.d;

import com.zalletix.projects.a6518.R;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

/**
 * Fills the three annotated view fields of DefaultFragment from views in source.
 */
public class DefaultFragment_ViewBinding implements Unbinder
{
  private DefaultFragment target;

  @am
  public DefaultFragment_ViewBinding(DefaultFragment target, View source)
  {
    this.target = target;

    target.refreshRecyclerview = d.b(source, R.id.PullRefreshRecyclerview, "field 'refreshRecyclerview'", PullRefreshRecyclerview.class);
    target.radioButton_back = d.b(source, R.id.radioButton_back, "field 'radioButton_back'", ImageButton.class);
    target.titleBar = d.b(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
  }

  @Override
  @i
  public void a()
  {
    DefaultFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the three view fields leaves the fragment holding no views after unbinding.
    target.refreshRecyclerview = null;
    target.radioButton_back = null;
    target.titleBar = null;
  }
}
