/*
 * Supplies one section of a sectioned RecyclerView list: a header showing the section title and
 * one row per Category in the list it was given. Each row shows the category name and, for product
 * entries, hot, sale and new tags. Header and row clicks both report the holder's adapter position
 * to the OnSubCategoryClickListener. That position counts rows across the whole sectioned adapter,
 * not only within this section.
 */
package com.renvitec.dubaiprint.main.shopTab.subCategory;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.main.shopTab.Category;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

class CategorySection extends StatelessSection {

    private String title;
    private List<Category> list;
    private OnSubCategoryClickListener listener;

    /**
     * The row layout is fixed to child_view; only the header layout is chosen by the caller.
     */
    CategorySection(String title, List<Category> list, @LayoutRes int headerLayout, OnSubCategoryClickListener listener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.child_view)
                .headerResourceId(headerLayout)
                .build());

        this.title=title;
        this.list=list;
        this.listener = listener;
    }


    @Override
    public int getContentItemsTotal() {
        // The row count equals the list size, so an empty list gives a section with only its
        // header, and a null list throws here.
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        Category category=list.get(position);
        String name = category.getName();
        itemHolder.tvItem.setText(name);
        showProductStatus(category,itemHolder);
        // getAdapterPosition() is read when the click happens rather than captured from position,
        // because position is only the index inside this section while the listener expects the
        // adapter-wide index.
        itemHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSubCategoryClick(itemHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Every tag gets its visibility set in both branches because holders are recycled; a row
     * reused from a hot product would otherwise keep showing the hot tag.
     */
    private void showProductStatus(Category category, ItemViewHolder itemHolder) {
        if (category.isProduct()) {
            itemHolder.statusLayout.setVisibility(View.VISIBLE);
            if (category.isProductHot()) {
                itemHolder.hot.setVisibility(View.VISIBLE);
            } else
                itemHolder.hot.setVisibility(View.GONE);
            if (category.isProductInSale()) {
                itemHolder.sale.setVisibility(View.VISIBLE);
            } else
                itemHolder.sale.setVisibility(View.GONE);
            if (category.isProductNew())
                itemHolder._new.setVisibility(View.VISIBLE);
            else
                itemHolder._new.setVisibility(View.GONE);
        } else {
            // Non-product rows hide the whole status layout and leave the individual tag
            // visibilities as they were.
            itemHolder.statusLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.textView.setText(title);
        headerHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // Header clicks go through the same callback as rows, so the listener tells them
                // apart only by position.
                listener.onSubCategoryClick(holder.getAdapterPosition());
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView tvItem;

        @BindView(R.id.p_status_hot)
        TextView hot;
        @BindView(R.id.p_status_sale)
        TextView sale;
        @BindView(R.id.p_status_new)
        TextView _new;
        @BindView(R.id.p_status)
        LinearLayout statusLayout;

        ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView textView;

        HeaderViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    interface OnSubCategoryClickListener {
        void onSubCategoryClick(int position);
    }
}
