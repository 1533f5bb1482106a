package com.zenveren.mayonline.myan.app.models.financial;

/**
 * Progress of one section of a financial chapter, kept in the local financial_game table (columns
 * id, chapter_id, session_id, mode_id). Sections are 1 to 4; the mode is
 * FinancialGameDbAccess.LOCK (1), UNLOCK (2) or COMPLETE (3).
 */
public class FinancialGameModel {

    /**
     * Row id; 0 for a model not yet stored.
     */
    private int id;
    private int chapterId;
    private int sectionId;
    private int modeId;

    public FinancialGameModel() {
    }

    /**
     * A new row for a chapter's section, before it has an id.
     */
    public FinancialGameModel(int chapterId, int sectionId, int modeId) {
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.modeId = modeId;
    }

    /**
     * A stored row with a new mode, for FinancialGameDbAccess.updateGameRecord.
     */
    public FinancialGameModel(int id, int chapterId, int sectionId, int modeId) {
        this.id = id;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.modeId = modeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getModeId() {
        return modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }
}
