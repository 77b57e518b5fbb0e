/*
 * Connects each view field of a RegistrationActivity to the view with the matching resource id,
 * and clears those fields again. ButterKnife passes bind a Finder that looks views up in source.
 * Each findRequiredView call fails if the id is missing, and its message names the field. castView
 * then converts the found View to the field's declared type. unbind sets the same sixteen fields
 * back to null, so the activity stops holding references to those views.
 */
package com.briredor.bustracking;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The generic bound lets bind and unbind write the activity's package-private fields directly on
 * any RegistrationActivity subtype.
 */
public class RegistrationActivity$$ViewBinder<T extends RegistrationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field declaration order, so a missing id stops binding at that field and every
   * field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only goes into the failure message, so keep it in step with the field name
    // when renaming.
    view = finder.findRequiredView(source, R.id.keyhide_registration, "field 'keyhide_registration'");
    target.keyhide_registration = finder.castView(view, R.id.keyhide_registration, "field 'keyhide_registration'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edt_name'");
    target.edt_name = finder.castView(view, R.id.edt_name, "field 'edt_name'");
    view = finder.findRequiredView(source, R.id.txt_remail, "field 'txt_remail'");
    target.txt_remail = finder.castView(view, R.id.txt_remail, "field 'txt_remail'");
    view = finder.findRequiredView(source, R.id.edt_remail, "field 'edt_remail'");
    target.edt_remail = finder.castView(view, R.id.edt_remail, "field 'edt_remail'");
    view = finder.findRequiredView(source, R.id.txt_authorization, "field 'txt_authorization'");
    target.txt_authorization = finder.castView(view, R.id.txt_authorization, "field 'txt_authorization'");
    view = finder.findRequiredView(source, R.id.edt_authorization, "field 'edt_authorization'");
    target.edt_authorization = finder.castView(view, R.id.edt_authorization, "field 'edt_authorization'");
    view = finder.findRequiredView(source, R.id.txt_rpassword, "field 'txt_rpassword'");
    target.txt_rpassword = finder.castView(view, R.id.txt_rpassword, "field 'txt_rpassword'");
    view = finder.findRequiredView(source, R.id.edt_rpassword, "field 'edt_rpassword'");
    target.edt_rpassword = finder.castView(view, R.id.edt_rpassword, "field 'edt_rpassword'");
    view = finder.findRequiredView(source, R.id.img_rpassword_show, "field 'img_rpassword_show'");
    target.img_rpassword_show = finder.castView(view, R.id.img_rpassword_show, "field 'img_rpassword_show'");
    view = finder.findRequiredView(source, R.id.txt_rconf_password, "field 'txt_rconf_password'");
    target.txt_rconf_password = finder.castView(view, R.id.txt_rconf_password, "field 'txt_rconf_password'");
    view = finder.findRequiredView(source, R.id.edt_rconf_password, "field 'edt_rconf_password'");
    target.edt_rconf_password = finder.castView(view, R.id.edt_rconf_password, "field 'edt_rconf_password'");
    view = finder.findRequiredView(source, R.id.img_rconf_password_show, "field 'img_rconf_password_show'");
    target.img_rconf_password_show = finder.castView(view, R.id.img_rconf_password_show, "field 'img_rconf_password_show'");
    view = finder.findRequiredView(source, R.id.r_btn_submit, "field 'r_btn_submit'");
    target.r_btn_submit = finder.castView(view, R.id.r_btn_submit, "field 'r_btn_submit'");
    view = finder.findRequiredView(source, R.id.txt_driver_parent, "field 'txt_driver_parent'");
    target.txt_driver_parent = finder.castView(view, R.id.txt_driver_parent, "field 'txt_driver_parent'");
    view = finder.findRequiredView(source, R.id.img_back_registration, "field 'img_back_registration'");
    target.img_back_registration = finder.castView(view, R.id.img_back_registration, "field 'img_back_registration'");
  }

  /**
   * Clears exactly the sixteen fields bind assigned; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.keyhide_registration = null;
    target.txt_name = null;
    target.edt_name = null;
    target.txt_remail = null;
    target.edt_remail = null;
    target.txt_authorization = null;
    target.edt_authorization = null;
    target.txt_rpassword = null;
    target.edt_rpassword = null;
    target.img_rpassword_show = null;
    target.txt_rconf_password = null;
    target.edt_rconf_password = null;
    target.img_rconf_password_show = null;
    target.r_btn_submit = null;
    target.txt_driver_parent = null;
    target.img_back_registration = null;
  }
}
