/*
 * On any wheel change, ignores the old and new values and asks PublishSourcing to rebuild the day
 * wheel from its year, month and day views.
 */
package com.brarirex.bussiness.activity;

import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;

class SourcingDayWheelListener
  implements OnWheelChangedListener
{
  final PublishSourcing sourcing;
  
  SourcingDayWheelListener(PublishSourcing sourcing)
  {
    this.sourcing = sourcing;
  }
  
  public void onChanged(WheelView wheel, int oldValue, int newValue)
  {
    this.sourcing.initDayWheel(this.sourcing.yearView, this.sourcing.monthView, this.sourcing.dayView);
  }
}
