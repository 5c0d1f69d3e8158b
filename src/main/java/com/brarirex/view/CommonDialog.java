/*
 * Wraps one Dialog and fills it on demand with one of several custom layouts. Each show method
 * inflates its layout, calls dialog.show() and replaces the window's content with that view. It
 * usually makes the dialog non-cancelable, then wires the buttons to the small listener classes in
 * this package, which call back into dismiss(), the context field or the quantity field. One
 * DismissClickListener is shared by all close buttons. showProgressUpgrade stores the text view
 * and progress bar that updateProgress later writes to, and showQuantityInputDialog ties the
 * quantity field and a text watcher to one SKU.
 */
package com.brarirex.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.InvoiceBean;
import com.brarirex.bean.SkuMV;
import com.brarirex.bean.VersionBean;
import com.brarirex.goods.adapter.ServiceAdapter;
import com.brarirex.util.ScreenUtil;

import java.util.List;

public class CommonDialog {
    /**
     * Package-visible so that listeners can start activities or show toasts with it.
     */
    Context context;
    /**
     * Package-visible; QuantityConfirmClickListener dismisses it directly.
     */
    Dialog dialog;
    public static final int DIALOG_TYPE_ONE = 1;
    public static final int DIALOG_TYPE_TWO = 2;
    public static final int DIALOG_TYPE_THREE = 3;
    private LayoutInflater inflater;
    /**
     * Set only by showProgressUpgrade and null before that, so updateProgress does nothing until
     * then.
     */
    private TextView updateLogView;
    private ProgressBar downloadProgressBar;
    /**
     * The pending amount for the quantity dialog. It is seeded from the SKU when the dialog opens
     * and read by QuantityConfirmClickListener.
     */
    private int quantity;
    private View.OnClickListener dismissListener = new DismissClickListener(this);

    public CommonDialog(Context context) {
        this.context = context;
        // The AlertDialog gets its default frame here; the show methods replace its content view
        // after show().
        dialog = new AlertDialog.Builder(context).create();
        inflater = LayoutInflater.from(context);
    }

