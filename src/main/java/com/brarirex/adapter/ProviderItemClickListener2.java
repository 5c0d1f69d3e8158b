/*
 * Opens ProviderDetailsActivity when a provider row is clicked, passing the bean's shop id and
 * corp id as the shopId and corpId extras, and starts it from the adapter's context.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.MyProviderBean;
import com.brarirex.shop.activity.ProviderDetailsActivity;

class ProviderItemClickListener2 implements View.OnClickListener
{
    final MyProviderBean provider;
    final ProviderListAdapter3 adapter;
    ProviderItemClickListener2(ProviderListAdapter3 adapter,final MyProviderBean provider)
    {
        super();
        this.adapter = adapter;
        this.provider = provider;
    }
    @Override
    public void onClick(View v)
    {
      Intent intent = new Intent(adapter.context, ProviderDetailsActivity.class);
      intent.putExtra("shopId", provider.getShopsId());
      intent.putExtra("corpId", provider.getCorpbasId());
      adapter.context.startActivity(intent);
    }
    
}
