/*
 * Stores survey questions through a content provider at the survey_question URI instead of opening
 * a database directly. Writes turn a SurveyModel into ContentValues, packing its answer list into
 * one text column, and reads unpack that text back into SurveyAns objects in
 * cursorToSurveyQuestion. Single-question calls address a row by appending the question id to the
 * base URI.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zenveren.mayonline.myan.app.models.survey.SurveyAns;
import com.zenveren.mayonline.myan.app.models.survey.SurveyModel;

import java.util.ArrayList;
import java.util.List;

public class SurveyQuestionDbAccess {
	/**
	 * Resolver taken from the context passed in; every call goes through it.
	 */
	private ContentResolver cr;
	
	public SurveyQuestionDbAccess(Context context) {
		cr = context.getContentResolver();
	}

	/**
	 * Success means only that the provider returned a row URI; a null result gives false.
	 */
	public boolean addSurveyQuestion(SurveyModel survey) {
		Uri uri = cr.insert(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/survey_question"), surveyQuestionModelToContentValue(survey));
		if (uri != null)
			return true;
		return false;
	}

	/**
	 * Sends every column again, not just is_answered, to the row addressed by the question id;
	 * false when the provider reports zero rows changed.
	 */
	public boolean updateSurveyQuestionIsAnswered(SurveyModel survey) {
		
		long id = survey.getQuestionID();
		Uri singleUri = ContentUris.withAppendedId(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/survey_question"), id);
		ContentValues cv = surveyQuestionModelToContentValue(survey);		
		int result = cr.update(singleUri, cv, null, null);
		if(result != 0)
			return true;
		return false;
	}

	public ArrayList<SurveyModel> getNotAnsweredSurveyQuestions() {

		ArrayList<SurveyModel> questionList = new ArrayList<SurveyModel>();
		// is_answered is stored as 1 or 0, so the argument "0" selects the questions not yet
		// answered.
		Cursor cursor = cr.query(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/survey_question"), new String[]{"id", "question_type", "question", "answers", "time", "is_answered"}, "is_answered=?", new String[]{"0"}, null);
		// A null cursor from the resolver gives an empty list instead of an exception.
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				SurveyModel survey = cursorToSurveyQuestion(cursor);
				questionList.add(survey);
				cursor.moveToNext();
			}
			// make sure to close the cursor
			cursor.close();
		}

		return questionList;
	}
	
	public ArrayList<SurveyModel> getAllSurveyQuestions(){

		ArrayList<SurveyModel> questionList = new ArrayList<SurveyModel>();
		Cursor cursor = cr.query(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/survey_question"), new String[]{"id", "question_type", "question", "answers", "time", "is_answered"}, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				SurveyModel survey = cursorToSurveyQuestion(cursor);
				questionList.add(survey);
				cursor.moveToNext();
			}
			// make sure to close the cursor
			cursor.close();
		}

		return questionList;
	}
	
	/**
	 * Returns null when the provider returns no cursor or no row for this id.
	 */
	public SurveyModel getSpecificSurveyQuestion(long id) {
		SurveyModel survey = null;
		Uri uri = ContentUris.withAppendedId(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/survey_question"), id);
		Cursor cursor = cr.query(uri, new String[]{"id", "question_type", "question", "answers", "time", "is_answered"}, null, null, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				survey = cursorToSurveyQuestion(cursor);
				
			}
			// make sure to close the cursor
			cursor.close();
		}

		return survey;
	}

	private ContentValues surveyQuestionModelToContentValue(SurveyModel survey) {
		ContentValues cv = new ContentValues();

		cv.put("id", survey.getQuestionID());
		cv.put("question_type", survey.getQuestionType());
		cv.put("question", survey.getQuestion());

		// answers are stored as "id::answer" pairs joined by "|"
		List<SurveyAns> ansList = survey.getSurveyAnsList();
		// A null answer list is stored as the empty string.
		String ansStr = "";
		if (ansList != null) {
			for (int i = 0; i < ansList.size(); i++) {
				int id = ansList.get(i).getAnswerID();
				String answer = ansList.get(i).getAnswer();

				// The last pair gets no trailing separator: answers (3, "Yes") and (4, "No") give
				// "3::Yes|4::No".
				if (i == ansList.size() - 1)
					ansStr += id + "::" + answer;
				else
					ansStr += id + "::" + answer + "|";
			}
		}
		cv.put("answers", ansStr);
		cv.put("time", survey.getTime());
		cv.put("is_answered", survey.isAnswered() ? 1 : 0);
		return cv;
	}

	/**
	 * Public, so callers holding their own cursor can reuse it; the cursor must already be on a
	 * row.
	 */
	public SurveyModel cursorToSurveyQuestion(Cursor cursor) {
		SurveyModel survey = new SurveyModel();
		survey.setQuestionID(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
		survey.setQuestionType(cursor.getInt(cursor.getColumnIndexOrThrow("question_type")));
		survey.setQuestion(cursor.getString(cursor.getColumnIndexOrThrow("question")));

		String ansStr = cursor.getString(cursor.getColumnIndexOrThrow("answers"));
		// The bar is escaped because split takes a regular expression, in which a bare bar means
		// alternation.
		String[] ansArrays = ansStr.split("\\|");
		List<SurveyAns> ansList = new ArrayList<SurveyAns>();
		if (ansArrays.length > 0) {
			for (String ans : ansArrays) {
				String[] pollAndChoice = ans.split("::");
				// Pieces that do not split into exactly two parts are dropped, so an empty answers
				// column, which splits into one empty piece, gives an empty list; answer text that
				// itself contains "|" or "::" will not round-trip.
				if (pollAndChoice.length == 2) {
					SurveyAns surveyAns = new SurveyAns();
					// A non-numeric id part throws NumberFormatException, which is not caught
					// here.
					int choiceId = Integer.parseInt(pollAndChoice[0]);
					surveyAns.setAnswerID(choiceId);
					surveyAns.setAnswer(pollAndChoice[1]);
					ansList.add(surveyAns);
				}
			}
		}

		survey.setSurveyAnsList(ansList);
		survey.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
		// Only a stored value of exactly 1 counts as answered.
		survey.setAnswered(cursor.getInt(cursor.getColumnIndexOrThrow("is_answered")) == 1 ? true : false);
		return survey;
	}
}