    /**
     * A plain Dialog styled with the given theme resource id instead of an AlertDialog.
     */
    public CommonDialog(Context context,int themdId) {
        this.context = context;
        dialog = new Dialog(context,themdId);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Every listener in this package that closes the dialog goes through here.
     */
    public void dismiss(){
        if(dialog !=null)dialog.dismiss();
    }

    public void showLogoutDialog(View.OnClickListener logoutListener){
        View view = inflater.inflate(R.layout.im_extrusionline_layout,null);
        // show() comes before setContentView because an AlertDialog installs its own content when
        // it is first shown; setting the view afterwards replaces that content.
        dialog.show();
        dialog.getWindow().setContentView(view);
        // With this set, neither the back key nor a tap outside closes the dialog; only the
        // buttons do.
        dialog.setCancelable(false);
        Button logout = (Button) view.findViewById(R.id.logout_dialog);
        Button contineu = (Button) view.findViewById(R.id.contineu_dialog);
        // The logout_dialog button only closes the dialog; the caller's listener goes on the
        // contineu_dialog button.
        logout.setOnClickListener(dismissListener);
        contineu.setOnClickListener(logoutListener);
    }

    /**
     * content fills the view with id content, and commit and cancel label the two buttons.
     * isShowCancel shows or hides the cancel button together with its divider line.
     */
    public void showCommitDialog(boolean isShowCancel,String commit,String cancel,String title, String content,final ConfirmListener confirmListener){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_commit,null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCancelable(false);
        TextView tvTitle = (TextView) view.findViewById(R.id.content);
        TextView confirm = (TextView) view.findViewById(R.id.contineu_dialog);
        TextView close = (TextView) view.findViewById(R.id.logout_dialog);
        View line = view.findViewById(R.id.center_line);
        confirm.setText(commit);
        close.setText(cancel);
        // GONE removes the cancel button and the divider from the layout entirely.
        if(!isShowCancel){
            close.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else {
            close.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(content);
        // Confirm does not dismiss, so confirmListener must close the dialog if it should go away.
        confirm.setOnClickListener(new ConfirmClickListener(this,confirmListener));
        close.setOnClickListener(new CloseClickListener(this));
    }

    public void showMandatoryUpgrade(VersionBean updateInfo, View.OnClickListener updateListener){
        // A null version bean shows nothing at all.
        if(updateInfo == null)
            return;
        View view = inflater.inflate(R.layout.mandatory_upgrade_layout,null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        // Only the contineu_dialog button is wired and the dialog can't be cancelled, so it stays
        // up until updateListener acts.
        dialog.setCancelable(false);
        TextView version = (TextView) view.findViewById(R.id.new_version_tv);
        TextView text = (TextView) view.findViewById(R.id.new_function_hints);
        Button contineu = (Button) view.findViewById(R.id.contineu_dialog);
        // The version line is a fixed prefix followed by the bean's version string.
        version.setText("新版本 V"+updateInfo.getVersion());
        text.setText(updateInfo.getUpdateLog());
        contineu.setOnClickListener(updateListener);
    }

    public void showNonMandatoryUpgrade(VersionBean updateInfo,View.OnClickListener updateListener){
        if(updateInfo == null)
            return;
        View view = LayoutInflater.from(context).inflate(R.layout.non_mandatory_upgrade_layout,null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCancelable(false);
        TextView version = (TextView) view.findViewById(R.id.new_version_tv);
        TextView text = (TextView) view.findViewById(R.id.new_function_hints);
        Button logout = (Button) view.findViewById(R.id.logout_dialog);
        Button contineu = (Button) view.findViewById(R.id.contineu_dialog);
        version.setText("新版本 V"+updateInfo.getVersion());
        text.setText(updateInfo.getUpdateLog());
        // Skipping this optional upgrade just closes the dialog.
        logout.setOnClickListener(this.dismissListener);
        contineu.setOnClickListener(updateListener);
    }

    public void showProgressUpgrade(VersionBean updateInfo,View.OnClickListener updateListener){
        if(updateInfo == null)
            return;
        View view = LayoutInflater.from(context).inflate(R.layout.mandatory_prgressbar_layout,null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCancelable(false);
        TextView version = (TextView) view.findViewById(R.id.new_version_tv);
        // Kept in fields so that updateProgress, called below and later by the caller, can reach
        // these views.
        updateLogView = (TextView) view.findViewById(R.id.new_function_hints);
        downloadProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        Button contineu = (Button) view.findViewById(R.id.contineu_dialog);
        version.setText("新版本 V"+updateInfo.getVersion());
        // Starts from zero progress with a starting message.
        updateProgress("正在下载新版本...\n已完成0M",0);
        contineu.setOnClickListener(updateListener);
    }

    /**
     * Callers drive the download display through this. Calls made before showProgressUpgrade are
     * ignored because both views are still null.
     */
    public void updateProgress(String updateLog,int progress){
        if(updateLogView != null)updateLogView.setText(updateLog);
        if(downloadProgressBar != null)downloadProgressBar.setProgress(progress);
    }

    public void showInvoiceDialog(String invioveTitle, InvoiceBean.RetDatas retDatas,
                                  com.brarirex.cart.activity.callback.DataCallback callback){
        View view = inflater.inflate(
                R.layout.newconfirmorder_dialog_layout, null);
        dialog.show();
        dialog.getWindow().setContentView(view,new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.x = 0; // 新位置X坐标
        // A y offset equal to the display height pushes the window down to the bottom edge of the
        // screen.
        p.y = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight(); // 新位置Y坐标
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
        p.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(p); // 设置生效
        dialog.setCancelable(false);
        // Tapping anywhere on the root view closes the dialog; the buttons handle their own
        // clicks.
        view.setOnClickListener(dismissListener);
        view.findViewById(R.id.cancel_btn).setOnClickListener(dismissListener);
        // Delete closes the dialog after starting the deletion, and edit closes it before opening
        // the editor.
        view.findViewById(R.id.delete_btn).setOnClickListener(new DeleteInvoiceClickListener(this,invioveTitle,retDatas,callback));
        view.findViewById(R.id.edit_btn).setOnClickListener(new EditInvoiceClickListener(this,retDatas));
    }

    /**
     * 显示对话框
     */
    public void showProductServiceDialog(List<String> serviceNames,List<Integer> resIds){
        // Bottom sheet listing the product services. serviceNames and resIds are handed to
        // ServiceAdapter as given.
        View view = inflater.inflate(R.layout.layout_product_sercive,
                null);
        dialog.show();
        dialog.getWindow().setContentView(view,new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.x = 0; // 新位置X坐标
        p.y = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight(); // 新位置Y坐标
        int height = ScreenUtil.getScreenHeight(context);
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
        // Half the screen height; for example, 1920 px gives 960 px.
        p.height=height/2;
        dialog.onWindowAttributesChanged(p); // 设置生效
        dialog.setCancelable(false);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(new ServiceAdapter(context,serviceNames,resIds));
        view.setOnClickListener(dismissListener);
        view.findViewById(R.id.btn_close).setOnClickListener(dismissListener);
    }

    /**
     * Bottom sheet with camera, album and cancel buttons. The request codes and the listener pass
     * through to the listener classes untouched.
     */
    public void showPhotoMenu(Activity activity,
                              int photoRequestCode, int albumRequestCode,
                              int cameraRequestCode,
                              PhotoResultListener listener){
        View view = inflater.inflate(R.layout.menu_photo_camera, null);
        dialog.show();
        dialog.getWindow().setContentView(view,new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        params.x = 0; // 新位置X坐标
        WindowManager m = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        params.y = d.getHeight(); // 新位置Y坐标
        int height = ScreenUtil.getScreenHeight(context);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params); // 设置生效
        dialog.setCancelable(false);
        Button btn_camera = (Button) view.findViewById(R.id.bt_edit_select_camera);// 照相
        Button btn_photoAlbum = (Button) view// 相册
                .findViewById(R.id.bt_edit_select_photo_album);
        Button btn_cancel = (Button) view.findViewById(R.id.bt_edit_cancel);
        btn_camera.setOnClickListener(new CameraClickListener(this,activity,cameraRequestCode,listener));

        btn_photoAlbum.setOnClickListener(new AlbumClickListener(this,activity,photoRequestCode,albumRequestCode));
        btn_cancel.setOnClickListener(dismissListener);
    }

    /**
     * Bottom-anchored yes/no sheet. commit forwards to confirmListener without closing, and cancle
     * closes.
     */
    public void showBottomCommitDialog(ConfirmListener confirmListener){
        View view = inflater.inflate(R.layout.dialog_bottom_commit,null);
        dialog.show();
        dialog.getWindow().setContentView(view,new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        params.x = 0; // 新位置X坐标
        WindowManager m = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        params.y = d.getHeight(); // 新位置Y坐标
        int height = ScreenUtil.getScreenHeight(context);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params); // 设置生效
        dialog.setCancelable(false);
        TextView commit = (TextView) view.findViewById(R.id.commit);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        commit.setOnClickListener(new CommitClickListener(this,confirmListener));
        cancle.setOnClickListener(dismissListener);
    }

    /**
     * 商品数量选择器
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Quantity editor bound to sku. The plus and minus buttons and typing all change the field,
     * and the text watcher writes each parsed value to sku.
     */
    public void showQuantityInputDialog(View.OnClickListener listener,SkuMV sku){
        // Stores the starting number, which QuantityConfirmClickListener writes back to sku on
        // confirm.
        setQuantity(sku.getNum());
        View view = inflater.inflate(R.layout.purchase_layout_input_dialog_bg,null);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        // Clearing these flags lets the window take focus and show the soft keyboard for the
        // EditText; the soft input mode below asks for the keyboard to open.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Button logout = (Button) view.findViewById(R.id.logout_dialog);
        Button contineu = (Button) view.findViewById(R.id.contineu_dialog);
        EditText editText = (EditText) view.findViewById(R.id.edit_input);
        editText.setText(""+sku.getNum());
        // Puts the cursor after the last digit so that typing appends.
        editText.setSelection(editText.getText().length());
        // logout_dialog confirms through QuantityConfirmClickListener, and contineu_dialog runs
        // the caller's listener.
        logout.setOnClickListener(new QuantityConfirmClickListener(this,sku));
        contineu.setOnClickListener(listener);
        /**
         * 恢复默认输入
         */
        QuantityTextWatcher watcher = new QuantityTextWatcher(this,editText,sku);
        // Attached after setText so that the initial value does not pass through the watcher.
        editText.addTextChangedListener(watcher);
        Button reduceBtn = (Button) view.findViewById(R.id.reduce_tv);
        reduceBtn.setOnClickListener(new ReduceClickListener(this,sku,editText));
        Button addBtn = (Button) view.findViewById(R.id.add_tv);
        addBtn.setOnClickListener(new AddClickListener(this,sku,editText));
    }


    /**
     * Callback for the confirm buttons of showCommitDialog and showBottomCommitDialog.
     */
    public interface ConfirmListener{
        void onConfirm();
    }
    /**
     * Handed to AppUtils.openCamera; it receives a path string.
     */
    public interface PhotoResultListener{
        void onResult(String path);
    }
}
