package com.brarirex.bussiness.adapter;

import android.view.View;

import com.brarirex.bussiness.activity.CommitQuoteActivity;

 /**
  * Tells CommitQuoteActivity which row is being uploaded before calling showPhotoMenu. The cast
  * throws ClassCastException if the adapter was built with any other Activity.
  */
 class QualificationUploadClickListener implements View.OnClickListener{
     int position;
     QualificationUploadAdapter adapter;
     public QualificationUploadClickListener(QualificationUploadAdapter adapter,int position){
         super();
         this.adapter=adapter;
         this.position=position;
     }

    @Override
    public void onClick(View view) {
        ((CommitQuoteActivity) adapter.activity).setQualificationIndex(position);
        ((CommitQuoteActivity) adapter.activity).showPhotoMenu();
    }
}
