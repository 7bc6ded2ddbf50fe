/*
 * Feeds a ViewPager with gallery pages built from a list of Gallery items. Images load from a
 * local file, a thumbnail or the file URI, in that order, and other items play as looping videos.
 * Each page also shows the file name when present and a cancel control when the item is deletable;
 * clicking it reports the page position to OnCancelClickListener. Prepared video players are kept
 * by position, so setPrimaryItem can pause all of them and start the shown page's one. deletePage
 * removes from the caller's own list object, and POSITION_NONE makes the pager rebuild every page
 * afterwards.
 */
package com.renvitec.dubaiprint.gallery;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MediaSlideAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Gallery> medias;
    private OnClickListener onClickListener;
    private OnCancelClickListener onCancelClickListener;
    // the players of the video pages by position; only the shown page's video plays
    private SparseArray<MediaPlayer> mediaPlayers = new SparseArray<>();
    private VideoView videoView;
    private int currentPosition;

    public MediaSlideAdapter(Context context, List<Gallery> medias) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (medias != null) {
            this.medias = medias;
        } else {
            this.medias = new ArrayList<Gallery>();
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Drops the page's player so later pause and resume calls skip it.
        mediaPlayers.remove(position);
    }

    @Override
    public int getCount() {
        return medias.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Gallery item = medias.get(position);
        View layout;
        if (item.getType() == Gallery.GalleryType.IMAGE) {
            layout = inflater.inflate(R.layout.gallery_item, container, false);
            ImageView imageView = layout.findViewById(R.id.image_view);
            setItemCLickListener(imageView, position);
            // A local file wins over the remote URIs; among those, the thumbnail is preferred to
            // the full file.
            if (item.getFile() != null) {
                ImageLoader.loadImageFromFile(context, item.getFile(), imageView);
            } else if (item.getThumbnailUri() != null) {
                ImageLoader.loadImageWithErrorFile(context, item.getThumbnailUri(), imageView);
            } else {
                ImageLoader.loadImageWithErrorFile(context, item.getFileUri(), imageView);
            }
        } else {
            layout = inflater.inflate(R.layout.gallery_video_item, container, false);
            // Only the most recent video view is held here. setVideoViewPrepareListener uses this
            // field, so that call must follow this assignment.
            videoView = layout.findViewById(R.id.video_view);
            ProgressBar progressBar = layout.findViewById(R.id.progress_bar);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(item.getFileUri());
            Uri video = Uri.parse(item.getFileUri());
            videoView.setVideoURI(video);
            // currentPosition starts at 0, so on first display the video of page 0 starts; the
            // others wait until they are selected.
            if (position == currentPosition) videoView.start();
            // The progress bar shows during buffering and hides when rendering starts or buffering
            // ends.
            videoView.setOnInfoListener((player, what, extra) -> {
                if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                    progressBar.setVisibility(View.GONE);
                }
                if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
                    progressBar.setVisibility(View.GONE);
                }
                return false;
            });
            setVideoViewPrepareListener(position);
        }
        // The file name and cancel views are looked up for both layouts, so both layouts must
        // contain these ids.
        TextView fileNameTextView = layout.findViewById(R.id.file_name);
        LinearLayout cancel = layout.findViewById(R.id.cancel);
        setFileName(fileNameTextView, item.getFileName());
        setCancelClickListener(cancel, item.isDeletable(), position);
        container.addView(layout, 0);
        return layout;
    }

    private void setVideoViewPrepareListener(int position) {
        // When ready, the player loops, is stored for this position, and starts only if its page
        // is still current.
        videoView.setOnPreparedListener(mp -> {
            if (mp != null) {
                mp.setLooping(true);
                mediaPlayers.put(position, mp);
                if (position == currentPosition) mp.start();
            }
        });
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Pauses all recorded players, then switches position and starts the new page's player.
        // Repeated calls for the same page change nothing.
        if (position != currentPosition) {
            stopPlaying();
            currentPosition = position;
            resumePlaying();
        }
    }

    public void stopPlaying() {
        // An IllegalStateException from a player that cannot pause is ignored, so the rest are
        // still paused.
        for (int i = 0; i < mediaPlayers.size(); i++) {
            try {
                mediaPlayers.valueAt(i).pause();
            } catch (IllegalStateException e) {
            }
        }
    }

    public void resumePlaying() {
        // There is no player yet for an image page or an unprepared video; for a video, the
        // prepared listener starts it later.
        MediaPlayer mediaPlayer = mediaPlayers.get(currentPosition);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
            }
        }
    }

    private void setItemCLickListener(ImageView imageView, int position) {
        imageView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(position);
            }
        });
    }

    void deletePage(int position) {
        // Click listeners capture positions that go stale after a removal, so every page is
        // rebuilt through POSITION_NONE with current positions. For example, deleting page 1 of 3
        // shifts the old page 2 to position 1, and its rebuilt cancel control then reports 1.
        medias.remove(position);
        notifyDataSetChanged();
    }

    private void setCancelClickListener(LinearLayout cancel, boolean isDeletable, int position) {
        // The click listener is attached even when the control is hidden; only visibility decides
        // whether it can be tapped.
        if (isDeletable) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
        cancel.setOnClickListener(view -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onDeleteClick(position);
            }
        });

    }

    private void setFileName(TextView fileNameTextView, String fileName) {
        // A null or empty name hides the text view.
        if (fileName != null && !fileName.isEmpty()) {
            fileNameTextView.setVisibility(View.VISIBLE);
            fileNameTextView.setText(fileName);
        } else {
            fileNameTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public interface OnClickListener {
        public void onClick(int position);
    }

    public interface OnCancelClickListener {
        void onDeleteClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    void setOnCancelClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes notifyDataSetChanged, as called by deletePage,
        // destroy and rebuild all pages.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
