/*
 * Binds DriverDashboard's three view fields with ButterKnife. bind looks up each id in the source,
 * casts the view to the field's type and assigns it. unbind clears the same three fields.
 */
package com.briredor.bustracking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DriverDashboard$$ViewBinder<T extends DriverDashboard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails right away with the quoted field description if the layout lacks the
    // id, so a missing view shows up at bind time.
    view = finder.findRequiredView(source, R.id.txt_school_name, "field 'txt_school_name'");
    target.txt_school_name = finder.castView(view, R.id.txt_school_name, "field 'txt_school_name'");
    view = finder.findRequiredView(source, R.id.img_message, "field 'img_message'");
    target.img_message = finder.castView(view, R.id.img_message, "field 'img_message'");
    view = finder.findRequiredView(source, R.id.img_logout_driver, "field 'img_logout_driver'");
    target.img_logout_driver = finder.castView(view, R.id.img_logout_driver, "field 'img_logout_driver'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views once they are unbound.
    target.txt_school_name = null;
    target.img_message = null;
    target.img_logout_driver = null;
  }
}
