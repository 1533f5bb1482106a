/*
 * Reads quiz content from three SQLite tables: lessons, the questions in each lesson, and the
 * answers to each question. Every query keeps only rows with IsDeleted = 0 and Active = 1. Lessons
 * are chosen by pregnancy week, baby month or type string, questions by lesson id, and answers by
 * question id, so callers go from lesson id to question id to answers. Rows are mapped to models
 * by column position rather than by name, which ties each mapper to its table's column order. Each
 * method gets a database from the helper, stores it in a shared field, queries it, and closes its
 * cursor before returning.
 */
package com.zenveren.mayonline.myan.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.models.AnswerModel;
import com.zenveren.mayonline.myan.app.models.LessonModel;
import com.zenveren.mayonline.myan.app.models.QuestionModel;

import java.util.LinkedList;
import java.util.List;

public class QuizDbAccess {
    private MayMaySQLiteHelper mayMayDbHelper;
    /**
     * Every query method reassigns this just before use and reads it only within that method, so
     * it carries nothing from one call to the next.
     */
    private SQLiteDatabase mayMayDb;

    public QuizDbAccess(Context context) {
        mayMayDbHelper = MayMaySQLiteHelper.getInstance(context);
    }

    /**
     * Returns every live lesson for the given week with Type "pregnant", or an empty list when
     * none match. The week is bound as its decimal string, so 12 becomes "12".
     */
    public List<LessonModel> getAllLessonByPregnancyWeek(int week){
        List<LessonModel> lessonList = new LinkedList<>();
        mayMayDb=mayMayDbHelper.getWritableDatabase();
        Cursor cursor = mayMayDb.rawQuery("SELECT * FROM lesson WHERE IsDeleted = 0 AND Active = 1 AND Week = ? AND Type = ?", new String[]{String.valueOf(week),"pregnant"});
        // On an empty result moveToFirst returns false and the do-while is skipped; without this
        // guard, the loop body would read from a cursor that has no row.
        if(cursor.moveToFirst()){
            do{
                LessonModel lesson = new LessonModel();
                // Columns 0 to 7 are read by position from SELECT *. Adding or reordering columns
                // in the lesson table would shift every value here and in the three other lesson
                // readers.
                lesson.setLessonId(cursor.getInt(0));
                lesson.setBreakPoint(cursor.getInt(1));
                lesson.setWeek(cursor.getInt(2));
                lesson.setBabyMonth(cursor.getInt(3));
                lesson.setType(cursor.getString(4));
                // Any value above zero counts as true; 0 or a negative value reads as false.
                lesson.setIsDeleted(cursor.getInt(5)>0? true:false);
                lesson.setAccesstime(cursor.getString(6));
                lesson.setActive(cursor.getInt(7)>0? true:false);
                lessonList.add(lesson);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return lessonList;
    }

    /**
     * Works like the week lookup, but filters on BabyMonth and Type "babyborn"; the Week column is
     * still copied into the model.
     */
    public List<LessonModel> getAllLessonByBabyMonth(int month){
        List<LessonModel> lessonList = new LinkedList<>();
        mayMayDb=mayMayDbHelper.getWritableDatabase();
        Cursor cursor = mayMayDb.rawQuery("SELECT * FROM lesson WHERE IsDeleted = 0 AND Active = 1 AND BabyMonth = ? AND Type = ?", new String[]{String.valueOf(month),"babyborn"});
        if(cursor.moveToFirst()){
            do{
                LessonModel lesson = new LessonModel();
                lesson.setLessonId(cursor.getInt(0));
                lesson.setBreakPoint(cursor.getInt(1));
                lesson.setWeek(cursor.getInt(2));
                lesson.setBabyMonth(cursor.getInt(3));
                lesson.setType(cursor.getString(4));
                lesson.setIsDeleted(cursor.getInt(5)>0? true:false);
                lesson.setAccesstime(cursor.getString(6));
                lesson.setActive(cursor.getInt(7)>0? true:false);
                lessonList.add(lesson);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return lessonList;
    }

    /**
     * The type is fixed to "single", so this returns the same rows as
     * getAllLessonForNRC("single").
     */
    public List<LessonModel> getAllLessonBySingleWomen(){
        List<LessonModel> lessonList = new LinkedList<>();
        mayMayDb=mayMayDbHelper.getWritableDatabase();
        Cursor cursor = mayMayDb.rawQuery("SELECT * FROM lesson WHERE IsDeleted = 0 AND Active = 1 AND Type = ?", new String[]{"single"});
        if(cursor.moveToFirst()){
            do{
                LessonModel lesson = new LessonModel();
                lesson.setLessonId(cursor.getInt(0));
                lesson.setBreakPoint(cursor.getInt(1));
                lesson.setWeek(cursor.getInt(2));
                lesson.setBabyMonth(cursor.getInt(3));
                lesson.setType(cursor.getString(4));
                lesson.setIsDeleted(cursor.getInt(5)>0? true:false);
                lesson.setAccesstime(cursor.getString(6));
                lesson.setActive(cursor.getInt(7)>0? true:false);
                lessonList.add(lesson);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return lessonList;
    }

    /**
     * Filters only on the caller's type string, with no week or month condition, so every live
     * lesson of that type is returned.
     */
    public List<LessonModel> getAllLessonForNRC(String type){
        List<LessonModel> lessonList = new LinkedList<>();
        mayMayDb=mayMayDbHelper.getWritableDatabase();
        Cursor cursor = mayMayDb.rawQuery("SELECT * FROM lesson WHERE IsDeleted = 0 AND Active = 1 AND Type = ?", new String[]{type});
        if(cursor.moveToFirst()){
            do{
                LessonModel lesson = new LessonModel();
                lesson.setLessonId(cursor.getInt(0));
                lesson.setBreakPoint(cursor.getInt(1));
                lesson.setWeek(cursor.getInt(2));
                lesson.setBabyMonth(cursor.getInt(3));
                lesson.setType(cursor.getString(4));
                lesson.setIsDeleted(cursor.getInt(5)>0? true:false);
                lesson.setAccesstime(cursor.getString(6));
                lesson.setActive(cursor.getInt(7)>0? true:false);
                lessonList.add(lesson);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return lessonList;
    }

    /**
     * Runs the same query as getAllLessonByPregnancyWeek but only counts the rows, so true means
     * that call would return a non-empty list.
     */
    public boolean isPregnancyLessonAlreadyExist(int week){
        mayMayDb=mayMayDbHelper.getWritableDatabase();
        Cursor cursor = mayMayDb.rawQuery("SELECT * FROM lesson WHERE IsDeleted = 0 AND Active = 1 AND Week = ? AND Type = ?", new String[]{String.valueOf(week),"pregnant"});
        // The cursor is closed on both paths before the method returns.
        if((cursor.getCount()) == 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Uses the same query as getAllLessonByBabyMonth; true when at least one live babyborn lesson
     * has this month.
     */
    public boolean isBabyLessonAlreadyExist(int babyMonth){
        mayMayDb=mayMayDbHelper.getWritableDatabase();
        Cursor cursor = mayMayDb.rawQuery("SELECT * FROM lesson WHERE IsDeleted = 0 AND Active = 1 AND BabyMonth = ? AND Type = ?", new String[]{String.valueOf(babyMonth),"babyborn"});
        if((cursor.getCount()) == 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * True exactly when getAllLessonBySingleWomen would return at least one lesson.
     */
    public boolean isSingleWomanLessonAlreadyExist(){
        mayMayDb=mayMayDbHelper.getWritableDatabase();
        Cursor cursor = mayMayDb.rawQuery("SELECT * FROM lesson WHERE IsDeleted = 0 AND Active = 1 AND Type = ?", new String[]{"single"});
        if((cursor.getCount()) == 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Uses the same filter as getAllQuestionByLessonId; true when that call would return at least
     * one question.
     */
    public boolean isQuestionAlreadyExist(int lessonId){
        mayMayDb=mayMayDbHelper.getWritableDatabase();
        Cursor cursor = mayMayDb.rawQuery("SELECT * FROM question WHERE IsDeleted = 0 AND Active = 1 AND LessonId = ?", new String[]{String.valueOf(lessonId)});
        if((cursor.getCount()) == 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Returns the live questions for one lesson in whatever order the database yields them, since
     * the query has no ORDER BY.
     */
    public List<QuestionModel> getAllQuestionByLessonId(int lessonId){
        List<QuestionModel> questionModelList = new LinkedList<QuestionModel>();
        mayMayDb=mayMayDbHelper.getWritableDatabase();
        Cursor cursor = mayMayDb.rawQuery("SELECT * FROM question WHERE IsDeleted = 0 AND Active = 1 AND LessonId = ?", new String[]{String.valueOf(lessonId)});
        if(cursor.moveToFirst()){
            do{
                QuestionModel question = new QuestionModel();
                // Positions 0 to 16 must match the question table's column order.
                // getQuestionByQuestionId repeats this same mapping, so any column change needs
                // both methods updated.
                question.setQuestionId(cursor.getInt(0));
                question.setQuestionType(cursor.getString(1));
                question.setQuestionPhoto(cursor.getString(2));
                question.setLessonId(cursor.getInt(3));
                question.setQuestionInEnglish(cursor.getString(4));
                question.setQuestionInUnicode(cursor.getString(5));
                question.setQuestionInZawgyi(cursor.getString(6));
                question.setIsDeleted(cursor.getInt(7)>0? true:false);
                question.setAccesstime(cursor.getString(8));
                question.setActive(cursor.getInt(9)>0? true:false);
                question.setWhoPosted(cursor.getString(10));
                question.setQuestionInMon(cursor.getString(11));
                question.setQuestionInSagawKaren(cursor.getString(12));
                question.setQuestionInShan(cursor.getString(13));
                question.setQuestionInPoeKaren(cursor.getString(14));
                question.setQuestionInKaChin(cursor.getString(15));
                question.setQuestionInRaKhine(cursor.getString(16));

                questionModelList.add(question);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return questionModelList;
    }

    /**
     * Returns null when no live question has this id; if several rows match, only the first is
     * used.
     */
    public QuestionModel getQuestionByQuestionId(int questionId){
        mayMayDb=mayMayDbHelper.getWritableDatabase();
        Cursor cursor = mayMayDb.rawQuery("SELECT * FROM question WHERE IsDeleted = 0 AND Active = 1 AND QuestionId = ?", new String[]{String.valueOf(questionId)});

        // The count is checked first because reading a column from an empty cursor would throw.
        if(cursor.getCount() < 1){
            cursor.close();
            return null;
        } else {
            cursor.moveToFirst();
            QuestionModel question = new QuestionModel();
            question.setQuestionId(cursor.getInt(0));
            question.setQuestionType(cursor.getString(1));
            question.setQuestionPhoto(cursor.getString(2));
            question.setLessonId(cursor.getInt(3));
            question.setQuestionInEnglish(cursor.getString(4));
            question.setQuestionInUnicode(cursor.getString(5));
            question.setQuestionInZawgyi(cursor.getString(6));
            question.setIsDeleted(cursor.getInt(7)>0? true:false);
            question.setAccesstime(cursor.getString(8));
            question.setActive(cursor.getInt(9)>0? true:false);
            question.setWhoPosted(cursor.getString(10));
            question.setQuestionInMon(cursor.getString(11));
            question.setQuestionInSagawKaren(cursor.getString(12));
            question.setQuestionInShan(cursor.getString(13));
            question.setQuestionInPoeKaren(cursor.getString(14));
            question.setQuestionInKaChin(cursor.getString(15));
            question.setQuestionInRaKhine(cursor.getString(16));
            // The cursor is closed only after every column has been copied, since a closed cursor
            // can no longer be read.
            cursor.close();
            return question;
        }
    }

    /**
     * Returns every live answer for the question, or an empty list. The query has no ORDER BY, so
     * the answer order is whatever SQLite returns.
     */
    public List<AnswerModel> getAnswerByQuestionId(int questionId){
        List<AnswerModel> answerModelList = new LinkedList<AnswerModel>();
        mayMayDb=mayMayDbHelper.getWritableDatabase();
        Cursor cursor = mayMayDb.rawQuery("SELECT * FROM answer WHERE IsDeleted = 0 AND Active = 1 AND QuestionId = ?", new String[]{String.valueOf(questionId)});
        if(cursor.moveToFirst()){
            do{
                AnswerModel answer = new AnswerModel();
                answer.setAnswerId(cursor.getInt(0));
                answer.setQuestionId(cursor.getInt(1));
                answer.setPoint(cursor.getInt(2));
                // Unlike the other flags, Right is true for any non-zero value, so a negative
                // stored value counts as true here but would read as false through the >0 checks.
                answer.setRight(cursor.getInt(3)==0? false:true);
                answer.setAnswerInEnglish(cursor.getString(4));
                answer.setAnswerInUnicode(cursor.getString(5));
                answer.setAnswerInZawgyi(cursor.getString(6));
                answer.setAnswerPhoto(cursor.getString(7));
                answer.setTipsInEnglish(cursor.getString(8));
                answer.setTipsInUnicode(cursor.getString(9));
                answer.setTipsInZawgyi(cursor.getString(10));
                answer.setIsDeleted(cursor.getInt(11)>0? true:false);
                answer.setAccesstime(cursor.getString(12));
                answer.setActive(cursor.getInt(13)>0? true:false);
                // From column 14 onward, the language columns follow the table's order, which
                // mixes answer and tip texts instead of grouping them. For example, column 18
                // holds the Mon tip, not an answer.
                answer.setAnswerInMon(cursor.getString(14));
                answer.setAnswerInSagawKaren(cursor.getString(15));
                answer.setAnswerInShan(cursor.getString(16));
                answer.setAnswerInPoeKaren(cursor.getString(17));
                answer.setTipsInMon(cursor.getString(18));
                answer.setTipsInSagawKaren(cursor.getString(19));
                answer.setTipsInShan(cursor.getString(20));
                answer.setTipsInPoeKaren(cursor.getString(21));
                answer.setAnswerInKaChin(cursor.getString(22));
                answer.setAnswerInRaKhine(cursor.getString(23));
                answer.setTipsInKaChin(cursor.getString(24));
                answer.setTipsInRaKhine(cursor.getString(25));

                answerModelList.add(answer);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return answerModelList;
    }

}
