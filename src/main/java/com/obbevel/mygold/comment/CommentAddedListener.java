/*
 * Inserts a freshly posted comment into an open comment dialog, unless its state is 4. It creates
 * the dialog's list if needed, updates the title count, then adds the item at one position in both
 * the list and the adapter and scrolls there.
 */
package com.obbevel.mygold.comment;

import com.obbevel.mygold.service.CommentItem;

public class CommentAddedListener implements CommentInputDialog.OnCommentSentListener{
    public final CommentDialog dialog;

    public CommentAddedListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCommentSent(CommentItem item) {
        // Handle the added comment
        if(item.state != 4){
            if (dialog.comments == null) {
                dialog.comments = new java.util.LinkedList<>();
            }
            // The count is the list size before insertion plus one, so 12 existing comments give
            // 13.
            int count =  dialog.comments.size()+1;
            item.count = String.valueOf(count);

            dialog.tvTitle.setText(CommentFormat.formatLargeCount(count) + "条评论");
            dialog.hasComments = true;
            // A positive index puts the item at the dialog's replyPosition; otherwise it goes to
            // the top.
            if(item.index > 0) {
                dialog.comments.add(dialog.replyPosition, item);
                dialog.hasComments = true;
                dialog.adapter.addData(dialog.replyPosition, item);
                dialog.recyclerView.scrollToPosition(dialog.replyPosition);
            }else{
                dialog.comments.add(0, item);
                dialog.hasComments = true;
                dialog.adapter.addData(0, item);
                dialog.recyclerView.scrollToPosition(0);
            }
        }
    }
}
