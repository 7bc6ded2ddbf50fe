/*
 * Feeds a RecyclerView with one row per Gallery item, showing each item's image through
 * ImageLoader. Each row holder is inflated from the banner layout, bound by ButterKnife, and
 * registers itself as its row's click listener. Binding a row records its adapter position, and a
 * tap forwards that position to the listener set with setPromotionalBannerClick. Clicks are
 * ignored until a listener is set.
 */
package com.renvitec.dubaiprint.main.homeTab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.gallery.Gallery;
import com.renvitec.dubaiprint.util.ImageLoader;

import java.util.List;

public class PromotionalBannerAdapter extends BaseRecyclerViewAdapter<PromotionalBannerAdapter.ViewHolder> {
  private List<Gallery> galleries;
  private Context context;
  private OnPromotionalBannerClick onPromotionalBannerClick;


  /**
   * Keeps the caller's list rather than a copy, so later changes to that list show up in
   * getItemCount and binding.
   */
  PromotionalBannerAdapter(Context context, List<Gallery> gallery) {
    this.galleries = gallery;
    this.context = context;
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotional_banner_item, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    ((ViewHolder) holder).setValues(position);
  }

  @Override public int getItemCount() {
    return galleries.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Position of the item last bound to this holder, overwritten on each rebind so a click
     * reports the row currently on screen.
     */
    private int position;

    @BindView(R.id.banner_image) ImageView galleryImage;

    public ViewHolder(View itemView) {
      super(itemView);
      // Binding must come before the first setValues, since galleryImage is null until ButterKnife
      // fills it.
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
    }

    void setValues(int position) {
      // Reads the adapter's shared list, so position must be below galleries.size().
      Gallery gallery = galleries.get(position);
      ImageLoader.loadImage(context, gallery.getFileUri(), galleryImage);
      this.position = position;
    }

    @Override public void onClick(View v) {
      // Reports the stored position, not the item, so the receiver must look it up in the same
      // list.
      if (onPromotionalBannerClick != null) onPromotionalBannerClick.onHorizontalBannerClick(position);
    }
  }

  public void setPromotionalBannerClick(OnPromotionalBannerClick onPromotionalBannerClick) {
    this.onPromotionalBannerClick = onPromotionalBannerClick;
  }

  interface OnPromotionalBannerClick {
    void onHorizontalBannerClick(int position);
  }
}
