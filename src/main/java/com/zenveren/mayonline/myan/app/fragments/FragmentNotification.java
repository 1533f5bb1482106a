/*
 * Shows one list that merges in-app notifications and survey questions, read through two cursor
 * loaders from the app's sync content provider. init creates notiList, the list the
 * NotificationAdapter shows, along with the two per-source caches notificationList and surveyList.
 * onLoadFinished and onLoaderReset rebuild notiList from those caches, so when one loader reloads,
 * the other source's last rows stay on screen. Tapping an item opens a detail screen, an update
 * dialog or a survey dialog, and marks unread notifications read through the content resolver. A
 * long press opens a confirm dialog carrying the item's id and a type tag.
 */
package com.zenveren.mayonline.myan.app.fragments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.CustomPushNotiMessageDetailActivity;
import com.zenveren.mayonline.myan.app.adapter.NotificationAdapter;
import com.zenveren.mayonline.myan.app.db.NotificationDbAccess;
import com.zenveren.mayonline.myan.app.db.SurveyQuestionDbAccess;
import com.zenveren.mayonline.myan.app.dialog.FragmentConfirmDialog;
import com.zenveren.mayonline.myan.app.dialog.FragmentUpdateDialog;
import com.zenveren.mayonline.myan.app.dialog.SurveyQuestionDialog;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.models.NotificationModel;
import com.zenveren.mayonline.myan.app.models.survey.SurveyModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FragmentNotification extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        NotificationAdapter.OnNotificationListener,
        NotificationAdapter.OnLongClickListener {

    /**
     * Loader ids let the shared loader callbacks tell the notification query from the survey
     * query.
     */
    private static final int NOTIFICATION_LOADER = 101;
    private static final int SURVEY_LOADER = 201;
    private NotificationAdapter notificationAdapter;
    /**
     * The same list instance handed to the adapter; it is cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged shows the new contents.
     */
    private ArrayList<Pageable> notiList;
    /**
     * Last rows delivered by each loader, kept so either source can be re-merged when only the
     * other one changes.
     */
    private ArrayList<NotificationModel> notificationList;
    private ArrayList<SurveyModel> surveyList;
    private ContentResolver contentResolver;
    private LinearLayout emptyView;
    private SurveyQuestionDbAccess surveyQuestionDbAccess;


    public FragmentNotification() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View view = layoutInflater.inflate(R.layout.fragment_notification, viewGroup, false);
        init(view);
        // init must run first because the callbacks use the lists and adapter it creates; on
        // recreation initLoader reuses a loader with the same id and delivers its last result
        // again.
        requireActivity().getSupportLoaderManager().initLoader(NOTIFICATION_LOADER, null, this);
        requireActivity().getSupportLoaderManager().initLoader(SURVEY_LOADER, null, this);
        return view;

    }

    private void init(View view) {
        contentResolver =requireContext().getContentResolver();
        surveyQuestionDbAccess = new SurveyQuestionDbAccess(requireContext());
        emptyView = view.findViewById(R.id.fragment_notification_empty_view);
        RecyclerView recyclerView = view.findViewById(R.id.notification_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        notiList = new ArrayList<>();
        notificationList = new ArrayList<>();
        surveyList = new ArrayList<>();
        notificationAdapter = new NotificationAdapter(notiList);
        notificationAdapter.setListener(this);
        notificationAdapter.setOnLongClickListener(this);
        recyclerView.setAdapter(notificationAdapter);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Projection names must match the columns read by name in cursorToNotiModel.
        String[] notification_columns = {
                "id",
                "title",
                "body",
                "description",
                "time",
                "type",
                "state"};

        // These rows are turned into models by SurveyQuestionDbAccess.cursorToSurveyQuestion,
        // which reads the cursor's current row.
        String[] survey_columns = {
                "id",
                "question_type",
                "question",
                "answers",
                "time",
                "is_answered"
        };

        CursorLoader cursorLoader;
        switch (id) {
            case NOTIFICATION_LOADER:
                // Notifications arrive newest first; that order is what the user sees while there
                // are no surveys, since sortList runs only when surveys exist.
                cursorLoader = new CursorLoader(requireActivity(),
                        Uri.parse("content://com.zenveren.mayonline.myan.app.sync/notification"),
                        notification_columns,
                        null, null,
                        "time DESC");
                break;
            case SURVEY_LOADER:
                cursorLoader = new CursorLoader(requireActivity(),
                        Uri.parse("content://com.zenveren.mayonline.myan.app.sync/survey_question"),
                        survey_columns,
                        null, null, null);
                break;

            // An unknown id yields no loader.
            default:
                cursorLoader = null;
                break;
        }

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // Only the cache of the loader that just finished is replaced, then both caches are
        // merged. Example: 3 notifications arrive, then 2 surveys; the second callback shows all
        // 5, sorted by time.
        notiList.clear();
        switch (loader.getId()) {
            case NOTIFICATION_LOADER:
                notificationList.clear();
                notificationList.addAll(cursorToNotiModel(cursor));
                break;
            case SURVEY_LOADER:
                surveyList.clear();
                surveyList.addAll(cursorToSurveyModel(cursor));
                break;
        }
        notiList.addAll(notificationList);
        if (surveyList != null && !surveyList.isEmpty()) {
            notiList.addAll(surveyList);
            sortList(notiList);
        }
        // The empty placeholder replaces the list only when both sources together have no rows.
        if (notiList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        notificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the reset loader's cache and shows only the other source's cached items.
        notiList.clear();
        switch (loader.getId()) {
            case NOTIFICATION_LOADER:
                notificationList.clear();
                if (surveyList != null && !surveyList.isEmpty()) {
                    notiList.addAll(surveyList);
                    sortList(notiList);
                }
                break;
            case SURVEY_LOADER:
                surveyList.clear();
                if (notificationList != null && !notificationList.isEmpty()) {
                    notiList.addAll(notificationList);
                }
                break;
        }
        notificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void notificationCardViewClicked(Pageable pageable) {
        if (pageable instanceof NotificationModel){
            NotificationModel model = (NotificationModel) pageable;
            // Dispatches on the stored type string; any type other than these three does nothing
            // on tap.
            switch (model.getNotificationType()) {
                case "Push":
                    changeState(model.getId(),
                            model.getNotificationState());
                    goToCustomPushNotiMessageDetailActivity(model.getNotificationTitle(),
                            model.getNotificationBody(),
                            model.getNotificationDescription(),
                            model.getNotificationType());

                    break;

                case "Alert":
                    changeState(model.getId(),
                            model.getNotificationState());
                    goToCustomPushNotiMessageDetailActivity(model.getNotificationTitle(),
                            model.getNotificationBody(),
                            model.getNotificationDescription(),
                            model.getNotificationType());
                    break;

                // Update notifications show the update dialog instead of the detail screen.
                case "Update":
                    FragmentUpdateDialog updateDialog = new FragmentUpdateDialog();
                    updateDialog.show(requireActivity().getSupportFragmentManager(), null);
                    changeState(model.getId(),
                            model.getNotificationState());
                    break;
            }
        }else if (pageable instanceof SurveyModel){
            SurveyModel model = (SurveyModel) pageable;
            // Answered surveys ignore taps; for unanswered ones the question is re-read from the
            // database by id and passed to the dialog as a one-item list.
            if (!model.isAnswered()) {
                ArrayList<SurveyModel> modelArrayList = new ArrayList<>();
                modelArrayList.add(surveyQuestionDbAccess.getSpecificSurveyQuestion(model.getQuestionID()));

                if (!modelArrayList.isEmpty()){
                    SurveyQuestionDialog surveyQuestionDialog = SurveyQuestionDialog.newInstance(modelArrayList);
                    surveyQuestionDialog.show(requireActivity().getSupportFragmentManager(), surveyQuestionDialog.getClass().getName());
                }
            }
        }
    }

    /**
     * Arguments shift by one: heading gets the notification title, title gets the body, message
     * gets the description.
     */
    private void goToCustomPushNotiMessageDetailActivity(String heading, String title, String message, String type) {
        Intent intent = new Intent(getContext(), CustomPushNotiMessageDetailActivity.class);
        intent.putExtra("heading", heading);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("type", type);
        requireContext().startActivity(intent);
    }

    /**
     * Only "unread" rows are updated, to "read"; the row is matched by its id through a bound
     * selection argument.
     */
    private void changeState(String id, String state) {
        if (state.equals("unread")) {
            ContentValues updateValues = NotificationDbAccess.updateNotification("read");
            contentResolver.update(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/notification"),
                    updateValues,
                    "id LIKE ?",
                    new String[] {String.valueOf(id)});

        }
    }

    /**
     * Walks from the first row until past the last, so an empty cursor gives an empty list; the
     * cursor is left positioned after its last row.
     */
    private ArrayList<NotificationModel> cursorToNotiModel(Cursor cursor) {
        ArrayList<NotificationModel> notificationList = new ArrayList<>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            NotificationModel notificationModel = new NotificationModel();
            notificationModel.setId(cursor.getString(cursor.getColumnIndex("id")));
            notificationModel.setNotificationTitle(cursor.getString(cursor.getColumnIndex("title")));
            notificationModel.setNotificationBody(cursor.getString(cursor.getColumnIndex("body")));
            notificationModel.setNotificationDescription(cursor.getString(cursor.getColumnIndex("description")));
            notificationModel.setNotificationTime(cursor.getString(cursor.getColumnIndex("time")));
            notificationModel.setNotificationType(cursor.getString(cursor.getColumnIndex("type")));
            notificationModel.setNotificationState(cursor.getString(cursor.getColumnIndex("state")));
            notificationList.add(notificationModel);
        }
        return notificationList;
    }
    /**
     * Each row's parsing is delegated to the database helper while the loop holds the cursor on
     * that row.
     */
    private ArrayList<SurveyModel> cursorToSurveyModel(Cursor cursor) {
        ArrayList<SurveyModel> surveyList = new ArrayList<>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            surveyList.add(surveyQuestionDbAccess.cursorToSurveyQuestion(cursor));
        }
        return surveyList;
    }

    /**
     * Sorts newest first. Notification times are strings parsed with Long.parseLong and must be
     * decimal numbers, while survey times come from getTime. Any item that is not a
     * NotificationModel is cast to SurveyModel, so the list may hold only these two types.
     * Example: times 100 and 200 give time2.compareTo(time1), which puts 200 first.
     */
    private void sortList(ArrayList<Pageable> pageableList){
        Collections.sort(pageableList, new Comparator<Pageable>() {
            @Override
            public int compare(Pageable model1, Pageable model2) {
                // Descending
                Long time1;
                Long time2;

                if(model1 instanceof NotificationModel){
                    time1 = Long.parseLong(((NotificationModel) model1).getNotificationTime());
                }else {
                    time1 = ((SurveyModel) model1).getTime();
                }
                if(model2 instanceof NotificationModel){
                    time2 = Long.parseLong(((NotificationModel) model2).getNotificationTime());
                }else {
                    time2 = ((SurveyModel) model2).getTime();
                }

                return time2.compareTo(time1);

            }
        });
    }

    /**
     * Both kinds open the same confirm dialog; the tag "InAppNotification" or
     * "InAppSurveyNotification" tells it which kind of id it receives, and survey question ids are
     * turned into strings.
     */
    @Override
    public void notificationCardViewOnLongClicked(Pageable pageable) {
        if (pageable instanceof NotificationModel){
            NotificationModel notificationModel = (NotificationModel) pageable;
            FragmentConfirmDialog.newInstance(getResources().getString(R.string.txt_tab_noitfication),
                    getResources().getString(R.string.notification_dialog_body),
                    notificationModel.getId(), "InAppNotification"
            ).show(requireActivity().getSupportFragmentManager(), null);
        }else if (pageable instanceof SurveyModel){
            SurveyModel model = (SurveyModel) pageable;
            FragmentConfirmDialog.newInstance(getResources().getString(R.string.txt_tab_noitfication),
                    getResources().getString(R.string.notification_dialog_body),
                    String.valueOf(model.getQuestionID()), "InAppSurveyNotification"
                    ).show(requireActivity().getSupportFragmentManager(), null);
        }
    }
}
