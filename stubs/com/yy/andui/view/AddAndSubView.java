// Stand-in for the outside library com.yy.andui (views): a "-" / number / "+" row for changing a SKU's quantity,
// starting at the SKU's current number and kept between 1 and its stock (when the stock is known).
package com.yy.andui.view;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brarirex.bean.SkuMV;

public class AddAndSubView extends LinearLayout implements View.OnClickListener {
	private final SkuMV sku;
	private final Button subButton, addButton;
	private final EditText numText;

	public AddAndSubView(Context context, SkuMV sku) {
		super(context);
		this.sku = sku;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		subButton = new Button(context);
		subButton.setText("-");
		subButton.setOnClickListener(this);
		numText = new EditText(context);
		numText.setInputType(InputType.TYPE_CLASS_NUMBER);
		numText.setGravity(Gravity.CENTER);
		numText.setMinEms(4);
		addButton = new Button(context);
		addButton.setText("+");
		addButton.setOnClickListener(this);
		addView(subButton);
		addView(numText);
		addView(addButton);
		setNum(sku.getNum());
	}

	public int getNum() {
		try {
			return clamp(Integer.parseInt(numText.getText().toString().trim()));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	private int clamp(int num) {
		int max = sku.getInventoryActual();
		if (max > 0 && num > max) {
			num = max;
		}
		return Math.max(num, 1);
	}

	private void setNum(int num) {
		numText.setText(String.valueOf(clamp(num)));
		numText.setSelection(numText.getText().length());
	}

	@Override
	public void onClick(View v) {
		setNum(getNum() + (v == addButton ? 1 : -1));
	}
}
