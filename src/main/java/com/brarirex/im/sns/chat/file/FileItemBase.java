/*
 * Binds a file message onto a recycled chat row for both the left and right variants, and owns the
 * download prompt its listeners use. bindView fills the FileViewHolder from the message content,
 * picks a state label from direction and resource status, and attaches fresh tap and long-press
 * listeners. A tap on an undownloaded file leads to showDownloadDialog, whose confirm button
 * starts a DownloadThread.
 */
package com.brarirex.im.sns.chat.file;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.ChatMessageRenderer;
import com.brarirex.im.sns.file.FileItem;
import com.brarirex.view.widget.CustomDialog;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.util.common.DensityUtils;
import com.galnovex.sns.im.util.common.FileUtils;

public abstract class FileItemBase extends ChatMessageRenderer {

    public FileItemBase(Context context) {
        super(context);
    }

    @Override
    public View bindView(View view, YYMessage msg) {
        Object tag = view.getTag();

        if (tag instanceof FileViewHolder) {
            FileViewHolder holder = (FileViewHolder)tag;

            holder.fileLayout.setVisibility(View.VISIBLE);
            holder.fileLayout.setOnClickListener(new FileClickListener(this, msg));
            holder.fileLayout.setOnLongClickListener(new FileLongClickListener(this, msg));
            holder.iconView.setImageResource(FileItem.iconForFileName(msg.getChatContent().getFileName()));
            holder.nameText.setText(msg.getChatContent().getFileName());
            // Long names are limited to 30% of the screen width; for example, (int)(1080 × 0.3) =
            // 324 pixels.
            holder.nameText.setMaxWidth((int)(DensityUtils.getScreenWidth(getContext()) * 0.3));

            // Direction 0 gets download wording and any other direction gets upload wording; in
            // each case, status 0 or 2 reads as not done, 3 as in progress, and every other value,
            // 1 included, as done.
            if (msg.getDirection() == 0) {
                if(msg.getRes_status() == 0){
                    holder.stateText.setText("未下载");
                }else if(msg.getRes_status() == 3){
                    holder.stateText.setText("下载中");
                }else if(msg.getRes_status() == 2){
                    holder.stateText.setText("未下载");
                }else{
                    holder.stateText.setText("已下载");
                }
            }
            else {
                if(msg.getRes_status() == 0){
                    holder.stateText.setText("未上传");
                }else if(msg.getRes_status() == 3){
                    holder.stateText.setText("上传中");
                }else if(msg.getRes_status() == 2){
                    holder.stateText.setText("未上传");
                }else{
                    holder.stateText.setText("已上传");
                }
            }

            // A size of 0 or less hides the size text rather than leaving a recycled row's old
            // value visible.
            if (msg.getChatContent().getFileSize() > 0) {
                holder.sizeText.setText(FileUtils.bytes2kb(msg.getChatContent().getFileSize()));
                holder.sizeText.setVisibility(View.VISIBLE);
            }
            else {
                holder.sizeText.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * getContext() must be an Activity, or the cast for the builder fails; the message text puts
     * the file size, formatted by bytes2kb, into the download_file string.
     */
    final void showDownloadDialog(YYMessage message) {
        new CustomDialog.Builder((Activity)getContext())
                .setTitle(R.string.download)
                .setMessage(getContext().getResources()
                        .getString(R.string.download_file,
                                FileUtils.bytes2kb(message.getChatContent().getFileSize())))
                .setPositiveButton(android.R.string.yes, new DownloadConfirmListener(this, message))
                .setNegativeButton(android.R.string.no, new DownloadCancelListener(this))
                .create()
                .show();
    }
}
