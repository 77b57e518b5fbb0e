/*
 * Butter Knife binder for AddressActivity: bind looks up six views by id in the inflated layout
 * and casts each into the matching field of the activity, and unbind clears those same fields.
 */
package com.briredor.bustracking;

import android.view.View;

import butterknife.ButterKnife;

public class AddressActivity$$ViewBinder<T extends com.briredor.bustracking.AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout. The description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.address_hint, "field 'address_hint'");
    target.address_hint = finder.castView(view, R.id.address_hint, "field 'address_hint'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'");
    target.txt_address = finder.castView(view, R.id.txt_address, "field 'txt_address'");
    view = finder.findRequiredView(source, R.id.txt_driver_add, "field 'txt_driver_add'");
    target.txt_driver_add = finder.castView(view, R.id.txt_driver_add, "field 'txt_driver_add'");
    view = finder.findRequiredView(source, R.id.img_back_add, "field 'img_back_add'");
    target.img_back_add = finder.castView(view, R.id.img_back_add, "field 'img_back_add'");
    view = finder.findRequiredView(source, R.id.edt_address, "field 'edt_address'");
    target.edt_address = finder.castView(view, R.id.edt_address, "field 'edt_address'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
  }

  /**
   * Nulling the fields drops the activity's view references once binding ends.
   */
  @Override public void unbind(T target) {
    target.address_hint = null;
    target.txt_address = null;
    target.txt_driver_add = null;
    target.img_back_add = null;
    target.edt_address = null;
    target.btn_save = null;
  }
}
