/*
 * Bottom-anchored dialog for editing one text value, either an author name or a description,
 * depending on type. Tapping OK trims the input, rejects anything over 100 characters, shows a
 * loading popup and sends the text through Retrofit. When the response is successful and has a
 * non-null body, it clears the field, hands the result to the listener and dismisses the dialog;
 * any other outcome shows a network toast and keeps the dialog open. A text watcher enables OK
 * only while the field has text.
 */
package com.obbevel.mygold.comment;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.welsazo.niu.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditTextDialog extends Dialog {

    /**
     * The success path invokes this with no null check, so it must be set before OK is tapped.
     */
    public OnEditSuccessListener listener;

    /**
     * Holds the value to send. Set it before calling setMaxLength to prefill the field; the OK
     * handler overwrites it with the trimmed input.
     */
    public String content;
    public Context context;
    public EditText inputEdit;
    public TextView okButton;
    /**
     * A value of 0 makes OK call editAuthor; any other value calls editDesc. The field defaults to
     * 0.
     */
    public int type;
    public void setListener(OnEditSuccessListener listener) {
        this.listener = listener;
    }


    public View rootView;

    public EditTextDialog(@NonNull Context context) {
        super(context, R.style.dialog_center);//主题要设置

        initView(context);

    }

    /**
     * setFilters replaces any filters already on the field and is applied before setText, so a
     * longer prefill is cut to maxLength. The 100-character check on OK still applies: with
     * maxLength 200, 150 typed characters are rejected.
     */
    public void setMaxLength(int maxLength) {
        // 设置最大长度
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // 设置初始文本
        inputEdit.setText(content);
    }

    /**
     * Shows a loading popup, then sends content to the editauthor endpoint. The popup built here
     * is captured by the callback so that each outcome can act on it.
     */
    public final void editAuthor() {
        BasePopupView popup = new XPopup.Builder(this.context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .d(false)
                .e(Boolean.TRUE)
                .c(Boolean.FALSE)
                .asLoading(null, R.layout.loading);
        // The popup is shown before the call is enqueued, so it covers the whole request.
        popup.show();
        Call<com.obbevel.mygold.service.UgcVideoServiceBackend.EditAuthorRes> call = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).editauthor(content);
        call.enqueue(new Callback<com.obbevel.mygold.service.UgcVideoServiceBackend.EditAuthorRes>() {
            @Override
            public void onResponse(Call<UgcVideoServiceBackend.EditAuthorRes> call, Response<UgcVideoServiceBackend.EditAuthorRes> response) {
                // A 2xx status with a null body is treated like a network error.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Clearing the field fires the watcher, which disables OK again.
                        content = "";
                        inputEdit.setText("");
                        listener.onEditSuccess(response.body());
                        popup.q();
                        EditTextDialog.this.dismiss();
                    }  else {
                        popup.F();
                        ToastUtils.show(EditTextDialog.this.getContext(), "网络异常，请稍后再试");
                    }
                }else{
                    popup.F();
                    ToastUtils.show(EditTextDialog.this.getContext(), "网络异常，请稍后再试");
                }

            }

            @Override
            public void onFailure(Call<UgcVideoServiceBackend.EditAuthorRes> call, Throwable t) {
                popup.F();
                ToastUtils.show(EditTextDialog.this.getContext(), "网络异常，请稍后再试");
            }
        });
    }

    /**
     * Same flow as editAuthor, but it posts to editdesc; both methods report an EditAuthorRes to
     * the listener.
     */
    public final void editDesc() {
        BasePopupView popup = new XPopup.Builder(this.context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .d(false)
                .e(Boolean.TRUE)
                .c(Boolean.FALSE)
                .asLoading(null, R.layout.loading);
        popup.show();
        Call<com.obbevel.mygold.service.UgcVideoServiceBackend.EditAuthorRes> call = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).editdesc(content);
        call.enqueue(new Callback<com.obbevel.mygold.service.UgcVideoServiceBackend.EditAuthorRes>() {
            @Override
            public void onResponse(Call<UgcVideoServiceBackend.EditAuthorRes> call, Response<UgcVideoServiceBackend.EditAuthorRes> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        content = "";
                        inputEdit.setText("");
                        listener.onEditSuccess(response.body());
                        popup.q();
                        EditTextDialog.this.dismiss();
                    }  else {
                        popup.F();
                        ToastUtils.show(EditTextDialog.this.getContext(), "网络异常，请稍后再试");
                    }
                }else{
                    popup.F();
                    ToastUtils.show(EditTextDialog.this.getContext(), "网络异常，请稍后再试");
                }

            }

            @Override
            public void onFailure(Call<UgcVideoServiceBackend.EditAuthorRes> call, Throwable t) {
                popup.F();
                ToastUtils.show(EditTextDialog.this.getContext(), "网络异常，请稍后再试");
            }
        });
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // 输入框有内容时才能点击确定

        @Override
        public void afterTextChanged(Editable s) {

            // Unlike the comment input dialog, only the enabled state changes here, not an image.
            // The check uses the untrimmed length, so whitespace enables OK while the click
            // handler sends nothing.
            if (inputEdit.getText().length() > 0) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }

        }
    };

    public void initView(Context context) {

        this.context = context;
        // The content view must be set before findViewById below can find the field and the
        // button.
        rootView = LayoutInflater.from(context).inflate(R.layout.text_edit_float_fragment, null);
        setContentView(rootView);
        // 设置布局、宽度和行为窗口。
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//Получить атрибут окна

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度铺满屏幕
        dialogWindow.setAttributes(lp);//设置窗口
        dialogWindow.setGravity(Gravity.BOTTOM);//排列
        // The keyboard is asked to appear when the dialog opens, with focus requested on the field
        // below.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        inputEdit = findViewById(R.id.content);
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        inputEdit.addTextChangedListener(textWatcher);

        okButton = findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                // Example: "  ab  " becomes "ab", is under the limit, and goes to editAuthor when
                // type is 0.
                content = inputEdit.getText().toString().trim();
                if(content.length() > 100) {
                    ToastUtils.show(EditTextDialog.this.getContext(), "超过最大字数限制");
                    return;
                }
                if (content.length() > 0) {

                    if(type == 0) {
                        editAuthor();
                    }
                    else{
                        editDesc();
                    }

                }

            }

        });


    }


    /**
     * Receives the server response after either edit succeeds.
     */
    public static interface OnEditSuccessListener {
        void onEditSuccess(UgcVideoServiceBackend.EditAuthorRes res);
    }

}
