/*
 * Shows one full-screen image page of the guide. newInstance stores the page number in the
 * fragment arguments. onCreateView makes a bare ImageView, findViews sets its scaling, and init
 * reads the page number and picks the drawable for it.
 */
package com.lanrerio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.lanrerio.wo.framework.BaseFragment;
import com.yibenshiguang.app.R;

public class GuideFragment extends BaseFragment {
	private ImageView imageView;
	private static final String PAGE = "page";
	private int page;

	/**
	 * Pages 1 to 3 each map to a guide image. Any other number leaves the ImageView blank.
	 */
	public static Fragment newInstance(int page) {
		GuideFragment f = new GuideFragment();
		Bundle args = new Bundle();
		args.putInt(PAGE, page);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		imageView = new ImageView(getActivity());
		return imageView;
	}

	@Override
	protected void init() {
		page = getArguments().getInt(PAGE);
		switch (page) {
		case 1:
			imageView.setImageResource(R.drawable.guide1);
			break;
		case 2:
			imageView.setImageResource(R.drawable.guide2);
			break;
		case 3:
			imageView.setImageResource(R.drawable.guide3);
			break;
		default:
			break;
		}
	};

	@Override
	protected void findViews(View view) {
		imageView.setAdjustViewBounds(true);
		// FIT_XY stretches the image to fill the view exactly and does not keep its aspect ratio.
		imageView.setScaleType(ScaleType.FIT_XY);
	}

}
