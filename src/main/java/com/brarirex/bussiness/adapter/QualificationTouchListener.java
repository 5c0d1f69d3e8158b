/*
 * Records the touched row as the adapter's focusedPosition when the finger lifts, so the next
 * getView refocuses that row's edit field; returning false leaves the touch to the edit field's
 * own handling.
 */
package com.brarirex.bussiness.adapter;

import android.view.MotionEvent;
import android.view.View;

 class QualificationTouchListener implements View.OnTouchListener{
     int position;
   QualificationAdapter adapter;
    public QualificationTouchListener(QualificationAdapter adapter,int position){
        super();
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            adapter.focusedPosition = position;
        }
        return false;
    }
}
