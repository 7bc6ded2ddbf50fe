/*
 * View callbacks for the support screen, told when the call permission has been granted.
 */
package com.renvitec.dubaiprint.main.accountTab.support;

import com.renvitec.dubaiprint.base.BaseView;

interface SupportView extends BaseView {
    void onCallPermissionsReady();
}
