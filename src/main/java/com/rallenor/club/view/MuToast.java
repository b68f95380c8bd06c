/*
 * A short toast centered on screen, with a custom layout showing a message and a success or
 * failure icon. Builder collects the message and the flag, and create() inflates the layout, fills
 * it and configures a new MuToast, which the caller still has to show.
 */
package com.rallenor.club.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallenor.club.R;

public class MuToast extends Toast {
    private static String oldMsg;
    private static long oneTime;
    private static long twoTime;

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Defaults to true, so without setSuccess the success icon is used.
         */
        private boolean isSuccess = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSuccess(boolean success) {
            isSuccess = success;
            return this;
        }

        /**
         * Each call inflates a new layout and makes a new toast, so one Builder can produce
         * several toasts.
         */
        public MuToast create() {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);

            MuToast toast = new MuToast(context);
            TextView title = layout.findViewById(R.id.t_text);
            ImageView image = layout.findViewById(R.id.t_image);

            // A null or empty message shows fixed placeholder text instead of an empty label.
            if (message == null || message.isEmpty()) {
                title.setText("message does not exist");
            } else {
                title.setText(message);
            }

            if (isSuccess) {
                image.setImageResource(R.drawable.ic_success);
            } else {
                image.setImageResource(R.drawable.ic_failure);
            }

            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            // Centered with no x or y offset.
            toast.setGravity(Gravity.CENTER, 0, 0);
            return toast;
        }
    }

    public MuToast(Context context) {
        super(context);
    }
}
