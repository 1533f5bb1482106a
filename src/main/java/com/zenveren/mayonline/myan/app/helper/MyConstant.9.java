package com.zenveren.mayonline.myan.app.helper;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCMenuModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Constant values for saved file names, media paths, type keys and the Save the Children menu option lists.
 */
public class MyConstant {
    /**
     * The trailing slash lets a suffix be appended directly: "maymay/topic/" + "abc" gives
     * "maymay/topic/abc".
     */
    private static final String topic = "maymay/topic/";
    public static final String uri = "tcp://broker.example:1883";

    /**
     * Day keys are upper-case strings; a lower-case or full day name will not equal them.
     */
    public static final String THURS = "THURS";
    public static final String SUN = "SUN";
    public static final int max_week = 40;
    public static final int max_month = 36;
    /**
     * The three type keys (4 here, 3 for the Sunday clinic and 2 for the win-win agents) are
     * distinct from one another but share values with the content type codes further down.
     */
    public static final int WV_TYPE_KEY = 4;
    public static final String WV_MCHN = "MCHN";
    public static final String WV_CHILD_PROTECTION = "ChildProtection";


    public static final int SUN_CLINIC_TYPE_KEY = 3;

    /**
     * String keys are compared exactly, so casing matters: "TOF", "MCQ" and "MATCH" are upper case
     * while "Birth" and "Citizen" are not.
     */
    public static final String TYPE_TOF = "TOF";
    public static final String TYPE_MCQ = "MCQ";
    public static final String TYPE_BIRTH = "Birth";
    public static final String TYPE_MATCH = "MATCH";
    public static final String TOD0_APP_OPEN = "AppOpen";
    public static final String TODO_PLAY_LESSON = "PlayLesson";
    public static final String TODO_READ_NEWS_FEED = "ReadNewsFeed";
    public static final String TODO_SHARE_NEWS_FEED = "ShareNewsFeed";
    /**
     * Both audio paths end in "/" so a file name can be concatenated straight on without adding a
     * separator.
     */
    public static final String SaKawAudioPath = "songs/SakawAudio/";
    public static final String ShanAudioPath = "songs/ShanAudio/";
    public static final String TYPE_CITIZEN = "Citizen";

    /**
     * Six consecutive values, so the n-th is 3350 + (n - 1); for example FOUR = 3350 + 3 = 3353.
     * Adding a seventh in sequence would take 3356.
     */
    public static final int TIP_ONLY_LESSON_SINGLE_ONE = 3350;
    public static final int TIP_ONLY_LESSON_SINGLE_TWO = 3351;
    public static final int TIP_ONLY_LESSON_SINGLE_THREE = 3352;
    public static final int TIP_ONLY_LESSON_SINGLE_FOUR = 3353;
    public static final int TIP_ONLY_LESSON_SINGLE_FIVE = 3354;
    public static final int TIP_ONLY_LESSON_SINGLE_SIX = 3355;


    //STC
    public static final String STC_PROGRESS_LIST_SAVED_FILE_NAME = "STCProgress";
    public static final String STC_PLAYING_LIST_SAVED_FILE_NAME = "STCPlayingList";
    public static final String STC_STORY_LIST_FILE_NAME = "STCStoryList";
    public static final String STC_STORY_DETAIL_FILE_NAME = "STCStoryDetail";
    public static final String STC_RECORD_LIST_SAVED_FILE_NAME = "STCRecord";
    public static final String STC_CAREGIVER_LIST_SAVED_FILE_NAME = "STCCaregivers.json";
    public static final String STC_CHILD_LIST_SAVED_FILE_NAME = "STCChildList.json";
    /**
     * Unlike its neighbours this is a full media URL, not a local file name.
     */
    public static final String STC_BUILD_BRAIN = "https://media.example/sci/brain-building.m4v";

    public static final String TELE_MEDICINE_SAVED_FILE_NAME = "TeleMedicineSaved.json";
    public static final String SYMPTOMS_MASTER_LIST_SAVED_FILE_NAME = "SymptomMasterListSaved.json";

    /**
     * These int type codes overlap across groups: 2 is the well-being article, music and
     * secret-parenting progress codes, and 1 is shared by several others. Compare a code only
     * against constants of the same group.
     */
    public static final int TYPE_WELL_BEING_ARTICLE = 2;
    public static final int TYPE_WELL_BEING_PROGRESS = 3;
    public static final int TYPE_MUSIC = 2;

    public static final String TAAUNG_LANGUAGE = "TaAung";

    public static final int TYPE_MATERIAL_OR_GAME_PROGRESS = 1;

    public static final int TYPE_SECRET_PARENTING_PROGRESS = 2;
    public static final int TYPE_SECRET_PARENTING_ARTICLE = 1;
    public static final int TYPE_DISCUSSION_ARTICLE = 3;
    public static final int TYPE_STORY = 1;

    public static final int WIN_WIN_AGENTS_TYPE_KEY = 2;

    /**
     * The three development-screen types take 1 to 3 in this order; the values are separate from
     * the other type groups only by context.
     */
    public static final int TYPE_DEV_SCR_DOMAIN = 1;
    public static final int TYPE_DEV_SCR_RESULT = 2;
    public static final int TYPE_DEV_SCR_PLAY_PLAN = 3;

