/*
 * Connects the eight view fields of SupportFragment to views found by id in a root view, and
 * clears them again on unbind. The constructor fills every field or fails. unbind nulls each field
 * and can succeed only once.
 */
package com.renvitec.dubaiprint.main.accountTab.support;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class SupportFragment_ViewBinding implements Unbinder {
  private SupportFragment target;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException naming the field when the id is
   * absent or the view is not of the given class, so the layout must contain all eight ids with
   * matching view types.
   */
  public SupportFragment_ViewBinding(SupportFragment target, View source) {
    this.target = target;

    target.fb = Utils.findRequiredViewAsType(source, R.id.img_fb, "field 'fb'", ImageView.class);
    target.twitter = Utils.findRequiredViewAsType(source, R.id.img_twitter, "field 'twitter'", ImageView.class);
    target.instagram = Utils.findRequiredViewAsType(source, R.id.img_instagram, "field 'instagram'", ImageView.class);
    target.linkedIn = Utils.findRequiredViewAsType(source, R.id.img_linkedin, "field 'linkedIn'", ImageView.class);
    target.callBtn = Utils.findRequiredViewAsType(source, R.id.call, "field 'callBtn'", Button.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", Button.class);
    target.messenger = Utils.findRequiredViewAsType(source, R.id.messenger, "field 'messenger'", Button.class);
    target.whatsapp = Utils.findRequiredViewAsType(source, R.id.whatsup, "field 'whatsapp'", Button.class);
  }

  @Override
  public void unbind() {
    SupportFragment target = this.target;
    // target is cleared before the fields are nulled, so a second call reaches this check and
    // throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fb = null;
    target.twitter = null;
    target.instagram = null;
    target.linkedIn = null;
    target.callBtn = null;
    target.email = null;
    target.messenger = null;
    target.whatsapp = null;
  }
}
