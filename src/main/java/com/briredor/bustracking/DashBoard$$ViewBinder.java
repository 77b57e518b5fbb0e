/*
 * Fills the nine view fields of a DashBoard from a layout source and later clears them. bind()
 * finds each view by id with findRequiredView, which fails if that view is absent, then casts it
 * to the type of the matching field with castView. unbind() sets the same nine fields back to
 * null. The quoted field names are only the labels used in error messages when a lookup or cast
 * fails.
 */
package com.briredor.bustracking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DashBoard$$ViewBinder<T extends DashBoard> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids. Each pair of lines reuses the single view variable:
   * first find the view by id, then cast and store it, so a bad id or a wrong layout type stops
   * the binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_driver_login, "field 'layout_driver_login'");
    target.layout_driver_login = finder.castView(view, R.id.layout_driver_login, "field 'layout_driver_login'");
    view = finder.findRequiredView(source, R.id.layout_parent_login, "field 'layout_parent_login'");
    target.layout_parent_login = finder.castView(view, R.id.layout_parent_login, "field 'layout_parent_login'");
    view = finder.findRequiredView(source, R.id.layout_registration, "field 'layout_registration'");
    target.layout_registration = finder.castView(view, R.id.layout_registration, "field 'layout_registration'");
    view = finder.findRequiredView(source, R.id.img_driver_login, "field 'img_driver_login'");
    target.img_driver_login = finder.castView(view, R.id.img_driver_login, "field 'img_driver_login'");
    view = finder.findRequiredView(source, R.id.img_patent_login, "field 'img_patent_login'");
    target.img_patent_login = finder.castView(view, R.id.img_patent_login, "field 'img_patent_login'");
    view = finder.findRequiredView(source, R.id.img_registration, "field 'img_registration'");
    target.img_registration = finder.castView(view, R.id.img_registration, "field 'img_registration'");
    view = finder.findRequiredView(source, R.id.txt_driver_login, "field 'txt_driver_login'");
    target.txt_driver_login = finder.castView(view, R.id.txt_driver_login, "field 'txt_driver_login'");
    view = finder.findRequiredView(source, R.id.txt_parent_login, "field 'txt_parent_login'");
    target.txt_parent_login = finder.castView(view, R.id.txt_parent_login, "field 'txt_parent_login'");
    view = finder.findRequiredView(source, R.id.txt_registration, "field 'txt_registration'");
    target.txt_registration = finder.castView(view, R.id.txt_registration, "field 'txt_registration'");
  }

  /**
   * Clears every field that bind() set, so the target no longer holds the views. Any later read of
   * these fields sees null until bind() runs again.
   */
  @Override public void unbind(T target) {
    target.layout_driver_login = null;
    target.layout_parent_login = null;
    target.layout_registration = null;
    target.img_driver_login = null;
    target.img_patent_login = null;
    target.img_registration = null;
    target.txt_driver_login = null;
    target.txt_parent_login = null;
    target.txt_registration = null;
  }
}
