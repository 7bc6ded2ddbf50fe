/*
 * Lists categories in a RecyclerView, each row showing the category's name and thumbnail.
 * onCreateViewHolder inflates category_item, and CategoryViewHolder binds its two views via
 * ButterKnife. onBindViewHolder reads the Category at the row's position and fills the row. Item
 * clicks are set from outside through the inherited setOnItemClickListener.
 */
package com.renvitec.dubaiprint.main.shopTab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.util.ImageLoader;

import java.util.List;

public class CategoriesAdapter extends BaseRecyclerViewAdapter<CategoriesAdapter.CategoryViewHolder> {

    private Context context;
    private List<Category> categoryList;

    public CategoriesAdapter(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's. The parent is passed
        // with attachToRoot false, so layout params fit the RecyclerView while the RecyclerView
        // itself adds the row.
        View view = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        Category category = categoryList.get(position);
        viewHolder.cName.setText(category.getName());
        // The thumbnail is loaded on every bind, so a recycled row never keeps the previous
        // category's image.
        ImageLoader.loadImage(context, category.getThumbnail(), viewHolder.cImage);
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.c_name)
        TextView cName;
        @BindView(R.id.c_image)
        ImageView cImage;

        CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
