/*
 * Confirm handler for the one-button dialog shown when no goods can be ordered; it only dismisses
 * the quote activity's loading dialog.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.view.CommonDialog;

class PurchaseDialogCallback
  implements CommonDialog.ConfirmListener
{
  final PurchaseRequestListener listener;
  
  PurchaseDialogCallback(PurchaseRequestListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void onConfirm()
  {
    this.listener.activity.loadingDialog.dismiss();
  }
}
