/*
 * Shows the last guide page with one confirm button. Tapping it calls DBUtils.updateDBdata. That
 * call either fires onUpgrade straight away or runs an import task that reports back through
 * onSuccess or onFail. onUpgrade and onSuccess clear the show-guide flag, open MainActivity and
 * finish the host activity. onFail shows a toast and finishes the activity.
 */
package com.lanrerio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrerio.data.daoutils.UpdateDataListener;
import com.lanrerio.data.utils.DBUtils;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.framework.BaseFragment;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.modules.main.MainActivity;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

public class EndFragment extends BaseFragment implements OnClickListener {

	public static Fragment newInstance() {
		EndFragment f = new EndFragment();
		return f;
	}

	private TextView bt_confrim;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.yb_guide_end_fragment, container,
				false);
	}

	@Override
	protected void init() {
	}

	@Override
	protected void findViews(View view) {
		bt_confrim = (TextView) view.findViewById(R.id.yb_guide_bt_confrim);
		bt_confrim.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == bt_confrim) {
			// The application context is taken before the import starts. The toasts and the guide
			// flag then still work if the fragment has been detached when a later callback runs,
			// since getActivity() is null by then.
			final Context appContext = getActivity().getApplicationContext();
			DBUtils.updateDBdata(getActivity(), new UpdateDataListener() {
				@Override
				public void onUpgrade() {
					// onUpgrade runs synchronously inside this click, so the activity is still
					// attached and no null check is made here, unlike in the other two callbacks.
					UserInfo.getInstance().setIsShowGuide(getActivity(), false);
					SceneChangeUtils.viewClick(getActivity(), new Intent(
							getActivity(), MainActivity.class));
					getActivity().finish();
				}
				@Override
				public void onFail() {
					Toaster.toast(appContext, "数据导入错误，请重新安装版本");
					if (getActivity() != null) {
						getActivity().finish();
					}
				}
				@Override
				public void onSuccess() {
					Toaster.toast(appContext, "数据初始化成功");
					UserInfo.getInstance().setIsShowGuide(appContext, false);
					if (getActivity() != null) {
						SceneChangeUtils.viewClick(getActivity(), new Intent(
								getActivity(), MainActivity.class));
						getActivity().finish();
					}
				}
			});
		}
	}

}
