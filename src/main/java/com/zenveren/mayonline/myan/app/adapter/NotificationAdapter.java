/*
 * Shows notifications and surveys mixed together in one list, using a single row layout. Both
 * kinds come from BaseAdapter's list of Pageable items. onBindCustomViewHolder picks
 * bindNotification or bindSurvey by the item's runtime type. Because a holder can be recycled
 * between the two kinds, each bind resets body visibility, title minimum lines, clickability and
 * both listeners. Unread notifications and unanswered surveys share the highlighted style from
 * manageItemViewColor. Taps and long taps go to two listeners, which must be set through the
 * setters before the user can touch a row, since the handlers call them directly.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.models.NotificationModel;
import com.zenveren.mayonline.myan.app.models.survey.SurveyModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class NotificationAdapter extends BaseAdapter {

    private OnNotificationListener listener;
    private OnLongClickListener longClickListener;

    public NotificationAdapter(ArrayList<Pageable> notificationModelArrayList) {
        super(notificationModelArrayList);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent,false);
        return new NotificationViewHolder(view);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void onBindCustomViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // A Pageable of any other type is not bound here, so its holder keeps whatever it last
        // showed.
        Pageable pageable = (Pageable) getItemsList().get(position);
        if (pageable instanceof NotificationModel) {
            ((NotificationViewHolder)holder).bindNotification((NotificationModel) pageable);
        } else if (pageable instanceof SurveyModel) {
            ((NotificationViewHolder)holder).bindSurvey((SurveyModel) pageable);
        }
    }

    public void setListener(OnNotificationListener listener) {
        this.listener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener mOnLongClickListener) {
        this.longClickListener = mOnLongClickListener;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemMainCard;
        private MMTextView itemTitle,itemBody;
        private TextView itemTime;
        private ImageView itemTypeImage;

        NotificationViewHolder(View view) {
            super(view);
            itemMainCard = view.findViewById(R.id.main_notification);
            itemTitle = view.findViewById(R.id.notification_message_title);
            itemBody = view.findViewById(R.id.notification_message_body);
            itemTime = view.findViewById(R.id.notification_message_time);
            itemTypeImage = view.findViewById(R.id.notification_type_image);
        }

        void bindNotification(NotificationModel notificationModel) {
            // The time is stored as a string of epoch milliseconds. Long.parseLong throws
            // NumberFormatException for null or non-numeric text.
            long time = Long.parseLong(notificationModel.getNotificationTime());

            itemBody.setVisibility(View.VISIBLE);
            itemTitle.setMinLines(1);
            // Clickable is set back to true because bindSurvey turns it off for answered surveys,
            // and a recycled holder keeps that setting.
            itemMainCard.setClickable(true);
            itemMainCard.setOnClickListener((v) -> { listener.notificationCardViewClicked(notificationModel); });
            itemMainCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    longClickListener.notificationCardViewOnLongClicked(notificationModel);
                    return true;
                }
            });
            itemTitle.setMyanmarText(notificationModel.getNotificationTitle());
            itemBody.setMyanmarText(notificationModel.getNotificationBody());
            itemTime.setText(convertTimestamp(time));
            // Only the exact state "unread" gets the highlight. A null state makes equals throw.
            manageItemViewColor(notificationModel.getNotificationState().equals("unread"));
            manageNotificationIcon(notificationModel.getNotificationType());
        }

        void bindSurvey(SurveyModel surveyModel) {
            // Survey rows hide the body and keep at least two lines for the question.
            itemBody.setVisibility(View.GONE);
            itemTitle.setMinLines(2);
            itemTitle.setMyanmarText(surveyModel.getQuestion());
            itemTime.setText(convertTimestamp(surveyModel.getTime()));
            itemMainCard.setOnClickListener((v) -> { listener.notificationCardViewClicked(surveyModel); });
            // This comes after setOnClickListener because Android's setOnClickListener makes the
            // view clickable again. In this order an answered survey ends up non-clickable, while
            // its long-click handler stays attached.
            itemMainCard.setClickable(!surveyModel.isAnswered());
            itemMainCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    longClickListener.notificationCardViewOnLongClicked(surveyModel);
                    return true;
                }
            });
            // An unanswered survey counts as unread for colouring.
            manageItemViewColor(!surveyModel.isAnswered());
            manageNotificationIcon("Survey");
        }

        /**
         * Unread rows get the main colour on the icon tint and the time, over a transparent
         * background. Read rows get the read colour on a white background.
         */
        void manageItemViewColor(boolean isUnread) {
            if (isUnread) {
                itemTypeImage.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.color_main));
                itemTime.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_main));
                itemMainCard.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.transparent_color));
            } else {
                itemTypeImage.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.read_color));
                itemTime.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.read_color));
                itemMainCard.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_white));
            }
        }

        void manageNotificationIcon(String notificationType) {
            // A type not listed here keeps the icon the recycled holder last showed. "Update" has
            // no break, but as the last case nothing follows it.
            switch (notificationType) {
                case "Push":
                    itemTypeImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.push_message));
                    break;
                case "Alert":
                    itemTypeImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),R.drawable.alert_message));
                    break;
                case "Survey":
                    itemTypeImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.survey_message));
                    break;
                case "Update":
                    itemTypeImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),R.drawable.update_message));
            }
        }

        private CharSequence convertTimestamp(long time) {
            // The time is shown relative to the current clock, with seconds as the smallest unit,
            // so recent items read in seconds and older ones in larger units.
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
        }
    }

    /**
     * Receives either a NotificationModel or a SurveyModel, whichever row was tapped.
     */
    public interface OnNotificationListener {
        void notificationCardViewClicked(Pageable pageable);
    }

    /**
     * Fires for both kinds of row, including answered surveys whose tap is turned off.
     */
    public interface OnLongClickListener {
        void notificationCardViewOnLongClicked(Pageable pageable);
    }
}
