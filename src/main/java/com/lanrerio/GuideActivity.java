/*
 * Shows a swipeable intro: a ViewPager filled with three numbered GuideFragment pages followed by
 * an EndFragment, all handed to SimplePageViewAdapter through the support fragment manager.
 */
package com.lanrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanrerio.fragment.EndFragment;
import com.lanrerio.fragment.GuideFragment;
import com.lanrerio.wo.framework.BaseActivity;
import com.lanrerio.wo.framework.SimplePageViewAdapter;
import com.yibenshiguang.app.R;

public class GuideActivity extends BaseActivity {

    /**
     * Builds the Intent that opens this screen; LoadingActivity uses it when the guide is due.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, GuideActivity.class);
    }

    private ViewPager viewPager;
    private SimplePageViewAdapter simplePageViewAdapter;
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_guide_activity);

        viewPager = (ViewPager) findViewById(R.id.yb_guide_viewpager);

        // Fixed page order: indices 0 to 2 get guide pages 1 to 3 and index 3 gets the closing
        // page, so the pager has four pages.
        fragments = new Fragment[4];
        fragments[0] = GuideFragment.newInstance(1);
        fragments[1] = GuideFragment.newInstance(2);
        fragments[2] = GuideFragment.newInstance(3);
        fragments[3] = EndFragment.newInstance();

        simplePageViewAdapter =
                new SimplePageViewAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(simplePageViewAdapter);

    }
}
