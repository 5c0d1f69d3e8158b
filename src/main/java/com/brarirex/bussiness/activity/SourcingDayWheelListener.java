package com.brarirex.bussiness.activity;

import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;

/**
 * Any change on a watched wheel rebuilds the day wheel so its length follows the selected year and
 * month.
 */
class SourcingDayWheelListener
  implements OnWheelChangedListener
{
  final PublishSourcing sourcing;
  
  SourcingDayWheelListener(PublishSourcing paramPublishSourcing)
  {
    this.sourcing = paramPublishSourcing;
  }
  
  public void onChanged(WheelView paramWheelView, int paramInt1, int paramInt2)
  {
    this.sourcing.initDayWheel(this.sourcing.yearView, this.sourcing.monthView, this.sourcing.dayView);
  }
}
