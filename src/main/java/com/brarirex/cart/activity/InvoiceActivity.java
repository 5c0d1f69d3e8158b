/*
 * Shows the signed-in user's invoices from the shopping-cart service, lets the user pick one, and
 * hands that pick back to the caller. initData builds the adapter and calls loadInvoices, which
 * posts a queryInvoiceList request whose parsed InvoiceBean goes to InvoiceInfoListener. The inner
 * adapter draws each entry and posts deleteInvoice requests for single rows. The selection lives
 * in selectedInvoice: it starts from the intent's bundle, is replaced through
 * InvoiceSelectListener, and leaves in finishWithResult with result code 803. A result code of 703
 * coming back from a child screen triggers a fresh loadInvoices.
 */
package com.brarirex.cart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.InvoiceBean;
import com.brarirex.callback2.ValueCallback;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class InvoiceActivity extends BaseActivity {
    /**
     * Result code compared in onActivityResult; InvoiceAddActivity.finishWithResult returns this
     * same value, 703, so coming back from the add screen reloads the list.
     */
    public static final int REQUEST_CODE_ADD = 703;

    public TitleBar titleBar;

    public ListView invoiceListView;
    public InvoiceListAdapter adapter;

    private InvoiceSelectListener selectListener;

    // 当前选中的发票
    InvoiceBean.RetDatas selectedInvoice;
    /**
     * Created in initData and shown by loadInvoices before each list request.
     */
    WaitProgressDialog waitDialog;

    InvoiceBean pendingInvoice;
    @Override
    public void initViews() {
        titleBar = TitleBar.getInstance();
        titleBar.init(this);
        titleBar.showTitleWithLeft();
        titleBar.setTitle("发票信息");
        titleBar.setRightText("新增发票");
        titleBar.getRightText().setVisibility(View.VISIBLE);

        // An absent bundle leaves selectedInvoice null, so backing out without choosing returns a
        // null invoiceMode extra.
        Bundle bundle=getIntent().getBundleExtra("invoiceBundle");
        if (bundle!=null)
            selectedInvoice=(InvoiceBean.RetDatas) bundle.getSerializable("invoiceBean");
    }

    @Override
    public void initData() {
        // Must exist before loadInvoices runs at the end of this method, because loadInvoices
        // shows it.
        waitDialog = new WaitProgressDialog(this, R.string.wait_string);
        invoiceListView = (ListView) findViewById(R.id.invoice_LV);
        selectListener = new InvoiceSelectListener();
        // The adapter starts without data and reports zero rows until setData supplies a list.
        adapter = new InvoiceListAdapter(selectListener);
        invoiceListView.setAdapter(adapter);

        loadInvoices();
    }

    /**
     * 发票列表
     */
    final void loadInvoices(){


        // Offline, no request is sent and the dialog is not shown, so the list keeps whatever it
        // already holds.
        if (NetUtils.checkNetworkState(InvoiceActivity.this)) {
            waitDialog.show();
            JSONObject json = new JSONObject();
            // AR-S names the service and AR-S-M its method, and the whole object travels as the
            // single AR-WI form parameter. A JSONException is only printed, and the request is
            // still posted with whatever keys were added.
            try {
                json.put("AR-S", "MAS-S-CART-ShoppingCart");
                json.put("AR-S-M", "queryInvoiceList");
                json.put("userId", getLoginUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams requestParams = new RequestParams();
            requestParams.put("AR-WI", json.toString());
            // The response is parsed into InvoiceBean and handed to InvoiceInfoListener, which
            // holds a reference to this activity.
            YYRequest.post(this,
                    "http://mas.shopmall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                    InvoiceBean.class, requestParams, new InvoiceInfoListener(this));

        }
    }
    @Override
    public void initListeners() {
        titleBar.getRightText().setOnClickListener(new InvoiceAddClickListener(this));

        titleBar.getLeftImage().setOnClickListener(new InvoiceRefreshClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is installed before super.onCreate, so any view lookups made during the
        // superclass's creation find inflated views.
        setContentView(R.layout.activity_invoice);
        super.onCreate(savedInstanceState);
    }

    //内部类（适配器）
    @SuppressWarnings("ConstantConditions")
    public class InvoiceListAdapter extends BaseAdapter {
        /**
         * Cached in each row's tag so a recycled row reuses its child views instead of looking
         * them up again.
         */
        class ViewHolder{
            public CheckBox checkBox;
            public TextView titleView,typeView;
            public Button deleteButton,editButton;
        }
        LayoutInflater inflater;
        Context context;
        final InvoiceActivity activity = InvoiceActivity.this;
        ValueCallback<InvoiceBean.RetDatas> selectListener;
        /**
         * Held by reference from the last setData call and null before it.
         */
        List<InvoiceBean.RetDatas> invoices;

        public InvoiceListAdapter(ValueCallback<InvoiceBean.RetDatas> selectListener) {
            super();
            this.selectListener=selectListener;
        }

        /**
         * Must run before any row is drawn, because getView inflates with the inflater set here.
         * It does not notify the list, so callers must call notifyDataSetChanged for the new rows
         * to appear.
         */
        public void setData(Context context,List<InvoiceBean.RetDatas> datas){
            this.inflater=LayoutInflater.from(context);
            this.context=context;
            this.invoices=datas;
        }
        @Override
        public int getCount() {
            // A null or empty list gives zero rows, which keeps the ListView from calling getView
            // while the inflater is still unset.
            if (invoices == null || invoices.size() <= 0)
                return 0;
            return invoices.size();
        }

        @Override
        public Object getItem(int position) {
            return invoices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow list order and change whenever the
            // list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.view_invoice, null);
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.invoice_bt);
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.invoice_name);
                holder.typeView = (TextView) convertView.findViewById(R.id.invoice_Type);
                holder.editButton = (Button) convertView
                        .findViewById(R.id.invoice_edit);
                holder.deleteButton = (Button) convertView
                        .findViewById(R.id.invoice_delete);
                convertView.setTag(holder);
            }
            else{
                holder=(ViewHolder) convertView.getTag();
            }

            InvoiceBean.RetDatas data=invoices.get(position);
            // Type "1" gets the plain-invoice label. Type "2" gets the VAT label followed by the
            // taxpayer number, or nothing after the colon when that number is null.
            if ("1".equals(data.getType())) {
                holder.typeView.setText("普通发票");
            } else if ("2".equals(data.getType())) {
                holder.typeView.setText("增值税发票:" + (data.getTaxpayerNo() == null ? "" : data.getTaxpayerNo()));
            }
            holder.titleView.setText(data.getTitle());
            // Edit and delete buttons appear only when the server sends "1" for isModify or
            // isDelete. Any other value, including null, hides them.
            if ("1".equals(data.getIsModify())) {
                holder.editButton.setVisibility(View.VISIBLE);
            } else
                holder.editButton.setVisibility(View.GONE);
            if ("1".equals(data.getIsDelete()))
                holder.deleteButton.setVisibility(View.VISIBLE);
            else
                holder.deleteButton.setVisibility(View.GONE);

            holder.checkBox.setChecked(invoices.get(position).isRetDatas());
            // Listeners are rebuilt on every bind so a recycled row acts on its current position
            // and data, not on those of the row it showed before.
            holder.checkBox.setOnClickListener(new InvoiceCheckListener(this, position));
            holder.deleteButton.setOnClickListener(new InvoiceDeleteClickListener(this, position));
            holder.editButton.setOnClickListener(new InvoiceEditClickListener(this, data));
            return convertView;

        }

        /**
         * Sends the id of the entry at position. The local list is left unchanged here, and the
         * response goes to InvoiceDeleteResponseListener. Offline, nothing is sent.
         */
        protected void deleteInvoice(int position) {
            if (NetUtils.checkNetworkState(context)) {
                JSONObject json = new JSONObject();
                try {
                    json.put("AR-S", "MAS-S-CART-ShoppingCart");
                    json.put("AR-S-M", "deleteInvoice");
                    json.put("userId", getLoginUserId());
                    json.put("invoiceId", invoices.get(position).getId());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestParams requestParams = new RequestParams();
                requestParams.put("AR-WI", json.toString());
                System.out.println(json.toString());
                YYRequest.post(context, "http://mas.shopmall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams, new InvoiceDeleteResponseListener(this));
            }

        }

    }

    //内部类（实现方法）
    public class InvoiceSelectListener implements ValueCallback<InvoiceBean.RetDatas> {

        @Override
        public void setValue(InvoiceBean.RetDatas value) {
            // Replaces the selection that finishWithResult later returns. The other three callback
            // methods do nothing.
            selectedInvoice = value;
        }

        @Override
        public void setFlag(String flag, boolean isEnable) {

        }

        @Override
        public void reset() {

        }

        @Override
        public void setProgress(double progress) {

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes with a result; repeats from a held key fall
        // through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount()==0) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code, so any child screen that returns 703
        // triggers a reload.
        if (resultCode==REQUEST_CODE_ADD){
            loadInvoices();
        }
    }

    /*
     * 将选中的发票通过setResult返回给上一个活动
     * */
    final void finishWithResult(){
        // The selection, which may be null, travels under the invoiceMode extra with result code
        // 803.
        Intent intent=new Intent();
        intent.putExtra("invoiceMode", selectedInvoice);
        setResult(803, intent);
        finish();
    }

}
