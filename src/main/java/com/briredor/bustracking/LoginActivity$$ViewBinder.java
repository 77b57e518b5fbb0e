/*
 * Connects LoginActivity's ten annotated view fields to the views in its layout by resource id,
 * and later clears them. bind looks up each id with findRequiredView, then castView converts the
 * view to the field's declared type. The quoted field name passed with each call is the label used
 * in the error when a view is missing or has the wrong type. unbind sets every field back to null,
 * so the target no longer holds references to its views.
 */
package com.briredor.bustracking;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when LoginActivity.onCreate calls ButterKnife.bind(this) after setContentView, so source
   * is the activity itself. A missing id throws at that lookup, and the fields after it stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_driver_parent, "field 'txt_driver_parent'");
    target.txt_driver_parent = finder.castView(view, R.id.txt_driver_parent, "field 'txt_driver_parent'");
    view = finder.findRequiredView(source, R.id.img_driver_parent, "field 'img_driver_parent'");
    target.img_driver_parent = finder.castView(view, R.id.img_driver_parent, "field 'img_driver_parent'");
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'txt_user_name'");
    target.txt_user_name = finder.castView(view, R.id.txt_user_name, "field 'txt_user_name'");
    view = finder.findRequiredView(source, R.id.edt_user_name, "field 'edt_user_name'");
    target.edt_user_name = finder.castView(view, R.id.edt_user_name, "field 'edt_user_name'");
    view = finder.findRequiredView(source, R.id.txt_password, "field 'txt_password'");
    target.txt_password = finder.castView(view, R.id.txt_password, "field 'txt_password'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edt_password'");
    target.edt_password = finder.castView(view, R.id.edt_password, "field 'edt_password'");
    view = finder.findRequiredView(source, R.id.img_password_show, "field 'img_password_show'");
    target.img_password_show = finder.castView(view, R.id.img_password_show, "field 'img_password_show'");
    view = finder.findRequiredView(source, R.id.txt_forgot_password, "field 'txt_forgot_password'");
    target.txt_forgot_password = finder.castView(view, R.id.txt_forgot_password, "field 'txt_forgot_password'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.img_back_login, "field 'img_back_login'");
    target.img_back_login = finder.castView(view, R.id.img_back_login, "field 'img_back_login'");
  }

  /**
   * Clears the same ten fields, in the same order, that bind sets. A field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.txt_driver_parent = null;
    target.img_driver_parent = null;
    target.txt_user_name = null;
    target.edt_user_name = null;
    target.txt_password = null;
    target.edt_password = null;
    target.img_password_show = null;
    target.txt_forgot_password = null;
    target.btn_submit = null;
    target.img_back_login = null;
  }
}
