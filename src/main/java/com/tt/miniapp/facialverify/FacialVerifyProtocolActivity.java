/*
 * Activity that shows the facial recognition protocol page in a WebView under a white title bar
 * with a back button. The static start method launches it with a plain Intent from the given
 * context. Tapping the close button finishes it through FacialVerifyCloseListener.
 */
package com.tt.miniapp.facialverify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.miniapp.DebugSettingsPanel;
import com.tt.miniapp.R;
import com.tt.miniapp.view.swipeback.SwipeBackActivity;
import com.tt.miniapphost.util.DisplayUtil;

public class FacialVerifyProtocolActivity extends SwipeBackActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be set before any findViewById call below, or those lookups would return
    // null.
    setContentView(R.layout.microapp_m_activity_facialverify_protocol);

    // Draw the status bar background ourselves instead of a translucent one
    Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    // Window.setStatusBarColor exists only from Lollipop, so older devices keep the default bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.setStatusBarColor(getResources().getColor(R.color.microapp_m_status_bar_color));
    }

    ImageView pageClose = findViewById(R.id.microapp_m_page_close);
    pageClose.setImageResource(R.drawable.microapp_m_lefterbackicon_titlebar_light_support_rtl);
    // Pads the title bar content so it sits below the status bar.
    DisplayUtil.fitStatusBar(this,
        findViewById(R.id.microapp_m_titleBar_content));
    findViewById(R.id.microapp_m_titlebar_capsule).setVisibility(View.GONE);
    findViewById(R.id.microapp_m_titleBar_content).setBackgroundColor(Color.WHITE);
    // The listener keeps a reference to this activity and finishes it on tap.
    findViewById(R.id.microapp_m_page_close).setOnClickListener(new FacialVerifyCloseListener(this));
    DisplayUtil.setViewVisibility(findViewById(R.id.microapp_m_titlebar_layout), View.GONE);

    TextView title = (TextView) findViewById(R.id.microapp_m_page_title);
    String sTitle = getString(R.string.microapp_m_protocol_detail);
    title.setText(sTitle);
    // Creates a debug settings panel that is both enabled and visible for this activity.
    DebugSettingsPanel.DebugSettingsPanelConfig config = new DebugSettingsPanel.DebugSettingsPanelConfig();
    config.setEnabled(true);
    DebugSettingsPanel panel = new DebugSettingsPanel(this, config);
    panel.setVisible(true);
    panel.setEnabled(true);
    WebView webView = findViewById(R.id.wv_facial_verify_protocol);
    // The protocol text comes from this fixed URL instead of local resources.
    webView.loadUrl("https://developer.example/facial_recognition_protocol");
  }

  /**
   * Opens the protocol page without passing any extras.
   */
  public static void start(Context context) {
    Intent i = new Intent(context, FacialVerifyProtocolActivity.class);
    context.startActivity(i);
  }
}
