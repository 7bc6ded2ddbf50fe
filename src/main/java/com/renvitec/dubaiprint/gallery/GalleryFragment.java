/*
 * Shows a list of Gallery items in a swipeable pager with a dot indicator and a current/total
 * counter, and lets the host activity delete items. The list arrives as a parcelable argument
 * through newInstance and is read back in onCreate. onCreateView binds the views, wires a
 * MediaSlideAdapter over the same list object and registers for its delete clicks. A delete click
 * asks the host to remove the file, removes the page from the shared list and refreshes the
 * indicator and counter. The host is also told when the list becomes empty.
 */
package com.renvitec.dubaiprint.gallery;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class GalleryFragment extends BaseFragment implements MediaSlideAdapter.OnCancelClickListener {
    private static final String ARG_GALLERY_LIST = "galleryList";
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.image_count)
    TextView imageCount;

    @BindView(R.id.indicator)
    CircleIndicator indicator;

    private List<Gallery> galleryList;
    private MediaSlideAdapter mediaSlideAdapter;

    private int selectedSlidePosition;

    private OnGalleryFragmentInteractionListener mListener;

    public static GalleryFragment newInstance(List<Gallery> galleryList) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        // The cast requires the passed list to be an ArrayList; any other List type fails here
        // with ClassCastException.
        args.putParcelableArrayList(ARG_GALLERY_LIST, (ArrayList<? extends Parcelable>) galleryList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            galleryList = getArguments().getParcelableArrayList(ARG_GALLERY_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The adapter gets the same list instance, so its deletePage removal also shrinks the
        // galleryList used by the counter.
        mediaSlideAdapter = new MediaSlideAdapter(getContext(), galleryList);
        mediaSlideAdapter.setOnCancelClickListener(this);
        viewPager.setAdapter(mediaSlideAdapter);
        indicator.setViewPager(viewPager);
        setViewPagerPageChangeListener();
        changeImageCountView();
        return view;
    }

    private void setViewPagerPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedSlidePosition = position;
                changeImageCountView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void changeImageCountView() {
        // Shows a 1-based position; for example, the third page of five reads "3/5".
        imageCount.setText((selectedSlidePosition + 1) + "/" + galleryList.size());
    }

    /**
     * For callers that changed the list contents from outside. Re-attaching the indicator makes
     * its dot count match the new page count.
     */
    public void updateSlider() {
        mediaSlideAdapter.notifyDataSetChanged();
        if (indicator != null) {
            indicator.setViewPager(viewPager);
        }
        changeImageCountView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnGalleryFragmentInteractionListener) {
            mListener = (OnGalleryFragmentInteractionListener) context;
        } else {
            // Failing at attach time ensures mListener is set for every later callback until
            // onDetach.
            throw new RuntimeException(context.toString()
                    + " must implement OnGalleryFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDeleteClick(int position) {
        showLoading(true);
        updateViewPagerAfterDelete(position);
    }

    private void updateViewPagerAfterDelete(int position) {
        if(mListener != null){
            showLoading(false);
            // The host is told before the page is removed, because the id is read from the list
            // entry at this position. The id string must parse as an integer, or
            // NumberFormatException is thrown.
            mListener.onFileDelete(position, Integer.valueOf(galleryList.get(position).getId()));
        }
        // After the removal, setting the pager on the indicator again redraws its dots for the new
        // count.
        mediaSlideAdapter.deletePage(position);
        indicator.setViewPager(viewPager);
        changeImageCountView();
        // An empty list after deletion tells the host to remove the slider entirely.
        if(galleryList.size() == 0 && mListener != null){
            showLoading(false);
            mListener.onRemoveSlider();
        }
    }

    public interface OnGalleryFragmentInteractionListener {
        void onFileDelete(int position,int id);

        void onRemoveSlider();
    }
}
