/*
 * Last step of the password change flow: a single agree button whose click closes the host
 * activity and so ends the flow.
 */
package com.brarirex.member.setting.activity.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.brarirex.R;
import com.brarirex.fragment.NewBaseFragment;

/**
 * 修改密码，第四步
 * 
 */
public class ChangePwdFourFragment extends NewBaseFragment implements
		View.OnClickListener {
	private Button agreeButton;

	@Override
	protected int getLayoutId() {
		return R.layout.change_pwd_four_layout;
	}

	@Override
	protected void initViews(LayoutInflater inflater, View convertView) {
		agreeButton = (Button) convertView.findViewById(R.id.agree_btn);
		agreeButton.setOnClickListener(this);
	}
	//修改密码后，同意按钮事件监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agree_btn:
			// Finishing the activity leaves the whole flow at once, not just this step, so no
			// earlier step is shown again.
			getActivity().finish();
			break;
		default:
			break;
		}

	}

}
