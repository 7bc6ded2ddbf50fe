/*
 * Looks up the upload-image row's four widgets by id into the view holder and nulls them again on
 * unbind. Each binder instance can unbind only once.
 */
package com.renvitec.dubaiprint.main.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class ProductOptionsAdapter$UploadImageOptionsViewHolder_ViewBinding implements Unbinder {
  private ProductOptionsAdapter.UploadImageOptionsViewHolder target;

  public ProductOptionsAdapter$UploadImageOptionsViewHolder_ViewBinding(ProductOptionsAdapter.UploadImageOptionsViewHolder target,
      View source) {
    this.target = target;

    // The holder's title field is filled from the o_label view. No widget with the o_title id is
    // bound for this holder.
    target.title = Utils.findRequiredViewAsType(source, R.id.o_label, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.o_value, "field 'value'", TextView.class);
    target.filesCountView = Utils.findRequiredViewAsType(source, R.id.files_count, "field 'filesCountView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.selected_image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductOptionsAdapter.UploadImageOptionsViewHolder target = this.target;
    // Clearing this.target before nulling the fields makes any later unbind() call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.value = null;
    target.filesCountView = null;
    target.imageView = null;
  }
}
