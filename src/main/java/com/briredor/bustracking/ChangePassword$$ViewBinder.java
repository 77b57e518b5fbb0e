/*
 * Fills the view fields of a ChangePassword activity from its inflated layout, and clears them
 * again, in the form ButterKnife expects from a view binder. bind looks up each required view by
 * its resource id in the given source and casts it into the field of the same name on the target.
 * unbind sets those same fields back to null. The set of fields written in bind and cleared in
 * unbind must match, and each id has to exist in the layout that the source holds.
 */
package com.briredor.bustracking;

import android.view.View;

import butterknife.ButterKnife;

public class ChangePassword$$ViewBinder<T extends ChangePassword> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps. findRequiredView locates the view by its id within source,
   * and castView converts it to the field's declared type. The quoted "field '...'" text only
   * names the field when ButterKnife reports a missing or mistyped view. All fifteen lookups are
   * required, so none of the fields can be left unset by a successful bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local variable is reused for every lookup. Each pair of calls must pass the same
    // id, so that the cast is checked against the view that was just found.
    view = finder.findRequiredView(source, R.id.img_logout_message, "field 'img_logout_message'");
    target.img_logout_message = finder.castView(view, R.id.img_logout_message, "field 'img_logout_message'");
    view = finder.findRequiredView(source, R.id.img_back_message, "field 'img_back_message'");
    target.img_back_message = finder.castView(view, R.id.img_back_message, "field 'img_back_message'");
    view = finder.findRequiredView(source, R.id.txt_change_password, "field 'txt_change_password'");
    target.txt_change_password = finder.castView(view, R.id.txt_change_password, "field 'txt_change_password'");
    view = finder.findRequiredView(source, R.id.layout_change_password, "field 'layout_change_password'");
    target.layout_change_password = finder.castView(view, R.id.layout_change_password, "field 'layout_change_password'");
    view = finder.findRequiredView(source, R.id.txt_parent_name, "field 'txt_parent_name'");
    target.txt_parent_name = finder.castView(view, R.id.txt_parent_name, "field 'txt_parent_name'");
    view = finder.findRequiredView(source, R.id.txt_ch_password, "field 'txt_ch_password'");
    target.txt_ch_password = finder.castView(view, R.id.txt_ch_password, "field 'txt_ch_password'");
    view = finder.findRequiredView(source, R.id.edt_ch_password, "field 'edt_ch_password'");
    target.edt_ch_password = finder.castView(view, R.id.edt_ch_password, "field 'edt_ch_password'");
    view = finder.findRequiredView(source, R.id.txt_ch_conf_password, "field 'txt_ch_conf_password'");
    target.txt_ch_conf_password = finder.castView(view, R.id.txt_ch_conf_password, "field 'txt_ch_conf_password'");
    view = finder.findRequiredView(source, R.id.edt_old_password, "field 'edt_old_password'");
    target.edt_old_password = finder.castView(view, R.id.edt_old_password, "field 'edt_old_password'");
    view = finder.findRequiredView(source, R.id.txt_old_password, "field 'txt_old_password'");
    target.txt_old_password = finder.castView(view, R.id.txt_old_password, "field 'txt_old_password'");
    view = finder.findRequiredView(source, R.id.edt_ch_conf_password, "field 'edt_ch_conf_password'");
    target.edt_ch_conf_password = finder.castView(view, R.id.edt_ch_conf_password, "field 'edt_ch_conf_password'");
    view = finder.findRequiredView(source, R.id.btn_submit_changepassword, "field 'btn_submit_changepassword'");
    target.btn_submit_changepassword = finder.castView(view, R.id.btn_submit_changepassword, "field 'btn_submit_changepassword'");
    view = finder.findRequiredView(source, R.id.img_oldpassword_show, "field 'img_oldpassword_show'");
    target.img_oldpassword_show = finder.castView(view, R.id.img_oldpassword_show, "field 'img_oldpassword_show'");
    view = finder.findRequiredView(source, R.id.img_newpassword_show, "field 'img_newpassword_show'");
    target.img_newpassword_show = finder.castView(view, R.id.img_newpassword_show, "field 'img_newpassword_show'");
    view = finder.findRequiredView(source, R.id.img_confirmpassword_show, "field 'img_confirmpassword_show'");
    target.img_confirmpassword_show = finder.castView(view, R.id.img_confirmpassword_show, "field 'img_confirmpassword_show'");
  }

  /**
   * Drops the target's references to all fifteen views bound above, so the activity stops holding
   * them after unbinding. Any field added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.img_logout_message = null;
    target.img_back_message = null;
    target.txt_change_password = null;
    target.layout_change_password = null;
    target.txt_parent_name = null;
    target.txt_ch_password = null;
    target.edt_ch_password = null;
    target.txt_ch_conf_password = null;
    target.edt_old_password = null;
    target.txt_old_password = null;
    target.edt_ch_conf_password = null;
    target.btn_submit_changepassword = null;
    target.img_oldpassword_show = null;
    target.img_newpassword_show = null;
    target.img_confirmpassword_show = null;
  }
}
