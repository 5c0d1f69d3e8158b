/*
 * Backs a picture-picking grid. Each entry of paths is one image cell, plus a trailing "add" cell
 * while the count is below maxCount. Cells load remote URLs directly and local paths with a
 * "file:/" prefix through the shared ImageLoader. Delete buttons get a DeleteClickListener, which
 * edits paths and uploads in place and asks the grid to redraw.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brarirex.R;
import com.brarirex.bean.SearchResourceUpload;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.List;

/**
 * @Description: 图片选择GridAdapter
 */
public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-private so DeleteClickListener can remove entries directly.
     */
    List<String> paths;
    /**
     * Null when the four-argument constructor with the deletable flag is used. When set, its
     * entries line up with the first entries of paths.
     */
    List<SearchResourceUpload> uploads;
    private int maxCount;//图片最大上传量
    /**
     * Only the first constructor sets this; the uploads constructor leaves it false, so its delete
     * buttons start hidden.
     */
    private boolean deletable;
    private LayoutInflater inflater; // 视图容器
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Static, so every instance shares one options object, rebuilt with the same settings by each
     * constructor.
     */
    private static DisplayImageOptions displayOptions;

    public ImageGridAdapter(Context context, List<String> paths, int maxCount, boolean deletable) {
        this.context = context;
        this.paths = paths;
        this.maxCount = maxCount;
        this.deletable = deletable;
        inflater = LayoutInflater.from(context);
        displayOptions =new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_image_default)        //加载图片时的图片
                .showImageOnFail(R.drawable.no_image_default)            //加载失败的图片
                .cacheInMemory(true)                                    //是否使用内存卡缓存
                .cacheOnDisk(true)                                        //是否使用本地缓存
                .bitmapConfig(Bitmap.Config.RGB_565)                    //设置图片解码类型
                .build();
    }

    public ImageGridAdapter(Context context, List<String> paths, List<SearchResourceUpload> uploads, int maxCount) {
        this.context = context;
        this.paths = paths;
        this.uploads = uploads;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        displayOptions =new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_image_default)        //加载图片时的图片
                .showImageOnFail(R.drawable.no_image_default)            //加载失败的图片
                .cacheInMemory(true)                                    //是否使用内存卡缓存
                .cacheOnDisk(true)                                        //是否使用本地缓存
                .bitmapConfig(Bitmap.Config.RGB_565)                    //设置图片解码类型
                .build();
    }

    @Override
    public int getCount() {

        // With maxCount 9, three paths give four cells, the last being the add cell; nine paths
        // give nine cells and no add cell.
        return paths.size() == maxCount ? paths.size() : paths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = inflater.inflate(R.layout.pic_source_grid_item, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.item_image);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        if (!deletable) {
            holder.deleteButton.setVisibility(View.GONE);
        }else{
            holder.deleteButton.setVisibility(View.VISIBLE);
        }

        // Binds on every call, so a recycled cell always shows the image and delete listener of
        // the position it is given.
        System.out.println("position======>"+position);
        // The position just past the last path is the add cell. It shows the upload background and
        // gets no delete listener.
        if(position == paths.size()){
            holder.image.setImageResource(R.drawable.upload_bg);
            // INVISIBLE rather than GONE keeps the button's space, so the add cell stays the same
            // size as the picture cells.
            holder.deleteButton.setVisibility(View.INVISIBLE);
        }else{
            String uri = paths.get(position);
            // With uploads present, positions below uploads.size() are treated as remote and
            // loaded as given, and later positions as local files.
            if(uploads != null && uploads.size() > 0){
                if(position < uploads.size()){
                    imageLoader.displayImage(paths.get(position), holder.image, displayOptions);
                }else{
                    imageLoader.displayImage("file:/" + uri, holder.image, displayOptions);
                }
            }else{
                // Without uploads, whether the path contains "http" decides between a remote load
                // and a local file load.
                if(uri.contains("http")){
                    imageLoader.displayImage(uri, holder.image, displayOptions);
                }else{
                    imageLoader.displayImage("file:/" + uri, holder.image, displayOptions);
                }
            }
            // The position is captured now, so any change to paths must be followed by a rebind to
            // keep listeners pointing at the right entries.
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        }
        return convertView;
    }

    class ImageViewHolder {
        ImageView image;
        ImageView deleteButton;
        boolean selected;
    }
}
