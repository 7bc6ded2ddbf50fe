/*
 * Connects AboutFragment's view fields to the inflated layout and clears them again. The
 * constructor finds each view by id and casts it to its field's type, failing with the quoted
 * field name when a view is missing. unbind nulls the same fields and may run only once.
 */
package com.renvitec.dubaiprint.main.accountTab.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        this.target = target;

        target.fb = Utils.findRequiredViewAsType(source, R.id.img_fb, "field 'fb'", ImageView.class);
        target.twitter = Utils.findRequiredViewAsType(source, R.id.img_twitter, "field 'twitter'", ImageView.class);
        target.instagram = Utils.findRequiredViewAsType(source, R.id.img_instagram, "field 'instagram'", ImageView.class);
        target.linkedIn = Utils.findRequiredViewAsType(source, R.id.img_linkedin, "field 'linkedIn'", ImageView.class);
        target.copyright = Utils.findRequiredViewAsType(source, R.id.copyright, "field 'copyright'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fb = null;
        target.twitter = null;
        target.instagram = null;
        target.linkedIn = null;
        target.copyright = null;
    }
}
