/*
 * Runs the home screen: a two-page ViewPager of TabFragments, with two checkboxes acting as tab
 * headers, plus buttons for the user page, customizing and details. On init it fetches the goods
 * list and keeps the first two entries, labelled for the two tabs, in data. The create and more
 * buttons pick the entry that matches the checked box. Create puts it into a new
 * Datastore.instance before opening the image picker, and more opens the detail screen with it. A
 * static mainActivity field exposes the live instance and is cleared on destroy.
 */
package com.lanrerio.xiangce.zdev.modules.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.entity.GoodsListResult;
import com.selviza.lanrerio.network.request.albums.GetGoodsRequest;
import com.umeng.update.UmengUpdateAgent;
import com.lanrerio.chooseimg.ChooseImgActivity;
import com.lanrerio.wo.WoActivity;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.base.BaseFragmentActivity;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.main.detail.GoodsDetailActivity;
import com.lanrerio.xiangce.zdev.modules.main.fragments.TabFragment;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static MainActivity mainActivity;   //ReLoginUtil finishes the home screen through this
    private CheckBox checkBox0, checkBox1;
    private List<Fragment> fragments;
    private FragmentPagerAdapter adapter;
    private ViewPager viewPager;
    private View btUser, btCreate, btMore, main_bg;
    private View vProbar;      //请求执行的进度条

    /**
     * Goods for the two tabs at indices 0 and 1; the list stays empty until loadData succeeds.
     */
    private List<GoodsListResult.Data> data;

    @Override
    protected void findViews() {
        mainActivity = this;
        setContentView(R.layout.zhaojunjie_main_activity);

        main_bg = findViewById(R.id.yb_main_bg);
        vProbar = findViewById(R.id.vProbar);
        btUser = findViewById(R.id.btUser);
        btCreate = findViewById(R.id.btCreate);
        btMore = findViewById(R.id.btMore);
        checkBox0 = (CheckBox) findViewById(R.id.checkbox0);
        checkBox1 = (CheckBox) findViewById(R.id.checkbox1);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        vProbar.setVisibility(View.GONE);       //隐藏执行请求的进度条
        btCreate.setOnClickListener(this);
        btMore.setOnClickListener(this);
        UmengUpdateAgent.update(this);      //开始检查更新
    }

    /**
     * 获取viewpager中当前显示的fragment
     */
    public Fragment getFragment() {
        // Page index and list index match because the adapter serves fragments by position.
        return fragments.get(viewPager.getCurrentItem());
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points to this instance, so destroying an older activity does
        // not wipe a newer one's reference.
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void registerEvents() {
        // btCreate and btMore get their listener in findViews, so only the remaining three are set
        // here.
        btUser.setOnClickListener(this);
        checkBox0.setOnClickListener(this);
        checkBox1.setOnClickListener(this);
    }

    @Override
    protected void init() {

        data = new ArrayList<>();

        fragments = new ArrayList<Fragment>();
        fragments.add(TabFragment.newInstance(TabFragment.Type.ONE));
        fragments.add(TabFragment.newInstance(TabFragment.Type.TWO));

        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);

        // Posted to run later, syncing the checkboxes with the pager's starting page.
        viewPager.post(() -> selectCheckBox());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectCheckBox();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        loadData();
    }

    /**
     * 更新checkbox的状态
     */
    final void selectCheckBox() {
        // Any page other than 0 checks the second box, so exactly one box is checked after each
        // call.
        if (viewPager.getCurrentItem() == 0) {
            checkBox0.setChecked(true);
            checkBox1.setChecked(false);
        } else {
            checkBox0.setChecked(false);
            checkBox1.setChecked(true);
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        GetGoodsRequest request = new GetGoodsRequest();
        getSpiceManager().execute(request,
                new BaseRequestListener<GoodsListResult>() {

                    @Override
                    public void onSuccess(GoodsListResult baseResponse) {
                        super.onSuccess(baseResponse);
                        // Replaces rather than appends, so repeated loads, e.g. a retry after
                        // tapping create with no data, do not grow the list.
                        data.clear();
                        // Keeps only the first two returned goods: index 0 backs the first tab and
                        // index 1 the second.
                        GoodsListResult.Data d = baseResponse.data.get(0);
                        d.tabName = "硬壳精装";
                        data.add(d);
                        GoodsListResult.Data d2 = baseResponse.data.get(1);
                        d2.tabName = "布艺珍藏";
                        data.add(d2);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btUser:       //点击用户按钮,跳转到我的界面
                startActivity(new Intent(this, WoActivity.class));
                break;
            case R.id.checkbox0:     //点击tab的硬壳精装
                viewPager.setCurrentItem(0);
                // Also called directly, because setCurrentItem on the page already shown does not
                // fire onPageSelected, while the click itself has toggled the box.
                selectCheckBox();
                break;
            case R.id.checkbox1:     //点击tab的布艺珍藏
                viewPager.setCurrentItem(1);
                selectCheckBox();
                break;
            case R.id.btCreate:     //点击定制
                // With no goods loaded, this tells the user to check the network and retries the
                // fetch instead of opening the next screen.
                if (data == null || data.isEmpty()) {
                    Toaster.toast(this, "请检查网络");
                    loadData();
                } else {
                    // Each tap creates a new Datastore.instance before setting its goods and type.
                    Datastore.instance = new Datastore();
                    // The checked box picks the goods: the first box gives data[0] with type "1",
                    // otherwise data[1] with type "2".
                    if (checkBox0.isChecked()) {
                        Datastore.instance.goods = data.get(0);
                        Datastore.instance.type = "1";
                    } else {
                        Datastore.instance.goods = data.get(1);
                        Datastore.instance.type = "2";
                    }
                    SceneChangeUtils.viewClick(this, ChooseImgActivity.newIntent(this));
                }
                break;
            case R.id.btMore:       //点击更多,跳转到详情界面
                if (data == null || data.isEmpty()) {
                    Toaster.toast(this, "请检查网络");
                    loadData();
                } else {
                    // Uses the same rule as create: if the first box is checked, index 0 is
                    // picked, otherwise index 1.
                    startActivity(GoodsDetailActivity.newIntent(this, data.get(checkBox0.isChecked() ? 0 : 1)));
                    overridePendingTransition(R.anim.yb_anim_fade_in,
                                              R.anim.yb_anim_fade_out);
                }
                break;
            default:
                break;
        }
    }

}
