/*
 * Form for adding an invoice title or editing an existing one, posting to the same shopping-cart
 * service as the list screen. onCreate reads a stored user id, attaches a bottom overlay
 * MenuDrawer that holds both the form layout and a type menu, then fills the form from an
 * invoiceBean extra when one is present. Picking a type in the menu updates the type label and
 * shows or hides the title row; the VAT choice also opens a notice dialog. addInvoice and
 * updateInvoice both send the title text, and the back key returns result code 703, which makes
 * the list screen reload.
 */
package com.brarirex.cart.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.InvoiceBean;
import com.brarirex.bean.PayModeRootBean;
import com.brarirex.util.DensityUtils2;
import com.brarirex.view.TitleBar;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceAddActivity extends BaseActivity  {
    private RelativeLayout typeLayout;
    EditText titleEdit;
    private LinearLayout titleLayout;
    InvoiceBean initialInvoice;
    /**
     * Indexed by the numeric invoice type: "1" maps to the plain label and "2" to the VAT label,
     * and index 0 is blank.
     */
    String[] typeNames = { "", "普通发票", "增值发票" };

    private TextView typeText, rightTitleView;
    private MenuDrawer menuDrawer;
    private Button personalButton, companyButton, cancelButton;
    /**
     * Read from the userInit preferences in onCreate, with an empty default; the requests use
     * getLoginUserId instead.
     */
    private String userId;
    /**
     * Non-null when the screen was opened with an invoiceBean extra, which means the form edits
     * that entry, and updateInvoice sends its id.
     */
    InvoiceBean.RetDatas editingInvoice;

    @Override
    public void initViews() {
        TitleBar mTitleBar = TitleBar.getInstance();
        mTitleBar.init(this);
        mTitleBar.showRightText();
        mTitleBar.setTitle("添加发票信息");
        mTitleBar.setRightText("保存");
        rightTitleView = mTitleBar.getRightText();
        mTitleBar.getLeftImage().setOnClickListener(
                new InvoiceAddSaveListener(this));

        // Read under the key InvoiceBean, which differs from the invoiceBean key used for the
        // entry being edited.
        initialInvoice = (InvoiceBean) getIntent().getSerializableExtra("InvoiceBean");
    }
    @Override
    public void initData() {
        // rightTitleView is assigned in initViews, so this line depends on initViews having run
        // first.
        rightTitleView.setOnClickListener(new InvoiceTitleSubmitListener(this));

    }

    // 新增发票
    protected void addInvoice() {

        if (NetUtils.checkNetworkState(InvoiceAddActivity.this)) {

            JSONObject json = new JSONObject();
            try {
                json.put("AR-S", "MAS-S-CART-ShoppingCart");
                json.put("AR-S-M", "addInvoice");
                json.put("userId", getLoginUserId());
                // Only the title is sent; the type picked in the menu changes the screen but not
                // this request.
                json.put("title", titleEdit.getText().toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams requestParams = new RequestParams();
            requestParams.put("AR-WI", json.toString());
            System.out.println(json.toString());
            // The response is parsed as PayModeRootBean and handled by InvoiceAddCallback.
            YYRequest.post(this,
                    "http://mas.shopmall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                    PayModeRootBean.class, requestParams,
                    new InvoiceAddCallback(this));

        }
    }
    // 修改已有发票
    protected void updateInvoice() {
        if (NetUtils.checkNetworkState(InvoiceAddActivity.this)) {

            JSONObject json = new JSONObject();
            try {
                json.put("AR-S", "MAS-S-CART-ShoppingCart");
                json.put("AR-S-M", "updateInvoice");
                json.put("userId", getLoginUserId());
                json.put("title", titleEdit.getText().toString());
                // editingInvoice is non-null here only when the screen was opened with an
                // invoiceBean extra.
                json.put("invoiceId", editingInvoice.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestParams requestParams = new RequestParams();
            requestParams.put("AR-WI", json.toString());
            System.out.println(json.toString());
            YYRequest.post(this,
                    "http://mas.shopmall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                    PayModeRootBean.class, requestParams,
                    new InvoiceUpdateCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The drawer and form fields are set up before super.onCreate, so they exist before the
        // superclass's creation steps run.
        MSharedPreferences sharedPreferences=new MSharedPreferences(
                this, "userInit", MODE_PRIVATE);
        userId=sharedPreferences.getString("userId", "");
        initMenu();
        initInvoiceViews();
        super.onCreate(savedInstanceState);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void finishWithResult(){
        Intent intent=new Intent();
        setResult(703, intent);
        finish();
    }
    private void initMenu() {
        // Converted from 170 dp to pixels and used as the size of the menu panel.
        int widthPixels = DensityUtils2.dpToPx(getApplicationContext(), 170.0F);

        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY,Position.BOTTOM);
        // The drawer hosts the form layout, so the findViewById calls below find the form's views
        // only after this line.
        menuDrawer.setContentView(R.layout.activity_invoice_add);
        menuDrawer.setMenuView(R.layout.menu_register_vip_type);
        titleLayout = (LinearLayout) findViewById(R.id.ll_invoice_title);
        titleEdit=(EditText) findViewById(R.id.et_invoice_title);
        menuDrawer.setDropShadowEnabled(false);
        // With touch disabled, the menu opens only through openMenu in onClick.
        menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
        menuDrawer.setMenuSize(widthPixels);
        menuDrawer.setBackgroundResource(R.drawable.a_demo01);
        personalButton = (Button) menuDrawer.findViewById(R.id.bt_register_menu_personal);
        companyButton = (Button) menuDrawer.findViewById(R.id.bt_register_menu_company);
        cancelButton = (Button) menuDrawer.findViewById(R.id.bt_register_menu_cancel);
        personalButton.setText("普通发票");
        companyButton.setText("增值发票");
        // All three menu buttons are routed to this activity's onClick.
        personalButton.setOnClickListener(this);
        companyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
    private void initInvoiceViews() {
        typeLayout = (RelativeLayout) findViewById(R.id.invoice_add_type);
        typeText = (TextView) findViewById(R.id.invoice_add_text);
        editingInvoice = (InvoiceBean.RetDatas) getIntent().getSerializableExtra("invoiceBean");
        if (editingInvoice != null) {

            // The type string is used as an index into typeNames, so "2" shows the VAT label. A
            // non-numeric type throws NumberFormatException, and a number outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException. The title row is made visible only for type 1.
            typeText.setText(typeNames[Integer.parseInt(editingInvoice.getType())]);
            titleEdit.setText(editingInvoice.getTitle());
            if (Integer.parseInt(editingInvoice.getType()) == 1) {
                titleLayout.setVisibility(View.VISIBLE);
            }

        }

    }
    @Override
    public void onClick(View v) {
        // The superclass's click handling runs before this screen's own cases.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.invoice_add_type:
                menuDrawer.openMenu();
                break;
            case R.id.bt_register_menu_personal:
                menuDrawer.closeMenu();
                typeText.setText("普通发票");
                titleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_register_menu_company:
                menuDrawer.closeMenu();
                typeText.setText("增值发票");
                titleLayout.setVisibility(View.GONE);
                // Choosing VAT hides the title row and shows the qualification notice; choosing
                // the plain type brings the row back.
                showTaxInfoDialog();
                break;
            case R.id.bt_register_menu_cancel:
                menuDrawer.closeMenu();
                break;
            default:
                break;
        }
    }
    private void showTaxInfoDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("如需开具增值税发票：\n"+
                "请登录www.shopmall.example.\n"+
                "我的shopmall>账户中心>账户信息>增票资质认证 " +
                "进行增值税发票认证。")
                .setNegativeButton("确定", new InvoiceAddCancelListener(this)).show();

    }

    @Override
    public void initListeners() {
    }

}
