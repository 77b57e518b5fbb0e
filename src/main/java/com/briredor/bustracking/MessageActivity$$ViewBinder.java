/*
 * Connects a MessageActivity to its layout by finding six views by resource id, casting each to
 * the type of the matching activity field, and storing it there. unbind later sets all six fields
 * back to null.
 */
package com.briredor.bustracking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MessageActivity$$ViewBinder<T extends com.briredor.bustracking.MessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source through the finder and then cast to the field's declared
   * type. The quoted field name is the text Butter Knife puts in its error if a required view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_logout_message, "field 'img_logout_message'");
    target.img_logout_message = finder.castView(view, R.id.img_logout_message, "field 'img_logout_message'");
    view = finder.findRequiredView(source, R.id.img_back_message, "field 'img_back_message'");
    target.img_back_message = finder.castView(view, R.id.img_back_message, "field 'img_back_message'");
    view = finder.findRequiredView(source, R.id.txt_message, "field 'txt_message'");
    target.txt_message = finder.castView(view, R.id.txt_message, "field 'txt_message'");
    view = finder.findRequiredView(source, R.id.txt_parent_name, "field 'txt_parent_name'");
    target.txt_parent_name = finder.castView(view, R.id.txt_parent_name, "field 'txt_parent_name'");
    view = finder.findRequiredView(source, R.id.layout_message, "field 'layout_message'");
    target.layout_message = finder.castView(view, R.id.layout_message, "field 'layout_message'");
    view = finder.findRequiredView(source, R.id.message_list, "field 'message_list'");
    target.message_list = finder.castView(view, R.id.message_list, "field 'message_list'");
  }

  /**
   * Clearing all six fields means the activity no longer holds references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.img_logout_message = null;
    target.img_back_message = null;
    target.txt_message = null;
    target.txt_parent_name = null;
    target.layout_message = null;
    target.message_list = null;
  }
}
