package com.renvitec.dubaiprint.main.mediaUpload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseActivity;
import com.renvitec.dubaiprint.gallery.Gallery;
import com.renvitec.dubaiprint.gallery.GalleryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The print-file screen: shows the files attached to a product, removes them and adds files
 * from the phone. Done returns RESULT_OK with the files and the ids of the removed saved files.
 * There is no Google Drive or OneDrive sign-in here, so no "googleAccessToken" is returned.
 */
public class UploadImageActivity extends BaseActivity implements GalleryFragment.OnGalleryFragmentInteractionListener,
        ImagePicker.OnImageSelectedListener {

    /**
     * The caller reads the result under these keys, and they also key the saved state in
     * onSaveInstanceState.
     */
    public static final String EXTRA_SELECTED_FILES = "selectedFiles";
    public static final String EXTRA_DELETED_FILES_IDS = "deletedFilesIds";
    private static final int REQ_CODE_GALLERY = 14;
    private static final int MAX_PICKED_FILES = 10;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.add_from_phone)
    Button addFromPhone;

    private ArrayList<PickedMedia> selectedFiles;
    private ArrayList<String> deletedFilesIds;
    private ImagePicker imagePicker;

    public static Intent getIntent(Context context) {
        return new Intent(context, UploadImageActivity.class);
    }

    /**
     * @param selectedFiles the files already attached to the product
     */
    public static Intent getIntent(Context context, ArrayList<PickedMedia> selectedFiles) {
        Intent intent = getIntent(context);
        intent.putExtra(EXTRA_SELECTED_FILES, selectedFiles);
        return intent;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        unbinder = ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        setTitle(getString(R.string.upload_file));
        showBackButton(true);

        // a recreated screen goes on with the files as they were, not as the intent brought them
        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        // selectedFiles is never null. With no extra and no saved state, the screen starts with an
        // empty list and shows the empty view.
        selectedFiles = new ArrayList<>();
        List<PickedMedia> files = state != null ? (List<PickedMedia>) state.getSerializable(EXTRA_SELECTED_FILES) : null;
        if (files != null) {
            selectedFiles.addAll(files);
        }
        deletedFilesIds = new ArrayList<>();
        // Removed ids come only from saved state, because the intent never carries them. A freshly
        // opened screen starts with none removed.
        if (savedInstanceState != null) {
            deletedFilesIds.addAll(savedInstanceState.getStringArrayList(EXTRA_DELETED_FILES_IDS));
        }

        imagePicker = new ImagePicker(this, MAX_PICKED_FILES, this);
        // Each pick is offered the full MAX_PICKED_FILES, however many files are already attached.
        addFromPhone.setOnClickListener(view -> imagePicker.pickImage(MAX_PICKED_FILES, REQ_CODE_GALLERY, this, this));
        showFiles();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_SELECTED_FILES, selectedFiles);
        outState.putStringArrayList(EXTRA_DELETED_FILES_IDS, deletedFilesIds);
    }

    /**
     * Show the files in a new gallery, or say there are none
     */
    private void showFiles() {
        // When the last file is removed, the gallery fragment is taken out too, so a stale gallery
        // is not left behind the empty view.
        if (selectedFiles.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            Fragment gallery = getSupportFragmentManager().findFragmentById(R.id.container);
            if (gallery != null) {
                getSupportFragmentManager().beginTransaction().remove(gallery).commit();
            }
        } else {
            emptyView.setVisibility(View.GONE);
            // The gallery is rebuilt from selectedFiles in the same order, so gallery positions
            // match list indexes in onFileDelete.
            changeFragment(R.id.container, GalleryFragment.newInstance(toGalleryList(selectedFiles)));
        }
    }

    private List<Gallery> toGalleryList(List<PickedMedia> files) {
        List<Gallery> galleryList = new ArrayList<>();
        for (PickedMedia media : files) {
            Gallery gallery = new Gallery();
            // GalleryFragment reads the id as a number; a file not saved yet has none
            gallery.setId(media.getId() != null ? media.getId() : "0");
            gallery.setFileUri(media.getFilePath());
            gallery.setThumbnailUri(media.getThumbnailFilePath());
            gallery.setFile(media.getFile());
            gallery.setFileName(media.getFileName());
            // Every attached file is shown with the IMAGE type, whatever its content.
            gallery.setType(Gallery.GalleryType.IMAGE.ordinal());
            gallery.setDeletable(true);
            galleryList.add(gallery);
        }
        return galleryList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request, leaves the list untouched.
        if (requestCode == REQ_CODE_GALLERY && resultCode == RESULT_OK) {
            imagePicker.handleActivityResult(data);
        }
    }

    @Override
    public void onImageSelected(PickedMedia pickedMedia) {
        // The gallery is rebuilt on each callback, so a pick of several files redraws it once per
        // file.
        selectedFiles.add(pickedMedia);
        showFiles();
    }

    @Override
    public void onImageSelectError() {
        showToast(getString(R.string.shop_file_pick_error));
    }

    /**
     * The gallery removed the file at this position: a saved file is also deleted on the server
     * when the cart item is saved
     */
    @Override
    public void onFileDelete(int position, int id) {
        // The position indexes selectedFiles directly, which holds only while the gallery mirrors
        // the list.
        PickedMedia removed = selectedFiles.remove(position);
        // A newly picked file never reached the server, so only saved files are reported as
        // removed.
        if (!removed.isNewAdded()) {
            deletedFilesIds.add(removed.getId());
        }
    }

    @Override
    public void onRemoveSlider() {
        // Redraws after a removal, for example to show the empty view once the last file is gone.
        showFiles();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_field_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            finishWithSelectedFiles();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void finishWithSelectedFiles() {
        Intent intent = new Intent();
        // The returned list holds both the kept saved files and the new ones. Removals travel
        // separately as ids.
        intent.putExtra(EXTRA_SELECTED_FILES, selectedFiles);
        intent.putStringArrayListExtra(EXTRA_DELETED_FILES_IDS, deletedFilesIds);
        setResult(RESULT_OK, intent);
        finish();
    }
}
