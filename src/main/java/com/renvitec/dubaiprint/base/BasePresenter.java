package com.renvitec.dubaiprint.base;

public class BasePresenter<V extends BaseView> {
    private V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Check that the view can still take the answer
     *
     * @return boolean
     */
    protected boolean isViewActive() {
        return view != null && view.isActive();
    }

    public void onDetach() {
        view = null;
    }
}
