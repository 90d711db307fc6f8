/*
 * Bottom sheet that asks the user to accept the policies before logging in, with links that open
 * each policy in a web screen. The agreed field records how the sheet was closed: true through the
 * confirm button, false through the toolbar navigation, and unchanged if it is dismissed any other
 * way.
 */
package com.obbevel.mygold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;

import com.bytedance.applog.tracker.Tracker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welsazo.niu.R;

public class LoginBottomSheetDialog extends BottomSheetDialog  {

    public boolean agreed = false;

    /**
     * The layout is set here so the views looked up in onCreate already exist.
     */
    public LoginBottomSheetDialog(@NonNull Context context) {
        super(context);

        setContentView(R.layout.login);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                agreed = false;

                dismiss();
            }
        });

        findViewById(R.id.user_policy).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Starts the web screen from the dialog's context without dismissing the sheet.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "https://www.vendor.example/html/user-policy.html");
                getContext().startActivity(intent);
            }
        });

        findViewById(R.id.privacy_policy).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "https://www.vendor.example/html/privacy-policy.html");
                getContext().startActivity(intent);
            }
        });

        Button login = findViewById(R.id.menu_ok);
        login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                // The flag is written before dismiss so anything reacting to the dismissal sees
                // the final value.
                agreed = true;

                dismiss();
            }
        });
    }
}
