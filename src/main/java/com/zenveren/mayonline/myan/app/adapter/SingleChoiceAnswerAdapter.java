/*
 * Fills each row of a single-choice answer list with the answer text in the language saved in
 * preferences, and ticks the row's radio button from the model's selection flag. The constructor
 * passes no items, so the adapter starts empty, and getItem returns whatever is later added to the
 * ArrayAdapter's own storage.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.AnswerModel;

import mm.technomation.mmtext.mmtext;

public class SingleChoiceAnswerAdapter extends ArrayAdapter<AnswerModel> {
    private Context mContext;
    private int mLayoutResourceId;
    private SharePreferenceManager sharePreferenceManager;

    public SingleChoiceAnswerAdapter(Context mContext, int layoutResourceId)
    {
        super(mContext, layoutResourceId);
        this.mContext = mContext;
        mLayoutResourceId = layoutResourceId;
        sharePreferenceManager = new SharePreferenceManager(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        AnswerModel currentItem = getItem(position);

        // A recycled row view is reused when one is given and inflated from the stored layout id
        // otherwise. Inflating requires the context to be an Activity.
        if(convertView == null)
            convertView = ((Activity)mContext).getLayoutInflater().inflate(mLayoutResourceId, parent, false);

        // The answer model becomes the row's tag, replacing any tag left from the row's previous
        // use.
        convertView.setTag(currentItem);

        RadioButton radioButton = (RadioButton)convertView.findViewById(R.id.radioButton);
        TextView tv_answer = (TextView) convertView.findViewById(R.id.tv_answer);

        if(currentItem != null){

            // Mon, Shan, PoeKayin and SakawKayin each use their own text field and typeface.
            // Kachin uses its own text field but goes through mmtext.prepareView, and any other
            // value falls to the Unicode text, also prepared by mmtext.
            switch (sharePreferenceManager.getLanguage()) {
                case "Mon":
                    tv_answer.setText(currentItem.getAnswerInMon());
                    tv_answer.setTypeface(CustomFontsHelper.monFonts(getContext()));
                    break;

                case "Shan":
                    tv_answer.setText(currentItem.getAnswerInShan());
                    tv_answer.setTypeface(CustomFontsHelper.shanFonts(getContext()));
                    break;

                case "Kachin":
                    tv_answer.setText(currentItem.getAnswerInKaChin());
                    mmtext.prepareView(getContext(), tv_answer, 1, true, true);
                    break;

                case "PoeKayin":
                    tv_answer.setText(currentItem.getAnswerInPoeKaren());
                    tv_answer.setTypeface(CustomFontsHelper.poeKayinFonts(getContext()));
                    break;

                case "SakawKayin":
                    tv_answer.setText(currentItem.getAnswerInSagawKaren());
                    tv_answer.setTypeface(CustomFontsHelper.saKawFonts(getContext()));
                    break;

                default:
                    tv_answer.setText(currentItem.getAnswerInUnicode());
                    mmtext.prepareView(getContext(), tv_answer, 1, true, true);
                    break;
            }

            // For each non-null item the check state is set on every bind, so a recycled row does
            // not keep the previous answer's tick.
            radioButton.setChecked(currentItem.isSelect());
        }

        return convertView;
    }
}
