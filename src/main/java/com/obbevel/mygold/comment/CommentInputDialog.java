/*
 * Bottom-anchored input dialog for writing a comment or reply. Tapping send trims the text,
 * rejects anything over 100 characters, and posts it with the reply fields through Retrofit. When
 * the response is successful and has a non-null body, it clears the input, passes the returned
 * item to the listener and dismisses itself; otherwise it shows a toast and stays open. A text
 * watcher switches the send button's image and enabled state as the field fills or empties.
 */
package com.obbevel.mygold.comment;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.welsazo.niu.R;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentInputDialog extends Dialog {

    /**
     * The success path calls this with no null check, so setListener must run before a send can
     * succeed.
     */
    public OnCommentSentListener listener;

    public String content;
    public Context context;
    public EditText inputEdit;
    public ImageView sendButton;
    public void setListener(OnCommentSentListener listener) {
        this.listener = listener;
    }


    public View rootView;

    public CommentInputDialog(@NonNull Context context) {
        super(context, R.style.dialog_center);//主题要设置

        initView(context);

    }

    public void setHint(String hint) {
        inputEdit.setHint(hint);
    }

    /**
     * replyId through index are passed unchanged to createComment; callers set them before the
     * user taps send.
     */
    public String replyId;

    public String videoId;

    public String userId;

    public int type;

    public String replyToName;

    public int index;

    public final void submitComment() {
        // The request carries seconds since the epoch, not milliseconds.
        long currentUnixTimestamp = System.currentTimeMillis() / 1000;;

        // enqueue runs the request asynchronously and delivers the callback later, so the dialog
        // stays open while the request is pending.
        Call<com.obbevel.mygold.service.CommentItem> call = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).createComment(content, replyId, videoId, userId, type, replyToName, currentUnixTimestamp, index);
        call.enqueue(new Callback<com.obbevel.mygold.service.CommentItem>() {
            @Override
            public void onResponse(Call<com.obbevel.mygold.service.CommentItem> call, Response<com.obbevel.mygold.service.CommentItem> response) {
                // A successful status with a null body and a transport failure both show the same
                // rest-a-while toast; only a non-2xx status shows the network message.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Clearing the field fires the text watcher, which disables the send
                        // button again.
                        content = "";
                        inputEdit.setText("");
                        listener.onCommentSent(response.body());
                        CommentInputDialog.this.dismiss();
                    }  else {
                        ToastUtils.show(CommentInputDialog.this.getContext(), "休息一会再评论吧");
                    }
                }else{
                    ToastUtils.show(CommentInputDialog.this.getContext(), "网络异常，请稍后再试");
                }

            }

            @Override
            public void onFailure(Call<com.obbevel.mygold.service.CommentItem> call, Throwable t) {

                ToastUtils.show(CommentInputDialog.this.getContext(), "休息一会再评论吧");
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

        //Кнопка отправки активна, только если поле ввода не пустое

        @Override
        public void afterTextChanged(Editable s) {

            // The check uses the untrimmed length, so spaces alone enable the button, although the
            // click handler then sends nothing.
            if (inputEdit.getText().length() > 0) {

                sendButton.setImageResource(R.mipmap.send);
                sendButton.setEnabled(true);
            } else {

                sendButton.setImageResource(R.mipmap.unsend);
                sendButton.setEnabled(false);
            }

        }
    };

    public void initView(Context context) {

        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input_text_msg, null);
        setContentView(rootView);

        //Установить расположение, ширину и поведение макета
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//Получить атрибут окна

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //Ширина на весь экран

        dialogWindow.setAttributes(lp);//установить окно
        dialogWindow.setGravity(Gravity.BOTTOM);//Положение макета
        //Сразу показать клавиатуру
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        sendButton = findViewById(R.id.iv_confirm);
        inputEdit = findViewById(R.id.et_input_message);
        // Focus is requested so the visible-keyboard mode has a field to type into.
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        inputEdit.addTextChangedListener(textWatcher);

        //Найти кнопку Отправить
        ImageView tv_confirm = findViewById(R.id.iv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                // content is stored on the instance because submitComment reads it rather than
                // taking a parameter. Example: 101 characters left after trimming show the limit
                // toast, and nothing is sent.
                content = inputEdit.getText().toString().trim();
                if(content.length() > 100) {
                    ToastUtils.show(CommentInputDialog.this.getContext(), "超过最大字数限制");
                    return;
                }
                if (content.length() > 0) {

                    submitComment();

                }

            }

        });


    }

    /**
     * Receives the server's CommentItem after a successful post; CommentAddedListener is one
     * implementation.
     */
    public static interface OnCommentSentListener {
        void onCommentSent(com.obbevel.mygold.service.CommentItem item);
    }

}
