/*
 * Shows the personal menu as icon tiles with an optional counter badge and routes taps by menu id.
 * Ids 1, 2, 4, 5 and 6 each start a different activity from the stored context. Id 3 is handed
 * back to the host through OnPersonalNotificationListener, and any other id does nothing. Each
 * holder installs one click listener that looks up the model most recently bound to it, so the id
 * used is the one on screen.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.lesson.LessonGameActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.FollowProvidersActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.SavePostActivity;
import com.zenveren.mayonline.myan.app.activities.referral.ReferralActivity;
import com.zenveren.mayonline.myan.app.activities.setting.ProfileActivity;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class PersonalMenuAdapter extends RecyclerView.Adapter<PersonalMenuAdapter.PersonalMenuHolder> {

    private PersonalMenuAdapter.OnPersonalNotificationListener listener;
    private ArrayList<MainMenuModel> menuList;
    private Context mContext;

    /**
     * The stored context is used both to inflate tiles and to start every destination activity.
     */
    public PersonalMenuAdapter(ArrayList<MainMenuModel> menuList, Context mContext) {
        this.menuList = menuList;
        this.mContext=mContext;
    }

    /**
     * Needed before a tap on menu id 3, which calls the listener directly.
     */
    public void setListener(PersonalMenuAdapter.OnPersonalNotificationListener listener){
        this.listener=listener;
    }

    @Override
    public PersonalMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.main_menu_item,parent,false);
        return new PersonalMenuAdapter.PersonalMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonalMenuAdapter.PersonalMenuHolder holder, int position) {
        holder.bindMenu(menuList.get(position));
    }

    @Override
    public int getItemCount() {
        // Assumes the list passed to the constructor is non-null.
        return menuList.size();
    }

    public interface OnPersonalNotificationListener{
        void onPersonalNotificationItemClicked();
    }

    class PersonalMenuHolder extends RecyclerView.ViewHolder{

        private MainMenuModel mMainMenuModel;
        private MMTextView tv_title;
        private ImageView img_item_photo;
        private LinearLayout linear_badge;
        private TextView tv_counter;

        PersonalMenuHolder(View itemView) {
            super(itemView);
            tv_title= itemView.findViewById(R.id.tv_title);
            img_item_photo = itemView.findViewById(R.id.img_icon);
            linear_badge = itemView.findViewById(R.id.linear_badge);
            linear_badge = itemView.findViewById(R.id.linear_badge);
            tv_counter= itemView.findViewById(R.id.tv_counter);
            // Registered once per holder; the id is read from the field at click time, after
            // bindMenu has set it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuClick(mMainMenuModel.getId());
                }
            });
        }

        void bindMenu(MainMenuModel mainMenuModel){
            this.mMainMenuModel=mainMenuModel;
            // A count of zero hides the badge; any other value, e.g. 3, shows it with the text
            // "3". Both branches set visibility because recycled holders carry the previous tile's
            // state.
            if(mMainMenuModel.getCount()==0){
                linear_badge.setVisibility(View.GONE);
            }
            else {
                linear_badge.setVisibility(View.VISIBLE);
                tv_counter.setText(String.valueOf(mMainMenuModel.getCount()));
            }
            img_item_photo.setImageResource(mMainMenuModel.getIcon());
            tv_title.setMyanmarText(mMainMenuModel.getTitle());
        }

        /**
         * Maps the tile id to its destination: 3 goes to the listener rather than an activity, and
         * ids outside 1 to 6 are ignored.
         */
        private void menuClick(int menuId) {
            switch (menuId) {
                case 1:
                    Intent intent = new Intent(mContext, ProfileActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 2:
                    Intent lessonIntent = new Intent(mContext, LessonGameActivity.class);
                    mContext.startActivity(lessonIntent);
                    break;
                case 3:
                    // Id 3 is the only entry handled by the host instead of by this adapter.
                    listener.onPersonalNotificationItemClicked();
                    break;
                case 4:
                    Intent followIntent = new Intent(mContext, FollowProvidersActivity.class);
                    mContext.startActivity(followIntent);
                    break;
                case 5:
                    Intent bookmarkIntent = new Intent(mContext, SavePostActivity.class);
                    mContext.startActivity(bookmarkIntent);
                    break;
                case 6:
                    Intent i = new Intent(mContext, ReferralActivity.class);
                    mContext.startActivity(i);
                    break;

            }
        }

    }


}
