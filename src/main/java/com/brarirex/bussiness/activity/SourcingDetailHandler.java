/*
 * Renders a loaded sourcing detail. Message 1, sent by the detail request listener after it stores
 * detailedSource, makes this handler copy each field into the activity's views, showing missing
 * values as blank text or hidden views. It finishes by passing the parsed status to applyStatus,
 * and other message codes are ignored.
 */
package com.brarirex.bussiness.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.brarirex.R;
import com.brarirex.util.IntParser;

/**
 * Fills the sourcing detail screen on the main thread from activity.detailedSource.
 */
class SourcingDetailHandler extends Handler {
	final SourcingDetailActivity activity;
	
	SourcingDetailHandler(SourcingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// detailedSource must be non-null here, which the request listener checks before sending.
		if (msg.what == 1) {
			int sourcingState = IntParser.parseIntOrDefault(activity.detailedSource.getStatus());
			// The status indexes statusNames, so -1 or an index past its end gives blank text. For
			// example, "2" with three names shows statusNames[2].
			if (sourcingState == -1 || sourcingState >= activity.statusNames.length) {
				activity.sourcingStateText.setText("");
				
			} else {
				activity.sourcingStateText.setText(activity.statusNames[sourcingState]);
			}
			
			if (!TextUtils.isEmpty(activity.detailedSource.getTransactionStatus())) {
			    // Only "1" counts as ordered; any other non-empty value shows the not-ordered
			    // label, and an empty value blanks the text.
			    if ("1".equals(activity.detailedSource.getTransactionStatus())) {
                    activity.transactionStateText.setText("已下单");
			    } else {
	                activity.transactionStateText.setText("未下单");
			    }
			} else {
			    activity.transactionStateText.setText("");
			}
			
			if (!TextUtils.isEmpty(activity.detailedSource.getDate())) {
			    String timeMsg = "";
				// State 3 shows the date followed by the close-ordering text, and other states
				// prefix it with the remaining-time text; without a date the view is hidden.
				if (sourcingState == 3) {
				    timeMsg = activity.detailedSource.getDate() + "关闭下单";
				} else {
				    timeMsg = "剩余" + activity.detailedSource.getDate();
				}
				activity.stateTimeText.setText(timeMsg);
				
			} else {
			    activity.stateTimeText.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(activity.detailedSource.getRefuseReason())) {
			    activity.rejectReasonContentText.setText(activity.detailedSource.getRefuseReason());
			    
			} else {
			    activity.rejectReasonContentText.setText("");
			}
			
			// A null or "0" offer count shows "无", hides the arrow, removes the click listener and
			// calls showSourcingState. For example, "4" shows "4条" and makes the row open through
			// the activity's click handler.
			if ((activity.detailedSource.getOfferNumber() != null) && !"0".equals(activity.detailedSource.getOfferNumber())) {
			    String strNumber = activity.detailedSource.getOfferNumber() + "条";
			    activity.quotePriceText.setText(strNumber);
			    activity.quotePriceMoreImage.setVisibility(View.VISIBLE);
			    activity.quotePriceLayout.setOnClickListener(activity);
				
			} else {
			    activity.quotePriceText.setText("无");
			    activity.quotePriceMoreImage.setVisibility(View.GONE);
			    activity.quotePriceLayout.setOnClickListener(null);

			    activity.showSourcingState();
			}

			// Cleared every time so a repeated message does not duplicate pictures; the adapter is
			// notified only when pictures were added.
			activity.uploadList.clear();
			if (activity.detailedSource.getReqpicatt() != null && activity.detailedSource.getReqpicatt().size() > 0) {
				activity.uploadList.addAll(activity.detailedSource.getReqpicatt());
				activity.picAdapter.notifyDataSetChanged();
			} else {
			    activity.picGrid.setVisibility(View.GONE);
			}
			
			if (!TextUtils.isEmpty(activity.detailedSource.getTitle())) {
			    activity.sourcingContentText.setText(activity.detailedSource.getTitle());
			    
			} else {
			    activity.sourcingContentText.setText("");
			}

			if (!TextUtils.isEmpty(activity.detailedSource.getRequestId())) {
			    activity.orderNumText.setText(activity.detailedSource.getRequestId());
			    
			} else {
			    activity.orderNumText.setText("");
			}
			
			if (!TextUtils.isEmpty(activity.detailedSource.getDtcreate())) {
			    activity.publishDateText.setText(activity.detailedSource.getDtcreate());
			    
			} else {
			    activity.publishDateText.setText("");
			}

			if (!TextUtils.isEmpty(activity.detailedSource.getClassName())) {
			    activity.purchaseItemText.setText(activity.detailedSource.getClassName());
			    
			} else {
			    activity.purchaseItemText.setText("");
			}
			
			if (!TextUtils.isEmpty(activity.detailedSource.getAddedInstructions())) {
			    activity.supplementText.setText(activity.detailedSource.getAddedInstructions());
			    
			} else {
			    activity.supplementText.setText("");
			}

			// Parts are joined with " — " and empty ones are skipped. For example, province
			// "Hebei", city "Shijiazhuang" and an empty district give "Hebei — Shijiazhuang".
			String addressStr = "";
			if (!TextUtils.isEmpty(activity.detailedSource.getProvinceName())) {
				addressStr = addressStr + activity.detailedSource.getProvinceName();
			}
			// 如果市名与省名一样，就不重复显示
			if (!TextUtils.isEmpty(activity.detailedSource.getCityName())) {
				if (!addressStr.equals(activity.detailedSource.getCityName())) {
					addressStr = addressStr + " — "+ activity.detailedSource.getCityName();
				}
			}
			if (!TextUtils.isEmpty(activity.detailedSource.getDistrictName())) {
				addressStr = addressStr + " — "+ activity.detailedSource.getDistrictName();
			}

			if (!TextUtils.isEmpty(addressStr)) {
			    activity.addressText.setText(addressStr);
			    
			} else {
			    activity.addressText.setText("");
			}

            if (!TextUtils.isEmpty(activity.detailedSource.getPriceEnd())) {
                activity.endDateText.setText(activity.detailedSource.getPriceEnd());
                
            } else {
                activity.endDateText.setText("");
            }
			
			// With more than three suppliers, only the first three are copied into suppliers for
			// the adapter and the more image is shown. For example, 5 suppliers list 3 rows.
			if (activity.detailedSource.getSuppilers() != null && activity.detailedSource.getSuppilers().size() > 3) {
				activity.rangeMoreImage.setVisibility(View.VISIBLE);
				activity.suppliers.clear();
				for (int i = 0; i < 3; i++) {
					activity.suppliers.add(activity.detailedSource.getSuppilers().get(i));
				}
				activity.supplierAdapter.setSuppliers(activity.suppliers);
				
			} else {
			    // Three or fewer suppliers, or null, are handed to the adapter as they are, with
			    // the more image and its layout hidden.
			    activity.rangeMoreImage.setVisibility(View.GONE);
			    activity.rangeMoreAboveLayout.setVisibility(View.GONE);
				activity.supplierAdapter.setSuppliers(activity.detailedSource.getSuppilers());
			}

			// The count suffix uses the full supplier total, so 5 suppliers read （5家） even though
			// only three rows are listed.
			String suppilerCount = "";
			if (activity.detailedSource.getSuppilers() != null && activity.detailedSource.getSuppilers().size() > 0) {
				suppilerCount = "（"+ activity.detailedSource.getSuppilers().size() + "家）";
			}
			
			// The publish scope indexes publishTypeNames with the same -1 and bounds guard as the
			// status; scope 2 also shows itemAboveLayout.
			int publishType = IntParser.parseIntOrDefault(activity.detailedSource.getPicScope());
			if (publishType == -1 || publishType >= activity.publishTypeNames.length) {
				activity.rangeText.setText("");
				
			} else {
			    if (publishType == 2) {
	                activity.itemAboveLayout.setVisibility(View.VISIBLE);
	            } else {
	                activity.itemAboveLayout.setVisibility(View.GONE);
	            }
	            
				activity.rangeText.setText(activity.getResources().getString(R.string.sourcing_range_txt)
						+ activity.publishTypeNames[publishType] + suppilerCount);
			}
			
			// Runs last, after every field is filled, with the parsed status, which may be -1.
			activity.applyStatus(sourcingState);
		}
	}
}
