/*
 * Feeds a RecyclerView with notification rows. Each row is inflated from item_ipa_notification and
 * filled by IPAHolder.bindViews from one list entry. Row and photo taps go back through the
 * OnClickIPANotification listener, which must be set with setListener before rows can be tapped,
 * because the click handlers call it directly. One MyDateFormat is shared by all holders to turn
 * server dates into display text.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.models.IPANotification;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import mm.technomation.mmtext.MMTextView;

public class IPANotificationAdapter extends RecyclerView.Adapter<IPANotificationAdapter.IPAHolder> {

    /**
     * Held by reference, not copied. Every bind and every count reads it, so a caller that changes
     * it must notify the adapter.
     */
    private final ArrayList<IPANotification> notificationList;
    private OnClickIPANotification listener;
    private final MyDateFormat dateFormat;

    /**
     * A row tap passes the whole item. A photo tap passes only the photo string, and only when
     * that string is non-empty.
     */
    public interface OnClickIPANotification {
        void clickIPANotification(IPANotification ipaNotification);

        void clickPhotoView(String photo);
    }

    public IPANotificationAdapter(ArrayList<IPANotification> notificationList) {
        this.notificationList = notificationList;
        dateFormat = new MyDateFormat();
    }

    public void setListener(OnClickIPANotification listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public IPAHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ipa_notification, parent, false);
        return new IPAHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IPAHolder holder, final int position) {
        holder.bindViews(notificationList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows rather than failing.
        return notificationList != null ? notificationList.size() : 0;
    }

    class IPAHolder extends RecyclerView.ViewHolder {

        private final MMTextView itemTitle;
        private final MMTextView itemDescription;
        private final AppCompatTextView itemDate;
        private final CircleImageView itemPhoto;
        private final AppCompatImageView itemTypeImage;
        /**
         * Set by bindViews. The click listeners are attached once in the constructor and read this
         * field, so a recycled holder reports the item it currently shows.
         */
        private IPANotification ipaNotification;

        IPAHolder(View view) {
            super(view);
            LinearLayout itemLayout = view.findViewById(R.id.ipa_main_notification);
            itemTitle = view.findViewById(R.id.ipa_notification_title);
            itemDescription = view.findViewById(R.id.ipa_notification_description);
            itemDate = view.findViewById(R.id.ipa_notification_date);
            itemTypeImage = view.findViewById(R.id.ipa_notification_iv_type);
            itemPhoto = view.findViewById(R.id.ipa_notification_iv);

            itemLayout.setOnClickListener(view1 -> listener.clickIPANotification(ipaNotification));

            itemPhoto.setOnClickListener(view12 -> {
                // A null or empty photo means the row shows the ic_noti icon, so a tap on it is
                // ignored.
                if (!TextUtils.isEmpty(ipaNotification.getPhoto())) {
                    listener.clickPhotoView(ipaNotification.getPhoto());
                }
            });
        }

        void bindViews(IPANotification ipaNotification) {
            this.ipaNotification = ipaNotification;

            // Title and description fall back to "-" when null or empty, so a recycled row never
            // keeps the text of a previous item.
            if (!TextUtils.isEmpty(ipaNotification.getTitle())) {
                itemTitle.setMyanmarText(ipaNotification.getTitle());
            } else {
                itemTitle.setMyanmarText("-");
            }

            // Without a photo a static icon is used. Otherwise Glide loads the photo and shows
            // placeholder_newsfeed while loading and again if loading fails.
            if (TextUtils.isEmpty(ipaNotification.getPhoto())) {
                itemPhoto.setImageResource(R.drawable.ic_noti);
            } else {
                GlideApp.with(itemView.getContext())
                        .load(ipaNotification.getPhoto())
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(itemPhoto);
            }

            // Only the exact string "Notification" gets the push_message icon. Any other type,
            // including null, gets the survey icon.
            if (TextUtils.equals(ipaNotification.getType(), "Notification")) {
                itemTypeImage.setImageResource(R.drawable.push_message);
            } else {
                itemTypeImage.setImageResource(R.drawable.ic_survey);
            }

            if (!TextUtils.isEmpty(ipaNotification.getDescription())) {
                itemDescription.setMyanmarText(ipaNotification.getDescription());
            } else {
                itemDescription.setMyanmarText("-");
            }

            if (!TextUtils.isEmpty(ipaNotification.getDate())) {
                // The raw server text is set first so the row still shows it if parsing fails. On
                // success it is replaced with the DATE_FORMAT_NOTIFICATION form.
                itemDate.setText(ipaNotification.getDate());
                try {
                    // removeTFromServerDate adjusts the server string before DATE_FORMAT_YMD_HMS
                    // parses it.
                    Date date = dateFormat.DATE_FORMAT_YMD_HMS.parse(dateFormat.removeTFromServerDate(ipaNotification.getDate()));
                    itemDate.setText(dateFormat.DATE_FORMAT_NOTIFICATION.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                itemDate.setText("-");
            }
        }

    }
}
