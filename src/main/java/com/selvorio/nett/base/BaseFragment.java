package com.selvorio.nett.base;

import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvorio.nett.Utils.CommonUtils;

/**
 * Its hosts are plain AppCompatActivity screens, so it keeps its own loading dialog.
 */
public class BaseFragment extends Fragment {

    private MaterialDialog mLoadingDialog;

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = CommonUtils.loadingDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
