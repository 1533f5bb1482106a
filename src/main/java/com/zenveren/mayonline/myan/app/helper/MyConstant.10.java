package com.zenveren.mayonline.myan.app.helper;

import android.content.ContentResolver;
import android.provider.Settings;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrMenuModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCMenuModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Static menu data for the screens: labels, drawable resources and the numbers each menu entry
 * carries. Every list is built once, when the class is first used. "final" fixes only the
 * reference, so every reader shares the same list instances and sees any change made to them.
 */
public class MyConstant {

    /**
     * Each Integer list is copied into a new ArrayList. Arrays.asList gives a fixed-size view and
     * Collections.singletonList an immutable one, so the copy is what lets the list be added to or
     * removed from later.
     */
    public static final ArrayList<STCMenuModel> oneToThree105Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>(Arrays.asList(2, 3, 6)), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u104a \u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u1037\u103a \u1021\u1000\u103c\u102d\u102f\u1005\u102c\u1016\u1010\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_communation_pre_reading_skill));
        add(new STCMenuModel(new ArrayList<Integer>(Arrays.asList(5, 4)), "\u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_memory_emotion_skill));
    }};

    /**
     * The two-item lists come in zeroToOne / oneToThree pairs per number (106, 107, 108). The
     * number lists within an entry are not sorted, for example (4, 5, 3), and are kept in the
     * order given.
     */
    public static final ArrayList<STCMenuModel> zeroToOne106Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>(Arrays.asList(3, 4)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u1037\u103a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_emotion_skill));
        add(new STCMenuModel(new ArrayList<Integer>(Arrays.asList(4, 5, 3)), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u104a \u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_memory_emotion_communation_skill));
    }};
    public static final ArrayList<STCMenuModel> oneToThree106Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>(Arrays.asList(3, 6)), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u1037\u103a \u1021\u1000\u103c\u102d\u102f\u1005\u102c\u1016\u1010\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_pre_reading_skill));
        add(new STCMenuModel(new ArrayList<Integer>(Arrays.asList(4, 5)), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1014\u103e\u1004\u1037\u103a \u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_memory_emotion_skill));
    }};

    /**
     * Single-number entries use Collections.singletonList. The copy into ArrayList makes them
     * behave the same as the multi-number entries.
     */
    public static final ArrayList<STCMenuModel> zeroToOne107Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(4))), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_emotional_skill));
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(3))), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communicaiton_skill));
    }};
    public static final ArrayList<STCMenuModel> oneToThree107Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>((Arrays.asList(3, 4))), "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u1037\u103a \u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_communation_emotion_skill));
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(4))), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_emotional_skill));
    }};

    /**
     * This list and oneToThree108Skills carry the same numbers and texts and differ only in the
     * drawable of the second entry. Each builds its own model objects, so editing one list leaves
     * the other as it is.
     */
    public static final ArrayList<STCMenuModel> zeroToOne108Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(4))), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_emotional_skill));
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(2))), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_skill));
    }};
    public static final ArrayList<STCMenuModel> oneToThree108Skills = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(4))), "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_emotional_skill));
        add(new STCMenuModel(new ArrayList<Integer>((Collections.singletonList(2))), "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1019\u103e\u102f\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a", R.drawable.img_stc_thinking_emotion_skill));
    }};

    /**
     * Top-level options with ids 201 to 204. Each id is the prefix for one games list below, and
     * the positions line up: 201 → gamesHand, 202 → gamesAboutWorld, 203 → gamesThinking, 204 →
     * gamesEmotion.
     */
    public static final ArrayList<STCMenuModel> over3YearsOptions = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(201, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u1010\u102d\u102f\u1037\u104f \u101c\u1000\u103a\u1019\u103b\u102c\u1038\u1014\u103e\u1004\u103a\u1037 \u101c\u1000\u103a\u1001\u103b\u1031\u102c\u1004\u103a\u1038\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u101e\u1031\u102c \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_hands));
        add(new STCMenuModel(202, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u1010\u102d\u102f\u1037\u1015\u1010\u103a\u101d\u1014\u103a\u1038\u1000\u103b\u1004\u103a\u101b\u103e\u102d \u1000\u1019\u1039\u1018\u102c\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_explore_game));
        add(new STCMenuModel(203, "\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a \u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1005\u1031\u101e\u1031\u102c \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_brain_game));
        add(new STCMenuModel(204, "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a \u1016\u103d\u1036\u1037\u1016\u103c\u102d\u102f\u1038\u1005\u1031\u101e\u1031\u102c \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_emotion));
    }};

    /**
     * Ids here are the matching over3YearsOptions id times 100 plus the position from 1. For
     * example, 201 becomes 20101 to 20104. The other games lists below follow the same pattern
     * (202 → 202xx, 203 → 203xx, 204 → 204xx).
     */
    public static final ArrayList<STCMenuModel> gamesHand = new ArrayList<STCMenuModel>() {{
        // img_stc_physical_development is shared with dev screen entry 3001, and img_stc_hands on
        // the next line with option 201.
        add(new STCMenuModel(20101, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u1010\u102d\u102f\u1037\u104f \u1001\u1014\u1039\u1013\u102c\u1000\u102d\u102f\u101a\u103a\u1014\u103e\u1004\u1037\u103a \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038\u1000\u1005\u102c\u1038\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_physical_development));
        add(new STCMenuModel(20102, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u1010\u102d\u102f\u1037\u104f \u101c\u1000\u103a\u1019\u103b\u102c\u1038\u1014\u103e\u1004\u1037\u103a \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038\u1000\u1005\u102c\u1038\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_hands));
        add(new STCMenuModel(20103, "\u101e\u1032\u1011\u1032\u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1006\u103d\u1032\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_sand_drawing));
        add(new STCMenuModel(20104, "\u101c\u1000\u103a\u1001\u102f\u1015\u103a\u1010\u102e\u1038\u1000\u1005\u102c\u1038\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_clapping));
    }};

    public static final ArrayList<STCMenuModel> gamesAboutWorld = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(20201, "\u1021\u101d\u1010\u103a\u1005\u1015\u102d\u102f\u1004\u103a\u1038/\u1021\u101d\u1010\u103a\u1021\u1011\u100a\u103a\u1019\u103b\u102c\u1038\u1014\u103e\u1004\u103a\u1037 \u1000\u1005\u102c\u1038\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_shirt));
        add(new STCMenuModel(20202, "\u101f\u1004\u103a\u1038\u101e\u102e\u1038\u101f\u1004\u103a\u1038\u101b\u103d\u1000\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_vegetable));
        add(new STCMenuModel(20203, "\u1010\u102d\u101b\u1005\u1039\u1006\u102c\u1014\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_animal));
        add(new STCMenuModel(20204, "\u1021\u101b\u1031\u102c\u1004\u103a\u1019\u103b\u102c\u1038", R.drawable.img_stc_colors));
    }};

    /**
     * img_stc_brain_game is also used by option 203, so changing that drawable changes both
     * screens.
     */
    public static final ArrayList<STCMenuModel> gamesThinking = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(20301, "\u101b\u1031\u1010\u103d\u1000\u103a\u1001\u103c\u1004\u103a\u1038 \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_counting_game));
        add(new STCMenuModel(20302, "\u1005\u1025\u103a\u1038\u1005\u102c\u1038\u1010\u103d\u1031\u1038\u1001\u1031\u102b\u103a\u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_brain_game));
        add(new STCMenuModel(20303, "\u1019\u103e\u1010\u103a\u1009\u102c\u100f\u103a\u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_memory_game));
        add(new STCMenuModel(20304, "\u1000\u103b\u103d\u1014\u103a\u1015\u103a\u1010\u102d\u102f\u1037\u104f\u1015\u102f\u1036\u1015\u103c\u1004\u103a\u1015\u103c\u1031\u102c\u1005\u103d\u1019\u103a\u1038\u101b\u100a\u103a\u1000\u102d\u102f \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1001\u103c\u1004\u103a\u1038", R.drawable.img_stc_story_telling));
    }};

    public static final ArrayList<STCMenuModel> gamesEmotion = new ArrayList<STCMenuModel>() {{
        add(new STCMenuModel(20401, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u1010\u102d\u102f\u1037\u104f \u1001\u1036\u1005\u102c\u1038\u1001\u103b\u1000\u103a\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_emotion_telling));
        add(new STCMenuModel(20402, "\u1021\u1001\u103c\u102c\u1038\u101c\u1030\u1019\u103b\u102c\u1038\u1021\u102c\u1038\u1000\u1030\u100a\u102e\u1001\u103c\u1004\u103a\u1038\u1014\u103e\u1004\u1037\u103a\u1015\u1010\u103a\u101e\u1000\u103a\u101e\u1031\u102c\u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_helping_game));
        add(new STCMenuModel(20403, "\u1000\u103b\u103d\u1014\u103a\u102f\u1015\u103a\u1010\u102d\u102f\u1037\u1000\u102d\u102f\u101a\u103a\u1010\u102d\u102f\u1004\u103a\u1021\u1010\u103d\u1000\u103a \u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_selfhelp_game));
        add(new STCMenuModel(20404, "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1000\u1005\u102c\u1038\u1014\u100a\u103a\u1038\u1019\u103b\u102c\u1038", R.drawable.img_stc_greateful_game));
    }};

    //development screen
    public static final ArrayList<STCDevScrMenuModel> devScrMenus = new ArrayList<STCDevScrMenuModel>() {{
        // Only this first entry has false as its second boolean; the other three pass true. All
        // four pass 1 as the int before the booleans.
        add(new STCDevScrMenuModel(3001, R.drawable.img_stc_physical_development, "\u101b\u102f\u1015\u103a\u1015\u102d\u102f\u1004\u103a\u1038\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1014\u101a\u103a\u1015\u101a\u103a", 1, false, false, 1));
        add(new STCDevScrMenuModel(3002, R.drawable.img_stc_language_dev, "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1031\u1038\u1014\u103e\u1004\u103a\u1037\u1018\u102c\u101e\u102c\u1005\u1000\u102c\u1038\u1014\u101a\u103a\u1015\u101a\u103a", 1, false, true, 2));
        // Entry order here follows the last constructor argument (1 to 4), not the id, so 3004 is
        // listed before 3003. Reordering by id would swap these two rows wherever list order is
        // used.
        add(new STCDevScrMenuModel(3004, R.drawable.img_stc_problem_solving_dev, "\u1015\u103c\u103f\u1014\u102c\u1016\u103c\u1031\u101b\u103e\u1004\u103a\u1038\u1001\u103c\u1004\u103a\u1038/\u101e\u102d\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1014\u101a\u103a\u1015\u101a\u103a", 1, false, true, 3));
        add(new STCDevScrMenuModel(3003, R.drawable.img_stc_social_dev, "\u101c\u1030\u1019\u103e\u102f\u1005\u102d\u1010\u103a\u1001\u1036\u1005\u102c\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c\u1014\u101a\u103a\u1015\u101a\u103a", 1, false, true, 4));
    }};

    /**
     * Prefixes the given topic with "maymay/topic/". For example, "news" gives
     * "maymay/topic/news". An empty topic gives "maymay/topic/", and a null one gives
     * "maymay/topic/null" through string concatenation.
     */
    public static String getTopicName(String topic) {
        return "maymay/topic/" + topic;
    }

    /**
     * Returns the platform ANDROID_ID string, or null if the setting is absent. From Android 8.0
     * the value also differs per app signing key and per user, and it changes after a factory
     * reset.
     */
    public static String getAndroidId(ContentResolver contentResolver) {
        return Settings.Secure.getString(contentResolver,
                Settings.Secure.ANDROID_ID);
    }

}
