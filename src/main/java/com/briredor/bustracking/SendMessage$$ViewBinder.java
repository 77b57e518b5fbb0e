/*
 * Connects the views of SendMessage's layout to its nine annotated fields and later releases them,
 * as a ButterKnife.ViewBinder. bind must run after the activity has set its content view, because
 * each lookup searches the source for an id. unbind clears exactly the fields that bind set, so
 * afterwards the activity holds no view references.
 */
package com.briredor.bustracking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SendMessage$$ViewBinder<T extends SendMessage> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines finds a required view by id, failing with the quoted field description if
     * the layout lacks it. It then casts the view to the field's declared type. The fields are
     * package-private in SendMessage, which is why this class in the same package can assign them.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back_send, "field 'img_back_send'");
        target.img_back_send = finder.castView(view, R.id.img_back_send, "field 'img_back_send'");
        view = finder.findRequiredView(source, R.id.img_logout_send, "field 'img_logout_send'");
        target.img_logout_send = finder.castView(view, R.id.img_logout_send, "field 'img_logout_send'");
        view = finder.findRequiredView(source, R.id.txt_school_name, "field 'txt_school_name'");
        target.txt_school_name = finder.castView(view, R.id.txt_school_name, "field 'txt_school_name'");
        view = finder.findRequiredView(source, R.id.txt_message_title, "field 'txt_message_title'");
        target.txt_message_title = finder.castView(view, R.id.txt_message_title, "field 'txt_message_title'");
        view = finder.findRequiredView(source, R.id.layout_parent_admin, "field 'layout_parent_admin'");
        target.layout_parent_admin = finder.castView(view, R.id.layout_parent_admin, "field 'layout_parent_admin'");
        view = finder.findRequiredView(source, R.id.spinner_parent_admin, "field 'spinner_parent_admin'");
        target.spinner_parent_admin = finder.castView(view, R.id.spinner_parent_admin, "field 'spinner_parent_admin'");
        view = finder.findRequiredView(source, R.id.layout_message, "field 'layout_message'");
        target.layout_message = finder.castView(view, R.id.layout_message, "field 'layout_message'");
        view = finder.findRequiredView(source, R.id.spinner_message, "field 'spinner_message'");
        target.spinner_message = finder.castView(view, R.id.spinner_message, "field 'spinner_message'");
        view = finder.findRequiredView(source, R.id.btn_send_message, "field 'btn_send_message'");
        target.btn_send_message = finder.castView(view, R.id.btn_send_message, "field 'btn_send_message'");
    }

    /**
     * Sets every bound field back to null, so code that touches these fields after this call gets
     * null.
     */
    @Override public void unbind(T target) {
        target.img_back_send = null;
        target.img_logout_send = null;
        target.txt_school_name = null;
        target.txt_message_title = null;
        target.layout_parent_admin = null;
        target.spinner_parent_admin = null;
        target.layout_message = null;
        target.spinner_message = null;
        target.btn_send_message = null;
    }
}