    /**
     * Double-brace initialisation makes this an anonymous ArrayList subclass, filled once when the
     * class loads. "final" fixes only the reference: any caller that adds, removes or sorts
     * entries changes the list for every screen that reads it. The ids 101 to 108 match the number
     * in the zeroToOneNNNSkills names below, which exist here for 101 to 105 only.
     */
    public static final ArrayList<STCMenuModel> zeroToOneYearOptions = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(101, "\u1001\u103d\u1000\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_cup));
        add(new STCMenuModel(102, "\u1021\u102d\u1019\u103a\u101e\u102f\u1036\u1038\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_household));
        add(new STCMenuModel(103, "\u1021\u101d\u1010\u103a\u1005\u1015\u102d\u102f\u1004\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_clothes));
        add(new STCMenuModel(104, "\u101e\u1018\u102c\u101d\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_nature));
        add(new STCMenuModel(105, "\u101c\u1000\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_hand));
        add(new STCMenuModel(106, "\u1005\u102c\u1021\u102f\u1015\u103a\u1019\u103b\u102c\u1038\u1014\u103e\u1004\u103a\u1037 \u101b\u102f\u1015\u103a\u1015\u102f\u1036\u1019\u103b\u102c\u1038", R.drawable.img_stc_book));
        add(new STCMenuModel(107, "\u101d\u1031\u102b\u101f\u102c\u101b\u1019\u103b\u102c\u1038", R.drawable.img_stc_vocab));
        add(new STCMenuModel(108, "\u1005\u102d\u1010\u103a\u1000\u1030\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_imagination));
    }};

    /**
     * Uses the same ids 101 to 108 in the same order as zeroToOneYearOptions, so one id points to
     * the same slot in either age list. Only entry 107 differs, with its own label and drawable.
     * Skill lists here exist for 101 to 104 only.
     */
    public static final ArrayList<STCMenuModel> oneToThreeYearsOptions = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(101, "\u1001\u103d\u1000\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_cup));
        add(new STCMenuModel(102, "\u1021\u102d\u1019\u103a\u101e\u102f\u1036\u1038\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_household));
        add(new STCMenuModel(103, "\u1021\u101d\u1010\u103a\u1005\u1015\u102d\u102f\u1004\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_clothes));
        add(new STCMenuModel(104, "\u101e\u1018\u102c\u101d\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_nature));
        add(new STCMenuModel(105, "\u101c\u1000\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_hand));
        add(new STCMenuModel(106, "\u1005\u102c\u1021\u102f\u1015\u103a\u1019\u103b\u102c\u1038\u1014\u103e\u1004\u103a\u1037 \u101b\u102f\u1015\u103a\u1015\u102f\u1036\u1019\u103b\u102c\u1038", R.drawable.img_stc_book));
        add(new STCMenuModel(107, "\u1015\u102f\u1036\u1015\u103c\u1004\u103a\u1015\u103c\u1031\u102c\u1000\u1005\u102c\u1038\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_material_story_telling));
        add(new STCMenuModel(108, "\u1005\u102d\u1010\u103a\u1000\u1030\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_imagination));
    }};

    public static final ArrayList<STCMenuModel> zeroToOne101Skills = new ArrayList<STCMenuModel>() {{
        // The first argument is a list of integer ids, kept in the order written, so (1, 2) and
        // (2, 1) are separate values to any code that reads the order. Wrapping Arrays.asList in a
        // new ArrayList gives a resizable copy; Arrays.asList alone is fixed-size.
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(1, 2)), "\u1000\u103c\u103d\u1000\u103a\u101e\u102c\u1038\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1019\u103e\u102f\u1014\u103e\u1004\u103a\u1037 \u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_muscle_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(3, 1)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1000\u103c\u103d\u1000\u103a\u101e\u102c\u1038\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1019\u103e\u102f", R.drawable.img_stc_communation_muscle_skill));
    }};

    public static final ArrayList<STCMenuModel> oneToThree101Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(2)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(3, 1, 4)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u104a \u1000\u103c\u103d\u1000\u103a\u101e\u102c\u1038\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1019\u103e\u102f\u1014\u103e\u1004\u1037\u103a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_emotion_muscle_skill));
    }};

    public static final ArrayList<STCMenuModel> zeroToOne102Skills = new ArrayList<STCMenuModel>() {{
        // Collections.singletonList is immutable, so it is copied into an ArrayList to give the
        // same resizable type as the multi-id entries.
        add(new STCMenuModel(new ArrayList<>(Collections.singletonList(2)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(3, 4)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u1037\u103a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_emotion_skill));
    }};

    public static final ArrayList<STCMenuModel> oneToThree102Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Collections.singletonList(2)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Collections.singletonList(4)), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_emotional_skill));
    }};

    public static final ArrayList<STCMenuModel> zeroToOne103Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Collections.singletonList(2)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(5, 4, 3)), "\u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u104a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_memory_emotion_communation_skill));
    }};

    public static final ArrayList<STCMenuModel> oneToThree103Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Collections.singletonList(2)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(5, 4)), "\u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_memory_emotion_skill));
    }};

    public static final ArrayList<STCMenuModel> zeroToOne104Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(1, 2)), "\u1000\u103c\u103d\u1000\u103a\u101e\u102c\u1038\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1019\u103e\u102f\u1014\u103e\u1004\u1037\u103a \u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_muscle_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(4, 3)), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_emotion_skill));
    }};

    public static final ArrayList<STCMenuModel> oneToThree104Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(2, 1)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1000\u103c\u103d\u1000\u103a\u101e\u102c\u1038\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1019\u103e\u102f", R.drawable.img_stc_muscle_thinking_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(3, 4, 1)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u104a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1000\u103c\u103d\u1000\u103a\u101e\u102c\u1038\u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1019\u103e\u102f", R.drawable.img_stc_communation_emotion_muscle_skill));
    }};

    public static final ArrayList<STCMenuModel> zeroToOne105Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(3, 6)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u103a\u1037 \u1021\u1000\u103c\u102d\u102f\u1005\u102c\u1016\u1010\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_pre_reading_skill));
        add(new STCMenuModel(new ArrayList<>(Arrays.asList(4, 5)), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1014\u103e\u1004\u1037\u103a \u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_memory_emotion_skill));
    }};
}
