/*
 * Shows a four-page swipeable guide of full-page images and, when told the last page is done,
 * opens the main screen and closes itself. initView builds the fragments in order, each given its
 * image and its page index, and feeds them to a ViewPager through a fragment adapter.
 */
package com.beldetec.doafavour_helper.ui.advertisement;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.BaseFragment;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.base.BaseFragmentAdapter;
import com.beldetec.doafavour_helper.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 *
 */

public class GuideActivity extends BaseActivity {
    @BindView(R.id.id_viewpager)
    ViewPager activityGuideVp;
    private List<BaseFragment> fragments;

    public static void start(Context context) {
        Intent starter = new Intent(context, GuideActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        // Order matters: the fourth fragment gets index 3, the value GuideFragment checks before
        // attaching its finishing click.
        fragments = new ArrayList<>();
        fragments.add(GuideFragment.newInstance(R.drawable.t1, 0));
        fragments.add(GuideFragment.newInstance(R.drawable.t2, 1));
        fragments.add(GuideFragment.newInstance(R.drawable.t3, 2));
        fragments.add(GuideFragment.newInstance(R.drawable.t4, 3));

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        activityGuideVp.setPageMargin(5);
        activityGuideVp.setAdapter(adapter);
    }

    /**
     * Compares by reference with the last list entry, so calls from any other page do nothing.
     */
    public void go(BaseFragment fragment){
        if (fragment == fragments.get(fragments.size() - 1)) {
            MainActivity.start(context);
            finish();
        }
    }

    /**
     * Returns false for back without calling the superclass, so the default back handling never
     * runs and the guide cannot be left that way.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        //返回键不处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
