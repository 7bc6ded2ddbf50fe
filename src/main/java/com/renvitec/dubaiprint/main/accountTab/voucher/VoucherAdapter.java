/*
 * RecyclerView adapter that shows a list of Voucher items, each as a percent label, a description
 * and an arc animated up to the voucher's angle. onCreateViewHolder inflates voucher_item and
 * binds its views. onBindViewHolder stores the item on the holder before setValue reads it. The
 * list is held by reference, so getItemCount and binding see its current size and contents.
 */
package com.renvitec.dubaiprint.main.accountTab.voucher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.util.widget.Circle;
import com.renvitec.dubaiprint.util.widget.CircleAngleAnimation;

import java.util.List;

public class VoucherAdapter extends BaseRecyclerViewAdapter<VoucherAdapter.ViewHolder> {

        private final List<Voucher> list;
        private Context context;

        VoucherAdapter(List<Voucher> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.voucher_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
                                    final int position) {
            // The cast holds because onCreateViewHolder returns only this ViewHolder type.
            super.onBindViewHolder(viewHolder, position);
            ViewHolder holder = (ViewHolder) viewHolder;
            // item must be set before setValue, which reads every value from it.
            holder.item = list.get(position);
            holder.setValue(context);

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.circle)
            Circle circle;

            @BindView(R.id.circle_parent)
            Circle circleParent;

            @BindView(R.id.percent)
            TextView percent;

            @BindView(R.id.desc)
            TextView desc;

            Voucher item;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Draws a full ring on the parent, then animates the inner circle to the item's angle
             * over 2000 ms in text_color, with divider 1.5 on both circles. A holder bound again
             * starts a new animation each time. Example: percentStr "2" shows "2%" and animates to
             * angle 72.
             */
            void setValue(Context context) {
                percent.setText(item.getPercentStr());
                circleParent.setAngle(360f);
                CircleAngleAnimation anim = new CircleAngleAnimation(circle, item.getAngle(),
                        ContextCompat.getColor(context, R.color.text_color));
                anim.setDuration(2000);
                circle.setDivider(1.5f);
                circleParent.setDivider(1.5f);
                circle.startAnimation(anim);
                desc.setText(item.getDesc());
            }
        }
    }
