/*
 * Fragment with no content of its own: onCreateView returns null, so it creates no view, and the
 * base init and findViews hooks are left empty.
 */
package com.lanrerio.albummain.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrerio.wo.framework.BaseFragment;

public class MainController extends BaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void findViews(View root) {

    }
}
