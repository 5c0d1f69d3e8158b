/*
 * Opens the offer detail page for a row of UnRespondSourceAdapter when its detail button is
 * tapped. The row's picId, orderCode, quotationbillId and state are read from the adapter's items
 * at click time, not at bind time, and passed as extras along with flag "1" and the adapter's
 * shopStatus.
 */
package com.brarirex.bussiness.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brarirex.bussiness.activity.OfferInfoActivity;
import com.brarirex.util.CommonUtils;

 /**
  * Opens OfferInfoActivity for one row of UnRespondSourceAdapter. For state "4", the adapter's
  * shopStatus decides: -1 ignores the click, 1 and 2 show a toast, and 0 opens the page unless
  * getPicsourceStatus is 8, which shows a toast instead. All other states open the page regardless
  * of shop status.
  */
 class UnRespondItemClickListener implements View.OnClickListener{
     int position;
     UnRespondSourceAdapter adapter;
     /**
      * position is fixed when the row is bound; getView makes a new listener on each bind, so it
      * follows row recycling.
      */
     public UnRespondItemClickListener(UnRespondSourceAdapter adapter,int position){
         this.adapter=adapter;
         this.position=position;
     }
    @Override
    public void onClick(View v) {


        // The state is compared as a string, so a null state throws here.
        if(adapter.items.get(position).getState().equals("4")){
            if(adapter.shopStatus==-1){
                // shop status not loaded yet: ignore the click
            }else if(adapter.shopStatus==1){
                Toast.makeText(adapter.context,"商铺已冻结，无法进入",Toast.LENGTH_SHORT).show();
            }else if(adapter.shopStatus==2){
                Toast.makeText(adapter.context,"商铺已关闭，无法进入",Toast.LENGTH_SHORT).show();
            }else if(adapter.shopStatus==0){
                if(adapter.items.get(position).getPicsourceStatus()==8){
                    CommonUtils.showSingleToast(adapter.context, "该信息已被冻结，不能查看！");
                }else{
                    // This path also adds fromFlag 0, an extra the path for other states does not
                    // set.
                    Intent  intent=new Intent(adapter.context, OfferInfoActivity.class);
                    intent.putExtra("flag","1");
                    intent.putExtra("requestId",adapter.items.get(position).getPicId());
                    intent.putExtra("orderNo",adapter.items.get(position).getOrderCode());
                    intent.putExtra("quotationbillId",adapter.items.get(position).getQuotationbillId());
                    intent.putExtra("status",adapter.items.get(position).getState());
                    // shopStatus goes as an int extra; on this path it is 0, while the other path
                    // passes whatever the adapter holds, -1 included.
                    intent.putExtra("shopStatus",adapter.shopStatus);
                    intent.putExtra("fromFlag", 0);
                    adapter.context.startActivity(intent);
                }
            }

        }else{
            Intent  intent=new Intent(adapter.context, OfferInfoActivity.class);
            intent.putExtra("flag","1");
            intent.putExtra("requestId",adapter.items.get(position).getPicId());
            intent.putExtra("orderNo",adapter.items.get(position).getOrderCode());
            intent.putExtra("quotationbillId",adapter.items.get(position).getQuotationbillId());
            intent.putExtra("status",adapter.items.get(position).getState());
            intent.putExtra("shopStatus",adapter.shopStatus);
            adapter.context.startActivity(intent);
        }

    }
}
