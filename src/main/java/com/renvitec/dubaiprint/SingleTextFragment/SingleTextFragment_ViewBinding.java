/*
 * Follows ButterKnife's binding pattern. The constructor finds the TextView with id text in the
 * inflated view and stores it in the fragment's field, and unbind clears that field and this
 * object's own target reference.
 */
package com.renvitec.dubaiprint.SingleTextFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvitec.dubaiprint.R;

public class SingleTextFragment_ViewBinding implements Unbinder {
    private SingleTextFragment target;

    public SingleTextFragment_ViewBinding(SingleTextFragment target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        SingleTextFragment target = this.target;
        // Target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
