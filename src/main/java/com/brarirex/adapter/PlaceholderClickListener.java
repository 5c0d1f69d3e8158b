/*
 * Holds a reference to the provider list adapter and is set as each provider row's delete-icon
 * click listener.
 */
package com.brarirex.adapter;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener
{
    final ProviderListAdapter3 adapter;
    
    PlaceholderClickListener(ProviderListAdapter3 adapter)
    {
        super();
        this.adapter = adapter;
        
    }
    
    @Override
    public void onClick(View v)
    {
    }
    
}
