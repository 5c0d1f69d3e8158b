/*
 * Reports share results from the share SDK to the user for MessageDetailActivity's share panel.
 * Success shows a long toast. Failure prints the stack trace and shows a long failure toast.
 * Nothing happens when a share starts or is cancelled.
 */
package com.brarirex.homepager.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;

class ShareResultListener implements UMShareListener {

	final MessageDetailActivity activity;

	ShareResultListener(MessageDetailActivity activity) {
		super();
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.umeng.socialize.UMShareListener#onResult(com.umeng.socialize.bean.SHARE_MEDIA)
	 */
	@Override
	public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
		Toast.makeText(activity.getApplicationContext(), "分享成功", Toast.LENGTH_LONG)
				.show();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.umeng.socialize.UMShareListener#onError(com.umeng.socialize.bean.SHARE_MEDIA,
	 * java.lang.Throwable)
	 */
	@Override
	public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
		// The stack trace goes only to the log; the user sees just the generic failure text,
		// whichever platform failed.
		t.printStackTrace();
		Toast.makeText(activity.getApplicationContext(), "分享失败!", Toast.LENGTH_LONG)
				.show();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.umeng.socialize.UMShareListener#onCancel(com.umeng.socialize.bean.SHARE_MEDIA)
	 */
	@Override
	public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.umeng.socialize.UMShareListener#onStart(com.umeng.socialize.bean.SHARE_MEDIA)
	 */
	@Override
	public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {

	}

}
