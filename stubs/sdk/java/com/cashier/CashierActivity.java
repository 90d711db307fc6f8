// Stand-in for the host's payment service (its cashier screen), which is outside code the app does
// not have. It shows the order it was given and hands the user's choice back to its caller: "支付"
// ends it with RESULT_OK, Back with RESULT_CANCELED. It pays nothing: whether an order is paid is
// the payment host's state (the stand-in server answers unpaid until a test's own call sets it).
package com.cashier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierActivity extends Activity {
    /** The order to pay (JSON text). */
    public static final String EXTRA_ORDER = "order";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject order;
        try {
            order = new JSONObject(String.valueOf(getIntent().getStringExtra(EXTRA_ORDER)));
        } catch (JSONException e) {
            order = new JSONObject();
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(order.optString("subject") + " " + order.optString("total_amount"));
        Button pay = new Button(this);
        pay.setText("支付");
        final String tradeNo = order.optString("trade_no");
        pay.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("trade_no", tradeNo));
            finish();
        });
        layout.addView(text);
        layout.addView(pay);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }
}
