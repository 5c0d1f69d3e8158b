/*
 * Document row of the local file screen: it reuses the base row and replaces the name with the
 * document label followed by the fragment's document-file count.
 */
package com.brarirex.view.function.localfile;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.galnovex.sns.im.util.common.YMStringUtils;

/**
 * 本地文件子功能 --文档
 */
public class LocalFileDocumentItem extends LocalFileItemBase {

	public LocalFileDocumentItem(Activity activity) {
		super(activity);
	}

	@Override
	public View createView(boolean showDivider, Object... args) {
		View view = super.createView(showDivider, args);
		TextView name = (TextView) view.findViewById(R.id.func_name);
		final String allName = getActivity().getResources().getString(R.string.local_file_doc);
		// setFragment must have run before createView, or getFragment() cannot supply the list.
		final String countTxt = "(" + getFragment().getDocumentFiles().size() + ")";
		SpannableStringBuilder ssb = YMStringUtils
				.initStyle(allName + " " + countTxt,countTxt,R.color.gray_f);

		// For a 4-character label and 12 files the text is 9 characters long, so the 15dip size
		// span covers indices 4 to 9, which is the space and (12).
		ssb.setSpan(new AbsoluteSizeSpan(15, true), allName.length(),
				(allName + " " + countTxt).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		name.setText(ssb);
		return view;
	}

	@Override
	public int getId() {
		return R.id.local_file_document;
	}
	
	@Override
	public int getIconRes() {
		return R.drawable.local_file_doc;
	}

	@Override
	public int getNameRes() {
		return R.string.local_file_doc;
	}

	@Override
	public void onItemClick() {

	}

}
