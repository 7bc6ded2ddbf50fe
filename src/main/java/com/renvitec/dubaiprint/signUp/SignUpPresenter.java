/*
 * Operations the sign-up screen calls: validate and submit personal or corporate sign-ups, and
 * forward activity and permission results.
 */
package com.renvitec.dubaiprint.signUp;

import android.content.Intent;

public interface SignUpPresenter
{
	void signUp(SignUpUser user);

	void corporateSignUp(Corporate corporate);

    void onActivityResult(int reqCode, int resultCode, Intent data);

    void handlePermissionResponse(int requestCode, String[] permissions, int[] grantResults);
}
