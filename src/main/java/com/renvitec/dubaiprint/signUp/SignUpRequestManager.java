/*
 * Builds and enqueues the personal and corporate sign-up API calls with Retrofit, and passes both
 * outcomes unchanged to the caller's callback through a RetrofitCallback wrapper. A personal
 * sign-up sends the form fields and a platform string. A corporate sign-up also sends the company
 * name, a fixed 1 and the two documents as multipart parts. Only the most recent call is tracked,
 * so cancelCall can cancel just that one.
 */
package com.renvitec.dubaiprint.signUp;

import android.content.Context;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.api.RetrofitCallback;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseRequestManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class SignUpRequestManager extends BaseRequestManager
{
	private ApiInterface apiInterface;

	private Context context;

	/**
	 * Each new request overwrites this, so only the latest call can be cancelled through this
	 * manager.
	 */
	private Call<UserResponse> signUpCall;

	SignUpRequestManager(Context context)
	{
		this.context = context;
		// The API interface is created once per manager from the app-wide Retrofit client.
		apiInterface = ApplicationController.getInstance(context).getApiClient().getRetrofitClient().create(ApiInterface.class);
	}

	void signUp(SignUpUser signUpUser, Callback<UserResponse> userCallback)
	{
		// Arguments are positional and must follow the parameter order of ApiInterface.signUp; the
		// platform value comes from a string resource.
		signUpCall = apiInterface.signUp(signUpUser.getEmail(),signUpUser.getPassword(), signUpUser.getRePassword(), signUpUser.getFirstName(), signUpUser.getLastName(), signUpUser.getPhoneNumber(), signUpUser.getDeviceId(), signUpUser.isSocial(), context.getString(R.string.android));
		signUpCall.enqueue(new RetrofitCallback<>(new Callback<UserResponse>()
		{
			@Override
			public void onResponse(Call<UserResponse> call, Response<UserResponse> response)
			{
				// The inner callback passes the response and failure straight to the presenter's
				// callback.
				userCallback.onResponse(call, response);
			}

			@Override
			public void onFailure(Call<UserResponse> call, Throwable t)
			{
				userCallback.onFailure(call, t);
			}
		}));
	}

	void corporateSignUp(Corporate corporate, Callback<UserResponse> userCallback) {

        // Both files are converted before the call is built, so the presenter's non-null checks on
        // them must pass before this runs.
        signUpCall = apiInterface.corporateSignUp(corporate.getEmail(),corporate.getPassword().toString(), corporate.getRePassword().toString(), corporate.getFirstName(), corporate.getLastName(), corporate.getPhoneNumber(), corporate.getDeviceId(), context.getString(R.string.android), 1, corporate.getCompanyName(), corporate.isSocial(), convertFileToRequestBody(corporate.getFileLic()), convertTrnFileToRequestBody(corporate.getFileTrn()));

        signUpCall.enqueue(new RetrofitCallback<>(new Callback<UserResponse>()
        {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response)
            {
                userCallback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t)
            {
                userCallback.onFailure(call, t);
            }
        }));
    }

	/**
	 * The picked file's mime type sets the part's media type; the server receives the part as
	 * trade_license with the file's own name.
	 */
	private MultipartBody.Part convertFileToRequestBody(CorporateFile file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(file.getMimeType()), file.getFile());
        return MultipartBody.Part.createFormData("trade_license", file.getFile().getName(), requestFile);
    }

	/**
	 * Same as the licence part, but the part is named trn_certificate.
	 */
	private MultipartBody.Part convertTrnFileToRequestBody(CorporateFile file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(file.getMimeType()), file.getFile());
        return MultipartBody.Part.createFormData("trn_certificate", file.getFile().getName(), requestFile);
    }

	/**
	 * The passed call is not used: the tracked signUpCall goes to the base cancel and is then
	 * forgotten.
	 */
	@Override
	public void cancelCall(Call call)
	{
		super.cancelCall(signUpCall);
		if (signUpCall != null) {
            signUpCall = null;
        }
	}
}
