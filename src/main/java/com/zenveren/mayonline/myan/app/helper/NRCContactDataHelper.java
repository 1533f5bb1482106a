package com.zenveren.mayonline.myan.app.helper;

import com.zenveren.mayonline.myan.app.models.nrc.NRCContactChildModel;
import com.zenveren.mayonline.myan.app.models.nrc.NRCContactParentModel;

import java.util.ArrayList;

/**
 * Builds the fixed contact groups of the HLP phone book: feature id 1001 (law) and 1002 (other
 * organisations). Every call returns a new list, so callers may change it freely. List order is
 * the insertion order below.
 *
 * PLACEHOLDER DATA: the real headings and contact entries are not known to this project. The
 * entries below are generic stand-ins that only show the shape of the data; replace them with
 * the real phone book before release. Fields left unset hide their rows in
 * HlpContactChildRVAdapter.
 */
public class NRCContactDataHelper {

    /**
     * Phone book 1001: law enforcement and legal aid.
     */
    public static ArrayList<NRCContactParentModel> getLawHelperGroup() {
        ArrayList<NRCContactParentModel> nrcContactParentList = new ArrayList<>();

        ArrayList<NRCContactChildModel> legalAidList = new ArrayList<>();
        NRCContactChildModel legalAid1 = new NRCContactChildModel();
        legalAid1.setTitle("Legal aid contact (placeholder)");
        legalAid1.setName("Organisation name (placeholder)");
        legalAid1.setPhone("01 000 001 (placeholder)");
        legalAid1.setEmail("info@example.org");
        legalAid1.setWebsite("https://example.org");
        legalAidList.add(legalAid1);

        nrcContactParentList.add(new NRCContactParentModel(1, "Law helpers (placeholder)", legalAidList));

        return nrcContactParentList;
    }

    /**
     * Phone book 1002: other (non-governmental) organisations.
     */
    public static ArrayList<NRCContactParentModel> getNGOHelperGroup() {
        ArrayList<NRCContactParentModel> nrcContactParentList = new ArrayList<>();

        ArrayList<NRCContactChildModel> ngoList = new ArrayList<>();
        NRCContactChildModel ngo1 = new NRCContactChildModel();
        ngo1.setTitle("NGO contact (placeholder)");
        ngo1.setName("Organisation name (placeholder)");
        ngo1.setPhone("01 000 002 (placeholder)");
        ngo1.setEmail("info@example.org");
        ngo1.setWebsite("https://example.org");
        ngoList.add(ngo1);

        nrcContactParentList.add(new NRCContactParentModel(1, "Other organisations (placeholder)", ngoList));

        return nrcContactParentList;
    }
}
