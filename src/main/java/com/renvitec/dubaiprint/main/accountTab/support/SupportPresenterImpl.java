/*
 * Delegates call-permission checks to a PermissionUtil built on the fragment and receives the
 * outcome as its listener. The fragment's permission results must be passed into
 * handlePermissionResponse so that PermissionUtil can call back onPermissionsGranted, which
 * notifies the view only while isViewActive is true.
 */
package com.renvitec.dubaiprint.main.accountTab.support;

import androidx.fragment.app.Fragment;

import com.renvitec.dubaiprint.base.BasePresenter;
import com.renvitec.dubaiprint.util.PermissionUtil;

class SupportPresenterImpl extends BasePresenter<SupportView>
        implements SupportPresenter, PermissionUtil.MultiplePermissionsResultListener {
    private PermissionUtil permissionUtil;
    private SupportView view;

    SupportPresenterImpl(Fragment fragment, SupportView view) {
        super(view);
        this.view = view;
        this.permissionUtil = new PermissionUtil(fragment);
    }

    @Override
    public void handlePermissionResponse(int requestCode,
                                         String[] permissions,
                                         int[] grantResults) {
        permissionUtil.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted() {
        if (isViewActive()) {
            view.onCallPermissionsReady();
        }
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void checkCallPermissionAndAskFor() {
        // Passes this presenter as the listener, so the outcome returns through
        // onPermissionsGranted or onPermissionDenied.
        permissionUtil.checkAndAskForCallPermission(this);
    }
}
