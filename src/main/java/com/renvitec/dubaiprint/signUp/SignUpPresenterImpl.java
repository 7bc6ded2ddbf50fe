/*
 * Validates sign-up forms in a fixed order, reports the first failing field to the view, and then
 * submits the form through SignUpRequestManager. It also gets the licence and TRN documents for
 * corporate sign-up, either from the gallery after a permission check or from a file-picker
 * activity. The shared isLicenseFile flag, set when a pick starts, decides which view callback
 * receives the picked file. After a successful social sign-up it stores the returned user with a
 * token and updates the app session before the main page opens.
 */
package com.renvitec.dubaiprint.signUp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.fragment.app.Fragment;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.main.mediaUpload.ImagePicker;
import com.renvitec.dubaiprint.main.mediaUpload.PickedMedia;
import com.renvitec.dubaiprint.realm.UserDao;
import com.renvitec.dubaiprint.util.GeneralUtils;
import com.renvitec.dubaiprint.util.PermissionUtil;
import com.renvitec.dubaiprint.util.StringUtil;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpPresenterImpl extends BasePresenter<SignUpView> implements SignUpPresenter, PermissionUtil.MultiplePermissionsResultListener
{
    /**
     * Request code for the file picker. onActivityResult treats any OK result that is not a
     * gallery result as a file-picker result.
     */
    private static final int FILE_CODE = 91;
    private final PermissionUtil permissionUtil;
    private static final int REQ_CODE_GALLERY = 14;
    private ImagePicker imagePicker;

	private SignUpRequestManager signUpRequestManager;
	private SignUpView view;
	private Context context;
	private Fragment target;

	/**
	 * Says which document the next pick is for: true means the licence and false means the TRN. It
	 * is written by askPermission and openFiles and read when the result arrives.
	 */
	private boolean isLicenseFile;

	/**
	 * The target fragment is used for permission checks and as the activity source for pickers;
	 * the context supplies strings, the image picker and the request manager.
	 */
	SignUpPresenterImpl(Fragment target, Context context, SignUpView view)
	{
		super(view);
		this.view = view;
        this.target = target;
		this.context = context;
        this.imagePicker = new ImagePicker(context);
        this.permissionUtil = new PermissionUtil(target);
		signUpRequestManager = new SignUpRequestManager(context);
	}

	/**
	 * Checks run top to bottom and only the first failure is reported. For example, empty last
	 * name and empty phone fields produce only the last-name error. The email is pattern-checked
	 * only after its empty check, the password needs at least 6 characters ("abc12" has 5 and
	 * fails), and the repeat must match exactly, case included.
	 */
	@Override
	public void signUp(SignUpUser signUpUser)
	{
		if (TextUtils.isEmpty(signUpUser.getFirstName()) && isViewActive())
		{
			view.onFirstNameError(context.getString(R.string.first_name_empty));
		} else if (TextUtils.isEmpty(signUpUser.getLastName()) && isViewActive())
		{
			view.onLastNameError(context.getString(R.string.last_name_empty));
		} else if (TextUtils.isEmpty(signUpUser.getPhoneNumber()) && isViewActive())
		{
			view.onPhoneNumberError(context.getString(R.string.phone_empty));
		} else if (TextUtils.isEmpty(signUpUser.getEmail()) && isViewActive())
		{
			view.onEmailError(context.getString(R.string.email_empty));
		} else if (!Patterns.EMAIL_ADDRESS.matcher(signUpUser.getEmail()).matches() && isViewActive())
		{
			view.onEmailError(context.getString(R.string.email_is_not_valid));
		} else if (TextUtils.isEmpty(signUpUser.getPassword()) && isViewActive())
		{
			view.onPasswordError(context.getString(R.string.password_is_empty));
		} else if (signUpUser.getPassword().length() < 6 && isViewActive())
		{
			view.onPasswordError(context.getString(R.string.password_error_symbols_count));
		} else if (TextUtils.isEmpty(signUpUser.getRePassword()) && isViewActive())
		{
			view.onRepeatPasswordError(context.getString(R.string.re_password_is_empty));
		} else if (!signUpUser.getPassword().equals(signUpUser.getRePassword()) && isViewActive())
		{
			view.onRepeatPasswordError(context.getString(R.string.passwords_not_match));
		} else if (!signUpUser.isAgreeWithTerms() && isViewActive())
		{
			view.onCheckBoxUnSelect(context.getString(R.string.select_check_box));
		} else
		{
			sendSignUpRequest(signUpUser);
		}
	}

	/**
	 * Runs the same checks as signUp, then adds the company name and the licence and TRN files
	 * chosen through the pickers, with the terms check last.
	 */
	@Override
	public void corporateSignUp(Corporate corporate) {
		if (TextUtils.isEmpty(corporate.getFirstName()) && isViewActive())
		{
			view.onFirstNameError(context.getString(R.string.first_name_empty));
		} else if (TextUtils.isEmpty(corporate.getLastName()) && isViewActive())
		{
			view.onLastNameError(context.getString(R.string.last_name_empty));
		} else if (TextUtils.isEmpty(corporate.getPhoneNumber()) && isViewActive())
		{
			view.onPhoneNumberError(context.getString(R.string.phone_empty));
		} else if (TextUtils.isEmpty(corporate.getEmail()) && isViewActive())
		{
			view.onEmailError(context.getString(R.string.email_empty));
		} else if (!Patterns.EMAIL_ADDRESS.matcher(corporate.getEmail()).matches() && isViewActive())
		{
			view.onEmailError(context.getString(R.string.email_is_not_valid));
		} else if (TextUtils.isEmpty(corporate.getPassword()) && isViewActive())
		{
			view.onPasswordError(context.getString(R.string.password_is_empty));
		} else if (corporate.getPassword().length() < 6 && isViewActive())
		{
			view.onPasswordError(context.getString(R.string.password_error_symbols_count));
		} else if (TextUtils.isEmpty(corporate.getRePassword()) && isViewActive())
		{
			view.onRepeatPasswordError(context.getString(R.string.re_password_is_empty));
		} else if (!corporate.getPassword().equals(corporate.getRePassword()) && isViewActive())
		{
			view.onRepeatPasswordError(context.getString(R.string.passwords_not_match));
		} else if (TextUtils.isEmpty(corporate.getCompanyName()) && isViewActive())
		{
			view.onCompanyNameError(context.getString(R.string.company_name_empty));
		} else if (corporate.getFileLic() == null)
        {
            view.onLicenseFileError(context.getString(R.string.tr_lic_is_required));
        } else if (corporate.getFileTrn() == null)
        {
            view.onTRNFileError(context.getString(R.string.trn_is_required));
        } else if (!corporate.isAgreeWithTerms() && isViewActive())
		{
			view.onCheckBoxUnSelect(context.getString(R.string.select_check_box));
		} else
		{
			sendCorporateSignUpRequest(corporate);
		}
	}

	/**
	 * The loader turns on before the request and turns off in both outcomes. A social sign-up
	 * saves the returned user and opens the main page; a non-social one shows the server message.
	 */
	private void sendSignUpRequest(SignUpUser signUpUser)
	{
		view.onShowLoading(true);
		signUpRequestManager.signUp(signUpUser, new Callback<UserResponse>()
		{
			@Override
			public void onResponse(Call<UserResponse> call, Response<UserResponse> response)
			{
				UserResponse userResponse = response.body();
				User user = userResponse.success.user;
				if (isViewActive())
				{
					view.onShowLoading(false);
					// If a social response carries no user, only the loader is hidden and the form
					// stays open.
					if (signUpUser.isSocial())
					{
						if (user != null) {
							saveUser(user);
							view.onSuccessOpenMainPage();
						}
					} else
					{
						view.onSuccess(userResponse.success.getMessage());
					}
				}
			}

			@Override
			public void onFailure(Call<UserResponse> call, Throwable t)
			{
				if (isViewActive())
				{
					view.onShowLoading(false);
					view.onError(t.getMessage());
				}
			}
		});
	}

	/**
	 * The response body is not read: any response that reaches onResponse is treated as success.
	 */
	private void sendCorporateSignUpRequest(Corporate corporate)
	{
		view.onShowLoading(true);
		signUpRequestManager.corporateSignUp(corporate, new Callback<UserResponse>()
		{
			@Override
			public void onResponse(Call<UserResponse> call, Response<UserResponse> response)
			{
				if (isViewActive())
				{
					view.onShowLoading(false);
					view.onCorporateSignUpSuccess();
				}
			}

			@Override
			public void onFailure(Call<UserResponse> call, Throwable t)
			{
				if (isViewActive())
				{
					view.onShowLoading(false);
					view.onError(t.getMessage());
				}
			}
		});
	}

	@Override
	public void handlePermissionResponse(int requestCode, String[] permissions, int[] grantResults) {
        this.permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

	/**
	 * Gallery results go to the image picker, which reports back through the listener set in
	 * openGallery. Other OK results are read as a file-picker list, and only its first entry is
	 * used, matching the one-file limit. That file is wrapped with the flag false, where gallery
	 * images use true, and its mime type is copied for the upload.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_GALLERY && imagePicker != null) {
                this.imagePicker.handleActivityResult(data);
            } else {
                ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                if (list != null && !list.isEmpty()) {
                    NormalFile file = list.get(0);
                    File picked = new File(file.getPath());
                    CorporateFile corporateFile = new CorporateFile(picked, false);
                    corporateFile.setMimeType(file.getMimeType());
                    if (isLicenseFile) {
                        view.onLicenseFileSelect(corporateFile);
                    } else {
                        view.onTRNFileSelect(corporateFile);
                    }
                }
            }
        }
    }

    /**
     * Records the target document before the permission check, so the gallery result opened by
     * onPermissionsGranted reaches the right callback.
     */
    void askPermission(boolean isLicenseFile) {
        this.isLicenseFile = isLicenseFile;
        this.permissionUtil.showPickedImagePermissionCheck(this.target.getActivity(), this);
    }

    public void onPermissionsGranted() {
        openGallery();
    }

    public void onPermissionDenied() {
    }

    /**
     * Limits the picker to one file with the listed suffixes. Because the picker starts from the
     * given fragment, its result returns through that fragment's onActivityResult.
     */
    void openFiles(Fragment fragment, boolean isLicenseFile) {
        this.isLicenseFile = isLicenseFile;
        Intent intent = new Intent(context, NormalFilePickActivity.class);
        intent.putExtra("MaxNumber", 1);
        String[] suffixes = new String[]{"heic", "pdf", "tff"};
        intent.putExtra("Suffix", suffixes);
        fragment.startActivityForResult(intent, FILE_CODE);
    }


    /**
     * Asks for one image under REQ_CODE_GALLERY. The selection arrives only after onActivityResult
     * passes the result to the image picker, and a selection error is ignored.
     */
    private void openGallery() {
        this.imagePicker.pickImage(1, REQ_CODE_GALLERY, new ImagePicker.OnImageSelectedListener() {
            public void onImageSelected(PickedMedia pickedMedia) {
                CorporateFile corporateFile = new CorporateFile(pickedMedia.getFile(), true);
                if (isLicenseFile) {
                    view.onLicenseFileSelect(corporateFile);
                } else {
                    view.onTRNFileSelect(corporateFile);
                }
            }

            public void onImageSelectError() {
            }
        }, this.target.getActivity());
    }

    /**
     * The token is set before the insert so the stored record includes it, and the session is told
     * about the user only after the insert.
     */
    private void saveUser(User user)
    {
        // Session token derived from the e-mail, device id and a fixed salt
        String token = StringUtil.md5(StringUtil.md5(user.getEmail() + GeneralUtils.getDeviceId(context) + "TOKEN_SALT_PLACEHOLDER"));
        user.setToken(token);
        UserDao userDao = new UserDao(context);
        userDao.insertUser(user);
        ApplicationController.getInstance(context).getAppSession().setUser();
    }
}
