/*
 * Lists child records with a gender avatar, the name and an age label in Myanmar text, and reports
 * taps by position. Ages are worked out once, when children are added. addAllChildren runs each
 * model through calculateBabyAge, which writes the age label and an age range onto that same model
 * before storing it. Binding only reads those stored values, so labels reflect the moment of
 * adding until the list is cleared and filled again. getChildren exposes the live internal list,
 * including the computed fields.
 */
package com.zenveren.mayonline.myan.app.adapter.save_the_children;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class STCChildrenRVAdapter extends RecyclerView.Adapter<STCChildrenRVAdapter.STCChildViewHolder> {
    private static final String TAG = "STCChildrenRVAdapter";

    private final List<STCChildModel> children;
    private OnSTCChildrenRVAdapterListener listener;

    public interface OnSTCChildrenRVAdapterListener {
        void onItemClicked(int position);
    }

    public STCChildrenRVAdapter() {
        this.children = new ArrayList<>();
    }

    public void setListener(OnSTCChildrenRVAdapterListener l) {
        this.listener = l;
    }

    @NonNull
    @Override
    public STCChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new STCChildViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stc_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull STCChildViewHolder holder, int position) {
        holder.bindViews(children.get(position));
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    class STCChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView ivAvatar;
        private final MMTextView tvName;
        private final MMTextView tvAge;

        public STCChildViewHolder(@NonNull View itemView) {
            super(itemView);

            ivAvatar = itemView.findViewById(R.id.item_stc_child_iv_avatar);
            tvName = itemView.findViewById(R.id.item_stc_child_tv_name);
            tvAge = itemView.findViewById(R.id.item_stc_child_tv_age);
            itemView.findViewById(R.id.item_stc_child_cv_main).setOnClickListener(this);
        }

        private void bindViews(STCChildModel child) {
            // Only a gender equal to Female, ignoring case, picks the girl image. A null, empty or
            // any other value falls back to the boy image.
            if (!TextUtils.isEmpty(child.getGender())
                    && child.getGender().equalsIgnoreCase("Female")) {
                ivAvatar.setImageResource(R.drawable.img_stc_girl);
            } else {
                ivAvatar.setImageResource(R.drawable.img_stc_boy);
            }

            tvName.setMyanmarText(child.getName());
            tvAge.setMyanmarText(child.getBabyAgeInMMText());
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Only the main card is registered with this listener, so this is the one case
                // handled. The adapter listener is optional.
                case R.id.item_stc_child_cv_main:
                    if (listener != null) {
                        listener.onItemClicked(getAdapterPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Appends to any children already held. Each model is changed in place by calculateBabyAge, so
     * the caller's objects carry the new label and range too.
     */
    public void addAllChildren(List<STCChildModel> children) {
        for (STCChildModel model : children) {
            this.children.add(calculateBabyAge(model));
        }
        notifyDataSetChanged();
    }

    public List<STCChildModel> getChildren() {
        // Returns the adapter's own list, so changes made through it do not trigger
        // notifyDataSetChanged.
        return children;
    }

    public STCChildModel getChild(int position) {
        return children.get(position);
    }

    public void removeAllChildren() {
        children.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the same model it receives, after setting its age label and, when the birthday
     * parses, its age range.
     */
    private STCChildModel calculateBabyAge(STCChildModel model) {
        MyDateFormat df = new MyDateFormat();
        MyDateHelper dateHelper = new MyDateHelper();

        try {
            // The dob string has its T date-time separator replaced with a space before parsing
            // with DATE_FORMAT_YMD_HMS. A ParseException is logged, and the label becomes a dash.
            Date babyBirthday = df.DATE_FORMAT_YMD_HMS.parse(model.getDob().replace("T", " "));
            if (babyBirthday != null) {
                Date currentDate = Calendar.getInstance().getTime();
                // MyDateHelper turns the span from the birthday to now into the year and month
                // counts used below. The month count is computed with the year count as input, and
                // both are shown in Myanmar digits via NumConvertHelper.
                double age = dateHelper.getAge(currentDate, babyBirthday);
                int year = dateHelper.getYearOfAge(age);
                int month = dateHelper.getMonthOfAge(age, year);

                // A year count above zero gives a label with years, plus months when months are
                // nonzero. For example, 2 years and 5 months gives both parts and range 2. 3 years
                // and 0 months gives years only and range 3.
                if (year > 0) {
                    if (month > 0) {
                        model.setBabyAgeInMMText("အသက် "
                                + NumConvertHelper.getMyanmarNum(year) + " နှစ် "
                                + NumConvertHelper.getMyanmarNum(month) + " လ");
                    } else {
                        model.setBabyAgeInMMText("အသက် "
                                + NumConvertHelper.getMyanmarNum(year) + " နှစ်");
                    }
                    // Range 2 covers year counts 1 and 2. Range 3 covers 3 and up.
                    if (year < 3) {
                        model.setAgeRange(2);
                    } else {
                        model.setAgeRange(3);
                    }
                } else {
                    // Under one year the range is 1. Only months are shown, or a fixed label when
                    // the month count is also 0.
                    if (month > 0) {
                        model.setBabyAgeInMMText("အသက် "
                                + NumConvertHelper.getMyanmarNum(month) + " လ");
                    } else {
                        model.setBabyAgeInMMText("မွေးကင်းစ");
                    }
                    model.setAgeRange(1);
                }
            } else {
                // Neither failure path sets an age range, so the model keeps whatever range it
                // already had.
                model.setBabyAgeInMMText("-");
            }
        } catch (ParseException e) {
            Log.e(TAG, "Baby Age parsing error: ", e);
            model.setBabyAgeInMMText("-");
        }

        return model;
    }
}
