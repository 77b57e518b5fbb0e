/*
 * Connects the view fields of ParentDashboard to the views in its layout. bind looks up each of
 * the seven ids in the source, casts the view to the field's declared type and stores it. unbind
 * sets the same seven fields back to null. Through ButterKnife's naming convention,
 * ButterKnife.bind in the activity uses this class, so each field with a Bind annotation needs a
 * matching pair of lines here.
 */
package com.briredor.bustracking;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ParentDashboard$$ViewBinder<T extends ParentDashboard> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the id is absent, so a layout missing any of these views stops
     * binding at that field. The quoted description names that field in the failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_parent_title, "field 'txt_parent_title'");
        target.txt_parent_title = finder.castView(view, R.id.txt_parent_title, "field 'txt_parent_title'");
        view = finder.findRequiredView(source, R.id.img_message, "field 'img_message'");
        target.img_message = finder.castView(view, R.id.img_message, "field 'img_message'");
        view = finder.findRequiredView(source, R.id.img_logout_parent, "field 'img_logout_parent'");
        target.img_logout_parent = finder.castView(view, R.id.img_logout_parent, "field 'img_logout_parent'");
        view = finder.findRequiredView(source, R.id.layout_school_list, "field 'layout_school_list'");
        target.layout_school_list = finder.castView(view, R.id.layout_school_list, "field 'layout_school_list'");
        view = finder.findRequiredView(source, R.id.spinner_school_list, "field 'spinner_school_list'");
        target.spinner_school_list = finder.castView(view, R.id.spinner_school_list, "field 'spinner_school_list'");
        view = finder.findRequiredView(source, R.id.layout_distence, "field 'layout_distence'");
        target.layout_distence = finder.castView(view, R.id.layout_distence, "field 'layout_distence'");
        view = finder.findRequiredView(source, R.id.txt_dis, "field 'txt_dis'");
        target.txt_dis = finder.castView(view, R.id.txt_dis, "field 'txt_dis'");
    }

    /**
     * Mirrors bind field for field, so the activity no longer holds the views after unbinding.
     */
    @Override public void unbind(T target) {
        target.txt_parent_title = null;
        target.img_message = null;
        target.img_logout_parent = null;
        target.layout_school_list = null;
        target.spinner_school_list = null;
        target.layout_distence = null;
        target.txt_dis = null;
    }
}
