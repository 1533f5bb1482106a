/*
 * Shows a non-cancelable dialog that lists the nutrition matching answers in a two-column grid,
 * with an explanation label and a Continue button whose texts depend on the language key stored in
 * shared preferences. The answer list is kept in the fragment arguments. onCreateView runs
 * bindViews, then setLocalTextWithLanguage, then init, and this order matters because the later
 * two use the views and the preference manager that bindViews sets up. Continue closes the dialog
 * and then tells the optional listener.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.MatchRVAdapter;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionAnswerModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class NutritionMatchResultDialog extends DialogFragment{

    /**
     * Used when the system restores the dialog, e.g. after a rotation. The list comes back from the
     * arguments; the listener is not kept.
     */
    public NutritionMatchResultDialog() {
    }

    /**
     * The list is kept in the arguments and handed to MatchRVAdapter in init().
     */
    public NutritionMatchResultDialog(ArrayList<NutritionAnswerModel> answerList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("answerList", answerList);
        setArguments(args);
    }

    /**
     * Filled only in init() from the arguments, never by the constructor itself.
     */
    private ArrayList<NutritionAnswerModel> answerList;
    private RecyclerView rvAnswer;
    private MMButtonView btnContinue;
    /**
     * Stays null until setListener is called, so the click handler checks it before use.
     */
    private DialogMatchContinueBtnClick listener;

    private MMTextView tvExplain;
    /**
     * Created in bindViews from the inflated view's context; setLocalTextWithLanguage reads the
     * language through it, so bindViews must run first.
     */
    private SharePreferenceManager sharePreferenceManager;

    public interface DialogMatchContinueBtnClick {
        void onClickBtnContinueMatch();
    }

    /**
     * Set this before Continue can be tapped. A restored dialog has none; Continue then only
     * closes it.
     */
    public void setListener(DialogMatchContinueBtnClick listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Style);
        // With cancel off, back presses and outside touches are ignored, so Continue is the only
        // way the user can close this dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_nutrition_match_result, container, false);

        bindViews(view);
        setLocalTextWithLanguage();
        init();
        return view;
    }

    private void bindViews(View view) {
        rvAnswer = view.findViewById(R.id.rv_dnmr);
        btnContinue = view.findViewById(R.id.btn_dnmrContinue);
        tvExplain = view.findViewById(R.id.nutrition_match_result_explain);
        sharePreferenceManager = new SharePreferenceManager(view.getContext());
    }

     /**
      * Picks the explanation and button texts by an exact, case-sensitive match on the stored
      * language key, so "kachin" would fall to the default branch rather than "Kachin". The key
      * must be non-null, because a switch on a null String throws NullPointerException.
      */
     private void setLocalTextWithLanguage(){
         String locale = sharePreferenceManager.getLanguage();
         // Default explanation text, kept by the Rakhine and default branches, which do not
         // reassign it.
         String explainText = "\u101b\u103e\u1004\u103a\u1038\u101c\u1004\u103a\u1038\u1001\u103b\u1000\u103a";
         // Starts empty, but every branch, including default, assigns it, so the button never
         // shows this empty value.
         String btnText = "";
         switch (locale){
             case "Kachin":
                 explainText = "sang lang ai lam ";
                 btnText = " shawng de matut sa na";
                 break;

             case "Mon":
                 explainText = "\u1010\u105a\u103a\u101e\u1031\u102c\u105a\u103a\u1000\u101c\u1038";
                 btnText = "\u1006\u1000\u103a\u1021\u102c\u1015\u1060\u1014\u103a\u100f\u1031\u102b\u105a\u103a";
                 break;

             case "Rakhine":
                 btnText = "\u101b\u103e\u1031\u1037\u1006\u1000\u103a\u101c\u102c\u1038\u1019\u1031";
                 break;

             case "SakawKayin":
                 explainText = "\u1010\u1062\u103a\u1015\u102c\u103a\u1016\u103b\u102b\u101b\u103e\u1032\u1010\u1062\u103a";
                 btnText = "\u1000\u101c\u1032\u1064 \u1006\u1030\u100a\u102b";
                 break;

             case "Shan":
                 explainText = "\u1076\u1031\u1083\u1088\u101e\u1015\u103a\u1038\u101c\u1085\u1004\u103a\u1038";
                 btnText = "\u1075\u1082\u103a\u1062\u1087\u1010\u1062\u1004\u103a\u1038\u107c\u1083\u1088";
                 break;
             case "Chin":
                 explainText = "Fianter nak";
                 btnText = "Hmai kal nak";
                 break;
             case "Kayah":
                 explainText = "\ua912\ua91f\ua922\ua927\ua92c\ua91f\ua922\ua929\ua90f\ua925\ua92c\ua91c\ua91f\ua90c\ua923\ua92d";
                 btnText = "\ua921\ua91b\ua923\ua915\ua91f\ua925\ua918\ua923\ua911\ua922\ua929\ua92d";
                 break;
             case "PoeKayin":
                 explainText = "\u1006\u103a\u102f\u1000\u1060\u103a\u102f\u1006\u102d\u1004\u103a\u1037";
                 btnText = "\u1019\u103a\u102f\u101c\u1031\u101d\u103a\u1011\u102f\u1002\u103a\u101c\u103a\u102f\u101a\u102c\u1037\u100d\u102c\u103a";
                 break;
             default:
                 btnText = "\u101b\u103e\u1031\u1037\u1006\u1000\u103a\u101e\u103d\u102c\u1038\u1019\u100a\u103a";
                 break;
         }
        tvExplain.setMyanmarText(explainText);
        btnContinue.setMyanmarText(btnText);
     }

    /**
     * Passes the full width of the activity's default display to the adapter, not the dialog's
     * width; a display 1080 pixels wide passes 1080 whatever size the dialog is drawn at.
     */
    private void init() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int maxWidth = point.x;
        rvAnswer.setItemAnimator(null);
        // Two columns: items 0 and 1 fill the first row, items 2 and 3 the second, and so on.
        rvAnswer.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // Reads the list stored by the one-argument constructor; if no arguments were ever set,
        // requireArguments throws IllegalStateException.
        answerList = requireArguments().getParcelableArrayList("answerList");
        MatchRVAdapter adapter = new MatchRVAdapter(answerList,maxWidth);
        rvAnswer.setAdapter(adapter);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss is requested before the listener runs, so whatever the listener
                // starts follows the closing of this dialog.
                dismiss();
                if (listener != null) {
                    listener.onClickBtnContinueMatch();
                }
            }
        });
    }
}
